package shared.onboardPaywall

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.MutableSharedFlow
import shared.onboardPaywall.data.OnboardsDataRepo
import shared.onboardPaywall.data.PaywallsDataRepo
import shared.onboardPaywall.ui.activity.ActivityOnboardPaywall
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardsFragmentsRepo
import shared.onboardPaywall.ui.paywall.PaywallEvent
import shared.onboardPaywall.ui.paywall.PaywallsFragmentsRepo

/**
 * Entry point of the onboarding/paywall screens. The app sets the four repos at start; the
 * screens' view models send their events here and ActivityOnboardPaywallViewModel collects them.
 */
object OnboardsPaywalls {
    var onboardsDataRepo: OnboardsDataRepo? = null
    var paywallsDataRepo: PaywallsDataRepo? = null
    var onboardsFragmentsRepo: OnboardsFragmentsRepo? = null
    var paywallsFragmentsRepo: PaywallsFragmentsRepo? = null

    val onboardEventsFlow = MutableSharedFlow<OnboardEvent>()
    val paywallEventsFlow = MutableSharedFlow<PaywallEvent>()

    suspend fun handleEvent(event: OnboardEvent) = onboardEventsFlow.emit(event)

    suspend fun handleEvent(event: PaywallEvent) = paywallEventsFlow.emit(event)

    /**
     * Onboarding, then its paywall, then main; on the first run an ad may follow.
     */
    fun showOnboard(activity: Activity, isFirst: Boolean = false) {
        start(activity, "onboard", if (isFirst) "first_start" else "onboard", isFirst, false)
    }

    fun showPaywall(context: Context) {
        start(context, "inside", "inside", false, true)
    }

    private fun start(context: Context, type: String, source: String, showAd: Boolean, isPaywallIntent: Boolean) {
        context.startActivity(Intent(context, ActivityOnboardPaywall::class.java).apply {
            putExtra("type", type)
            putExtra("source", source)
            putExtra("showAd", showAd)
            putExtra("isPaywallIntent", isPaywallIntent)
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
