/*
 * Rating view variant that inflates the Rate10 layout without a parent and passes its root to
 * Rate2Base. It overrides smilesRes with six star drawables, numbered 0 to 5 in order.
 */
package app.ui.rate

import android.content.Context
import android.view.LayoutInflater
import app.R
import app.databinding.Rate10Binding

class Rate10(context: Context) : Rate2Base(
    context = context,
    layout = Rate10Binding.inflate(LayoutInflater.from(context), null, false).root,
) {
    override var smilesRes: MutableList<Int> =
        mutableListOf(
            R.drawable.sharedrate_6_star0,
            R.drawable.sharedrate_6_star1,
            R.drawable.sharedrate_6_star2,
            R.drawable.sharedrate_6_star3,
            R.drawable.sharedrate_6_star4,
            R.drawable.sharedrate_6_star5
        )
}
