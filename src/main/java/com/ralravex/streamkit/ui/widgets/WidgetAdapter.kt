/*
 * Shows Widget items in a RecyclerView row by row, with name, type, size and a premium badge, and
 * passes row taps to the constructor callback. ListAdapter compares each submitted list through
 * DiffCallback and rebinds only the rows that changed.
 */
package com.ralravex.streamkit.ui.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ralravex.streamkit.R
import com.ralravex.streamkit.model.Widget

import android.view.View

class WidgetAdapter(private val onWidgetClick: (Widget) -> Unit) :
    ListAdapter<Widget, WidgetAdapter.WidgetViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_widget, parent, false)
        return WidgetViewHolder(view)
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class WidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.widget_name)
        private val type: TextView = itemView.findViewById(R.id.widget_type)
        private val size: TextView = itemView.findViewById(R.id.widget_size)
        private val premiumBadge: TextView = itemView.findViewById(R.id.widget_premium_badge)

        fun bind(widget: Widget) {
            name.text = widget.name
            type.text = widget.type.displayName
            // The format string is filled with the width first and then the height.
            size.text = itemView.context.getString(
                R.string.widget_size_format, widget.position.width, widget.position.height
            )
            // The visibility is set on every bind, in both directions, so a recycled row that last
            // showed a premium widget does not keep its badge.
            premiumBadge.visibility = if (widget.isPremium) View.VISIBLE else View.GONE

            // The listener is replaced on each bind so it captures the widget now shown, not the
            // widget the recycled view held before.
            itemView.setOnClickListener { onWidgetClick(widget) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Widget>() {
        /**
         * Rows are matched by id; equality of the whole Widget then decides whether a matched row
         * must be rebound.
         */
        override fun areItemsTheSame(oldItem: Widget, newItem: Widget) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Widget, newItem: Widget) = oldItem == newItem
    }
}
