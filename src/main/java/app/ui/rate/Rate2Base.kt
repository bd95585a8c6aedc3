/*
 * Shows a three-page rating dialog as a FrameLayout. start attaches the layout and wires star and
 * button taps to a RateViewModel. The model's star count and page number come back through
 * observers that redraw the stars, swap the face image and animate pages in and out. Subclasses
 * reuse all of this by passing another inflated layout and their own face images. Nothing is
 * attached or wired until start runs.
 */
package app.ui.rate

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.R
import app.databinding.Rate2Binding
import shared.rate.Rate
import shared.rate.RateListener
import shared.rate.RateViewModel
import shared.viewsUi.CheckView
import shared.viewsUi.animGone
import shared.viewsUi.animShow
import shared.viewsUi.onClick

/**
 * There is only a Context constructor, so this view cannot be inflated from XML; the lint warning
 * about that is suppressed.
 */
@SuppressLint("ViewConstructor")
open class Rate2Base(
  context: Context,
  layout: View = Rate2Binding.inflate(LayoutInflater.from(context), null, false).root,
): FrameLayout(context), Rate {

  val viewModel = RateViewModel()
  override val extras: Bundle
    get() = Bundle().apply {
      putBoolean("navBarLightFG", true)
      putBoolean("statusBarLightFG", true)
    }
  override val view: Rate2Base
    get() = this
  val binding = Rate2Binding.bind(layout)

  var stars = mutableListOf<View>()
  var starsPressed = mutableListOf<CheckView>()
  /**
   * Indexed by star count 0 through 5, so it needs six entries; it is read only from start onward,
   * after a subclass override is in place.
   */
  open var smilesRes = mutableListOf(
    R.drawable.sharedrate_2_star0,
    R.drawable.sharedrate_2_star1,
    R.drawable.sharedrate_2_star2,
    R.drawable.sharedrate_2_star3,
    R.drawable.sharedrate_2_star4,
    R.drawable.sharedrate_2_star5,
  )
  private val pages = mutableListOf<View>()

  val currentPage: Int get() = currentPage_
  /**
   * -1 means no page is shown yet, so the first page change looks up index -2 and hides nothing.
   */
  private var currentPage_ = -1
  private var toFeedback = false

  override fun start(toFeedback: Boolean) {
    this.toFeedback = toFeedback
    this.addView(binding.root)
    pages.add(binding.page1)
    pages.add(binding.page2)
    pages.add(binding.page3)
    pages.forEach {
      it.visibility = GONE
    }
    stars.add(binding.star1)
    stars.add(binding.star2)
    stars.add(binding.star3)
    stars.add(binding.star4)
    stars.add(binding.star5)
    starsPressed.add(binding.star1Selected)
    starsPressed.add(binding.star2Selected)
    starsPressed.add(binding.star3Selected)
    starsPressed.add(binding.star4Selected)
    starsPressed.add(binding.star5Selected)
    // Star positions are 0-based but ratings are 1-based: tapping star3 selects 3.
    stars.forEachIndexed { index, star ->
      star.onClick { viewModel.selectStar(index + 1) }
    }
    binding.buttonYes.onClick { viewModel.yes() }
    binding.buttonNo.onClick { viewModel.no() }
    binding.buttonRate.onClick { viewModel.rate() }
    binding.buttonRateInStore.onClick { viewModel.rateInStore() }
    // Both send buttons pass the typed text and the inverse of the flag given to start.
    binding.buttonSend.onClick {
      viewModel.feedback(binding.feedBackEditText.text.toString(), !toFeedback)
    }
    binding.buttonSendMini.onClick {
      viewModel.feedback(binding.feedBackEditText.text.toString(), !toFeedback)
    }
    binding.buttonClose.onClick {
      viewModel.close()
    }
    if(toFeedback) {
      binding.feedbackSubtitle.setText(context.getString(R.string.sharedrate_page3_subtitle2))
    }

    viewModel.rateStars.lastAndObserve {
      updateStarsView(it)
      updateSmileView(it)
    }
    viewModel.page.lastAndObserve {
      // Page numbers index pages from 1. Moving from 1 to 2 hides pages[0] and shows pages[1]; a
      // number outside 1..3 hides the old page and shows none.
      pages.getOrNull(currentPage_ - 1)?.animGone()
      currentPage_ = it
      pages.getOrNull(it - 1)?.animShow()
    }
    viewModel.show(toFeedback)
  }

  private fun updateStarsView(rateStars: Int) {
    // For 3 stars, the first three checks are set and the last two are cleared.
    starsPressed.forEachIndexed { index, checkView ->
      checkView.setCheck(index < rateStars, true)
    }
    // Only a full 5 swaps the rate button for the store button.
    binding.buttonRate.visibility = if(rateStars == 5) GONE else VISIBLE
    binding.buttonRateInStore.visibility = if(rateStars == 5) VISIBLE else GONE
  }

  private fun updateSmileView(rateStars: Int) {
    smilesRes.getOrNull(rateStars)?.let {binding.imageSmile.setImageResource(it)}
  }

  override fun addListener(listener: RateListener) {
    viewModel.addListener(listener)
  }
  override fun release() {
    viewModel.release()
  }
}
