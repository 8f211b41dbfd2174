/*
 * Exercises the overlay editor on the launch screen. Elements are added through the add dialog,
 * drawn on OverlayCanvasView, selected by taps and removed; overlays are saved, reloaded and
 * deleted through the activity's OverlayViewModel. Native graphics mode makes the canvas draw real
 * pixels for the colour checks. Database work runs off the main thread, so the database test polls
 * with waitFor. tearDown drops the static AppDatabase instance so the next test opens its own.
 */
package com.ralravex.streamkit.ui.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.ralravex.streamkit.R
import com.ralravex.streamkit.StreamKitApp
import com.ralravex.streamkit.clickDialogItem
import com.ralravex.streamkit.closeDatabase
import com.ralravex.streamkit.idle
import com.ralravex.streamkit.overlayViewModel
import com.ralravex.streamkit.startApp
import com.ralravex.streamkit.tap
import com.ralravex.streamkit.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OverlayEditorTest {

    @After
    fun tearDown() = closeDatabase()

    @Test
    fun addSelectRemoveAndNew() {
        val activity = startApp()
        val viewModel = activity.overlayViewModel()
        val canvas = activity.findViewById<OverlayCanvasView>(R.id.overlay_canvas)
        val remove = activity.findViewById<View>(R.id.btn_remove_element)

        activity.findViewById<View>(R.id.btn_add_element).performClick()
        // clickDialogItem picks from the latest list dialog; entries 0 and 1 add Webcam then Chat.
        clickDialogItem(0)
        activity.findViewById<View>(R.id.btn_add_element).performClick()
        clickDialogItem(1)
        assertEquals(listOf("Webcam", "Chat"), viewModel.elements.value)

        // Two elements stand side by side: each box is drawn over the background at its centre.
        val pixels = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
        canvas.draw(Canvas(pixels))
        // With two boxes the centre pixel falls between them, while points at 1/4 and 3/4 of the
        // width fall inside the first and second box.
        val background = pixels.getPixel(canvas.width / 2, canvas.height / 2)
        assertEquals(Color.parseColor("#0A0A0F"), background)
        assertNotEquals(background, pixels.getPixel(canvas.width / 4, canvas.height / 2))
        assertNotEquals(background, pixels.getPixel(canvas.width * 3 / 4, canvas.height / 2))

        // tap sends a down and an up event at one point; a quarter of the width in lands on the
        // left box, index 0.
        tap(canvas, canvas.width / 4f, canvas.height / 2f)
        assertEquals(0, viewModel.selectedElementIndex.value)
        assertTrue(remove.isEnabled)

        remove.performClick()
        assertEquals(listOf("Chat"), viewModel.elements.value)
        // Removing the selected element sets the selection back to -1, and the remove button turns
        // disabled with it.
        assertEquals(-1, viewModel.selectedElementIndex.value)
        assertFalse(remove.isEnabled)

        // With one element left it fills the canvas; its border is empty canvas.
        tap(canvas, canvas.width / 2f, canvas.height / 2f)
        assertEquals(0, viewModel.selectedElementIndex.value)
        // A point 2 px below the top padding misses the full-size box, so the tap clears the
        // selection.
        tap(canvas, canvas.width / 2f, canvas.paddingTop + 2f)
        assertEquals(-1, viewModel.selectedElementIndex.value)

        // Removing an element before the selected one keeps that element selected.
        viewModel.addElement("Text")
        viewModel.selectElement(1)
        // Trace: the list is [Chat, Text] with index 1 selected; removing index 0 shifts Text to
        // index 0 and the selection follows it to 0.
        viewModel.removeElement(0)
        assertEquals(listOf("Text"), viewModel.elements.value)
        assertEquals(0, viewModel.selectedElementIndex.value)

        activity.findViewById<View>(R.id.btn_new_overlay).performClick()
        assertEquals(emptyList<String>(), viewModel.elements.value)
        assertNull(viewModel.currentOverlay.value)
    }

    @Test
    fun loadAndDeleteThroughTheViewModel() {
        val activity = startApp()
        val viewModel = activity.overlayViewModel()
        val dao = StreamKitApp.getInstance().database.overlayDao()
        viewModel.setBackgroundColor("#112233")
        viewModel.addElement("Webcam")
        viewModel.addElement("Text")
        viewModel.saveOverlay("Stream")
        // The id reads as 0 until the stored overlay comes back from the database, so the loop
        // waits for a positive id, with null counted as 0.
        waitFor { viewModel.currentOverlay.value?.id ?: 0L > 0L }
        val id = viewModel.currentOverlay.value!!.id

        // Clearing the editor first makes the values checked after loadOverlay come from the
        // database rather than from what was left on screen.
        viewModel.newOverlay()
        viewModel.loadOverlay(id)
        waitFor { viewModel.currentOverlay.value != null }
        assertEquals("Stream", viewModel.overlayName.value)
        assertEquals("#112233", viewModel.backgroundColor.value)
        assertEquals(listOf("Webcam", "Text"), viewModel.elements.value)

        // An unknown id leaves the editor as it is.
        viewModel.loadOverlay(id + 100)
        // With nothing changing there is no condition to poll, so the test sleeps briefly, idles,
        // then checks that the name is unchanged.
        Thread.sleep(200)
        idle()
        assertEquals("Stream", viewModel.overlayName.value)

        viewModel.deleteOverlay(viewModel.currentOverlay.value!!)
        waitFor { viewModel.currentOverlay.value == null }
        // runBlocking calls the suspending DAO lookup from the test thread to confirm that the row
        // is gone.
        assertNull(runBlocking { dao.getOverlayById(id) })
        assertEquals("", viewModel.overlayName.value)
        assertEquals(emptyList<String>(), viewModel.elements.value)
    }
}
