package shared.consent

import android.app.Application
import android.content.Context

/**
 * Records that the user accepted the terms and privacy policy (the onboarding's accept step).
 */
object TermsConsentManager {
    fun consentTerms(application: Application) {
        application.getSharedPreferences("terms_consent", Context.MODE_PRIVATE).edit()
            .putBoolean("isAccepted", true)
            .putLong("acceptedTimeMillis", System.currentTimeMillis())
            .apply()
    }
}
