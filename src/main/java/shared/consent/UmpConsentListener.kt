/*
 * Callbacks for the two outcomes of a consent prompt: accepted or skipped.
 */
package shared.consent

interface UmpConsentListener {
    fun onConsentAccepted()
    fun onConsentSkipped()
}
