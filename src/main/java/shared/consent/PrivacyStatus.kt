package shared.consent

/**
 * The outcome of a consent run. The defaults mean no consent: ads may not be requested.
 */
data class PrivacyStatus(
    val canRequestAds: Boolean = false,
    val consentObtained: Boolean = false,
    val privacyOptionsRequired: Boolean = false,
)
