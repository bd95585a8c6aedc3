/*
 * Maps onboarding and paywall ids to fragment instances for the shared onboard/paywall flow;
 * AppSession registers this one object for both lookups. Ids outside 1 to 6, including null, give
 * null, and the discount paywall lookup always gives null.
 */
package app

import androidx.fragment.app.Fragment
import app.ui.onboard.Onboard1Fragment
import app.ui.paywall.Paywall1Fragment
import app.ui.soundbooster_themed_onboard_paywall.OnboardThemedFragment
import app.ui.soundbooster_themed_onboard_paywall.ThemedPaywallFragment
import shared.onboardPaywall.ui.onboard.OnboardsFragmentsRepo
import shared.onboardPaywall.ui.paywall.PaywallsFragmentsRepo

class OnboardsPaywallsFragmentsRepo : OnboardsFragmentsRepo, PaywallsFragmentsRepo {

    override fun getOnboardFragment(onboardId: Int?): Fragment? {
        return when (onboardId) {
            1 -> Onboard1Fragment()
            // Ids 2 to 6 share one themed fragment, and the theme value passed is the id minus
            // one, so id 4 opens theme 3.
            2 -> OnboardThemedFragment().applyParams { putInt("theme", 1) }
            3 -> OnboardThemedFragment().applyParams { putInt("theme", 2) }
            4 -> OnboardThemedFragment().applyParams { putInt("theme", 3) }
            5 -> OnboardThemedFragment().applyParams { putInt("theme", 4) }
            6 -> OnboardThemedFragment().applyParams { putInt("theme", 5) }
            else -> null
        }
    }

    override fun getPaywallFragment(paywallId: Int?): Fragment? {
        return when (paywallId) {
            1 -> Paywall1Fragment()
            // Uses the same id-to-theme rule as the onboard mapping, so id 6 gives theme 5.
            2 -> ThemedPaywallFragment().applyParams { putInt("theme", 1) }
            3 -> ThemedPaywallFragment().applyParams { putInt("theme", 2) }
            4 -> ThemedPaywallFragment().applyParams { putInt("theme", 3) }
            5 -> ThemedPaywallFragment().applyParams { putInt("theme", 4) }
            6 -> ThemedPaywallFragment().applyParams { putInt("theme", 5) }
            else -> null
        }
    }

    override fun getPaywallDiscountFragment(paywallId: Int?): Fragment? {
        return null
    }

}
