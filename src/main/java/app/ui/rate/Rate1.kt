/*
 * A rating dialog view with three pages, five tappable stars and a face image, all driven by a
 * RateViewModel. start must be called first, because it fills the page, star and face lists and
 * wires every button to the view model. User taps go to the view model. The view model then drives
 * the UI back through its rateStars and page values, which start observes. addListener and release
 * pass straight through to the view model.
 */
package app.ui.rate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.R
import app.databinding.Rate1Binding
import shared.rate.Rate
import shared.rate.RateListener
import shared.rate.RateViewModel
import shared.viewsUi.CheckView
import shared.viewsUi.animGone
import shared.viewsUi.animShow
import shared.viewsUi.onClick

class Rate1(context: Context) : FrameLayout(context), Rate {

    override val view: Rate1
        get() = this
    val viewModel = RateViewModel()
    val binding = Rate1Binding.inflate(LayoutInflater.from(context), this, true)
    var stars = mutableListOf<View>()
    var starsPressed = mutableListOf<CheckView>()
    var smilesRes = mutableListOf<Int>()
    /**
     * Indexed from 0, while the view model's page numbers start at 1, hence the minus one below.
     */
    private val pages = mutableListOf<View>()
    /**
     * -1 means no page is shown yet, so on the first page change getOrNull(-2) returns null and
     * nothing is hidden.
     */
    var currentPage = -1
        private set

    override val extras get() = Bundle().apply {
        putBoolean("navBarLightFG", false)
        putBoolean("statusBarLightFG", true)
    }

    private var toFeedback = false
    override fun start(toFeedback: Boolean) {

        this.toFeedback = toFeedback
        pages.add(binding.page1)
        pages.add(binding.page2)
        pages.add(binding.page3)
        pages.forEach { it.visibility = View.GONE }

        smilesRes.add(R.drawable.sharedrate_emoji0)
        smilesRes.add(R.drawable.sharedrate_emoji1)
        smilesRes.add(R.drawable.sharedrate_emoji2)
        smilesRes.add(R.drawable.sharedrate_emoji3)
        smilesRes.add(R.drawable.sharedrate_emoji4)
        smilesRes.add(R.drawable.sharedrate_emoji5)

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

        // The star at index 0 selects a count of 1, so taps give counts from 1 to 5.
        stars.forEachIndexed { index, star ->
            star.onClick {
                viewModel.selectStar(index + 1)
            }
        }

        binding.buttonYes.onClick { viewModel.yes() }
        binding.buttonNo.onClick { viewModel.no() }
        binding.buttonRate.onClick { viewModel.rate() }
        binding.buttonRateInStore.onClick { viewModel.rateInStore() }
        // Both send buttons submit the same typed text together with the inverse of toFeedback.
        binding.buttonSend.onClick { viewModel.feedback(binding.feedBackEditText.text.toString(), !toFeedback) }
        binding.buttonSendMini.onClick { viewModel.feedback(binding.feedBackEditText.text.toString(), !toFeedback) }
        binding.background.onClick { viewModel.close() }
        binding.buttonClose1.onClick { viewModel.close() }
        binding.buttonClose2.onClick { viewModel.close() }
        binding.buttonClose3.onClick { viewModel.close() }

        if (toFeedback) binding.feedbackSubtitle.setText(context.getString(R.string.sharedrate_page3_subtitle2))

        viewModel.rateStars.lastAndObserve {
            updateStarsView(it)
            updateSmileView(it)
        }

        // Going from page 1 to page 2 fades out pages[0] and fades in pages[1]. A page number
        // outside 1 to 3 leaves no page visible.
        viewModel.page.lastAndObserve { newPage ->
            pages.getOrNull(currentPage - 1)?.animGone()
            currentPage = newPage
            pages.getOrNull(currentPage - 1)?.animShow()
        }

        // Called after the observers are registered, so whatever show changes is drawn.
        viewModel.show(toFeedback)

    }

    private fun updateStarsView(rateStars: Int) {
        // With 3 stars, indices 0 to 2 are checked and indices 3 and 4 are cleared. At 5 stars,
        // the store button takes the place of the rate button.
        starsPressed.forEachIndexed { index, checkView ->
            checkView.setCheck(index < rateStars, true)
        }
        binding.buttonRate.visibility = if (rateStars == 5) View.GONE else View.VISIBLE
        binding.buttonRateInStore.visibility = if (rateStars != 5) View.GONE else View.VISIBLE
    }

    private fun updateSmileView(rateStars: Int) {
        // The six drawables cover counts 0 to 5, so a count of 3 picks emoji3. Any other value
        // keeps the current image.
        smilesRes.getOrNull(rateStars)?.let { binding.imageSmile.setImageResource(it) }
    }

    override fun addListener(listener: RateListener) {
        viewModel.addListener(listener)
    }

    override fun release() {
        viewModel.release()
    }

}
