/*
 * Drives the alerts and widgets tabs of a started MainActivity. It reads each catalogue's
 * RecyclerView rows and taps rows to fill the preview card. Filters and the selected item are
 * changed through the activity-scoped AlertsViewModel and WidgetsViewModel. Row taps go through
 * the list's views, while filtering and edits call the view models directly, so each check of
 * screen text follows an idle() that lets observers redraw. The edit checks show that changing the
 * selected item updates its preview but not the entry held in the list.
 */
package com.ralravex.streamkit.ui.alerts

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ralravex.streamkit.MainActivity
import com.ralravex.streamkit.R
import com.ralravex.streamkit.idle
import com.ralravex.streamkit.model.AlertType
import com.ralravex.streamkit.model.WidgetType
import com.ralravex.streamkit.openTab
import com.ralravex.streamkit.startApp
import com.ralravex.streamkit.ui.widgets.WidgetsViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A screen tall enough for all seven rows of a catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CataloguesTest {

    /**
     * Both helpers read from the fragment's own view, so they only work once openTab has returned
     * a fragment whose view exists.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun Fragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    /** The rows on screen, with the texts of the given view in each. */
    private fun Fragment.rows(recycler: Int, text: Int): List<View> {
        // findViewHolderForAdapterPosition gives null for a position with no bound view, so the !!
        // fails if a row is off screen; the check after it rejects rows bound without their text.
        val list = requireView().findViewById<RecyclerView>(recycler)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .also { rows -> assertTrue(rows.all { it.findViewById<TextView>(text).text.isNotEmpty() }) }
    }

    @Test
    fun alertsListPreviewAndPlay() {
        val activity: MainActivity = startApp()
        val screen = activity.openTab(R.id.nav_alerts)
        val viewModel = ViewModelProvider(activity).get(AlertsViewModel::class.java)
        val rows = screen.rows(R.id.alerts_recycler, R.id.alert_name)
        assertEquals(7, rows.size)
        assertEquals(3, rows.count { it.findViewById<View>(R.id.alert_premium_badge).visibility == View.VISIBLE })

        // Row 6 is tapped first so that the later tap on row 0 shows the premium badge going from
        // visible back to hidden.
        rows[6].performClick()
        idle()
        assertEquals("Epic Donation", screen.text(R.id.preview_alert_name))
        assertTrue(screen.visible(R.id.preview_premium_badge))

        rows[0].performClick()
        idle()
        assertTrue(screen.visible(R.id.preview_card))
        assertEquals("New Follower", screen.text(R.id.preview_alert_name))
        assertEquals("{user} just followed!", screen.text(R.id.preview_alert_message))
        assertEquals("Follow", screen.text(R.id.preview_alert_type))
        assertEquals("Slide In", screen.text(R.id.preview_animation_type))
        assertTrue(!screen.visible(R.id.preview_premium_badge))

        // Preview slides name and message in from the left; playing stops by itself after 1.5 s.
        val texts = listOf(R.id.preview_alert_name, R.id.preview_alert_message)
            .map { screen.requireView().findViewById<View>(it) }
        // The checks right after the click run without idling, so they see the animation's start:
        // isPreviewPlaying already true and both texts offset left and partly transparent.
        screen.requireView().findViewById<View>(R.id.btn_preview_alert).performClick()
        assertEquals(true, viewModel.isPreviewPlaying.value)
        assertTrue(texts.all { it.translationX < 0f && it.alpha < 1f })
        // idleFor advances the paused main looper's clock by 1.5 s and runs the work due in that
        // time, after which the flag is false and the texts are back in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(false, viewModel.isPreviewPlaying.value)
        assertTrue(texts.all { it.translationX == 0f && it.alpha == 1f })

        viewModel.setFilterType(AlertType.SUBSCRIPTION)
        assertEquals(listOf("sub_basic", "sub_fire"), viewModel.alerts.value!!.map { it.id })
        // Passing null clears the filter rather than matching a null type, so all seven entries
        // return.
        viewModel.setFilterType(null)
        assertEquals(7, viewModel.alerts.value!!.size)

        // Only the selected alert, the follower from row 0, is edited: its preview shows the new
        // message while alerts[0] keeps the catalogue text.
        viewModel.updateSelectedAlert(message = "{user} is here!")
        idle()
        assertEquals("{user} is here!", screen.text(R.id.preview_alert_message))
        assertEquals("{user} just followed!", viewModel.alerts.value!![0].message)
    }

    @Test
    fun widgetsListAndPreview() {
        val activity: MainActivity = startApp()
        val screen = activity.openTab(R.id.nav_widgets)
        val viewModel = ViewModelProvider(activity).get(WidgetsViewModel::class.java)
        val rows = screen.rows(R.id.widgets_recycler, R.id.widget_name)
        assertEquals(7, rows.size)
        assertEquals(listOf(false, false, false, false, true, true, true),
            rows.map { it.findViewById<View>(R.id.widget_premium_badge).visibility == View.VISIBLE })
        // The size label joins width and height with a multiplication sign, the same format the
        // preview size text uses below.
        assertEquals("500 × 60", rows[2].findViewById<TextView>(R.id.widget_size).text.toString())

        rows[5].performClick()
        idle()
        assertTrue(screen.visible(R.id.preview_card))
        assertEquals("Stream Timer Pro", screen.text(R.id.preview_widget_name))
        assertEquals("Stream Timer", screen.text(R.id.preview_widget_type))
        assertEquals("300 × 100", screen.text(R.id.preview_widget_size))
        assertTrue(screen.visible(R.id.preview_premium_badge))

        // Only the width changes, so the preview keeps height 100 and reads 640 × 100, while the
        // entry at index 5 in the list keeps its own width.
        viewModel.updateSelectedWidget(width = 640)
        idle()
        assertEquals("640 × 100", screen.text(R.id.preview_widget_size))
        assertNotEquals(640, viewModel.widgets.value!![5].position.width)

        viewModel.setFilterType(WidgetType.CHAT_BOX)
        assertEquals(listOf("Chat Box", "Neon Chat"), viewModel.widgets.value!!.map { it.name })
        viewModel.setFilterType(null)
        assertEquals(7, viewModel.widgets.value!!.size)
    }
}
