/*
 * Builds the app-wide session: it wires four app services to the session at construction,
 * registers the onboarding/paywall repos and loads equalizer presets in onCreate, and frees the
 * presets in onDestroy. Each activity updates the launch count in the "session" preferences, which
 * is counted once per process and only on an activity that is neither the splash nor the
 * onboard/paywall screen. Each activity also re-reads the second-paywall flag.
 */
package app

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.data.EqualizerPresets
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.ui.activity.ActivityOnboardPaywall
import shared.premium.Premium
import shared.session.Session
import shared.splash.ActivitySplash

class AppSession(
    val appContext: Context,
) : Session() {

    val rc: AppRC
    val ads: AppAds
    val rate: AppRate
    val iap: AppIap

    /**
     * Runs before prefs and the fields below are set, because Kotlin initialises members in
     * declaration order, so nothing here may read them.
     */
    init {
        rc = AppRC(appContext).also { connectSession(it) }
        ads = AppAds(appContext).also { connectSession(it) }
        rate = AppRate(appContext).also { connectSession(it) }
        iap = AppIap(appContext).also { connectSession(it) }
    }

    val prefs: SharedPreferences =
        appContext.getSharedPreferences("session", Context.MODE_PRIVATE)

    var sessionNumber: Int = prefs.getInt("sessionNumber", 0)

    var isSecondLaunched: Boolean = false

    /**
     * Falls back to the current time when nothing is stored, so on the first run that moment
     * becomes the first-launch time once inActivity saves it.
     */
    var firstLaunchTimeEpochMillis: Long = prefs.getLong(
        "firstLaunchTimeEpochMillis",
        System.currentTimeMillis()
    )

    var sessionWritten = false

    override fun onCreate() {
        Premium.first(appContext)

        OnboardsPaywallsDataRepo(appContext, iap).let {
            OnboardsPaywalls.onboardsDataRepo = it
            OnboardsPaywalls.paywallsDataRepo = it
        }
        OnboardsPaywallsFragmentsRepo().let {
            OnboardsPaywalls.onboardsFragmentsRepo = it
            OnboardsPaywalls.paywallsFragmentsRepo = it
        }

        equalizerPresets = EqualizerPresets(appContext).also { it.tryInit() }
    }

    override fun firstInActivity(activity: Activity) {
        firebaseAnalytics = Firebase.analytics
    }

    override fun inActivity(activity: Activity) {
        // Until a session is counted, every activity writes both values back. For example, a
        // stored 3 becomes 4 on the first counted activity, and sessionWritten then stops further
        // writes in this process.
        if (!sessionWritten) {
            if (activity !is ActivitySplash<*> &&
                activity !is ActivityOnboardPaywall
            ) {
                sessionWritten = true
                sessionNumber = prefs.getInt("sessionNumber", 0) + 1
            }

            prefs.edit()
                .putInt("sessionNumber", sessionNumber)
                .putLong("firstLaunchTimeEpochMillis", firstLaunchTimeEpochMillis)
                .commit()
        }

        // Read on every activity rather than cached, so a change to this flag is seen on the next
        // activity.
        isSecondLaunched = activity.getSharedPreferences("secondPaywall", Context.MODE_PRIVATE)
            .getBoolean("isSecondLaunched", false)
    }

    override fun onDestroy() {
        equalizerPresets?.destroy()
        equalizerPresets = null
    }

    var firebaseAnalytics: FirebaseAnalytics? = null

    var equalizerPresets: EqualizerPresets? = null
}
