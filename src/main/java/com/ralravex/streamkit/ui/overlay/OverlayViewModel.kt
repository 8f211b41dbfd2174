/*
 * Holds the editing state of one overlay as LiveData for the UI and passes saving, deletion,
 * export and sharing to the repository. Editing calls change the name, background colour, an
 * ordered list of element ids and a selected index in memory only. saveOverlay serialises that
 * state into an Overlay and keeps the returned id, so later saves pass that id on. Export and
 * share rebuild an Overlay from the same state, but only when the name is not blank. Results
 * arrive through nullable event LiveData that observers reset with the matching clear call.
 */
package com.ralravex.streamkit.ui.overlay

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralravex.streamkit.StreamKitApp
import com.ralravex.streamkit.data.OverlayRepository
import com.ralravex.streamkit.model.Overlay
import java.io.File
import kotlinx.coroutines.launch

class OverlayViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: OverlayRepository = StreamKitApp.getInstance().repository

    val allOverlays: LiveData<List<Overlay>> = repository.getAllOverlays()

    /**
     * Null until an overlay is loaded or saved; its id, or 0 when null, goes into every save,
     * export and share.
     */
    private val _currentOverlay = MutableLiveData<Overlay?>()
    val currentOverlay: LiveData<Overlay?> = _currentOverlay

    private val _overlayName = MutableLiveData("")
    val overlayName: LiveData<String> = _overlayName

    private val _backgroundColor = MutableLiveData("#0A0A0F")
    val backgroundColor: LiveData<String> = _backgroundColor

    private val _elements = MutableLiveData<List<String>>(emptyList())
    val elements: LiveData<List<String>> = _elements

    /**
     * -1 means nothing is selected. selectElement stores any index without a range check.
     */
    private val _selectedElementIndex = MutableLiveData(-1)
    val selectedElementIndex: LiveData<Int> = _selectedElementIndex

    /**
     * Each event keeps its value until its clear function sets it to null, so an observer that
     * attaches again sees the last result unless it was cleared.
     */
    private val _saveEvent = MutableLiveData<SaveResult?>()
    val saveEvent: LiveData<SaveResult?> = _saveEvent

    private val _deleteEvent = MutableLiveData<Boolean?>()
    val deleteEvent: LiveData<Boolean?> = _deleteEvent

    private val _shareEvent = MutableLiveData<Bitmap?>()
    val shareEvent: LiveData<Bitmap?> = _shareEvent

    private val _exportEvent = MutableLiveData<File?>()
    val exportEvent: LiveData<File?> = _exportEvent

    sealed class SaveResult {
        data class Success(val id: Long, val name: String) : SaveResult()
        data class Error(val message: String) : SaveResult()
    }

    /**
     * Resets the editor fields to the same defaults as their initial values but leaves pending
     * events as they are.
     */
    fun newOverlay() {
        _currentOverlay.value = null
        _overlayName.value = ""
        _backgroundColor.value = "#0A0A0F"
        _elements.value = emptyList()
        _selectedElementIndex.value = -1
    }

    fun loadOverlay(overlayId: Long) {
        viewModelScope.launch {
            // An unknown id returns null here and ends the coroutine, so the current editor state
            // stays unchanged.
            val overlay = repository.loadOverlay(overlayId) ?: return@launch
            _currentOverlay.value = overlay
            _overlayName.value = overlay.name
            _backgroundColor.value = overlay.backgroundColor
            _elements.value = Overlay.deserializeElements(overlay.elementsJson)
            _selectedElementIndex.value = -1
        }
    }

    fun setOverlayName(name: String) {
        _overlayName.value = name
    }

    fun setBackgroundColor(color: String) {
        _backgroundColor.value = color
    }

    fun addElement(elementId: String) {
        // The list is copied and a new instance is published, so observers are notified of a
        // changed list rather than the same object.
        val current = (_elements.value ?: emptyList()).toMutableList()
        current += elementId
        _elements.value = current
    }

    /**
     * Out-of-range indexes are ignored. For example, with [a, b, c] selected at 2, removing 0
     * leaves [b, c] with the selection at 1.
     */
    fun removeElement(index: Int) {
        val current = (_elements.value ?: emptyList()).toMutableList()
        if (index in current.indices) {
            current.removeAt(index)
            _elements.value = current
            // Selection is cleared only when the removed element was the selected one; a
            // selection after it moves down one so it stays on the same element.
            val selected = _selectedElementIndex.value ?: -1
            if (selected == index) {
                _selectedElementIndex.value = -1
            } else if (selected > index) {
                _selectedElementIndex.value = selected - 1
            }
        }
    }

    fun selectElement(index: Int) {
        _selectedElementIndex.value = index
    }

    fun deselectElement() {
        _selectedElementIndex.value = -1
    }

    /**
     * Saves the name argument rather than the overlayName value. State is read before launch, so
     * edits made while the save is running are not included.
     */
    fun saveOverlay(name: String) {
        val existingId = _currentOverlay.value?.id ?: 0L
        val elementsJson = Overlay.serializeElements(_elements.value ?: emptyList())
        val bgColor = _backgroundColor.value ?: "#0A0A0F"

        val overlay = Overlay(
            id = existingId,
            name = name,
            elementsJson = elementsJson,
            backgroundColor = bgColor
        )

        viewModelScope.launch {
            try {
                val id = repository.saveOverlay(overlay)
                // Storing the returned id means a second save of a new overlay passes that id
                // instead of 0.
                _currentOverlay.value = overlay.copy(id = id)
                _overlayName.value = name
                _saveEvent.value = SaveResult.Success(id, name)
            } catch (e: Exception) {
                // Any exception becomes an Error, and a null message falls back to fixed text.
                _saveEvent.value = SaveResult.Error(e.message ?: "Save failed")
            }
        }
    }

    fun deleteOverlay(overlay: Overlay) {
        viewModelScope.launch {
            try {
                repository.deleteOverlay(overlay)
                // The editor is reset only when the deleted overlay is the one being edited, so
                // deleting another overlay keeps unsaved edits.
                if (_currentOverlay.value?.id == overlay.id) {
                    newOverlay()
                }
                _deleteEvent.value = true
            } catch (e: Exception) {
                _deleteEvent.value = false
            }
        }
    }

    fun exportOverlay() {
        // A blank name returns before launching, so no event is published. A failure publishes
        // null, the same value clearExportEvent sets.
        val overlay = buildCurrentOverlay() ?: return
        viewModelScope.launch {
            try {
                val file = repository.exportAsPng(overlay)
                _exportEvent.value = file
            } catch (e: Exception) {
                _exportEvent.value = null
            }
        }
    }

    fun shareOverlay() {
        val overlay = buildCurrentOverlay() ?: return
        viewModelScope.launch {
            try {
                val bitmap = repository.getShareBitmap(overlay)
                _shareEvent.value = bitmap
            } catch (e: Exception) {
                _shareEvent.value = null
            }
        }
    }

    private fun buildCurrentOverlay(): Overlay? {
        val name = _overlayName.value
        // Unlike saveOverlay, this reads the name from overlayName and rejects a blank one.
        if (name.isNullOrBlank()) return null

        val id = _currentOverlay.value?.id ?: 0L
        val bgColor = _backgroundColor.value ?: "#0A0A0F"
        val elementsJson = Overlay.serializeElements(_elements.value ?: emptyList())

        return Overlay(
            id = id,
            name = name,
            elementsJson = elementsJson,
            backgroundColor = bgColor
        )
    }

    fun clearSaveEvent() { _saveEvent.value = null }
    fun clearDeleteEvent() { _deleteEvent.value = null }
    fun clearShareEvent() { _shareEvent.value = null }
    fun clearExportEvent() { _exportEvent.value = null }
}
