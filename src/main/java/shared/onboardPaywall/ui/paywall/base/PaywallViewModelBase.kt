/*
 * Each paywall fragment calls applyParams from onCreateView. The first call starts a single
 * collection of the repo's data flow for the type in the params; later calls only replace the
 * bundle kept in state. Each emission is put in data, and its default product becomes the
 * selection until the user picks one. handleEvent forwards every event to OnboardsPaywalls in
 * viewModelScope, then applies its local effect on the state.
 */
package shared.onboardPaywall.ui.paywall.base

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shared.iap.Iap
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.ui.paywall.PaywallEvent
import shared.onboardPaywall.ui.paywall.PaywallEvents
import shared.onboardPaywall.ui.paywall.PaywallState
import shared.premium.Premium
import shared.premium.PremiumListener

/**
 * Paywall screen logic: loads the paywall data for the "type" param, keeps the selected product,
 * turns BuyPressed into Buy for the selected product, opens the store's subscriptions for the
 * link, and closes the paywall once the user is premium. Every event goes on to OnboardsPaywalls.
 */
open class PaywallViewModelBase : ViewModel(), PremiumListener {

    /**
     * The reference is weak so this view model, which outlives fragment views, does not keep the
     * activity alive. The fragment sets it in onCreateView.
     */
    var activityWeak: WeakReference<Activity?> = WeakReference(null)

    protected val _state = MutableStateFlow(PaywallState())
    val state: StateFlow<PaywallState> = _state.asStateFlow()

    protected val _data = MutableStateFlow<PaywallData?>(null)
    val data = _data.asStateFlow()

    private var collecting = false
    private var selectedByUser = false

    init {
        // The view model is registered while it exists and removed in onCleared.
        Premium.addListener(this)
    }

    fun applyParams(params: Bundle?) {
        // A null bundle never overwrites a bundle that is already kept.
        if (params == null && _state.value.other != null) return
        _state.update { it.copy(other = params) }
        // collecting is set before the repo check, so if paywallsDataRepo is null on the first
        // call, no later call starts the collection.
        if (collecting) return
        collecting = true
        val repo = OnboardsPaywalls.paywallsDataRepo ?: return
        val type = params?.getString("type") ?: ""
        val source = params?.getString("source")
        viewModelScope.launch {
            // A missing "type" param becomes an empty string. If the repo returns no flow, nothing
            // is collected and data stays null.
            repo.getPaywallDataFlow(type, repo.getPaywallId(type), source)?.collect { paywallData ->
                _data.value = paywallData
                val selected = paywallData?.defaultSelectedProduct
                // For example, a default of 1 selects product 1. After the user selects 0, a later
                // emission with a default of 2 leaves the selection at 0.
                if (!selectedByUser && selected != null) _state.update { it.copy(selectedProduct = selected) }
            }
        }
    }

    open fun handleEvent(event: PaywallEvent) {
        viewModelScope.launch {
            OnboardsPaywalls.handleEvent(event)
        }
        when (event) {
            is PaywallEvents.Showed -> _state.update { it.copy(showed = true) }
            is PaywallEvents.ProductsShowed -> _state.update { it.copy(productsShowed = true) }
            is PaywallEvents.SelectProduct -> {
                selectedByUser = true
                _state.update { it.copy(selectedProduct = event.productIndex) }
            }
            is PaywallEvents.BuyPressed -> {
                val data = _data.value ?: return
                // With no data, no products, or a selection out of range, BuyPressed does nothing
                // here beyond being forwarded.
                val product = data.products?.getOrNull(_state.value.selectedProduct) ?: return
                // The recursive call forwards Buy as well. The activity passed is null once the
                // weak reference is cleared.
                handleEvent(PaywallEvents.Buy(data, activityWeak.get(), product))
            }
            is PaywallEvents.SubscriptionsLinkPressed -> {
                activityWeak.get()?.let { Iap.showGooglePlaySubscriptions(it) }
            }
            else -> {}
        }
    }

    override fun onPremiumChanged(isPremium: Boolean, isPremiumForTime: Boolean) {
        // Closing goes through handleEvent so that Close reaches OnboardsPaywalls; losing premium
        // does nothing.
        if (isPremium) handleEvent(PaywallEvents.Close)
    }

    override fun onCleared() {
        super.onCleared()
        Premium.removeListener(this)
        // The listener is removed and the activity reference cleared, so neither outlives the view
        // model.
        activityWeak.clear()
    }
}
