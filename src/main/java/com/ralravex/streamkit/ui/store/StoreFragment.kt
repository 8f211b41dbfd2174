/*
 * Builds the Store screen from a fixed catalogue of four products merged with the state
 * StoreViewModel reports. Each state update maps the catalogue to StoreItems, using Play's price
 * and details when present and the bundled strings otherwise. A buy tap starts the purchase
 * through the view model, Restore asks it again for owned products, and the billing connection
 * starts once the view exists. One-shot messages appear as toasts and are then cleared in the view
 * model.
 */
package com.ralravex.streamkit.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralravex.streamkit.R
import com.ralravex.streamkit.databinding.FragmentStoreBinding
import com.ralravex.streamkit.util.BillingManager

class StoreFragment : Fragment() {

    private var _binding: FragmentStoreBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so the billing connection ends when the Store screen goes away.
     */
    private val viewModel: StoreViewModel by viewModels()
    /**
     * Must be created before observeViewModel registers the observers that submit lists to it.
     */
    private lateinit var storeAdapter: StoreAdapter

    /** A store product's strings; price is shown when Play returns no details for it. */
    private class Product(val id: String, val title: Int, val description: Int, val price: Int)

    /**
     * The order here sets the order of the rows, whatever order Play returns the details in.
     */
    private val catalogue = listOf(
        Product(BillingManager.PRO_OVERLAYS, R.string.store_pro_overlays, R.string.store_pro_overlays_desc, R.string.store_pro_overlays_price),
        Product(BillingManager.WIDGET_PACK, R.string.store_widget_pack, R.string.store_widget_pack_desc, R.string.store_widget_pack_price),
        Product(BillingManager.ALERT_PACK, R.string.store_alert_pack, R.string.store_alert_pack_desc, R.string.store_alert_pack_price),
        Product(BillingManager.AD_FREE, R.string.store_ad_free, R.string.store_ad_free_desc, R.string.store_ad_free_price)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storeAdapter = StoreAdapter { item ->
            val details = item.productDetails
            // Without details from Play, for instance when billing setup failed, no purchase can
            // start and only a message is shown.
            if (details != null) {
                viewModel.purchase(requireActivity(), details)
            } else {
                toast(getString(R.string.store_billing_unavailable))
            }
        }
        binding.storeRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = storeAdapter
        }
        binding.btnRestore.setOnClickListener {
            toast(getString(R.string.store_restoring))
            viewModel.restorePurchases()
        }
        observeViewModel()
        viewModel.connectBilling()
    }

    private fun observeViewModel() {
        viewModel.storeState.observe(viewLifecycleOwner) { state ->
            storeAdapter.submitList(catalogue.map { product ->
                val details = state.products.find { it.productId == product.id }
                StoreItem(
                    id = product.id,
                    title = getString(product.title),
                    description = getString(product.description),
                    price = details?.oneTimePurchaseOfferDetails?.formattedPrice ?: getString(product.price),
                    purchased = product.id in state.ownedSkus,
                    productDetails = details
                )
            })
        }
        // Messages are cleared once shown, so a recreated view does not show them again.
        viewModel.billingError.observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            toast(error)
            viewModel.clearError()
        }
        viewModel.purchaseSuccess.observe(viewLifecycleOwner) { productId ->
            productId ?: return@observe
            toast(getString(R.string.store_purchase_success))
            viewModel.clearPurchaseSuccess()
        }
    }

    private fun toast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may live on,
        // for example in the back stack.
        _binding = null
    }
}
