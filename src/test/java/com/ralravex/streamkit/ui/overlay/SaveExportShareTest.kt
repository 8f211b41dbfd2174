/*
 * Covers the save, export and share actions of the overlay editor, each starting from
 * editedOverlay's two elements on a #204060 background. Saving goes through the name dialog or
 * straight through the view model. Results are read back through the DAO with runBlocking, through
 * toasts, and through written files and started intents. Database and file work finish off the
 * main thread, so the tests poll with waitFor; where nothing should happen they sleep and idle
 * instead. tearDown drops the static database instance, so a test that writes its own database
 * file before starting the app is not served a previous test's instance.
 */
package com.ralravex.streamkit.ui.overlay

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ralravex.streamkit.MainActivity
import com.ralravex.streamkit.R
import com.ralravex.streamkit.StreamKitApp
import com.ralravex.streamkit.closeDatabase
import com.ralravex.streamkit.find
import com.ralravex.streamkit.idle
import com.ralravex.streamkit.overlayViewModel
import com.ralravex.streamkit.startApp
import com.ralravex.streamkit.waitFor
import java.io.File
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveExportShareTest {

    /**
     * A getter rather than a stored value, so each use asks the current app for its database after
     * startApp.
     */
    private val dao get() = StreamKitApp.getInstance().database.overlayDao()

    @After
    fun tearDown() = closeDatabase()

    /** Opens an overlay with two elements on a known background. */
    private fun editedOverlay(): MainActivity = startApp().also {
        it.overlayViewModel().setBackgroundColor("#204060")
        it.overlayViewModel().addElement("Webcam")
        it.overlayViewModel().addElement("Chat")
    }

    /** Taps Save and answers the name dialog; returns the name it was prefilled with. */
    private fun saveAs(activity: MainActivity, name: String): String {
        activity.findViewById<View>(R.id.btn_save_overlay).performClick()
        idle()
        // The name field has no id used here, so find locates the first EditText in the dialog
        // window's view tree.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = dialog.window!!.decorView.find(EditText::class.java)!!
        val prefilled = input.text.toString()
        input.setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        return prefilled
    }

    @Test
    fun saveStoresTheOverlayAndSavingAgainKeepsItsRow() {
        val activity = editedOverlay()
        val count = activity.findViewById<TextView>(R.id.overlay_count)
        // The first save is prefilled with an empty name because the overlay has none yet; the
        // wait needs both the stored count and the count label to reach 1.
        assertEquals("", saveAs(activity, "Main scene"))
        waitFor { runBlocking { dao.getOverlayCount() } == 1 && count.text == "Saved overlays: 1" }
        val saved = runBlocking { dao.getAllOverlaysList() }.single()
        assertEquals("Main scene", saved.name)
        // Elements are stored comma-joined, so the list [Webcam, Chat] becomes "Webcam,Chat".
        assertEquals("Webcam,Chat", saved.elementsJson)
        assertEquals("#204060", saved.backgroundColor)
        assertEquals("Overlay saved", ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // Saving again prefills the current name, and the new name updates the same row: the table
        // still holds one entry, with the first save's id.
        assertEquals("Main scene", saveAs(activity, "Renamed"))
        waitFor { ShadowToast.shownToastCount() == 1 }
        assertEquals(listOf(saved.id to "Renamed"), runBlocking { dao.getAllOverlaysList() }.map { it.id to it.name })

        // A blank name saves nothing.
        ShadowToast.reset()
        // A blank name gives no event to wait for, so a short sleep and idle replace waitFor
        // before checking that no toast appeared and the name is unchanged.
        saveAs(activity, "   ")
        Thread.sleep(200)
        idle()
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals("Renamed", runBlocking { dao.getAllOverlaysList() }.single().name)
    }

    @Test
    fun savingWorksOnADatabaseFromSchemaVersionOne() {
        val app = RuntimeEnvironment.getApplication()
        // Writes streamkit_db by hand as version 1, with an overlays table of only id and name.
        // The save after startApp must still store the full overlay, so opening this file has to
        // leave a table that takes it.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("streamkit_db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE overlays (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL)")
            it.version = 1
        }
        editedOverlay().overlayViewModel().saveOverlay("After update")
        waitFor { ShadowToast.shownToastCount() == 1 }
        assertEquals("Overlay saved", ShadowToast.getTextOfLatestToast())
        assertEquals("After update", runBlocking { dao.getAllOverlaysList() }.single().name)
    }

    @Test
    fun exportWritesTheOverlayAsPngAndMarksItExported() {
        val activity = editedOverlay()
        val viewModel = activity.overlayViewModel()
        val exports = File(activity.filesDir, "exports")

        // Without a name nothing is exported.
        activity.findViewById<View>(R.id.btn_export_overlay).performClick()
        // The first export runs with no name set, and the exports directory must not even be
        // created.
        Thread.sleep(200)
        idle()
        assertFalse(exports.exists())

        // Saving sets the name used for the file: "Export me" becomes Export_me.png, with the
        // space turned into an underscore.
        viewModel.saveOverlay("Export me")
        waitFor { viewModel.currentOverlay.value != null }
        ShadowToast.reset()
        activity.findViewById<View>(R.id.btn_export_overlay).performClick()
        waitFor { ShadowToast.shownToastCount() == 1 }
        assertEquals("Overlay exported as PNG", ShadowToast.getTextOfLatestToast())

        val png = BitmapFactory.decodeFile(File(exports, "Export_me.png").path)
        // The PNG is 1920 × 1080. Pixel (2, 2) near the corner shows the background, and (480,
        // 540) and (1440, 540) are the centres of the left and right halves: 1920 / 4 and 3 × 480
        // across, 1080 / 2 down.
        assertEquals(1920 to 1080, png.width to png.height)
        assertEquals(Color.parseColor("#204060"), png.getPixel(2, 2))
        // The first element's box fills the left half, the second the right.
        assertNotEquals(png.getPixel(2, 2), png.getPixel(480, 540))
        assertNotEquals(png.getPixel(480, 540), png.getPixel(1440, 540))
        // isExported is read back from the stored row, looked up by the current overlay's id.
        assertTrue(runBlocking { dao.getOverlayById(viewModel.currentOverlay.value!!.id) }!!.isExported)
    }

    @Test
    fun shareOffersThePngThroughTheFileProvider() {
        val activity = editedOverlay()
        activity.overlayViewModel().setOverlayName("Shared")
        activity.findViewById<View>(R.id.btn_share_overlay).performClick()
        // The chooser is started only after background work, so the test polls until a started
        // activity is recorded.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.ralravex.streamkit.fileprovider", uri.authority)
        // Opening the content URI through the activity's ContentResolver reads the PNG that the
        // FileProvider serves.
        val png = activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(1920 to 1080, png.width to png.height)
        // shareEvent reads null once the chooser has started, so the event does not stay pending.
        assertNull(activity.overlayViewModel().shareEvent.value)
    }
}
