/*
 * Runs the Google User Messaging Platform consent flow for one activity and reports the outcome as
 * a PrivacyStatus. tryConsent stores the callbacks, may post a skip timer on the main-thread
 * handler, registers as a lifecycle observer, then requests a consent info update whose callback
 * loads and shows the form if still wanted. Three paths can end the flow: the form callback, the
 * immediate canRequestAds check, and the skip timer, and the shared onCompleteCalled flag lets
 * only the first of them invoke onComplete. cancel, also run from onDestroy, clears the callbacks
 * and sets the flags so later paths do nothing.
 */
package shared.consent

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import shared.SharedApp

class UmpConsent(val activity: Activity ):DefaultLifecycleObserver {

    /**
     * Cleared when the flow ends another way (ads already allowed, skip, cancel), so the pending
     * consent info callback does not open the form.
     */
    var showConsent = true
    /**
     * Set just before the form is requested; the skip timer checks it so it never skips once the
     * form has started.
     */
    var showCalled = false

    var onComplete: (( PrivacyStatus) -> Unit)? = null
    var onSkip: ( () -> Unit)? = null
    val handler = Handler(Looper.getMainLooper())
    /**
     * The skip timer acts only while this is true; the immediate canRequestAds path and cancel
     * clear it.
     */
    var skipActive = true

    fun tryConsent(
        delayToSkipDialogMs: Long = 0,
        onShow: (() -> Unit)? = null,
        onSkip: (() -> Unit)? = null,
        onComplete: (PrivacyStatus) -> Unit
    ) {
        // Returns without invoking any callback, so a caller waiting on onComplete hears nothing
        // for a finishing activity.
        if(activity.isDestroyed || activity.isFinishing ) {
            return
        }

        this.onComplete = onComplete
        this.onSkip = onSkip
        skipActive = false

        // With a delay of zero or less no timer is posted, and the flow ends only through the form
        // or the immediate check.
        if (delayToSkipDialogMs > 0) {
            skipActive = true
            if (SharedApp.appInterface.isDebug())
                Log.e("UmpConsent", "tryConsent start skip timer $delayToSkipDialogMs ms")
            handler.postDelayed(skipRunnable, delayToSkipDialogMs)
        }

        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)

        if (SharedApp.appInterface.isDebug())
            Log.e("UmpConsent", "tryConsent")
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        // Reset before each request so a second tryConsent on the same instance can complete
        // again.
        onCompleteCalled = false
        showConsent = true
        showCalled = false

