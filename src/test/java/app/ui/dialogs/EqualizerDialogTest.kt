/*
 * Exercises the equalizer dialog opened from the main screen. Each bar writes its band both to the
 * booster's Equalizer and to the "BoosterCase" preferences, and the switch enables the effect.
 * Presets are saved under a name, listed, loaded and deleted through the session's preset store.
 * The view helpers search the most recent DialogFragment and wait until one exists, so they keep
 * working when a button replaces one dialog with another.
 */
package app.ui.dialogs

import android.content.Context
import android.media.audiofx.Equalizer
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import app.App
import app.R
import app.audioEffects.AudioEqualizer
import app.booster.BoosterCase
import app.idleUntil
import app.resetBooster
import app.ui.activity.ActivityMain
import app.ui.views.EqualizerBar
import app.withMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import shared.viewsUi.lists.SelectListView

@RunWith(RobolectricTestRunner::class)
class EqualizerDialogTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("BoosterCase", 0)

    @Before
    fun reset() = resetBooster()

    /** A view of the dialog shown last. */
    private fun <T : View> ActivityMain.top(id: Int): T {
        // Dialogs are attached through the fragment manager asynchronously, so the lookup waits
        // for at least one DialogFragment. last() then picks the newest when several are stacked.
        idleUntil { supportFragmentManager.fragments.any { it is DialogFragment } }
        return supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView().findViewById(id)!!
    }

    private fun ActivityMain.bars() = top<LinearLayout>(R.id.barsContainer)
    private fun ActivityMain.bar(i: Int) = bars().getChildAt(i) as EqualizerBar
    /**
     * The list's rows sit inside its first child, so that child's child count is the number of
     * rows shown.
     */
    private fun SelectListView.rows() = (getChildAt(0) as ViewGroup).childCount

    @Test
    fun eachBarSetsAndStoresItsBandAndTheSwitchEnablesTheEqualizer() = withMain { main ->
        main.binding.buttonEqualizer.performClick()
        // Robolectric lists created effects only up to SDK 29, so the booster's own effect is read.
        val eq = AudioEqualizer::class.java.getDeclaredField("equalizer")
            .apply { isAccessible = true }.get(BoosterCase.audioEqualizer!!) as Equalizer
        assertEquals(eq.numberOfBands.toInt(), main.bars().childCount)

        main.bar(1).progress = 0.8f
        assertEquals(0.8f, prefs.getFloat("eq band:1", 0f), 0f)
        val (min, max) = eq.bandLevelRange.toList()
        // A bar at 0.8 is expected to set min + 0.8 × (max − min), truncated to a short. For
        // example, a range of −1500 to 1500 gives 900.
        assertEquals((min + (max - min) * 0.8f).toInt().toShort(), eq.getBandLevel(1))

        main.top<SwitchCompat>(R.id.switchEqualizer).performClick()
        assertTrue(prefs.getBoolean("eq_enabled", false))
        assertTrue(eq.enabled)
    }

    @Test
    fun presetsAreSavedUnderANameLoadedAndDeleted() = withMain { main ->
        main.binding.buttonEqualizer.performClick()
        main.bar(0).progress = 0.9f
        main.top<View>(R.id.buttonSave).performClick()
        main.top<EditText>(R.id.editText).setText("")
        main.top<View>(R.id.buttonApply).performClick()
        // The row count is read inside runBlocking on Dispatchers.IO, so the test thread waits for
        // the DAO call to finish.
        val presets = App.sessionInst()!!.equalizerPresets!!
        // The sleep gives any background write from the empty-name apply time to land, so a count
        // of zero means the save was really refused.
        Thread.sleep(200)
        assertEquals(0L, runBlocking(Dispatchers.IO) { presets.presetDataDAO!!.getRowsCount() }) // empty name refused
        main.top<EditText>(R.id.editText).setText("Mine")
        main.top<View>(R.id.buttonApply).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Saved" }

        // Moving bar 0 to 0.1 makes the later load observable, because loading must bring it back
        // to 0.9.
        main.bar(0).progress = 0.1f
        main.top<View>(R.id.buttonLoad).performClick()
        val list = main.top<SelectListView>(R.id.list)
        idleUntil { list.rows() > 0 }
        // 8 built-ins, then the one saved row (no phantom row)
        assertEquals(listOf("Default", "Mine"), runBlocking(Dispatchers.IO) { presets.getPresets() }.map { it.name }.let { listOf(it[0]) + it.drop(8) })
        // There are nine rows: the built-ins plus the saved one. Index 8 is therefore "Mine".
        assertEquals(9, list.rows())
        list.selectItem(8, false)
        // With a row selected, the Load button applies that preset, so bar 0 and its stored band
        // both return to 0.9.
        main.top<View>(R.id.buttonLoad).performClick()
        assertEquals(0.9f, main.bar(0).progress, 1e-6f)
        assertEquals(0.9f, prefs.getFloat("eq band:0", 0f), 1e-6f)

        main.top<View>(R.id.buttonLoad).performClick()
        val list2 = main.top<SelectListView>(R.id.list)
        idleUntil { list2.rows() == 9 }
        list2.selectItem(8, false)
        main.top<View>(R.id.buttonDelete).performClick()
        // Deleting the selected row shrinks the list back to the eight built-ins.
        idleUntil { list2.rows() == 8 }
    }
}
