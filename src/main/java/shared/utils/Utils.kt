package shared.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ponica.shared.R
import kotlin.random.Random
import shared.SharedApp
import shared.viewsUi.isForeground

/** Logs [name] to Firebase Analytics (once the session has it); null pairs are left out. */
fun event(name: String, vararg params: Pair<String, Any?>?) {
    val bundle = Bundle()
    params.forEach { it?.let { (key, value) -> bundle.putString(key, value?.toString()) } }
    SharedApp.appInterface.firebaseAnalytics?.logEvent(name, bundle)
}

/** The function form of shared.viewsUi's isForeground: started and not yet stopped. */
fun Activity.isForeground(): Boolean = isForeground

/** True in [this] percent of the calls. */
fun Int.chance(): Boolean = Random.nextInt(100) < this

private fun open(context: Context, intent: Intent) {
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
    }
}

/** Shares the app's store link. */
fun shareApp(activity: Activity) {
    val text = "https://play.google.com/store/apps/details?id=${activity.packageName}"
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    open(activity, Intent.createChooser(send, activity.getString(R.string.share_app)))
}

/** A mail to the app's support address with [text] as its body. */
fun makeFeedback(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)))
        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject))
        .putExtra(Intent.EXTRA_TEXT, text)
    open(context, intent)
}

fun privacy(activity: Activity) {
    open(activity, Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))))
}

fun terms(activity: Activity) {
    open(activity, Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_url))))
}
