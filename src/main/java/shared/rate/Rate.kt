/*
 * Contract for a rating flow: it supplies a view, can be started and released, and reports through
 * listeners.
 */
package shared.rate

import android.os.Bundle
import android.view.View

interface Rate {
    val view: View

    fun start(toFeedback: Boolean = false)
    fun release()
    fun addListener(listener: RateListener)

    /**
     * Unless overridden, each read returns a new empty Bundle, so RateDialog applies no bar flags.
     */
    val extras: Bundle get() = Bundle()
}
