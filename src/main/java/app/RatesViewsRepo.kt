/*
 * Creates the rating view for a numeric id. Ids 1 to 11 each map to one fixed Rate class, with id
 * 2 using Rate2Base, and any other id gives null, so the caller gets no view.
 */
package app

import android.content.Context
import app.ui.rate.Rate1
import app.ui.rate.Rate10
import app.ui.rate.Rate11
import app.ui.rate.Rate2Base
import app.ui.rate.Rate3
import app.ui.rate.Rate4
import app.ui.rate.Rate5
import app.ui.rate.Rate6
import app.ui.rate.Rate7
import app.ui.rate.Rate8
import app.ui.rate.Rate9
import shared.rate.Rate

class RatesViewsRepo : shared.rate.RatesViewsRepo {

    override fun getRate(context: Context, id: Int): Rate? {
        return when (id) {
            1 -> Rate1(context)
            2 -> Rate2Base(context)
            3 -> Rate3(context)
            4 -> Rate4(context)
            5 -> Rate5(context)
            6 -> Rate6(context)
            7 -> Rate7(context)
            8 -> Rate8(context)
            9 -> Rate9(context)
            10 -> Rate10(context)
            11 -> Rate11(context)
            else -> null
        }
    }

}
