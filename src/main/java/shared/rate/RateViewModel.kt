/*
 * Holds the rating flow's state as observable page and star values and tells RateListener
 * instances about each user step. show moves to page 1, or to page 3 when toFeedback is set; yes
 * moves to 2; no and rate move to 3. Each notifying action first calls applyDirtObservers on the
 * handler and then loops over its listeners. rateInStore and feedback finish with close, which
 * sends onEnd.
 */
package shared.rate

import android.util.Log
import shared.viewsUi.ListenersHandler
import shared.viewsUi.ObservableData

class RateViewModel {
    var page: ObservableData<Int> = ObservableData(0)
    var rateStars: ObservableData<Int> = ObservableData(0)

    private val listeners: ListenersHandler<RateListener> = ListenersHandler()

    fun show(toFeedback: Boolean) {
        toPage(if (toFeedback) 3 else 1)
        listeners.applyDirtObservers()
        for (listener in listeners.listeners) {
            listener.onShow()
        }
    }

    fun yes() {
        toPage(2)
        listeners.applyDirtObservers()
        for (listener in listeners.listeners) {
            listener.onYes()
        }
    }

    fun no() {
        toPage(3)
        listeners.applyDirtObservers()
        for (listener in listeners.listeners) {
            listener.onNo()
        }
    }

    fun selectStar(star: Int) {
        rateStars.set(star)
    }

    /**
     * Sends the current star value, which stays 0 if no star was selected.
     */
    fun rate() {
        toPage(3)
        listeners.applyDirtObservers()
        for (listener in listeners.listeners) {
            listener.onRate(rateStars.value)
        }
    }

    /**
     * Each listener gets onRate and then onToStore; close then sends onEnd to all of them.
     */
    fun rateInStore() {
        listeners.applyDirtObservers()
        for (listener in listeners.listeners) {
            listener.onRate(rateStars.value)
            listener.onToStore()
        }
        close()
    }

    fun feedback(text: String, withRate: Boolean = true) {
        listeners.applyDirtObservers()
        for (listener in listeners.listeners) {
            // When withRate is false, the default null rate is used, so RateDialog sends the text
            // without a rating line.
            if (withRate) listener.onFeedback(text, rateStars.value)
            else listener.onFeedback(text)
        }
        close()
    }

    fun close() {
        listeners.applyDirtObservers()
        for (listener in listeners.listeners) {
            listener.onEnd()
        }
    }

    fun toPage(page: Int) {
        Log.e("RateViewModel", "toPage page $page current page ${this.page.value}")
        // A request for the current page returns early, so set is not called again.
        if (this.page.value == page) return
        // Any value of -1 or less becomes 1, e.g. toPage(-5) sets page 1; 0 and higher pass
        // through unchanged.
        val toPage = if (page <= -1) 1 else page
        this.page.set(toPage)
    }


    fun addListener(listener: RateListener) {
        listeners.addListener(listener)
    }

    /**
     * The listener list is emptied, so no listener gets callbacks after this.
     */
    fun release() {
        page.removeAllObservers()
        rateStars.removeAllObservers()
        listeners.removeAllListeners()
    }
}
