package app

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.activity.ActivityMain
import shared.AppInterface
import shared.AppParams
import shared.SharedApp
import shared.debugWidget.DebugWidgetInAppOverlay

/** The longest wait for ads on the splash. */
const val splashMs = 10_000L

/** The longest wait for the consent form. */
const val umpSkipMs = 8_000L

class App : Application() {

    companion object {
        val session get() = SharedApp.session

        fun sessionInst(): AppSession? = session.inst as? AppSession
    }

    override fun onCreate() {
        super.onCreate()
        // From the google-services style values in res (no-op when FirebaseInitProvider has run).
        FirebaseApp.initializeApp(this)

        SharedApp.appParams = AppParams(umpSkipMs = umpSkipMs, splashMs = splashMs)
        SharedApp.appInterface = object : AppInterface {
            override fun isDebug() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

            override val isBannedCurrency get() = AppIap.isBannedCurrency()

            override val firebaseAnalytics: FirebaseAnalytics? get() = sessionInst()?.firebaseAnalytics

            override fun withOnboardShowReady(onReady: () -> Unit) {
                sessionInst()?.iap?.withRemoteAndProductsFor("onboard", onReady)
            }

            override fun showMainActivity(activity: Activity, extras: Bundle?) {
                ActivityMain.show(activity, extras)
            }
        }
        SharedApp.session.factory = { AppSession(applicationContext) }

        if (SharedApp.appInterface.isDebug()) DebugWidgetInAppOverlay(this).start()
    }
}
