/*
 * Shows alerts in a RecyclerView, one row per alert inflated from item_alert. Lists are submitted
 * through ListAdapter, which uses DiffCallback to rebind only rows that changed. Each bound row
 * passes taps to the onAlertClick callback given at construction.
 */
package com.ralravex.streamkit.ui.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralravex.streamkit.R
import com.ralravex.streamkit.model.Alert

class AlertAdapter(
    private val onAlertClick: (Alert) -> Unit
) : ListAdapter<Alert, AlertAdapter.AlertViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
        // Passing parent with attachToRoot false applies the RecyclerView's layout params but
        // leaves attaching the row to the RecyclerView.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_alert, parent, false)
        return AlertViewHolder(view)
    }

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.alert_name)
        private val type: TextView = itemView.findViewById(R.id.alert_type)
        private val animation: TextView = itemView.findViewById(R.id.alert_animation)
        private val premiumBadge: TextView = itemView.findViewById(R.id.alert_premium_badge)

        fun bind(alert: Alert) {
            name.text = alert.name
            type.text = alert.type.displayName
            animation.text = alert.animationStyle.displayName
            // Both branches are set because holders are reused, and GONE keeps non-premium rows
            // from reserving badge space.
            premiumBadge.visibility = if (alert.isPremium) View.VISIBLE else View.GONE

            itemView.setOnClickListener { onAlertClick(alert) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Alert>() {
        /**
         * Matching ids mean the same row even when fields differ; areContentsTheSame then uses
         * equals to decide whether that row is rebound.
         */
        override fun areItemsTheSame(oldItem: Alert, newItem: Alert) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Alert, newItem: Alert) = oldItem == newItem
    }
}
