/*
 * Callbacks for each step of a rating flow; every one is a no-op by default.
 */
package shared.rate

interface RateListener {
    fun onShow() {}
    fun onYes() {}
    fun onNo() {}
    fun onRate(rate: Int? = null) {}
    fun onFeedback(feedbackText: String, rate: Int?  = null) {}
    fun onToStore() {}
    fun onEnd() {}
}
