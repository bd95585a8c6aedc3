package app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import app.booster.BoosterCase
import app.booster.BoosterService
import app.ui.activity.ActivityMain
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import shared.SharedApp
import shared.premium.Premium
import shared.remoteconfig.RemoteConfig
import shared.session.SessionHolders

/** BoosterCase and BoosterService are process singletons: each test starts from a clean state. */
fun resetBooster() {
    val ctx = RuntimeEnvironment.getApplication()
    BoosterCase.listeners.clear()
    BoosterCase.prefs = ctx.getSharedPreferences("BoosterCase", 0)
    BoosterCase.setLevel(0)
    BoosterCase.prefs.edit().clear().commit()
    BoosterCase.isInitialized = false
    BoosterCase.volumeBooster = null
    BoosterCase.audioEqualizer = null
    BoosterService.getInst()?.let { Premium.removeListener(it) }
    BoosterService.setInst(null)
    BoosterService.isStarted = false
    Premium.setPremium(false)
}

/**
 * SharedApp's session and the remote values outlive a test class here (one JVM; a real process starts
 * without them): ends the bookkeeping of a session another test class left, clears test values.
 */
fun startLikeANewProcess() {
    val holders = SessionHolders::class.java
    holders.getDeclaredField("inst").apply { isAccessible = true }.set(SharedApp.session, null)
    (holders.getDeclaredField("holders").apply { isAccessible = true }.get(SharedApp.session) as MutableList<*>).clear()
    RemoteConfig.values.forEach { it.trySetTestValueString(null) }
    Premium.setPremium(false)
}

/**
 * Runs [block] on a started main screen. In the app the splash creates the session that the main
 * screen joins; here a bare activity does, and the session ends with the test.
 */
fun withMain(intent: Intent? = null, block: (ActivityMain) -> Unit) {
    val holder = Robolectric.buildActivity(Activity::class.java).create().get()
    SharedApp.session.addHolder(holder, true)
    val controller = Robolectric.buildActivity(ActivityMain::class.java, intent).setup()
    try {
        block(controller.get())
    } finally {
        controller.pause().stop().destroy()
        SharedApp.session.removeHolder(holder)
    }
}

/** Runs the main looper until [done] (work on Dispatchers.IO / timer threads posts back to it). */
fun idleUntil(done: () -> Boolean) {
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("condition not reached")
}

/** The view and all views under it. */
fun View.all(): Sequence<View> = sequenceOf(this) +
    ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())
