/*
 * Exposes billing state from a single BillingManager to the store screen, and forwards purchase,
 * restore and error-clearing calls to it. The product stream and the owned-SKU stream are merged
 * into one StoreState, which is rebuilt whenever either stream emits. The manager's connection is
 * started by connectBilling and ended in onCleared.
 */
package com.ralravex.streamkit.ui.store

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.android.billingclient.api.ProductDetails
import com.ralravex.streamkit.util.BillingManager

class StoreViewModel(application: Application) : AndroidViewModel(application) {

    val billingManager = BillingManager(application.applicationContext)

    // === Direct from BillingManager ===
    val products: LiveData<List<ProductDetails>> = billingManager.products
    val ownedSkus: LiveData<Set<String>> = billingManager.ownedSkus
    val billingError: LiveData<String?> = billingManager.billingError
    val purchaseSuccess: LiveData<String?> = billingManager.purchaseSuccess

    // === Combined State for UI ===
    val storeState: LiveData<StoreState> = MediatorLiveData<StoreState>().apply {
        addSource(products) { updateStoreState() }
        addSource(ownedSkus) { updateStoreState() }
    }

    /**
     * Reads the latest value of both sources, not just the one that emitted, so each update is
     * paired with the other side's current state. A source that has no value yet counts as empty:
     * products arriving before owned SKUs give StoreState(products, emptySet()).
     */
    private fun MediatorLiveData<StoreState>.updateStoreState() {
        val currentProducts = products.value ?: emptyList()
        val currentOwned = ownedSkus.value ?: emptySet()
        value = StoreState(currentProducts, currentOwned)
    }

    // Data class used in storeState
    data class StoreState(
        val products: List<ProductDetails>,
        val ownedSkus: Set<String>
    )

    // === Public Methods ===
    fun connectBilling() {
        billingManager.startConnection()
    }

    fun purchase(activity: Activity, productDetails: ProductDetails) {
        billingManager.launchPurchaseFlow(activity, productDetails)
    }

    fun restorePurchases() {
        billingManager.restorePurchases()
    }

    fun isOwned(productId: String) = billingManager.isOwned(productId)

    fun clearError() = billingManager.clearError()
    fun clearPurchaseSuccess() = billingManager.clearPurchaseSuccess()

    override fun onCleared() {
        super.onCleared()
        billingManager.endConnection()
    }
}
