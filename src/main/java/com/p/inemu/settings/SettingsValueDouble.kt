/*
 * Double setting stored as a Float in SharedPreferences, so values round-trip with only float
 * precision.
 */
package com.p.inemu.settings

class SettingsValueDouble(
    store: SettingsStore,
    override val key: String,
    var default: Double
    ): SettingsValue() {

    constructor(key: String, default: Double): this(Settings.defaultStore, key, default)

    private val settingsStore = store

    var value: Double get() {
        // Example: storing 0.1 reads back as 0.10000000149011612, not 0.1.
        return settingsStore.prefs?.getFloat(key, default.toFloat())?.toDouble() ?: default
    }
    set(value) {
        settingsStore.prefs?.edit()?.putFloat(key, value.toFloat())?.commit()
        notifyOnChange(value)
    }

}
