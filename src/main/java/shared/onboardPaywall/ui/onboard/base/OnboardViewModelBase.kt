/*
 * Keeps the state of an onboarding screen: the current page, whether it was shown, the launch
 * params, and the onboard data loaded from the repo. Calling applyParams stores the params and
 * starts the one-time data collection; until then `data` stays null. handleEvent passes every
 * event on to OnboardsPaywalls in a coroutine and also changes the page state here. Continue and
 * Prev go back through handleEvent as derived events.
 */
package shared.onboardPaywall.ui.onboard.base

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
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.data.OnboardsDataRepo
import shared.onboardPaywall.data.PaywallsDataRepo
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardEvents
import shared.onboardPaywall.ui.onboard.OnboardState
import shared.utils.privacy
import shared.utils.terms

open class OnboardViewModelBase: ViewModel() {

    /**
     * Held weakly so the view model does not keep a destroyed activity alive. If it was never set
     * or is gone, Privacy and Terms clicks do nothing.
     */
    var activityWeak: WeakReference<Activity?> = WeakReference(null)

    protected var onboardsDataRepo: OnboardsDataRepo? = OnboardsPaywalls.onboardsDataRepo
    protected var paywallsDataRepo: PaywallsDataRepo? = OnboardsPaywalls.paywallsDataRepo

    var onboardType: String = ""
        private set
    var onboardId: Int? = null
        private set
    /**
     * For example, with 3, Continue on page 2 moves to page 3, and Continue on page 3 sends
     * SkipOnboard.
     */
    open var pagesSize: Int = 3

    protected val _state = MutableStateFlow(OnboardState())
    val state: StateFlow<OnboardState> = _state.asStateFlow()

    protected val _data = MutableStateFlow<OnboardData?>(null)
    val data = _data.asStateFlow()

    private var collecting: Boolean = false


    fun applyParams(params: Bundle?) {
        // Keep previously applied params when called again without any
        if (params == null && _state.value.other != null)
            return
        _state.update { it.copy(other = params) }
        collectData()
    }

    private fun collectData() {
        // Runs only once. A later applyParams with a different "type" updates state but does not
        // reload data. The flag is set even when the repo is null, so no retry happens.
        if (collecting) return
        collecting = true
        onboardsDataRepo?.let { repo ->
            onboardType = _state.value.other?.getString("type") ?: onboardType
            // The type falls back to the previous value, at first the empty string, when the
            // params have no "type".
            onboardId = repo.getOnboardId(onboardType)
            viewModelScope.launch {
                repo.getOnboardDataFlow(onboardType, onboardId)?.collect { onboardData ->
                    _data.value = onboardData
                }
            }
        }
    }

    open fun handleEvent(event: OnboardEvent) {
        // Launched, so the shared handler runs after the local state update below.
        viewModelScope.launch {
            OnboardsPaywalls.handleEvent(event)
        }
        when (event) {
            is OnboardEvents.Showed -> {
                if (!_state.value.showed) _state.update { it.copy(showed = true) }
            }
            is OnboardEvents.ToPage -> {
                _state.update { it.copy(page = event.page) }
            }
            is OnboardEvents.Continue -> {
                if (_state.value.page >= pagesSize) {
                    // Going back through handleEvent means the derived event is also forwarded to
                    // OnboardsPaywalls.
                    handleEvent(OnboardEvents.SkipOnboard)
                } else {
                    handleEvent(OnboardEvents.ToPage(_state.value.page + 1))
                }
            }
            is OnboardEvents.Prev -> {
                handleEvent(OnboardEvents.ToPage(_state.value.page - 1))
            }
            is OnboardEvents.PrivacyClicked -> {
                activityWeak.get()?.let { privacy(it) }
            }
            is OnboardEvents.TermsClicked -> {
                activityWeak.get()?.let { terms(it) }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        onboardsDataRepo = null
        paywallsDataRepo = null
        activityWeak.clear()
    }

}
