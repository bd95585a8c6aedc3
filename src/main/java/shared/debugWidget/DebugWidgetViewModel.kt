/*
 * Keeps the debug widget's state, which is the list of remote config entries and the selected tab,
 * in a companion-level StateFlow that every instance shares. On creation it loads the list and
 * registers a listener that reloads the list after each fetch and empties it when the config is
 * destroyed. onCleared removes that listener. UI events arrive through obtainEvent, which edits
 * test values, switches tabs, or opens onboarding, paywall or rate screens on the activity held in
 * weakActivity.
 */
package shared.debugWidget

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import shared.SharedRate
import shared.onboardPaywall.OnboardsPaywalls
import shared.remoteconfig.RemoteConfig
import shared.remoteconfig.RemoteConfigListener

internal class DebugWidgetViewModel : ViewModel() {

    /**
     * The host sets this. Because the reference is weak, the activity can still be collected, and
     * events that need the activity do nothing once it is gone.
     */
    var weakActivity: WeakReference<Activity> = WeakReference(null)


    private val remoteListener = object : RemoteConfigListener {
        override fun onRemoteFetched(isSuccess: Boolean) {
            updateRemoteConfigList()
        }

        override fun onRemoteDestroyed() {
            mutableState.update { it.copy(values = emptyList()) }
        }
    }

    init {
        updateRemoteConfigList()
        RemoteConfig.addListener(remoteListener)
    }

    override fun onCleared() {
        super.onCleared()
        RemoteConfig.removeListener(remoteListener)
    }

    fun updateRemoteConfigList() {
        viewModelScope.launch {
            updateRemoteConfigs()
        }
    }

    /**
     * Lists every remote value once per key: its value without a test value, and the test value.
     */
    private suspend fun updateRemoteConfigs() {
        // distinctBy keeps only the first entry for each key, so duplicate keys show one row. The
        // shown value falls back to the default when getRemoteString gives null.
        val values = RemoteConfig.values.distinctBy { it.key }.map {
            RemoteValueData(
                it.key,
                (RemoteConfig.getRemoteString(it.key) ?: it.default).toString(),
                it.testValueString != null,
                it.testValueString
            )
        }
        mutableState.update { it.copy(values = values) }
    }

    fun obtainEvent(event: DebugWidgetEvent) {
        when (event) {
            is DebugWidgetEvent.RemoteValueChanged -> {
                onRemoteValueChanged(event.index, event.newValue)
            }
            is DebugWidgetEvent.RemoteValueReset -> {
                // A reset reuses the change path, passing null as the new value.
                onRemoteValueChanged(event.index, null)
            }
            is DebugWidgetEvent.TabChanged -> {
                mutableState.update { it.copy(tab = event.tab) }
            }
            is DebugWidgetEvent.ShowOnboard -> {
                weakActivity.get()?.let {
                    OnboardsPaywalls.showOnboard(it)
                }
            }
            is DebugWidgetEvent.ShowPaywall -> {
                weakActivity.get()?.let {
                    OnboardsPaywalls.showPaywall(it)
                }
            }
            is DebugWidgetEvent.ShowRate -> {
                (weakActivity.get() as? AppCompatActivity)?.let {
                    SharedRate.tryShowRateRightNow(it)
                }
            }
            else -> {}

        }
    }

    fun onRemoteValueChanged(index: Int, newValue: String?) {
        val array = mutableState.value.values.toMutableList()
        // The index must fall inside the current list or this throws. isTestValueSet becomes false
        // when no entry exists for the key, and testValue stores newValue even if setting it
        // failed.
        array[index] = array[index].copy(
            isTestValueSet = RemoteConfig.getValueByKey(array[index].key)
                ?.trySetTestValueString(newValue) ?: false,
            testValue = newValue
        )
        mutableState.update { it.copy(values = array) }
    }


    companion object {
        private val mutableState = MutableStateFlow<DebugWidgetState>(DebugWidgetState())
        val state = mutableState.asStateFlow()
    }
}
