package com.p.inemu.settings

/** Holds the store that the values' key-only constructors use; init it with a context before use. */
object Settings {
    val defaultStore = SettingsStore("settings")
}
