package shared.viewsUi

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

fun View.gone() { visibility = View.GONE }

fun View.visible() { visibility = View.VISIBLE }

fun View.invisible() { visibility = View.INVISIBLE }

fun View.setVisible(visible: Boolean) { visibility = if (visible) View.VISIBLE else View.GONE }

/** Fades the view in from transparent; it is visible from the start of the animation. */
fun View.animShow(durationMs: Long = 250) {
    animate().cancel()
    if (visibility != View.VISIBLE) alpha = 0f
    visible()
    animate().alpha(1f).setDuration(durationMs).start()
}

/** Fades the view out, then makes it gone. */
fun View.animGone(durationMs: Long = 250) {
    animate().cancel()
    animate().alpha(0f).setDuration(durationMs).withEndAction { gone() }.start()
}

/** Light foreground = light (white) icons on the navigation bar. */
fun Activity.setNavBarLightFG(lightFG: Boolean) = setNavBarLightFG(window, lightFG)

/** Light foreground = light (white) icons on the status bar. */
fun Activity.setStatusBarLightFG(lightFG: Boolean) = setStatusBarLightFG(window, lightFG)

fun setNavBarLightFG(window: Window, lightFG: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = !lightFG
}

fun setStatusBarLightFG(window: Window, lightFG: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !lightFG
}

/** Started and not yet stopped. */
val Activity.isForeground: Boolean
    get() = (this as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true

/** Options for startActivity that fade the new activity in. */
fun fadeIn(activity: Activity): Bundle? =
    ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()

/**
 * needOrientation "v" locks portrait, "h" landscape, anything else unlocks. When the screen already
 * has that orientation the block runs now. Otherwise the activity is normally recreated and the new
 * instance calls this again; the block still runs here if no recreation came.
 */
fun setOrientationAndRunAfterRecreate(activity: Activity, needOrientation: String, block: () -> Unit) {
    val (requested, config) = when (needOrientation) {
        "v" -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT to Configuration.ORIENTATION_PORTRAIT
        "h" -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE to Configuration.ORIENTATION_LANDSCAPE
        else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED to null
    }
    if (activity.requestedOrientation != requested) activity.requestedOrientation = requested
    if (config == null || activity.resources.configuration.orientation == config) return block()
    activity.window.decorView.postDelayed({
        if (!activity.isDestroyed && !activity.isFinishing && !activity.isChangingConfigurations) block()
    }, 500)
}
