/*
 * startConnection sets up the client, and only after a successful setup does it ask for product
 * details and owned purchases, whose results arrive in callbacks and are posted to LiveData.
 * Purchases arrive at onPurchasesUpdated, the listener handed to the client. Both it and
 * restorePurchases send each purchased item through addOwned, which acknowledges it and grows the
 * owned set. Errors and the just-bought id are one-shot values that the UI clears with clearError
 * and clearPurchaseSuccess, and endConnection closes the client when its owner is done.
 */
package com.ralravex.streamkit.util

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.ralravex.streamkit.R

/**
 * The store's link to Google Play Billing: the details of the store's one-time products, the ones
 * owned, and the purchase flow. Where no Play Store is, setup fails and billingError says so.
 */
class BillingManager(context: Context) : PurchasesUpdatedListener {

    companion object {
        const val PRO_OVERLAYS = "pro_overlays"
        const val WIDGET_PACK = "widget_pack"
        const val ALERT_PACK = "alert_pack"
        const val AD_FREE = "ad_free"
        /**
         * The one-time product ids requested from Play; the store's catalogue matches details
         * against these ids.
         */
        val PRODUCT_IDS = listOf(PRO_OVERLAYS, WIDGET_PACK, ALERT_PACK, AD_FREE)
    }

    /**
     * Read once at construction, so the callbacks that post this message need no Context.
     */
    private val unavailableMessage = context.getString(R.string.store_billing_unavailable)

    private val _products = MutableLiveData<List<ProductDetails>>(emptyList())
    val products: LiveData<List<ProductDetails>> = _products

    /**
     * owned is the working set, and each change posts a copy of it, so observers never see the set
     * change under them.
     */
    private val owned = mutableSetOf<String>()
    private val _ownedSkus = MutableLiveData<Set<String>>(emptySet())
    val ownedSkus: LiveData<Set<String>> = _ownedSkus

    /**
     * null means there is no message to show; clearError sets it back to null.
     */
    private val _billingError = MutableLiveData<String?>()
    val billingError: LiveData<String?> = _billingError

    /** The id of the product just bought. */
    private val _purchaseSuccess = MutableLiveData<String?>()
    val purchaseSuccess: LiveData<String?> = _purchaseSuccess

    /**
     * Enabling pending one-time purchases lets Play deliver purchases whose payment is still
     * pending; they arrive in a state other than PURCHASED and are filtered out below.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Products and owned items are requested only after a successful setup; on
                // failure, such as when there is no Play Store, the UI gets the unavailable
                // message.
                if (result.responseCode == BillingResponseCode.OK) {
                    queryProducts()
                    restorePurchases()
                } else {
                    _billingError.postValue(unavailableMessage)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryProducts() {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(PRODUCT_IDS.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            })
            .build()
        billingClient.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingResponseCode.OK) {
                // Play may return details for fewer products than requested; the store falls back
                // to its own strings for the rest.
                _products.postValue(details)
            } else {
                // debugMessage can be empty, in which case the bundled unavailable text is posted
                // instead.
                _billingError.postValue(result.debugMessage.ifEmpty { unavailableMessage })
            }
        }
    }

    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails) {
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            ))
            .build()
        // A non-OK result means the purchase screen did not open; the purchase itself is reported
        // through onPurchasesUpdated.
        val result = billingClient.launchBillingFlow(activity, params)
        if (result.responseCode != BillingResponseCode.OK) {
            _billingError.postValue(result.debugMessage.ifEmpty { unavailableMessage })
        }
    }

    /** Asks Play again for the purchases already owned. */
    fun restorePurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) {
                // Restoring only adds to the owned set and never removes from it.
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .forEach { addOwned(it) }
            } else {
                _billingError.postValue(result.debugMessage.ifEmpty { unavailableMessage })
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingResponseCode.OK -> purchases.orEmpty()
                // A pending purchase is not owned until Play reports it purchased.
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .forEach {
                    addOwned(it)
                    // Posts one success per purchased item, carrying its first product id;
                    // postValue may deliver only the latest of several to observers.
                    _purchaseSuccess.postValue(it.products.firstOrNull())
                }
            // A cancellation is reported through billingError as well, so the store shows it as a
            // toast.
            BillingResponseCode.USER_CANCELED ->
                _billingError.postValue(result.debugMessage.ifEmpty { "Purchase cancelled" })
            else -> _billingError.postValue(result.debugMessage.ifEmpty { "Purchase failed" })
        }
    }

    /** Acknowledges the purchase when it is not yet, as Play refunds unacknowledged ones. */
    private fun addOwned(purchase: Purchase) {
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The product is added to owned without waiting for the acknowledge callback.
            billingClient.acknowledgePurchase(params) {}
        }
        owned += purchase.products
        // postValue hands the update to the main thread, so addOwned can run inside any billing
        // callback.
        _ownedSkus.postValue(owned.toSet())
    }

    /**
     * Reads the working set directly, so it reflects a purchase before the posted copy reaches
     * observers.
     */
    fun isOwned(productId: String) = productId in owned

    /**
     * These use setValue, so they must be called on the main thread, as the fragment's observers
     * do.
     */
    fun clearError() { _billingError.value = null }

    fun clearPurchaseSuccess() { _purchaseSuccess.value = null }

    fun endConnection() {
        billingClient.endConnection()
    }
}
