package com.ralravex.streamkit.data

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.ralravex.streamkit.model.Overlay
import com.ralravex.streamkit.util.SceneRenderer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for managing overlay data operations.
 * Handles database operations and coordinates with SceneRenderer for PNG export.
 */
class OverlayRepository(private val context: Context) {
    
    private val dao: OverlayDao = AppDatabase.getInstance(context).overlayDao()
    private val renderer = SceneRenderer(context)
    /**
     * Built once, so every caller observes the same LiveData instead of starting a new query each
     * time.
     */
    private val allOverlays: LiveData<List<Overlay>> = dao.getAllOverlays()
    
    /**
     * Get all overlays as LiveData for reactive UI updates.
     */
    fun getAllOverlays(): LiveData<List<Overlay>> = allOverlays
    
    /**
     * Save an overlay to the database.
     * Returns the ID of the saved overlay (new or updated).
     */
    suspend fun saveOverlay(overlay: Overlay): Long = withContext(Dispatchers.IO) {
        // The timestamp is refreshed on every save so the overlay moves to the top of the
        // updatedAt DESC lists.
        val updatedOverlay = overlay.copy(updatedAt = System.currentTimeMillis())
        // Returns the row id: a new id for an unsaved overlay, or the existing id when it is
        // replaced.
        dao.insertOverlay(updatedOverlay)
    }
    
    /**
     * Load an overlay by ID.
     */
    suspend fun loadOverlay(id: Long): Overlay? = withContext(Dispatchers.IO) {
        dao.getOverlayById(id)
    }
    
    /**
     * Delete an overlay from the database.
     */
    suspend fun deleteOverlay(overlay: Overlay) = withContext(Dispatchers.IO) {
        dao.deleteOverlay(overlay)
    }
    
    /**
     * Export an overlay as a PNG file.
     * Renders the overlay to a bitmap and saves as PNG.
     * Also updates the overlay's exported status.
     */
    suspend fun exportAsPng(overlay: Overlay): File = withContext(Dispatchers.IO) {
        val bitmap = renderer.renderOverlayFull(overlay)
        // If rendering or writing throws, the exported flag below is never set.
        val file = renderer.saveBitmapToPng(bitmap, overlay.name)
        
        // Update overlay exported status
        val updatedOverlay = overlay.copy(
            isExported = true,
            updatedAt = System.currentTimeMillis()
        )
        // Writes every field of the passed overlay, not only the flag, so unsaved edits in it are
        // persisted too. Nothing is written if it has no row yet.
        dao.updateOverlay(updatedOverlay)
        
        file
    }
    
    /**
     * Get the current overlay as a bitmap for sharing (without saving to file).
     */
    suspend fun getShareBitmap(overlay: Overlay): Bitmap = withContext(Dispatchers.IO) {
        // Renders fresh on each call and leaves the database and files untouched.
        renderer.renderOverlayFull(overlay)
    }
    
    /**
     * Get the count of saved overlays.
     */
    suspend fun getOverlayCount(): Int = withContext(Dispatchers.IO) {
        dao.getOverlayCount()
    }
}
