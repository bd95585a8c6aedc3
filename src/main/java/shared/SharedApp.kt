package shared

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import shared.session.SessionHolders

/** What the library needs from the app; the app's Application fills it in onCreate. */
object SharedApp {
    val session = SessionHolders()
    lateinit var appInterface: AppInterface
    lateinit var appParams: AppParams
}

interface AppInterface {
    fun isDebug(): Boolean
    val isBannedCurrency: Boolean
    val firebaseAnalytics: FirebaseAnalytics?

    /** Runs [onReady] once remote config and the onboarding's products are there. */
    fun withOnboardShowReady(onReady: () -> Unit)

    /** Opens the main screen with [extras] in its intent. */
    fun showMainActivity(activity: Activity, extras: Bundle? = null)
}

/** [umpSkipMs]: the longest wait for the consent form; [splashMs]: the longest wait for ads on the splash. */
class AppParams(val umpSkipMs: Long, val splashMs: Long)
