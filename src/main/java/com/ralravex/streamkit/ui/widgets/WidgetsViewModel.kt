/*
 * Keeps the widget catalog, the current selection and an optional type filter as LiveData for the
 * widgets screen. The list starts as built-in widgets followed by premium ones. setFilterType
 * rebuilds that list, and updateSelectedWidget edits only the selected copy.
 */
package com.ralravex.streamkit.ui.widgets

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralravex.streamkit.model.Widget
import com.ralravex.streamkit.model.WidgetPosition
import com.ralravex.streamkit.model.WidgetType

class WidgetsViewModel(application: Application) : AndroidViewModel(application) {
    private val _widgets = MutableLiveData<List<Widget>>(Widget.BUILT_IN + Widget.PREMIUM)
    val widgets: LiveData<List<Widget>> = _widgets

    private val _selectedWidget = MutableLiveData<Widget?>()
    val selectedWidget: LiveData<Widget?> = _selectedWidget

    private val _filterType = MutableLiveData<WidgetType?>()
    val filterType: LiveData<WidgetType?> = _filterType

    fun selectWidget(widget: Widget) {
        _selectedWidget.value = widget
    }

    fun deselectWidget() {
        _selectedWidget.value = null
    }

    /**
     * Each null argument keeps the current value, and with no selection nothing happens. For
     * example, x = 10 on position (0, 0, 200, 100) gives (10, 0, 200, 100).
     */
    fun updateSelectedWidget(
        x: Int? = null,
        y: Int? = null,
        width: Int? = null,
        height: Int? = null,
        configJson: String? = null
    ) {
        val current = _selectedWidget.value ?: return
        val pos = current.position
        val updatedPosition = WidgetPosition(
            x ?: pos.x,
            y ?: pos.y,
            width ?: pos.width,
            height ?: pos.height
        )
        // copy changes only the selected value, and the matching entry in widgets stays unchanged.
        val updated = current.copy(
            position = updatedPosition,
            configJson = configJson ?: current.configJson
        )
        _selectedWidget.value = updated
    }

    fun setFilterType(type: WidgetType?) {
        _filterType.value = type
        applyFilter()
    }

    private fun applyFilter() {
        // The list is rebuilt from the full catalog each time, so filters never stack, and a null
        // filter restores every widget.
        val all = Widget.BUILT_IN + Widget.PREMIUM
        val filtered = _filterType.value?.let { type ->
            all.filter { it.type == type }
        } ?: all
        _widgets.value = filtered
    }

    fun getBuiltInWidgets(): List<Widget> = Widget.BUILT_IN

    fun getPremiumWidgets(): List<Widget> = Widget.PREMIUM
}
