/*
 * A Room DAO for the overlays table. Inserts replace any row with the same primary key. Reads sort
 * by updatedAt, newest first, and come either as observable LiveData or as a one-time list.
 */
package com.ralravex.streamkit.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralravex.streamkit.model.Overlay

@Dao
interface OverlayDao {
    
    /**
     * With REPLACE, a row that has the same primary key is removed and the new one is inserted.
     * The returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOverlay(overlay: Overlay): Long
    
    @Update
    suspend fun updateOverlay(overlay: Overlay)
    
    @Delete
    suspend fun deleteOverlay(overlay: Overlay)
    
    /**
     * An id with no matching row deletes nothing.
     */
    @Query("DELETE FROM overlays WHERE id = :id")
    suspend fun deleteOverlayById(id: Long)
    
    @Query("SELECT * FROM overlays ORDER BY updatedAt DESC")
    fun getAllOverlays(): LiveData<List<Overlay>>
    
    @Query("SELECT * FROM overlays ORDER BY updatedAt DESC")
    suspend fun getAllOverlaysList(): List<Overlay>
    
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM overlays WHERE id = :id")
    suspend fun getOverlayById(id: Long): Overlay?
    
    @Query("SELECT COUNT(*) FROM overlays")
    suspend fun getOverlayCount(): Int
}
