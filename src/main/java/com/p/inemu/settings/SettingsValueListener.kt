package com.p.inemu.settings

/** Told each new value a SettingsValue is set to. */
fun interface SettingsValueListener {
    fun onChanged(value: Any)
}
