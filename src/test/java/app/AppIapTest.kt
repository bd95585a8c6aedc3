/*
 * Runs AppIap under Robolectric against StandInStore's purchase list and records every isPremium
 * value that Premium passes to the listener. Each test calls start, which prepares Premium, adds
 * the listener, builds AppIap and by default calls onCreate. Billing replies come from other
 * threads through the main looper, so the tests wait with await or settle. tearDown removes the
 * listener, destroys AppIap and empties the store, so purchases don't carry over into the next
 * test.
 */
package app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import shared.premium.Premium
import shared.premium.PremiumListener

/** AppIap as AppSession runs it, against the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppIapTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var iap: AppIap
    private val premiumChanges = mutableListOf<Boolean>()
    private val listener = object : PremiumListener {
        override fun onPremiumChanged(isPremium: Boolean, isPremiumForTime: Boolean) {
            premiumChanges += isPremium
        }
    }
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Polls up to 500 times, each time advancing the main looper's clock 10 ms and sleeping 10 ms,
     * which gives about 5 s before the final assert fails.
     */
    private fun await(condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    /** Runs the main looper a while so that the billing work on other threads can finish. */
    private fun settle() = repeat(30) {
        // idle runs only what is already due and does not advance the clock. The 30 sleeps of 10
        // ms give other threads about 300 ms to post back.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun start(begin: Boolean = true) {
        Premium.first(app)
        Premium.addListener(listener)
        iap = AppIap(app)
        // begin = false leaves AppIap built but not started, which the onboarding test needs.
        if (begin) iap.onCreate()
    }

    @After
    fun tearDown() {
        Premium.removeListener(listener)
        iap.onDestroy()
        StandInStore.purchases.clear()
    }

    @Test
    fun storeProductsReachTheProductData() {
        start()
        await { iap.product1.data != null && iap.product3.data != null }
        val week = iap.product1.data!!
        assertTrue(week.isSubs)
        assertEquals("P1W", week.subsDuration)
        assertTrue(week.price!!.contains("4.99"))
        // priceAmount is in micro-units: 4.99 × 1,000,000 = 4,990,000.
        assertEquals(4_990_000L, week.priceAmount)
        assertEquals("USD", week.currency)
        assertEquals(3, week.trialDurationDays)
        val forever = iap.product3.data!!
        assertFalse(forever.isSubs)
        assertTrue(forever.price!!.contains("49.99"))
    }

    @Test
    fun buyingWithoutPaymentLeavesTheUserUnpaid() {
        start()
        await { iap.product1.data != null }
        var result: Pair<Boolean, Boolean>? = null
        iap.product1.tryBuy(activity) { isSuccess, isRestored -> result = isSuccess to isRestored }
        settle()
        // result can stay null if no callback arrives, so this only rules out success rather than
        // requiring a reported failure.
        assertNotEquals(true, result?.first)
        assertFalse(Premium.isPremium())
        assertEquals(emptyList<Boolean>(), premiumChanges)
    }

    @Test
    fun aPaidPurchaseMakesPremium() {
        start()
        await { iap.product2.data != null }
        settle()
        val purchase = Purchase(listOf("premium_year"), Purchase.PurchaseState.PURCHASED, "paid-by-test")
        StandInStore.purchases += purchase
        var result: Pair<Boolean, Boolean>? = null
        iap.product2.tryBuy(activity) { isSuccess, isRestored -> result = isSuccess to isRestored }
        await { result != null }
        // true to false means a success that is not a restore.
        assertEquals(true to false, result)
        assertTrue(purchase.isAcknowledged)
        assertTrue(Premium.isPremium())
        assertEquals(listOf(true), premiumChanges)
    }

    @Test
    fun aPurchaseHeldAtStartIsRestoredAsPremium() {
        StandInStore.purchases += Purchase(listOf("premium_forever"), Purchase.PurchaseState.PURCHASED, "held")
        start()
        await { Premium.isPremium() }
        assertEquals(listOf(true), premiumChanges)
    }

    @Test
    fun aRestoreWithoutTheProductsEndsPremium() {
        Premium.first(app)
        // Premium is on before AppIap starts. The restore finds no purchase in the store and turns
        // it off, so the one recorded change is false.
        Premium.setPremium(true, true)
        start()
        await { !Premium.isPremium() }
        assertEquals(listOf(false), premiumChanges)
    }

    @Test
    fun bannedCurrencyFollowsTheLastStorePrice() {
        // Seeds the stored last currency before start. isBannedCurrency reports true from it until
        // a loaded product price replaces it with the store's currency.
        app.getSharedPreferences("Inemu.Iap", Context.MODE_PRIVATE).edit().putString("lastCurrency", "RUB").commit()
        start()
        assertTrue(AppIap.isBannedCurrency())
        await { iap.product1.data != null }
        assertFalse(AppIap.isBannedCurrency())
    }

    @Test
    fun onboardingWaitsForRemoteConfigThenTheProducts() {
        start(begin = false)
        var isProductLoaded: Boolean? = null
        iap.withRemoteAndProductsFor("onboard") { isProductLoaded = iap.product1.data != null }
        settle()
        // The block must not run while remote config has not been fetched.
        assertNull(isProductLoaded)

        val rc = AppRC(app)
        rc.onCreate()
        rc.firstInActivity(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        settle()
        // Fetched remote config alone is not enough while AppIap has not started loading products.
        assertNull(isProductLoaded)

        iap.onCreate()
        await { isProductLoaded != null }
        // Once AppIap starts, the block runs only after product1 has loaded, so it sees that
        // product's data.
        assertEquals(true, isProductLoaded)
        rc.onDestroy()
    }
}
