// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by a registry),
// only the members shared.remoteconfig calls. No Remote Config server can be reached: a fetch succeeds
// and brings no values, so the app's defaults (and its test values) apply.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    /** The activated values: those of the last fetch, none here. */
    private val activated = HashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Succeeds; true when new values were activated, never here. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getKeysByPrefix(prefix: String): Set<String> =
        activated.keys.filter { it.startsWith(prefix) }.toSet()

    fun getString(key: String): String = activated[key] ?: ""

    companion object {
        private val defaultInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = defaultInstance
    }
}
