/*
 * Long setting stored under key through getLong and putLong, defaulting when the store has no
 * preferences.
 */
package com.p.inemu.settings

class SettingsValueLong(
    store: SettingsStore,
    override val key: String,
    var default: Long
    ): SettingsValue() {

    /**
     * Binds to Settings.defaultStore instead of an explicit store.
     */
    constructor(key: String, default: Long): this(Settings.defaultStore, key, default)

    private val settingsStore = store

    var value: Long get() {
        return settingsStore.prefs?.getLong(key, default) ?: default
    }
    set(value) {
        settingsStore.prefs?.edit()?.putLong(key, value)?.commit()
        notifyOnChange(value)
    }

}