        // the active application calls consentInformation.requestConsentInfoUpdate to get the most recent
        // value of canRequestAds from the Google Mobile Ads SDK
        requestConsentInfo(activity, consentInformation) { status: PrivacyStatus? ->
            if (showConsent) {
                showCalled = true
                onShow?.invoke()
                if (SharedApp.appInterface.isDebug())
                    Log.e("UmpConsent", "tryConsent showConsentForm")
                showConsentForm(activity, consentInformation) { result: Boolean ->
                    if (SharedApp.appInterface.isDebug())
                        Log.e("UmpConsent", "tryConsent result $result")
                    if (!onCompleteCalled) {
                        onCompleteCalled = true
                        if (!activity.isDestroyed && !activity.isFinishing)
                            this@UmpConsent.onComplete?.invoke( getPrivacyStatus(consentInformation))
                        this@UmpConsent.onComplete = null
                    }
                }
            }
        }
        // Runs right after the asynchronous request is sent, using the state UMP already holds. A
        // user with consent already stored gets onComplete at once, and showConsent is cleared so
        // the later callback shows no form.
        if (getPrivacyStatus(consentInformation).canRequestAds) {
            handler.removeCallbacks(skipRunnable)
            skipActive = false
            if (SharedApp.appInterface.isDebug())
                Log.e("UmpConsent", "tryConsent already can ads")
            showConsent = false
            if (!onCompleteCalled) {
                onCompleteCalled = true
                if (!activity.isDestroyed && !activity.isFinishing)
                    this.onComplete?.invoke( getPrivacyStatus(consentInformation))
                this.onComplete = null
                listener?.onConsentAccepted()
            }
        } else {
            skipActive = true
        }
    }

    /**
     * Shared guard for the three completion paths; cancel sets it to true to silence them.
     */
    var onCompleteCalled = false

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cancel()
    }

    fun cancel() {
        (activity as? LifecycleOwner)?.lifecycle?.removeObserver(this)

        handler.removeCallbacks(skipRunnable)
        skipActive = false
        onComplete = null
        onSkip = null
        onCompleteCalled = true
        showConsent = false
        showCalled = true
    }

    // Kept as a single instance so that removeCallbacks can cancel the pending skip timer
    private val skipRunnable = Runnable {
        // Skips only if the form has not started and skipping is still allowed; the caller then
        // gets a default-constructed PrivacyStatus, which is also stored as lastPrivacyStatus.
        if (!showCalled && skipActive) {
            if (SharedApp.appInterface.isDebug())
                Log.e("UmpConsent", "tryConsent skip")
            showConsent = false
            if (!onCompleteCalled) {
                onCompleteCalled = true
                onSkip?.invoke()
                onSkip = null
                lastPrivacyStatus = PrivacyStatus()
                onComplete?.invoke(lastPrivacyStatus)
                onComplete = null
                listener?.onConsentSkipped()
            }
        }
    }

    private fun showConsentForm(
        activity: Activity,
        consentInformation: ConsentInformation,
        onComplete: (Boolean) -> Unit
    ) {
        if (SharedApp.appInterface.isDebug())
            Log.e("UmpConsent", "showConsentForm")
        // Loads a consent form.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity
        ) { formError: FormError? ->
            if (SharedApp.appInterface.isDebug())
                Log.e("UmpConsent", "showConsentForm dismissed")


            // Consent has been gathered or not required.
            if (formError != null) {
                if (SharedApp.appInterface.isDebug())
                    Log.e("UmpConsent", "showConsentForm failed : " + formError.message)
            }
            // Read even when formError is non-null, so a form that fails to load still reports the
            // current ads state.
            val result = consentInformation.canRequestAds()
            if (SharedApp.appInterface.isDebug())
                Log.e("UmpConsent", "canRequestAds $result")
            onComplete.invoke(result)
            if (listener != null) {
                // The static listener is told here on each form callback, independently of the
                // onCompleteCalled guard used for onComplete.
                if (result) listener!!.onConsentAccepted() else listener!!.onConsentSkipped()
            }
        }
    }

    private fun requestConsentInfo(
        activity: Activity,
        consentInformation: ConsentInformation,
        onComplete: (PrivacyStatus?) -> Unit
    ) {

        val debugSettings =
            ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .setForceTesting(SharedApp.appInterface.isDebug())
                .build()

        val consentRequestParameters = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        if (SharedApp.appInterface.isDebug())
            Log.e("UmpConsent", "requestConsentInfoUpdate")
        consentInformation.requestConsentInfoUpdate(
            activity,
            consentRequestParameters,
            {
                if (SharedApp.appInterface.isDebug())
                    Log.e("UmpConsent", "requestConsentInfoUpdate success")
                onComplete.invoke( getPrivacyStatus(consentInformation) )
            }
        ) { requestConsentError: FormError ->
            if (SharedApp.appInterface.isDebug())
                Log.e("UmpConsent", "requestConsentInfoUpdate failed : " + requestConsentError.message)
            // Passes null on failure; the callback in tryConsent ignores the status and still
            // calls loadAndShowConsentFormIfRequired if showConsent is true.
            onComplete.invoke(null)
        }
    }

    /**
     * Builds the status from three UMP values and caches it in the companion, so every path that
     * reports a status also updates lastPrivacyStatus. For example, ads allowed with consent not
     * required gives canRequestAds true and the obtained flag false.
     */
    private fun getPrivacyStatus(consentInformation:ConsentInformation):PrivacyStatus {
        lastPrivacyStatus = PrivacyStatus(
            consentInformation.canRequestAds(),
            consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED,
            consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        )
        return lastPrivacyStatus
    }

    companion object {
        /**
         * Static, so one listener is shared by every UmpConsent instance and survives the
         * activity.
         */
        var listener: UmpConsentListener? = null
        var lastPrivacyStatus: PrivacyStatus = PrivacyStatus()
    }
}
