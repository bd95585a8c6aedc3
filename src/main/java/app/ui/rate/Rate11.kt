/*
 * Rating view variant that inflates the Rate11 layout without a parent and passes its root to
 * Rate2Base. It overrides smilesRes with the six sharedrate_11_emoji drawables, numbered 0 to 5 in
 * order.
 */
package app.ui.rate

import android.content.Context
import android.view.LayoutInflater
import app.R
import app.databinding.Rate11Binding

class Rate11 (context: Context) : Rate2Base(
    context = context,
    layout = Rate11Binding.inflate(LayoutInflater.from(context), null, false).root,
) {
    override var smilesRes: MutableList<Int> =
        mutableListOf(
            R.drawable.sharedrate_11_emoji0,
            R.drawable.sharedrate_11_emoji1,
            R.drawable.sharedrate_11_emoji2,
            R.drawable.sharedrate_11_emoji3,
            R.drawable.sharedrate_11_emoji4,
            R.drawable.sharedrate_11_emoji5
        )
}
