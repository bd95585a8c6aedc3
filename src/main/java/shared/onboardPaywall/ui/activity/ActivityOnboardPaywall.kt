/*
 * Hosts onboarding and paywall screens as fragments in one container, driven by the view model's
 * state flow. onCreate must initialize the view model from the intent before anything reads its
 * state; if the current state cannot be shown, the activity exits at once. Otherwise it renders
 * the first state, then collects later states until one is ended. Rendering switches among three
 * tagged fragments: "onboard", "onboardPaywall" and "discountPaywall". An ended state leads to
 * nextActivity (opens the main screen) or endPaywall (just finishes), each gated by one-shot flags
 * kept in the view model.
 */
package shared.onboardPaywall.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ponica.shared.R
import com.ponica.shared.databinding.ActivityOnboardPaywallBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.takeWhile
import shared.SharedApp
import shared.SharedRate
import shared.ads.Ads
import shared.consent.UmpConsent
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.ui.onboard.OnboardEvents
import shared.onboardPaywall.ui.onboard.OnboardTypeFragment
import shared.onboardPaywall.ui.paywall.PaywallTypeFragment
import shared.viewsUi.edgetoedge.ActivityEdgeToEdge
import shared.viewsUi.setNavBarLightFG
import shared.viewsUi.setOrientationAndRunAfterRecreate
import shared.viewsUi.setStatusBarLightFG

open class ActivityOnboardPaywall : ActivityEdgeToEdge() {
    lateinit var binding: ActivityOnboardPaywallBinding
    private val viewModel: ActivityOnboardPaywallViewModel by viewModels()

    /**
     * Cached references are refreshed from the fragment manager by tag inside updateViewState,
     * because recreating the activity for orientation restores fragments there and leaves these
     * fields empty.
     */
    private var onboardFragment: OnboardTypeFragment? = null
    private var onboardPaywallFragment: PaywallTypeFragment? = null
    private var discountPaywallFragment: PaywallTypeFragment? = null

    /**
     * The type argument is ignored here. The result is null when no onboard repo is registered.
     */
    private val onboardFragmentsProvider: (String, Int) -> Fragment? = { type, id ->
        OnboardsPaywalls.onboardsFragmentsRepo?.getOnboardFragment(id)
    }
    /**
     * Chooses the repo by substring. For example, "onboard_discount" (the type updateViewState
     * builds for the discount fragment) goes to the discount lookup, while "onboard" goes to the
     * normal paywall lookup.
     */
    private val paywallFragmentsProvider: (String, Int) -> Fragment? = { type, id ->
        if (type.contains("discount"))
            OnboardsPaywalls.paywallsFragmentsRepo?.getPaywallDiscountFragment(id)
        else
            OnboardsPaywalls.paywallsFragmentsRepo?.getPaywallFragment(id)
    }

    /**
     * Both flags start as null, so the first updateViewState always sees a change (null != false)
     * and renders.
     */
    var isPaywallCurrent: Boolean? = null
    var isPaywallDiscountInOnboardCurrent: Boolean? = null
    /**
     * Copied from state only after the early-exit check. setContentFragment reads it to skip
     * transition animations.
     */
    var isPaywallIntent = false

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with removeHolder in onDestroy.
        SharedApp.session.addHolder(this)

        Ads.pauseAppReturnAdsWhileActivityLife(this)

        setNavBarLightFG(false)
        setStatusBarLightFG(false)

        if (SharedApp.appInterface.isDebug())
            Log.e("ActivityOnboardPaywall", "onCreate")

        // Must run before isCanShowInCurrentState and before any read of viewModel.state.
        viewModel.onCreate(intent)

        run {
            val isCanShowInCurrentState = viewModel.isCanShowInCurrentState()

            if (SharedApp.appInterface.isDebug())
                Log.e(
                    "ActivityOnboardPaywall",
                    "isCanShowInCurrentState $isCanShowInCurrentState"
                )

            // Returning here skips layout inflation and state collection. Only the exit path runs,
            // and which one depends on whether the intent asked for a paywall.
            if (!isCanShowInCurrentState) {
                if (viewModel.state.value.isPaywallIntent) {
                    endPaywall()
                } else {
                    nextActivity()
                }

                return
            }
        }

        isPaywallIntent = viewModel.state.value.isPaywallIntent

        if (SharedApp.appInterface.isDebug())
            Log.e("ActivityOnboardPaywall", "isPaywallIntent $isPaywallIntent")

        binding = ActivityOnboardPaywallBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Renders synchronously so content exists before collection starts. When the flow replays
        // this same value, updateViewState ignores it because neither flag differs.
        updateViewState(viewModel.state.value)

