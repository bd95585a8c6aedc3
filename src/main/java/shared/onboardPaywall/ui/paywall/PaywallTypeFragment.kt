/*
 * A container fragment that builds its paywall child once, under the tag "content", using
 * paywallsDataRepo's id for the type and the provider. It passes its own hidden changes down to
 * its children. type, source and the provider must be set before the view is created. A missing
 * repo, a missing id, a missing provider or a null fragment leave the slot empty and set missing.
 */
package shared.onboardPaywall.ui.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ponica.shared.R
import kotlinx.coroutines.launch
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.ui.paywall.base.PaywallFragmentBase

/**
 * The activity's paywall slot: hosts the fragment that paywallFragmentsProvider gives for the
 * type's paywall id, passing it the type and source. With none, showing it closes the paywall.
 */
class PaywallTypeFragment : Fragment() {
    var type: String = ""
    var source: String = ""
    var paywallFragmentsProvider: ((String, Int) -> Fragment?)? = null

    private var missing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.typeFragmentContent }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tag check keeps a re-created view from adding a second paywall child.
        if (childFragmentManager.findFragmentByTag("content") == null) {
            val id = OnboardsPaywalls.paywallsDataRepo?.getPaywallId(type)
            val fragment = id?.let { paywallFragmentsProvider?.invoke(type, it) }
            if (fragment == null) {
                missing = true
            } else {
                (fragment as? PaywallFragmentBase)?.applyParams {
                    putString("type", type)
                    putString("source", source)
                }
                // commitNow makes the child exist before the forward below. AllowingStateLoss lets
                // the add run after the state has been saved.
                childFragmentManager.beginTransaction().add(view.id, fragment, "content").commitNowAllowingStateLoss()
            }
        }
        // Hidden changes are reported only when they happen, so the starting state is forwarded by
        // hand.
        onHiddenChanged(isHidden)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragmentManager.fragments.forEach { it.onHiddenChanged(hidden) }
        // While missing, each change to visible sends Close instead of showing a paywall.
        if (missing && !hidden) lifecycleScope.launch { OnboardsPaywalls.handleEvent(PaywallEvents.Close) }
    }
}
