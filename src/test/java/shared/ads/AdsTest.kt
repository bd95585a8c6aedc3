/*
 * Tests the ad rules through AppAds and the Ads object in the order the main screen uses them:
 * consent, then beginAdapter, then the repeatable interstitial and the app-return ad. setUp
 * installs an AppInterface, resets premium and the last privacy status, clears
 * appReturnPausedByLifecycle and calls appAds.onCreate. tearDown calls onDestroy. The repeatable
 * interval is advanced by idling the main looper, while the app-return interval has to be shifted
 * by hand.
 */
package shared.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.AppAds
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppInterface
import shared.SharedApp
import shared.ads.admob.AdmobAdsAdapter
import shared.consent.PrivacyStatus
import shared.consent.UmpConsent
import shared.premium.Premium

/** The ads as the session's AppAds sets them up and the main screen calls them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val appAds = AppAds(app)
    private val screen = Robolectric.buildActivity(Activity::class.java).setup()
    private val activity: Activity get() = screen.get()

    @Before
    fun setUp() {
        // The app's part of SharedApp that the ads read (App.onCreate fills it in the app).
        SharedApp.appInterface = object : AppInterface {
            override fun isDebug() = false
            override val isBannedCurrency = false
            override val firebaseAnalytics = null
            override fun withOnboardShowReady(onReady: () -> Unit) = onReady()
            override fun showMainActivity(activity: Activity, extras: Bundle?) {}
        }
        Premium.first(app)
        UmpConsent.lastPrivacyStatus = PrivacyStatus()
        // Ads is one object per test JVM: an onboarding/paywall screen left alive by another test keeps this set.
        Ads.appReturnPausedByLifecycle = false
        appAds.onCreate()
    }

    @After
    fun tearDown() {
        appAds.onDestroy()
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The main screen's consent step, then its ad start (ActivityMain.onCreate). */
    private fun consentThenBeginAds() {
        // Ad units begin only inside the consent callback, and only when beginAdapter passes true.
        UmpConsent(activity).tryConsent(onComplete = {
            Ads.beginAdapter(activity) { adapter, isAllow ->
                if (isAllow) {
                    adapter.tryBeginRepeatable(activity)
                    adapter.tryBeginAppReturn(app)
                }
            }
        })
        idle()
    }

    @Test
    fun repeatableShowsOncePerIntervalAndUpToTheDailyCap() {
        consentThenBeginAds()
        val closed = mutableListOf<Boolean>()
        // The callback receives true once the ad closes, which happens on the next idle.
        assertTrue(Ads.tryShowRepeatable(activity) { closed += it })
        idle()
        assertEquals(listOf(true), closed)
        // An immediate second show is refused. It is still refused at 59 s and allowed at 60 s, so
        // the interval is 60 s on the looper clock.
        assertFalse(Ads.tryShowRepeatable(activity))
        idle(59)
        assertFalse(Ads.tryShowRepeatable(activity))
        idle(1)
        assertTrue(Ads.tryShowRepeatable(activity))
        idle()

        // Two shows have already happened, so limit − 2 more reach the cap exactly; with a limit
        // of 10 that is 8 more. After the cap, even an ignoreTimer show a minute later is refused.
        repeat(Ads.interstitialShowsInDayLimit - 2) {
            assertTrue(Ads.tryShowRepeatable(activity, ignoreTimer = true))
            idle()
        }
        assertEquals(Ads.interstitialShowsInDayLimit, Ads.getInterAdsShowsInDayCount())
        idle(60)
        assertFalse(Ads.tryShowRepeatable(activity, ignoreTimer = true))
    }

    @Test
    fun withoutConsentNoAdIsRequested() {
        // Without tryConsent, beginAdapter passes false. Calling tryBeginRepeatable anyway must
        // still leave no ad ready.
        Ads.beginAdapter(activity) { adapter, began ->
            assertFalse(began)
            adapter.tryBeginRepeatable(activity)
        }
        idle()
        assertFalse(Ads.adsAdapter.isRepeatableReady(true))
        assertFalse(Ads.tryShowRepeatable(activity, ignoreTimer = true))
    }

    @Test
    fun premiumShowsNoAd() {
        consentThenBeginAds()
        // The finally block switches premium off even if the assertion fails. The last show then
        // proves that the refusal came from premium alone.
        Premium.setPremium(true)
        try {
            assertFalse(Ads.tryShowRepeatable(activity, ignoreTimer = true))
        } finally {
            Premium.setPremium(false)
        }
        assertTrue(Ads.tryShowRepeatable(activity, ignoreTimer = true))
    }

    @Test
    fun appReturnAdShowsWhenTheAppComesBackToTheForeground() {
        consentThenBeginAds()
        val appReturn = (Ads.adsAdapter as AdmobAdsAdapter).appReturn!!
        // The host's part: the process lifecycle follows the app's only activity.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Pausing and stopping the only activity, then sending ON_STOP to the process registry,
        // makes the app look backgrounded.
        screen.pause().stop()
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        idle(61)
        // AdAppReturn times its interval by the wall clock, which the looper's clock does not move.
        appReturn.intervalStartMs -= 61_000
        assertFalse(appReturn.isShowingAd)
        screen.start()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // The ad is already showing on ON_START before any idle. The following idle lets it close.
        assertTrue(appReturn.isShowingAd)
        idle()
        assertFalse(appReturn.isShowingAd)
    }
}
