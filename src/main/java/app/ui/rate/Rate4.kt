/*
 * Runs the Rate2Base rating flow on the Rate4 layout, which must carry Rate2Binding's view IDs.
 */
package app.ui.rate

import android.content.Context
import android.view.LayoutInflater
import app.R
import app.databinding.Rate4Binding

class Rate4(context: Context): Rate2Base(
  context,
  Rate4Binding.inflate(LayoutInflater.from(context), null, false).root
) {
  /**
   * The 4-series face images, indexed by star count 0 to 5.
   */
  override var smilesRes = mutableListOf(
    R.drawable.sharedrate_4_star0,
    R.drawable.sharedrate_4_star1,
    R.drawable.sharedrate_4_star2,
    R.drawable.sharedrate_4_star3,
    R.drawable.sharedrate_4_star4,
    R.drawable.sharedrate_4_star5,
  )
}
