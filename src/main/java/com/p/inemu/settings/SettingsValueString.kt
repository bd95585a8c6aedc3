/*
 * String setting whose getter returns default if prefs is null or holds no string under key.
 */
package com.p.inemu.settings

class SettingsValueString(
    store: SettingsStore,
    override val key: String,
    var default: String
    ): SettingsValue() {

    constructor(key: String, default: String): this(Settings.defaultStore, key, default)

    private val settingsStore = store

    var value: String get() {
        return settingsStore.prefs?.getString(key, default) ?: default
    }
    set(value) {
        // The setter commits synchronously, then passes the new string to listeners.
        settingsStore.prefs?.edit()?.putString(key, value)?.commit()
        notifyOnChange(value)
    }

}
