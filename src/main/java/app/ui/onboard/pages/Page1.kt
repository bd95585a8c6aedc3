/*
 * An onboarding page showing the second entry of the configured titles and subtitles, with a
 * continue button that sends a consent event and then a continue event. New data is applied on a
 * later view post, and showing and hiding are handed to OnboardPaywallViewUtils.
 */
package app.ui.onboard.pages

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.Onboard1Page1Binding
import app.ui.OnboardPaywallViewUtils
import shared.onboardPaywall.ui.onboard.OnboardEvents
import shared.viewsUi.onClick

class Page1(context: Context) : app.ui.soundbooster_themed_onboard_paywall.onboardPages.Page() {
    override val view: FrameLayout = FrameLayout(context)

    /**
     * The binding is inflated straight into view, so the layout lives inside the page's root
     * FrameLayout.
     */
    val binding = Onboard1Page1Binding.inflate(
        LayoutInflater.from(context),
        view,
        true
    )

    private val onboardPaywallViewUtils = OnboardPaywallViewUtils(view)

    init {
        binding.buttonContinue.onClick {
            // Taps are ignored while canClick is false, and otherwise Consent always goes out
            // before Continue.
            if (!canClick()) return@onClick
            eventHandler?.invoke(OnboardEvents.Consent)
            eventHandler?.invoke(OnboardEvents.Continue)
        }
    }

    override fun onShow() {
        onboardPaywallViewUtils.show()
        onboardPaywallViewUtils.updateButtonShine(data, binding.buttonContinue, binding.buttonShine)
    }

    override fun onHide() {
        onboardPaywallViewUtils.hide()
    }

    override fun onNewData() {
        updateViewsFromData()
    }

    override fun onNewState() {

    }

    override fun onNewTheme() {

    }

    private fun updateViewsFromData() {
        view.post {
            // Index 1 picks this page's entry. A list too short for it yields null, and the layout
            // text stays unchanged.
            data?.viewConfig?.titles?.getOrNull(1)?.let { binding.title.text = it }
            data?.viewConfig?.subtitles?.getOrNull(1)?.let { binding.subtitle.text = it }
            // A null buttonText or buttonTextColor keeps the button as the layout defines it.
            data?.viewConfig?.buttonText?.let { binding.buttonContinueText.text = it }
            data?.viewConfig?.buttonTextColor?.let { color ->
                binding.buttonContinueText.setTextColor(color)
            }
        }
    }

    override fun release() {
        super.release()
        onboardPaywallViewUtils.release()
    }
}
