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
import android.view.View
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
 * `-Dharness.seconds=N` sets how long the app runs (default 20 s of app time); `-Dharness.tap=a,b` taps
 * the views with those ids, in turn, each once it is on a saved screen (as a person would); `-Dharness.runs=2`
 * then closes every activity and starts the LAUNCHER again, a returning user's run in the same process;
 * `-Dharness.remote=key=value,...` sets remote test values first, as the debug widget does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartHarness {

    private val app = RuntimeEnvironment.getApplication()
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val shownScreens = mutableSetOf<Activity>()
    private val postedNotifications = mutableSetOf<String>()
    private val screensDir = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var screenCount = 0
    private var topTicks = 0
    private var lastTop: Activity? = null
    private val taps = System.getProperty("harness.tap", "").split(",").filter { it.isNotBlank() }.toMutableList()
    private var lastDialog: android.app.Dialog? = null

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
                showDialog()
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
        activities.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach {
            it.pause().stop().destroy()
            activities.remove(it)
        }
    }

    private fun launchActivity(intent: Intent) {
        // an intent for another app (a link, a share, the store) is printed, not followed
        val component = intent.component ?: return println("intent: ${intent.action} ${intent.data ?: ""}")
        val cls = Class.forName(component.className).asSubclass(Activity::class.java)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) closeAll()
        activities.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        println("start: ${cls.name}")
        activities += Robolectric.buildActivity(cls, intent).setup()
    }

    private fun closeAll() {
        activities.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        activities.clear()
    }

    /** A screen is saved once it has been on top for a second; then the next tap is tried on it. */
    private fun showScreen() {
        val top = activities.lastOrNull()?.get() ?: return
        if (top !== lastTop) { lastTop = top; topTicks = 0 }
        if (++topTicks < 10 || top.isFinishing) return
        val view = top.window.decorView
        if (shownScreens.add(top)) {
            println("screen: ${top.javaClass.name}")
            save(view, top.javaClass.simpleName)
        }
        val id = taps.firstOrNull() ?: return
        val idRes = app.resources.getIdentifier(id, "id", app.packageName)
        val target = view.all().firstOrNull { it.id == idRes && it.isShown && it.getGlobalVisibleRect(Rect()) } ?: return
        println("tap: $id")
        taps.removeAt(0)
        target.performClick()
        shownScreens.remove(top)   // the screen after the tap is saved too
        topTicks = 0
    }

    private fun showDialog() {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== lastDialog } ?: return
        lastDialog = dialog
        println("dialog: ${dialog.javaClass.name}")
        shadowOf(Looper.getMainLooper()).idle()
        save(dialog.window!!.decorView, dialog.javaClass.simpleName)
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
