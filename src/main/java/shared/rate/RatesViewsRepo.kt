package shared.rate

import android.content.Context

/**
 * Gives the rate view for a rate_dialog_version id, or null for an id it does not know.
 */
interface RatesViewsRepo {
    fun getRate(context: Context, id: Int): Rate?
}