        lifecycleScope.launch {
            var isEnded = false

            // takeWhile tests its condition on each new emission. It stops collecting once the
            // activity is finishing or destroyed, or after the first ended state has been handled,
            // so the exit runs at most once from here.
            viewModel.state.takeWhile {
                !isDestroyed &&
                        !isFinishing &&
                        !isEnded
            }.collect {
                withContext(Dispatchers.Main) {
                    if (it.isEnded) {
                        isEnded = true

                        if (it.isPaywallIntent) {
                            endPaywall()
                        } else {
                            nextActivity()
                        }
                    } else {
                        updateViewState(it)
                    }
                }
            }
        }

        // The ad adapter starts only after the consent flow reports completion.
        UmpConsent(this).tryConsent(onComplete = {
            Ads.beginAdapter(this)
        })
    }

    /**
     * Adds the normal paywall hidden ahead of time so switching to it is quick. It is skipped when
     * the discount paywall is current or the fragment already exists (&& binds tighter than ||).
     */
    fun tryPreloadPaywallFragment(){
        if (isPaywallCurrent == true && isPaywallDiscountInOnboardCurrent == true || onboardPaywallFragment != null)
            return

        onboardPaywallFragment = PaywallTypeFragment().apply {
            type = viewModel.state.value.type
            source = viewModel.state.value.source

            paywallFragmentsProvider = this@ActivityOnboardPaywall.paywallFragmentsProvider
        }

        // Committing now means the fragment is in the manager right away, so the tag lookups and
        // setContentFragment can find it.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.viewsParent,
                onboardPaywallFragment!!,
                "onboardPaywall"
            )
            .hide(onboardPaywallFragment!!)
            .commitNowAllowingStateLoss()
    }

    /**
     * Acts only when one of the two flags changes. A new state with the same flags but a different
     * type or source is ignored here.
     */
    fun updateViewState(newState : ActivityOnboardPaywallState){
        if (isDestroyed || isFinishing)
            return

        if (isPaywallCurrent != newState.isPaywallCurrent || isPaywallDiscountInOnboardCurrent != newState.isPaywallDiscountInOnboardCurrent){
            isPaywallCurrent = newState.isPaywallCurrent
            isPaywallDiscountInOnboardCurrent = newState.isPaywallDiscountInOnboardCurrent

            // When the new state is not showable, an End event is sent to OnboardsPaywalls instead
            // of rendering.
            if (!viewModel.isCanShowInCurrentState()) {
                viewModel.viewModelScope.launch {
                    OnboardsPaywalls.handleEvent(OnboardEvents.End)
                }

                return
            }

            // Skipped once an exit has started. The block may run after an orientation recreate
            // (defaulting to "h"), which is why it re-reads fragments by tag rather than trusting
            // the fields.
            if (!newState.isEnded && !viewModel.nextActivityCalled && !viewModel.endPaywallCalled)
                setOrientationAndRunAfterRecreate(this, needOrientation = viewModel.needOrientation?: "h") {
                    // Flushes pending transactions so restored or just-added fragments are visible
                    // to findFragmentByTag.
                    supportFragmentManager.executePendingTransactions()

                    onboardFragment = supportFragmentManager.findFragmentByTag("onboard") as? OnboardTypeFragment
                    onboardPaywallFragment = supportFragmentManager.findFragmentByTag("onboardPaywall") as? PaywallTypeFragment
                    discountPaywallFragment = supportFragmentManager.findFragmentByTag("discountPaywall") as? PaywallTypeFragment

                    tryPreloadPaywallFragment()

                    // Picks the screen. If the paywall is not current, the onboard fragment is
                    // used. If the paywall is current without a discount, "onboardPaywall" is
                    // used. Otherwise "discountPaywall" is used with the type suffixed
                    // "_discount", for example "onboard" becomes "onboard_discount". Providers are
                    // reassigned on reused fragments too, so they point at this activity instance.
                    val (fragmentTag, fragment) = if (!newState.isPaywallCurrent){
                        onboardFragment = (onboardFragment?:OnboardTypeFragment()).apply {
                            this.type = newState.type
                            this.source = newState.source
                        }.also {
                            it.onboardFragmentsProvider = this@ActivityOnboardPaywall.onboardFragmentsProvider
                        }

                        Pair("onboard", onboardFragment!!)
                    } else{
                        if (!newState.isPaywallDiscountInOnboardCurrent){
                            // PAYWALL IS CURRENT
                            onboardPaywallFragment = (onboardPaywallFragment?:PaywallTypeFragment()).apply {
                                this.type = newState.type
                                this.source = newState.source
                            }.also {
                                it.paywallFragmentsProvider = this@ActivityOnboardPaywall.paywallFragmentsProvider
                            }

                            Pair("onboardPaywall", onboardPaywallFragment!!)
                        } else {
                            // TRY CURRENT DISCOUNT PAYWALL
                            discountPaywallFragment = (discountPaywallFragment?:PaywallTypeFragment()).apply {
                                this.type = newState.type + "_discount"
                                this.source = newState.source
                            }.also {
                                it.paywallFragmentsProvider = this@ActivityOnboardPaywall.paywallFragmentsProvider
                            }

                            Pair("discountPaywall", discountPaywallFragment!!)
                        }
                    }

                    setContentFragment(
                        fragment = fragment,
                        tag = fragmentTag
                    )
                }
        }
    }

    /**
     * Shows one fragment and hides every other. Under the "discountPaywall" tag the others are
     * removed instead, so the onboard and preloaded paywall fragments are dropped. The fragment is
     * added only if the manager does not hold it yet.
     */
    fun setContentFragment(fragment : Fragment, tag : String? = null){
        if (isDestroyed || isFinishing)
            return

        // Makes supportFragmentManager.fragments current before it is iterated below.
        supportFragmentManager.executePendingTransactions()

        supportFragmentManager.beginTransaction().also { transaction ->
            if (!isPaywallIntent) {
                transaction.setCustomAnimations(
                    R.animator.fragment_slide_alpha_show,
                    R.animator.fragment_slide_alpha_hide
                )
            }

            supportFragmentManager.fragments.forEach {
                if (it !== fragment){
                    when (tag) {
                        "discountPaywall" -> {
                            transaction.remove(it)
                        }

                        else -> {
                            transaction.hide(it)
                        }
                    }
                }
            }

            if (!supportFragmentManager.fragments.contains(fragment))
                transaction.add(R.id.viewsParent, fragment, tag)

            transaction.show(fragment).commitNowAllowingStateLoss()
        }
    }

    /**
     * One-shot exit to the main screen. The rate prompt for place "start" is shown first; then, if
     * showAd is set, a repeatable ad plays. next() runs whatever the ad result, because the
     * callback's boolean is not checked.
     */
    fun nextActivity() {
        fun next() {
            if (viewModel.state.value.type.contains("onboard"))
                // Uses commit, not apply, so the flag is written before finishAffinity closes the
                // task. It is written only for types containing "onboard".
                getSharedPreferences("onboarding", MODE_PRIVATE).edit().putBoolean("isDone", true).commit()

            SharedApp.appInterface.showMainActivity(this)
            finishAffinity()
        }

        if (!viewModel.nextActivityCalled && !isDestroyed && !isFinishing) {
            viewModel.nextActivityCalled = true

            removeFragments()

            // Pairs the ad flag with the ad-showing lambda so the rate callback can branch on it.
            val adAfterRate = viewModel.showAd to { ctx: Activity, cb: (Boolean) -> Unit ->
                Ads.tryShowRepeatable(ctx, true) { cb(it) }
            }

            SharedRate.tryShowByRatePlace("start", this, rateDoneLambda = {
                if (adAfterRate.first)
                    adAfterRate.second(this@ActivityOnboardPaywall) {
                        next()
                    }
                else {
                    next()
                }
            })
        }
    }

    /**
     * One-shot exit that only finishes this activity. The rate prompt is shown first, and an ad
     * follows only if ads are enabled and a paywall was actually shown.
     */
    fun endPaywall(){
        if (SharedApp.appInterface.isDebug())
            Log.e("ActivityOnboardPaywall", "endPaywall")

        if (!viewModel.endPaywallCalled && !isDestroyed && !isFinishing){
            viewModel.endPaywallCalled = true

            val showAd =  viewModel.showAd && viewModel.isPaywallShowed

            SharedRate.tryShowByRatePlace("start", this, rateDoneLambda = {
                if (showAd) {
                    // Fragments are removed only on the ad path, before the ad plays.
                    removeFragments()

                    Ads.tryShowRepeatable(this, true) {
                        finish()
                    }
                } else {
                    finish()
                }
            })
        }
    }

    /**
     * The removal runs in a launched coroutine, so it happens after the caller returns rather than
     * inline. Null entries in the list are skipped.
     */
    fun removeFragments(){
        lifecycleScope.launch(Dispatchers.Main) {
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.forEach {
                transaction.remove(it ?: return@forEach)
            }
            transaction.commitNowAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters the holder added in onCreate.
        SharedApp.session.removeHolder(this)
    }
}
