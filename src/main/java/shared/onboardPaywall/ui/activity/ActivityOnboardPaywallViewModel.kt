/*
 * Runs one screen that moves through an onboarding flow, a regular paywall and an optional
 * discount paywall, and keeps which of them is current in a StateFlow of
 * ActivityOnboardPaywallState. onCreate reads the intent once, picks the starting screen and
 * starts collecting the shared onboard and paywall event flows from OnboardsPaywalls. Those events
 * move the state forward until isEnded is set. needOrientation and isCanShowInCurrentState read
 * that state to look up the current screen's data in the repositories, so they follow the latest
 * transition. First shows and purchases are turned into event names by matching substrings of the
 * paywall type.
 */
package shared.onboardPaywall.ui.activity

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shared.SharedApp
import shared.consent.TermsConsentManager
import shared.iap.IapPurchasesRestorer
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.data.PaywallProductData
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardEvents
import shared.onboardPaywall.ui.paywall.PaywallEvent
import shared.onboardPaywall.ui.paywall.PaywallEvents
import shared.premium.Premium
import shared.utils.event

/**
 * app supplies the application context for consent, purchase restoring and toasts.
 */
class ActivityOnboardPaywallViewModel(@SuppressLint("StaticFieldLeak") val app: Application) :
    AndroidViewModel(app) {

    /**
     * Makes onCreate run its body once per view model, so a second call neither rereads the intent
     * nor starts duplicate collectors.
     */
    private var inited = false
    private val _state = MutableStateFlow(ActivityOnboardPaywallState())
    val state: StateFlow<ActivityOnboardPaywallState> = _state

    /**
     * Keys every repository lookup; the discount paywall is looked up under type + "_discount".
     */
    private var type = ""
    private var source = ""

    /**
     * These first-show flags let each kind of show event fire only once per view model.
     */
    private var isOnboardFirstShowed = false
    var isPaywallFirstShowed = false
    private var isDiscountPaywallFirstShowed = false

    var showAd = false
    var nextActivityCalled = false
    var endPaywallCalled = false

    /**
     * Holds the value needOrientation last returned; it is reused once the flow has ended.
     */
    var lastOrientation : String?= null

    fun onCreate(intent: Intent) {
        if (inited) return
        inited = true
        // A missing extra keeps the field's current value, which is "" or false on the first run.
        type = intent.getStringExtra("type") ?: type
        source = intent.getStringExtra("source") ?: source
        showAd = intent.getBooleanExtra("showAd", showAd)

        val onboardsDataRepo = OnboardsPaywalls.onboardsDataRepo
        val onboardId = onboardsDataRepo?.getOnboardId(type)
        val onboardData = onboardsDataRepo?.getOnboardData(type, onboardId)

        // Null onboard data, for example when there is no onboards repository, counts as not
        // skipped.
        val isOnboardSkipped = onboardData?.skipOnboard == true

        val isPaywallIntent = intent.getBooleanExtra("isPaywallIntent", false)
        // A paywall intent or a skipped onboard starts directly on the paywall
        val isPaywallCurrent = isPaywallIntent || isOnboardSkipped

        _state.update {
            it.copy(
                type = type,
                source = source,
                isPaywallIntent = isPaywallIntent,
                isPaywallCurrent = isPaywallCurrent
            )
        }

        // Both collectors live in viewModelScope and stop when the view model is cleared; each
        // flow's events are handled one at a time in arrival order.
        viewModelScope.launch {
            OnboardsPaywalls.onboardEventsFlow
                .collect {
                    handleOnboardEvent(it)
                }
        }

        viewModelScope.launch {
            OnboardsPaywalls.paywallEventsFlow
                .collect {
                    handlePaywallEvent(it)
                }
        }
    }

    /**
     * Checks run in a fixed order: ended, then discount, then regular paywall, then onboard. For
     * example, with isPaywallCurrent and isPaywallDiscountInOnboardCurrent both true, it returns
     * the orientation of the type + "_discount" paywall. Each read stores its result, so after End
     * it keeps returning the orientation from the read made before ending.
     */
    val needOrientation : String?
        get(){
            val onboardsDataRepo = OnboardsPaywalls.onboardsDataRepo
            val paywallsDataRepo = OnboardsPaywalls.paywallsDataRepo

            val orientation = if(state.value.isEnded)lastOrientation else if(state.value.isPaywallDiscountInOnboardCurrent){
                val id = paywallsDataRepo?.getPaywallId(type + "_discount")
                paywallsDataRepo?.getPaywallData(type + "_discount", id)?.orientation
            } else if(state.value.isPaywallCurrent){
                val id = paywallsDataRepo?.getPaywallId(type)
                paywallsDataRepo?.getPaywallData(type, id)?.orientation
            } else{
                val id = onboardsDataRepo?.getOnboardId(type)
                onboardsDataRepo?.getOnboardData(type, id)?.orientation
            }
            lastOrientation = orientation
            return orientation
        }

    fun isCanShowInCurrentState(): Boolean {
        val onboardsDataRepo = OnboardsPaywalls.onboardsDataRepo
        val paywallsDataRepo = OnboardsPaywalls.paywallsDataRepo
        // Without both repositories nothing can be shown, so the method returns false.
        if (onboardsDataRepo != null && paywallsDataRepo != null) {

            val isPaywallIntent = state.value.isPaywallIntent
            // Used only in the debug log below.
            val isOnboardCurrent = !isPaywallIntent

            // Splits the stored paywall flag into the regular case and the discount case; at most
            // one of the two is true.
            val isPaywallCurrent =
                state.value.isPaywallCurrent && !state.value.isPaywallDiscountInOnboardCurrent
            val isPaywallDiscountInOnboardCurrent =
                state.value.isPaywallCurrent && state.value.isPaywallDiscountInOnboardCurrent

            if (SharedApp.appInterface.isDebug()) {
                Log.e("OnboardsPaywalls", "---  isOnboard " + isOnboardCurrent)
                Log.e("OnboardsPaywalls", "---  isPaywall " + isPaywallCurrent)
                Log.e(
                    "OnboardsPaywalls",
                    "---  isPaywallDiscountInOnboard " + isPaywallDiscountInOnboardCurrent
                )
            }

            // Only the active screen gets a real id; the others pass a null id into the getData
            // calls below.
            val onboardId = if (!isPaywallIntent) {
                onboardsDataRepo.getOnboardId(state.value.type)
            } else null

            val paywallId = if (isPaywallCurrent) {
                paywallsDataRepo.getPaywallId(state.value.type)
            } else null

            val paywallDiscountInOnboardId = if (isPaywallDiscountInOnboardCurrent) {
                paywallsDataRepo.getPaywallId(state.value.type + "_discount")
            } else null

            if (SharedApp.appInterface.isDebug()) {
                Log.e("OnboardsPaywalls", "---  onboardId " + onboardId)
                Log.e("OnboardsPaywalls", "---  paywallId " + paywallId)
                Log.e("OnboardsPaywalls", "---  paywallDiscountInOnboardId " + paywallDiscountInOnboardId)
            }

            val onboardData = onboardsDataRepo.getOnboardData(state.value.type, onboardId)
            val paywallData = paywallsDataRepo.getPaywallData(state.value.type, paywallId)
            val paywallDiscountInOnboardData =
                paywallsDataRepo.getPaywallData(state.value.type + "_discount", paywallDiscountInOnboardId)

            if (SharedApp.appInterface.isDebug()) {
                Log.e("OnboardsPaywalls", "---  onboardData " + onboardData)
                Log.e("OnboardsPaywalls", "---  paywallData " + paywallData)
                Log.e("OnboardsPaywalls", "---  paywallDiscountInOnboardData " + paywallDiscountInOnboardData)
            }

            // The onboard can show only while no paywall of either kind is current and the intent
            // is not a paywall intent.
            val onboardCanShow =
                !isPaywallIntent && !isPaywallCurrent && !isPaywallDiscountInOnboardCurrent && onboardsDataRepo.isOnboardCanShow(
                    onboardData
                )
            // Inside onboarding the paywall is checked together with the onboard data; a paywall
            // intent checks the paywall alone. For example, a paywall intent with isPaywallCurrent
            // true returns isPaywallCanShow(paywallData).
            val paywallCanShow = if (!isPaywallIntent) {
                isPaywallCurrent && paywallsDataRepo.isPaywallCanShowInOnboard(
                    paywallData,
                    onboardData
                )
            } else {
                isPaywallCurrent && paywallsDataRepo.isPaywallCanShow(
                    paywallData
                )
            }
            val paywallDiscountInOnboardCanShow =
                isPaywallDiscountInOnboardCurrent && paywallsDataRepo.isPaywallCanShowInOnboard(
                    paywallDiscountInOnboardData,
                    onboardData
                )

            if (SharedApp.appInterface.isDebug()) {
                Log.e("OnboardsPaywalls", "---  onboardCanShow " + onboardCanShow)
                Log.e("OnboardsPaywalls", "---  paywallCanShow " + paywallCanShow)
                Log.e(
                    "OnboardsPaywalls",
                    "---  paywallDiscountInOnboardCanShow " + paywallDiscountInOnboardCanShow
                )
            }

            // True when the current screen can show.
            return onboardCanShow || paywallCanShow || paywallDiscountInOnboardCanShow
        } else return false
    }

    private fun onOnboardFirstShowed(onboardData: OnboardData) {
        event("onboard_shown")
    }

    /**
     * True once either the regular or the discount paywall has been shown.
     */
    val isPaywallShowed : Boolean get() = isPaywallFirstShowed || isDiscountPaywallFirstShowed

    private fun onPaywallFirstShowed(paywallData: PaywallData) {
        val type = paywallData.type

        event("paywall_shown")
        // Branch order matters because the types overlap. "onboard_discount" also contains
        // "onboard", so a type such as "onboard_discount_1" must hit the first branch and report
        // discount_paywall_shown. A null type falls through to the inside event.
        when {
            type?.contains("onboard_discount") == true -> {
                //in onboard_discount
                event("discount_paywall_shown")
            }

            type?.contains("second") == true -> {
                event("second_paywall_shown")
            }

            type?.contains("block") == true -> {
                //functional paywall
                event("block_paywall_shown")
            }

            type?.contains("save") == true -> {
                event("saving_paywall_shown")
            }

            type?.contains("onboard") == true -> {
                //in onboarding paywall screen
                event("onb_paywall_shown")
            }

            else -> {
                //in main app all paywalls
                event("inside_paywall_shown")
            }
        }
    }

    fun onProductPurchased(paywallData : PaywallData,productData : PaywallProductData,extra : String? = null) {
        val logParam = "sub_id" to productData.sku
        // A null type becomes "inside" and reaches the else branch. The audio message event is
        // sent in addition to the branch's event, not instead of it.
        val type = paywallData.type ?: "inside"
        val isAudioMessageSource = paywallData.source == "audioMessage"
        if(isAudioMessageSource){
            event("audio_message_paywall_purchase")
        }
        when {
            type.contains("onboard_discount") -> {
                event("discount_paywall_purchase", logParam)
            }

            type.contains("second") -> {
                event("second_paywall_purchase")
            }

            type.contains("block") -> {
                //functional paywall
                event("block_paywall_purchase", logParam, paywallData.source?.let { "block_function" to it })
            }

            type.contains("save") -> {
                event("saving_paywall_purchase", logParam)
            }

            type.contains("onboard") -> {
                //in onboarding paywall screen
                event("onb_paywall_purchase", logParam)
            }

            else -> {
                //in main app all paywalls
                event("inside_paywall_purchase", logParam)
            }
        }
    }

    private  fun handleOnboardEvent(event: OnboardEvent) {
        if (SharedApp.appInterface.isDebug()) {
            Log.e("ActivityOnboardPaywall", "onboard event " + event)
        }
        when (event) {
            is OnboardEvents.Consent -> {
                TermsConsentManager.consentTerms(app)
            }

            is OnboardEvents.Showed -> {
                if (!isOnboardFirstShowed) {
                    isOnboardFirstShowed = true
                    onOnboardFirstShowed(event.onboardData)
                }
            }

            is OnboardEvents.SkipOnboard -> {
                // Goes straight to the regular paywall and leaves the discount flag untouched.
                _state.update {
                    it.copy(isPaywallCurrent = true)
                }
            }

            is OnboardEvents.NextPaywall -> {
                // Steps through onboard to paywall to discount paywall to end. From
                // (current=false, discount=false), NextPaywall gives (true, false), then (true,
                // true), and a third NextPaywall sends End. A premium user ends at once.
                if (Premium.isPremium() || (state.value.isPaywallCurrent && state.value.isPaywallDiscountInOnboardCurrent)) {
                    handleOnboardEvent(OnboardEvents.End)
                } else {
                    _state.update {
                        it.copy(
                            isPaywallCurrent = true,
                            isPaywallDiscountInOnboardCurrent = it.isPaywallCurrent && !it.isPaywallDiscountInOnboardCurrent
                        )
                    }
                }
            }

            is OnboardEvents.End -> {
                _state.update {
                    it.copy(isEnded = true)
                }
            }
        }
    }

    private fun handlePaywallEvent(event: PaywallEvent) {
        if (SharedApp.appInterface.isDebug()) {
            Log.e("ActivityOnboardPaywall", "paywall event " + event)
        }

        when (event) {
            is PaywallEvents.Showed -> {
                // The first discount paywall sets its own flag. A discount paywall shown again
                // after that falls to the regular flag and can still count as the first regular
                // show.
                if (event.paywallData.type?.contains("discount") == true && !isDiscountPaywallFirstShowed) {
                    isDiscountPaywallFirstShowed = true
                    onPaywallFirstShowed(event.paywallData)
                } else {
                    if (!isPaywallFirstShowed) {
                        isPaywallFirstShowed = true
                        onPaywallFirstShowed(event.paywallData)
                    }
                }
            }
            is PaywallEvents.Close -> {
                // Closing a paywall inside onboarding advances the sequence, while a paywall
                // opened by intent simply ends.
                if (!state.value.isPaywallIntent) {
                    handleOnboardEvent(OnboardEvents.NextPaywall)
                } else {
                    _state.update {
                        it.copy(isEnded = true)
                    }
                }
            }
            is PaywallEvents.Buy -> {
                // Does nothing when the product has no purchase action. Only a successful purchase
                // that is not a restore is reported through onProductPurchased.
                event.productData.purchaseAction?.invoke(
                    event.activity,event.extra,
                ){
                    isSuccess, isRestored ->
                    if(isSuccess && !isRestored){
                        onProductPurchased(event.paywallData, event.productData, event.extra)
                    }
                }
            }
            is PaywallEvents.Restore -> {
                IapPurchasesRestorer.tryRestorePurchases(
                    app.applicationContext,
                    true,
                    true,
                    true,
                    true
                ){
                    // The callback receives the restored purchases, and the toast shows how many
                    // there were.
                    Toast.makeText(app.applicationContext, "restored ${it.size} purchases", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {}
        }
    }
}
