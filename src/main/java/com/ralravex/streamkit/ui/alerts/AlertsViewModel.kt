/*
 * Keeps the alerts browser state in memory: the visible list, the selected alert, the preview flag
 * and an optional type filter. The list starts as built-in plus premium alerts. Each filter change
 * rebuilds it from those same two lists, so filters never stack. Edits to the selection replace it
 * with a copied Alert, leaving the entries in the list unchanged.
 */
package com.ralravex.streamkit.ui.alerts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralravex.streamkit.model.Alert
import com.ralravex.streamkit.model.AlertType
import com.ralravex.streamkit.model.AnimationStyle

/**
 * AlertsViewModel — manages the alerts browser, selection, and live preview.
 *
 * Operations are purely in-memory.
 */
class AlertsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Matches what applyFilter produces when no filter type is set.
     */
    private val _alerts = MutableLiveData(Alert.BUILT_IN + Alert.PREMIUM)
    val alerts: LiveData<List<Alert>> = _alerts

    private val _selectedAlert = MutableLiveData<Alert?>()
    val selectedAlert: LiveData<Alert?> = _selectedAlert

    private val _isPreviewPlaying = MutableLiveData(false)
    val isPreviewPlaying: LiveData<Boolean> = _isPreviewPlaying

    private val _filterType = MutableLiveData<AlertType?>()
    val filterType: LiveData<AlertType?> = _filterType

    // ── Selection ─────────────────────────────────────────────────────────────

    fun selectAlert(alert: Alert) { _selectedAlert.value = alert }
    /**
     * A null selection makes the fragment hide the preview card.
     */
    fun deselectAlert() { _selectedAlert.value = null }

    /** Update a property of the selected alert for live preview. */
    fun updateSelectedAlert(
        message: String? = null,
        duration: Int? = null,
        soundPath: String? = null,
        animationStyle: AnimationStyle? = null,
        accentColor: Int? = null,
        textColor: Int? = null,
        fontSize: Int? = null
    ) {
        // With nothing selected, the update is silently dropped.
        val current = _selectedAlert.value ?: return
        // A null argument keeps the current value, so this method can change fields but never
        // clear one. For example, updateSelectedAlert(fontSize = 24) changes only fontSize.
        // Assigning the new copy makes observers see a fresh value.
        _selectedAlert.value = current.copy(
            message        = message ?: current.message,
            duration       = duration ?: current.duration,
            soundPath      = soundPath ?: current.soundPath,
            animationStyle = animationStyle ?: current.animationStyle,
            accentColor    = accentColor ?: current.accentColor,
            textColor      = textColor ?: current.textColor,
            fontSize       = fontSize ?: current.fontSize
        )
    }

    // ── Preview ───────────────────────────────────────────────────────────────

    fun togglePreview() {
        // An unset value counts as false, so the first toggle starts the preview.
        _isPreviewPlaying.value = !(_isPreviewPlaying.value ?: false)
    }

    fun setPreviewPlaying(playing: Boolean) {
        // Called by the fragment's delayed auto-stop as well as available for direct use.
        _isPreviewPlaying.value = playing
    }

    // ── Filter ────────────────────────────────────────────────────────────────

    fun setFilterType(type: AlertType?) {
        _filterType.value = type
        // Must come after the assignment above, since applyFilter reads _filterType.
        applyFilter()
    }

    private fun applyFilter() {
        val all = Alert.BUILT_IN + Alert.PREMIUM
        // A null filter shows everything; a set type keeps only alerts whose type equals it, which
        // may be none.
        val filtered = if (_filterType.value != null)
            all.filter { it.type == _filterType.value }
        else all
        _alerts.value = filtered
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    fun getBuiltInAlerts(): List<Alert> = Alert.BUILT_IN
    /**
     * Returns the constant lists, unaffected by the current filter.
     */
    fun getPremiumAlerts(): List<Alert> = Alert.PREMIUM
}
