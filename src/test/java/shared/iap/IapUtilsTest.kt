/*
 * Checks that IapUtils.tryAcknowledge succeeds only for a paid purchase that StandInStore holds,
 * using a BillingClient whose connection is completed by idling the main looper. The billing
 * classes in use mark a matched purchase acknowledged, so the test also checks that flag on each
 * purchase afterwards.
 */
package shared.iap

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class IapUtilsTest {
    @After
    fun tearDown() {
        // StandInStore.purchases is shared static state; clearing it after each test keeps one
        // test's purchases out of the next.
        StandInStore.purchases.clear()
    }

    @Test
    fun acknowledgesOnlyPaidPurchasesTheUserHolds() = runBlocking {
        val client = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).enablePendingPurchases().build()
        client.startConnection(object : com.android.billingclient.api.BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })
        // startConnection only posts the setup callback to the main looper. Idling runs it so the
        // client is ready before any acknowledge call; otherwise the answer is
        // SERVICE_DISCONNECTED.
        shadowOf(Looper.getMainLooper()).idle()
        val paid = Purchase(listOf("premium_week"), Purchase.PurchaseState.PURCHASED, "paid")
        val pending = Purchase(listOf("premium_year"), Purchase.PurchaseState.PENDING, "pending")
        // This purchase has the same product and state as a paid one but is never added to the
        // store, so its token matches nothing and acknowledging it reports not owned.
        val unknown = Purchase(listOf("premium_year"), Purchase.PurchaseState.PURCHASED, "unknown")
        StandInStore.purchases += listOf(paid, pending)

        assertTrue(IapUtils.tryAcknowledge(client, paid))
        assertTrue(paid.isAcknowledged)
        // Acknowledging twice still succeeds, because the PURCHASED entry is found again.
        assertTrue(IapUtils.tryAcknowledge(client, paid))
        assertFalse(IapUtils.tryAcknowledge(client, pending))
        assertFalse(IapUtils.tryAcknowledge(client, unknown))
        assertEquals(false, pending.isAcknowledged)
    }
}
