/*
 * Checks under Robolectric that the launched MainActivity opens on the overlay screen, and that
 * tapping each bottom navigation tab shows that tab's screen type while the bar stays visible with
 * that item selected. openTab clicks the item view, runs posted main-thread work and returns the
 * NavHostFragment's primary navigation fragment.
 */
package com.ralravex.streamkit

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralravex.streamkit.ui.alerts.AlertsFragment
import com.ralravex.streamkit.ui.overlay.OverlayFragment
import com.ralravex.streamkit.ui.store.StoreFragment
import com.ralravex.streamkit.ui.widgets.WidgetsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnOverlayAndEachTabShowsItsScreen() {
        val activity = startApp()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertTrue(activity.currentScreen() is OverlayFragment)
        assertEquals(R.id.nav_overlay, nav.selectedItemId)

        // The list ends on nav_overlay, so the loop leaves the overlay tab selected for the
        // reselection check below.
        for ((id, screen) in listOf(
            R.id.nav_widgets to WidgetsFragment::class.java,
            R.id.nav_alerts to AlertsFragment::class.java,
            R.id.nav_store to StoreFragment::class.java,
            R.id.nav_overlay to OverlayFragment::class.java
        )) {
            assertTrue(screen.isInstance(activity.openTab(id)))
            assertEquals(id, nav.selectedItemId)
            assertEquals(View.VISIBLE, nav.visibility)
        }

        // Reselecting the current tab keeps the screen that is there.
        val overlay = activity.currentScreen()
        // assertSame compares identity, so a recreated OverlayFragment of the same type would fail
        // here.
        assertSame(overlay, activity.openTab(R.id.nav_overlay))
    }
}
