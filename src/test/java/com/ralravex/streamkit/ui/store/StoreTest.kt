/*
 * Checks the store tab where Play Billing is unavailable, as the first toast shows. The four
 * products are listed with their prices, and buying is refused with the same message. The second
 * test feeds results straight into the StoreViewModel's billingManager through onPurchasesUpdated,
 * using Purchase objects built from JSON. It then checks owned products, toasts and the buy
 * buttons. ShadowToast is reset before each step whose message is read.
 */
package com.ralravex.streamkit.ui.store

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ralravex.streamkit.R
import com.ralravex.streamkit.idle
import com.ralravex.streamkit.openTab
import com.ralravex.streamkit.startApp
import com.ralravex.streamkit.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A screen tall enough for all four products. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class StoreTest {

    private val unavailable = "Billing is unavailable on this device"

    /**
     * Rows come from bound view holders, so a product off screen would make the !! fail.
     */
    private fun Fragment.rows() = requireView().findViewById<RecyclerView>(R.id.store_recycler).let { list ->
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun Fragment.buyButtons() = rows().map { it.findViewById<Button>(R.id.btn_buy) }

    @Test
    fun storeListsTheProductsAndRefusesToBuyWithoutPlay() {
        val screen = startApp().openTab(R.id.nav_store)
        assertTrue(ShadowToast.showedToast(unavailable))
        assertEquals(listOf("Pro Overlays", "Widget Pack", "Alert Pack", "Ad-Free"),
            screen.rows().map { it.findViewById<TextView>(R.id.store_item_title).text.toString() })
        assertEquals("Remove all ads for good",
            screen.rows()[3].findViewById<TextView>(R.id.store_item_description).text.toString())
        assertEquals(listOf("Buy $4.99", "Buy $2.99", "Buy $2.99", "Buy $1.99"),
            screen.buyButtons().map { it.text.toString() })

        ShadowToast.reset()
        screen.buyButtons()[0].performClick()
        // No idle is needed here: the toast is already recorded when performClick returns.
        assertEquals(unavailable, ShadowToast.getTextOfLatestToast())

        screen.requireView().findViewById<Button>(R.id.btn_restore).performClick()
        assertTrue(ShadowToast.showedToast("Restoring purchases…"))
    }

    /**
     * Builds a Purchase from its JSON form, with the order id, product id and token derived from
     * productId, the given purchaseState and acknowledged false.
     */
    private fun purchase(productId: String, state: Int) = Purchase(
        """{"orderId":"GPA.$productId","packageName":"com.ralravex.streamkit","productId":"$productId",""" +
            """"purchaseTime":1,"purchaseState":$state,"purchaseToken":"token-$productId","acknowledged":false}""",
        "signature"
    )

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    @Test
    fun purchasesFromPlayAreOwnedAndFailuresAreShown() {
        val screen = startApp().openTab(R.id.nav_store)
        // The view model is scoped to the store fragment rather than the activity, so this is the
        // instance the screen observes.
        val viewModel = ViewModelProvider(screen).get(StoreViewModel::class.java)
        val billing = viewModel.billingManager
        ShadowToast.reset()

        // In the purchase JSON, state 0 is purchased and 4 pending.
        billing.onPurchasesUpdated(result(BillingResponseCode.OK),
            mutableListOf(purchase("widget_pack", 0), purchase("alert_pack", 4)))
        // After the update, widget_pack in state 0 is owned and the pending alert_pack is not, so
        // ownedSkus holds only widget_pack. The thank-you toast is recorded and purchaseSuccess is
        // null again.
        idle()
        assertTrue(billing.isOwned("widget_pack"))
        assertFalse(billing.isOwned("alert_pack"))
        assertEquals(setOf("widget_pack"), viewModel.ownedSkus.value)
        assertEquals("Thank you for your purchase!", ShadowToast.getTextOfLatestToast())
        assertNull(viewModel.purchaseSuccess.value)
        // The list's diff runs off the main thread.
        waitFor { screen.buyButtons()[1].text == "Purchased" }
        val buttons = screen.buyButtons()
        // Index 1 is Widget Pack in the title order: its button reads Purchased and is disabled,
        // while Alert Pack at index 2 keeps its price and stays enabled.
        assertEquals("Purchased" to false, buttons[1].text.toString() to buttons[1].isEnabled)
        assertEquals("Buy $2.99" to true, buttons[2].text.toString() to buttons[2].isEnabled)

        // A cancel arrives with a null purchase list; it shows its own toast and leaves
        // billingError null.
        billing.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        idle()
        assertEquals("Purchase cancelled", ShadowToast.getTextOfLatestToast())
        assertNull(viewModel.billingError.value)
    }
}
