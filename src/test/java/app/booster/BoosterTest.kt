/*
 * Tests BoosterCase's boost level, its storage and how it drives the loudness enhancer, along with
 * the main screen's controls and BoosterService's notification. Each test starts from the clean
 * singletons that resetBooster sets up. UI tests run inside withMain, and service tests drive
 * onStartCommand with the service's action intents.
 */
package app.booster

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.audiofx.LoudnessEnhancer
import org.robolectric.RuntimeEnvironment
import app.R
import app.audioEffects.VolumeBooster
import app.resetBooster
import app.ui.views.Knob
import app.withMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.premium.Premium
import shared.splash.ActivitySplash

@RunWith(RobolectricTestRunner::class)
class BoosterTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = resetBooster()

    private fun text(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /** Robolectric lists created effects only up to SDK 29, so the booster's own effect is read. */
    private fun enhancer() = VolumeBooster::class.java.getDeclaredField("loudnessEnhancer")
        .apply { isAccessible = true }.get(BoosterCase.volumeBooster!!) as LoudnessEnhancer

    @Test
    fun presetButtonsSetStoreAndApplyTheLevelAndTheArcFollows() = withMain { main ->
        main.binding.buttonSet150.performClick()
        // buttonSet150 gives level 50. The shown percent is 100 plus the level, as the
        // notification's Level: 150 for level 50 confirms.
        assertEquals(50, BoosterCase.boostLevel)
        assertEquals(50, ctx.getSharedPreferences("BoosterCase", 0).getInt("boostLevel", 0))
        // Arc progress maps the -100..100 level range onto 0..1: (50 + 100) / 200 = 0.75.
        assertEquals(0.75f, main.binding.currentBoostProgressArc.progress, 1e-4f)
        val enhancer = enhancer()
        // targetGain is in millibels. Level 50 gives 1000, and the 50% button (level -50) gives
        // -1000, so each level step is worth 20 mB here.
        assertEquals(1000f, enhancer.targetGain, 0.5f)
        main.binding.buttonSet50.performClick()
        assertEquals(-1000f, enhancer.targetGain, 0.5f)
    }

    @Test
    fun knobImagesFillTheKnobWhereItStandsInItsParent() = withMain { main ->
        val knob = main.binding.boostKnob
        // Because the knob is offset in its parent, bounds of (0, 0, width, height) show that the
        // images use the knob's own coordinates, not its frame in the parent.
        assertTrue(knob.left > 0)
        knob.draw(Canvas(Bitmap.createBitmap(knob.width, knob.height, Bitmap.Config.ARGB_8888)))
        for (name in listOf("knobBgDrawable", "knobFgDrawable")) {
            val image = Knob::class.java.getDeclaredField(name).apply { isAccessible = true }.get(knob) as Drawable
            assertEquals(Rect(0, 0, knob.width, knob.height), image.bounds)
        }
    }

    @Test
    fun levelIsClampedToPlusMinus100() {
        BoosterCase.tryInit(ctx)
        // 90 + 30 = 120 is capped to 100. Likewise -250 is capped to -100, and the capped value is
        // what gets stored.
        BoosterCase.setLevel(90)
        BoosterCase.setLevelBy(30)
        assertEquals(100, BoosterCase.boostLevel)
        BoosterCase.setLevel(-250)
        assertEquals(-100, BoosterCase.prefs.getInt("boostLevel", 0))
    }

    @Test
    fun serviceNotificationShowsTheLevelAndTheProViewChangesIt() {
        BoosterCase.tryInit(ctx)
        BoosterCase.setLevel(50)
        val intent = Intent(ctx, BoosterService::class.java).setAction(BoosterService.ACTION_START)
        val service = Robolectric.buildService(BoosterService::class.java, intent).create().startCommand(0, 1).get()
        val plain = shadowOf(service).lastForegroundNotification
        assertEquals("Level: 150", text(plain))
        assertEquals("Stop & close", plain.actions[0].title.toString())
        assertEquals(ActivitySplash::class.java.name, shadowOf(plain.contentIntent).savedIntent.component!!.className)

        // Turning premium on reposts the notification with the pro layout, because the running
        // service is a Premium listener.
        Premium.setPremium(true)
        val nm = shadowOf(ctx.getSystemService(NotificationManager::class.java))
        val pro = nm.getNotification(BoosterService.NOTIF_ID)
        assertEquals(R.layout.booster_notif_pro, pro.bigContentView.layoutId)
        assertEquals("Volume Booster PRO", pro.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        service.onStartCommand(Intent(ctx, BoosterService::class.java).setAction(BoosterService.ACTION_MAX), 0, 2)
        service.onStartCommand(Intent(ctx, BoosterService::class.java).setAction(BoosterService.ACTION_MINUS), 0, 3)
        // From level 50, MAX sets 100 and MINUS takes off 10, leaving 90.
        assertEquals(90, BoosterCase.boostLevel)
        Thread.sleep(300) // the repost runs on the service's timer thread
        // The text is 100 plus the level: 100 + 90 = 190.
        assertEquals("Level: 190", text(nm.getNotification(BoosterService.NOTIF_ID)))
    }

    @Test
    fun stickyRestartWithoutTheAppRestoresTheSavedLevel() {
        // A saved level of 40 with no tryInit call. The null intent of a sticky restart makes the
        // service load it, so it shows 140, and PLUS then adds 10.
        ctx.getSharedPreferences("BoosterCase", 0).edit().putInt("boostLevel", 40).commit()
        val service = Robolectric.buildService(BoosterService::class.java).create().get()
        service.onStartCommand(null, 0, 1)
        assertEquals("Level: 140", text(shadowOf(service).lastForegroundNotification))
        service.onStartCommand(Intent(ctx, BoosterService::class.java).setAction(BoosterService.ACTION_PLUS), 0, 2)
        assertEquals(50, BoosterCase.boostLevel)
    }
}
