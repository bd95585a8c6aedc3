/*
 * Float setting read from and committed to its store's preferences, using default whenever prefs
 * is null.
 */
package com.p.inemu.settings

class SettingsValueFloat(
    store: SettingsStore,
    override val key: String,
    var default: Float
): SettingsValue() {

    constructor(key: String, default: Float): this(Settings.defaultStore, key, default)

    private val settingsStore = store

    var value: Float get() {
        return settingsStore.prefs?.getFloat(key, default) ?: default
    }
    set(value) {
        // commit writes synchronously before listeners run.
        settingsStore.prefs?.edit()?.putFloat(key, value)?.commit()
        notifyOnChange(value)
    }

}
