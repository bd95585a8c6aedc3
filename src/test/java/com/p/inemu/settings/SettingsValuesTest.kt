/*
 * Checks typed settings values. A SettingsValueInt writes through to the default store, so a new
 * value with the same key reads it back. Listeners hear each change, a separate SettingsStore
 * keeps its own keys, and release stops further notifications. The default store is initialised
 * with the application first.
 */
package com.p.inemu.settings

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsValuesTest {

    @Test
    fun typedValuesPersistInTheirStoreAndTellTheirListeners() {
        Settings.defaultStore.init(RuntimeEnvironment.getApplication())
        val level = SettingsValueInt("level", 5)
        val told = mutableListOf<Any>()
        level.addListener { told += it }
        assertEquals(5, level.value)
        level.value = 7
        assertEquals(7, SettingsValueInt("level", 5).value)
        assertEquals(listOf<Any>(7), told)

        val other = SettingsStore("other").apply { init(RuntimeEnvironment.getApplication()) }
        assertEquals("none", SettingsValueString(other, "level", "none").value)
        level.release()
        level.value = 8
        assertEquals(listOf<Any>(7), told)
    }
}
