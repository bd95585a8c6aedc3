/*
 * Runs the Rate2Base rating flow on the Rate3 layout, which must carry Rate2Binding's view IDs.
 */
package app.ui.rate

import android.content.Context
import android.view.LayoutInflater
import app.R
import app.databinding.Rate3Binding

class Rate3(context: Context): Rate2Base(
  context,
  Rate3Binding.inflate(LayoutInflater.from(context), null, false).root
) {
  /**
   * Emoji faces, indexed by star count 0 to 5.
   */
  override var smilesRes = mutableListOf(
    R.drawable.sharedrate_emoji0,
    R.drawable.sharedrate_emoji1,
    R.drawable.sharedrate_emoji2,
    R.drawable.sharedrate_emoji3,
    R.drawable.sharedrate_emoji4,
    R.drawable.sharedrate_emoji5,
  )
}
