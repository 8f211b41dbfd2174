/*
 * Shows the store's products as rows, each with a title, a description and a buy button that
 * passes its item to the callback given to the constructor. ListAdapter uses DiffCallback to work
 * out which rows changed when a new list is submitted.
 */
package com.ralravex.streamkit.ui.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralravex.streamkit.R
import com.ralravex.streamkit.databinding.ItemStoreProductBinding

class StoreAdapter(private val onBuyClick: (StoreItem) -> Unit) :
    ListAdapter<StoreItem, StoreAdapter.StoreViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val binding = ItemStoreProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class StoreViewHolder(private val binding: ItemStoreProductBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StoreItem) {
            binding.storeItemTitle.text = item.title
            binding.storeItemDescription.text = item.description
            // The price stands on the button until the product is owned.
            binding.btnBuy.text = if (item.purchased) {
                itemView.context.getString(R.string.store_purchased)
            } else {
                itemView.context.getString(R.string.store_buy, item.price)
            }
            // Once a product is owned its button is disabled, so onBuyClick fires only for
            // products not yet bought.
            binding.btnBuy.isEnabled = !item.purchased
            binding.btnBuy.setOnClickListener { onBuyClick(item) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<StoreItem>() {
        /**
         * Rows match by product id, and a row is left as it is only when the old and new items are
         * equal, including price and ownership.
         */
        override fun areItemsTheSame(oldItem: StoreItem, newItem: StoreItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: StoreItem, newItem: StoreItem) = oldItem == newItem
    }
}
