/*
 * Hosts a Rate flow inside a dialog and turns its listener callbacks into feedback, store and
 * analytics actions. The constructor registers a listener on the rate. tryShow starts the rate and
 * sets its view as content, then shows the dialog. onCreateView applies bar colour flags taken
 * from the rate's extras. Dismissal or destruction releases the rate and sets it to null, so later
 * calls do nothing or dismiss at once.
 */
package shared.rate

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import shared.utils.event
import shared.utils.makeFeedback
import shared.iap.Iap.Companion.openGooglePlayPage
import shared.viewsUi.setNavBarLightFG
import shared.viewsUi.setStatusBarLightFG
import shared.viewsUi.dialogs.CustomDialog

class RateDialog(context: Context, rate: Rate, val toFeedback: Boolean = false): CustomDialog() {

    /**
     * Nullable so release can drop it; every later use checks for null first.
     */
    var rate: Rate? = rate
    var onRate: (() -> Unit)? = null
    /**
     * onNo clears this after calling it, but onEnd calls it without clearing it.
     */
    var onRateClosed: (() -> Unit)? = null

    init {
        rate.addListener(object : RateListener {
            override fun onNo() {
                onRate?.invoke()
                // A "no" answer counts as rated and also closes the flow, once: onEnd does not
                // close it again.
                onRateClosed?.invoke()
                onRateClosed = null
            }

            override fun onFeedback(feedbackText: String, rate: Int?) {
                // A null rating sends only the text; otherwise the stars are appended, e.g. text
                // "Slow" with rate 2 becomes "Slow\n\nRate: 2\n".
                if (rate == null) makeFeedback(context, "$feedbackText\n")
                else makeFeedback(context, "$feedbackText\n\nRate: $rate\n")
            }

            override fun onRate(rate: Int?) {
                onRate?.invoke()
            }

            override fun onToStore() {
                openGooglePlayPage(context)
                event("rate_google_play_opened")
            }

            override fun onEnd() {
                onRateClosed?.invoke()
                // onEnd comes from RateViewModel.close, which runs after a store rating or
                // feedback, so both flows end by dismissing.
                tryDismiss()
            }

        })
    }

    private fun start() {
        if (rate != null) {
            event("rate_shown")
            rate!!.start(toFeedback)
            setContent(rate!!.view)
        } else tryDismiss()
    }

    override fun onCreateView(dialogFragment: DialogFragment, context: Context, savedInstanceState: Bundle?): View? {
        val extras = rate?.extras

        // A flag is applied only when its key is present, so a missing key leaves the window's
        // current setting.
        if (window != null && extras != null) {
            if (extras.containsKey("navBarLightFG")) setNavBarLightFG(window!!, extras.getBoolean("navBarLightFG"))
            if (extras.containsKey("statusBarLightFG")) setStatusBarLightFG(window!!, extras.getBoolean("statusBarLightFG"))
        }

        return super.onCreateView(dialogFragment, context, savedInstanceState)
    }

    override fun tryShow(activity: Activity, tag: String?) {
        // start() must run before showing so the content is set first; if rate was already
        // released, it dismisses instead and nothing shows.
        start()
        if (rate != null) super.tryShow(activity, tag)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both onDismiss and onDestroy call release; the rate is released only once, because rate
        // is null after the first call.
        release()
    }

    override fun onDismiss() {
        super.onDismiss()
        release()
        event("rate_close")
    }

    fun addListener(rateListener: RateListener) {
        // A listener added after release is dropped because rate is null.
        rate?.addListener(rateListener)
    }

    private fun release() {
        rootView?.removeAllViews()
        rate?.release()
        rate = null
    }
}
