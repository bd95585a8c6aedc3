/*
 * Boolean setting backed by a SettingsStore; the secondary constructor uses Settings.defaultStore.
 */
package com.p.inemu.settings

class SettingsValueBoolean(
    store: SettingsStore,
    override val key: String,
    var default: Boolean
): SettingsValue() {

    constructor(key: String, default: Boolean): this(Settings.defaultStore, key, default)

    private val settingsStore = store

    var  value: Boolean
        get() {
            // Falls back to default when the store was never initialized or has been released.
            return settingsStore.prefs?.getBoolean(key, default) ?: default
        }
        set(value) {
            settingsStore.prefs?.edit()?.putBoolean(key, value)?.commit()
            // Notifies even when prefs is null and nothing was stored.
            notifyOnChange(value)
        }

}
