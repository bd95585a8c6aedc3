package app

import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import shared.remoteconfig.RemoteConfig
import java.io.File
import java.time.Duration

/**
 * The host's part of starting the app, and no more (not a test: surefire leaves it out; README runs it):
 * starts the manifest's LAUNCHER intent, sets up the manifest's content providers, runs the main looper
 * and clock (at the pace of real time) so timers fire, creates each activity and service the app starts as Android would, prints
 * each screen and posted notification, and saves a PNG of each screen under target/screens/.
 * `-Dharness.seconds=N` sets how long the app runs (default 20 s of app time); `-Dharness.tap=a,b` does
 * what a person does, in turn, each step once its view is on a saved screen (the dialogs that show,
 * top one first, then the activity): `name` taps the view with that id, else with that text, by a touch
 * at its centre; `name=text` types into a field; `name@x:y@x:y` drags across the view between points
 * given as fractions of its size; `back` presses Back. `-Dharness.runs=2`
 * then closes every activity and starts the LAUNCHER again, a returning user's run in the same process;
 * `-Dharness.remote=key=value,...` sets remote test values first, as the debug widget does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartHarness {

    private val app = RuntimeEnvironment.getApplication()
    private val activities = mutableListOf<ActivityController<out Activity>>()
    /** Where each activity is in its lifecycle: created, resumed, paused or stopped. */
    private val stage = mutableMapOf<ActivityController<out Activity>, String>()
    private val shownScreens = mutableSetOf<View>()
    private val postedNotifications = mutableSetOf<String>()
    private val screensDir = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var screenCount = 0
    private var topTicks = 0
    private var lastTop: View? = null
    private val taps = System.getProperty("harness.tap", "").split(",").filter { it.isNotBlank() }.toMutableList()

    @Test
    fun start() {
        val pm = app.packageManager
        pm.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        val launch = pm.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest has no MAIN/LAUNCHER activity")
        println("app: ${app.javaClass.name}")
        System.getProperty("harness.remote", "").split(",").filter { "=" in it }.forEach {
            val (key, value) = it.split("=", limit = 2)
            RemoteConfig.testValues[key] = value   // as the debug widget's Set does
        }
        val seconds = System.getProperty("harness.seconds", "20").toLong()
        repeat(System.getProperty("harness.runs", "1").toInt()) { run ->
            if (run > 0) {
                println("closing every activity; starting again")
                closeAll()
            }
            launchActivity(launch)
            repeat((seconds * 10).toInt()) {
                val tickStart = System.currentTimeMillis()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                followStarts()
                showScreen()
                printNotifications()
                // app time keeps to real time: some timers (the rate timer) count on real time
                Thread.sleep((100 - (System.currentTimeMillis() - tickStart)).coerceAtLeast(0))
            }
        }
        println("ran ${seconds}s a run; screens saved in ${screensDir.path}")
    }

    private fun followStarts() {
        val shadowApp = shadowOf(app)
        activities.toList().forEach { c ->
            while (true) {
                val intent = shadowOf(c.get()).nextStartedActivity ?: break
                launchActivity(intent)
            }
        }
        while (true) {
            val intent = shadowApp.nextStartedActivity ?: break
            launchActivity(intent)
        }
        while (true) {
            val intent = shadowApp.nextStartedService ?: break
            val cls = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
            println("service: ${cls.name}")
            Robolectric.buildService(cls, intent).create().startCommand(0, 1)
        }
        activities.filter { it.get().isFinishing }.forEach { destroy(it) }
        // the activity under a finished one comes back
        activities.lastOrNull()?.takeIf { stage[it] == "paused" || stage[it] == "stopped" }?.let {
            if (stage[it] == "stopped") it.restart()
            it.resume().topActivityResumed(true)
            stage[it] = "resumed"
        }
    }

    private fun launchActivity(intent: Intent) {
        // an intent for another app (a link, a share, the store) is printed, not followed
        val component = intent.component ?: return println("intent: ${intent.action} ${intent.data ?: ""}")
        val cls = Class.forName(component.className).asSubclass(Activity::class.java)
        val below = activities.toList()
        below.lastOrNull()?.let { pause(it) }
        println("start: ${cls.name}")
        val controller = Robolectric.buildActivity(cls, intent).create()
        activities += controller
        stage[controller] = "created"
        // an activity that finishes in onCreate is not started (followStarts destroys it)
        if (!controller.get().isFinishing) {
            controller.start().postCreate(null).resume().visible().topActivityResumed(true)
            stage[controller] = "resumed"
        }
        // a cleared task's activities go once the new one is up; else the one below is stopped
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) below.reversed().forEach { destroy(it) }
        else below.lastOrNull()?.let { stop(it) }
    }

    private fun pause(c: ActivityController<out Activity>) {
        if (stage[c] == "resumed") c.pause().also { stage[c] = "paused" }
    }

    private fun stop(c: ActivityController<out Activity>) {
        pause(c)
        if (stage[c] == "paused") c.stop().also { stage[c] = "stopped" }
    }

    private fun destroy(c: ActivityController<out Activity>) {
        stop(c)
        if (!c.get().isDestroyed) c.destroy()
        stage.remove(c)
        activities.remove(c)
    }

    private fun closeAll() = activities.reversed().forEach { destroy(it) }

    /** The dialogs that show, top one first, then the top activity: the windows a step may reach. */
    private fun windows(): List<Pair<View, String>> {
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
            .map { it.window!!.decorView to "dialog: ${it.javaClass.name}" }
        val top = activities.lastOrNull()?.get()?.takeUnless { it.isFinishing }
        return dialogs + listOfNotNull(top?.let { it.window.decorView to "screen: ${it.javaClass.name}" })
    }

    /** A screen (or dialog) is saved once it has been on top for a second; then the next step is tried on it. */
    private fun showScreen() {
        val windows = windows()
        val (top, title) = windows.firstOrNull() ?: return
        if (top !== lastTop) { lastTop = top; topTicks = 0 }
        if (++topTicks < 10) return
        if (shownScreens.add(top)) {
            println(title)
            // drawing moves the views' animations on (a drawer settles): the next step waits a tick
            return save(top, title.substringAfterLast('.'))
        }
        val step = taps.firstOrNull() ?: return
        if (step == "back") {
            println("back")
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.onBackPressed()
                ?: activities.last().get().onBackPressed()
        } else {
            val name = step.substringBefore('=').substringBefore('@')
            val (window, target) = windows.firstNotNullOfOrNull { (w, _) -> find(w, name)?.let { w to it } } ?: return
            println("tap: $step")
            when {
                '=' in step -> (target as EditText).apply { requestFocus(); setText(step.substringAfter('=')) }
                '@' in step -> step.split('@').drop(1).map { p -> p.split(':').map { it.toFloat() } }
                    .let { (from, to) -> touch(window, target, from, to) }
                else -> touch(window, target, listOf(0.5f, 0.5f), listOf(0.5f, 0.5f))
            }
        }
        taps.removeAt(0)
        shownScreens.clear()   // the screen after the step is saved too
        topTicks = 0
    }

    /** The shown view in [window] with the id [name], else with the text [name]. */
    private fun find(window: View, name: String): View? {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        val shown = window.all().filter { it.isShown && it.getGlobalVisibleRect(Rect()) }
        return shown.firstOrNull { id != 0 && it.id == id } ?: shown.firstOrNull { (it as? TextView)?.text?.toString() == name }
    }

    /** A finger down at [from] and up at [to] (fractions of [target]'s size), moving between them. */
    private fun touch(window: View, target: View, from: List<Float>, to: List<Float>) {
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, f: Float) = window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
            at[0] + target.width * (from[0] + (to[0] - from[0]) * f), at[1] + target.height * (from[1] + (to[1] - from[1]) * f), 0))
        send(MotionEvent.ACTION_DOWN, 0f)
        if (from != to) (1..10).forEach { send(MotionEvent.ACTION_MOVE, it / 10f) }
        send(MotionEvent.ACTION_UP, 1f)
    }

    private fun save(view: View, name: String) {
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(screensDir, "%02d_%s.png".format(++screenCount, name)).outputStream()
            .use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun printNotifications() {
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(nm).allNotifications.forEach {
            val text = "${it.extras.getCharSequence("android.title")} / ${it.extras.getCharSequence("android.text")}"
            if (postedNotifications.add(text)) println("notification: $text")
        }
    }
}
