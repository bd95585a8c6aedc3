/*
 * Int setting whose reads fall back to default and whose writes commit, then notify listeners.
 */
package com.p.inemu.settings

class SettingsValueInt(
    store: SettingsStore,
    override val key: String,
    var default: Int): SettingsValue() {

    constructor(key: String, default: Int): this(Settings.defaultStore, key, default)

    private val settingsStore = store

    var value: Int get() {
        return settingsStore.prefs?.getInt(key, default) ?: default
    }
    set(value) {
        settingsStore.prefs?.edit()?.putInt(key, value)?.commit()
        // Notifies even when prefs is null and nothing was stored.
        notifyOnChange(value)
    }

}
