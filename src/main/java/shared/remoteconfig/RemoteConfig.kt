package shared.remoteconfig

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import shared.remoteconfig.values.RemoteValue

/**
 * Firebase Remote Config for the app's [RemoteValue]s: each reads its test value if one is set,
 * else the fetched value, else its default.
 */
object RemoteConfig {

    /** Every remote value declared so far, in declaration order (the debug widget lists them). */
    val values = mutableListOf<RemoteValue<*>>()

    /** Test values by key, set by [RemoteValue.trySetTestValueString]. */
    internal val testValues = HashMap<String, String>()

    private val listeners = mutableListOf<RemoteConfigListener>()
    private var config: FirebaseRemoteConfig? = null
    private var fetched = false

    fun isFetched() = fetched

    fun addListener(listener: RemoteConfigListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: RemoteConfigListener) {
        listeners.remove(listener)
    }

    fun getValueByKey(key: String): RemoteValue<*>? = values.firstOrNull { it.key == key }

    /** The fetched value of [key], null before a fetch or when the server has none. */
    internal fun getRemoteString(key: String): String? {
        val config = config ?: return null
        if (!fetched || key !in config.getKeysByPrefix(key)) return null
        return config.getString(key)
    }

    /** Applies the fetch interval, then calls [onStarted] on the main thread. */
    fun start(activity: Activity, minFetchSec: Long, onStarted: () -> Unit) {
        val config = FirebaseRemoteConfig.getInstance()
        this.config = config
        config.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(minFetchSec).build()
        ).addOnCompleteListener(activity) { if (this.config == config) onStarted() }
    }

    fun tryFetchAndActivate(activity: Activity) {
        val config = config ?: return
        config.fetchAndActivate().addOnCompleteListener(activity) { task ->
            if (this.config != config) return@addOnCompleteListener
            if (task.isSuccessful) {
                fetched = true
                values.toList().forEach { it.notifyChanged() }
            }
            listeners.toList().forEach { it.onRemoteFetched(task.isSuccessful) }
        }
    }

    fun destroy() {
        config = null
        fetched = false
        listeners.toList().forEach { it.onRemoteDestroyed() }
    }
}
