/*
 * First onboarding page. It inflates its layout into a FrameLayout and reports taps as events only
 * when canClick allows. When data arrives, it fills its texts and button colors from entry 0 of
 * the view config. OnboardPaywallViewUtils handles showing and hiding, and it is released together
 * with the page.
 */
package app.ui.soundbooster_themed_onboard_paywall.onboardPages

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.OnboardSoundboosterThemedPage0Binding
import app.ui.OnboardPaywallViewUtils
import shared.onboardPaywall.ui.onboard.OnboardEvents
import shared.viewsUi.onClick

//region _ Accept _
internal class Page0Accept(context: Context) : Page() {

    override val view: FrameLayout = FrameLayout(context)
    val binding = OnboardSoundboosterThemedPage0Binding.inflate(LayoutInflater.from(context),view,true)

    private val onboardPaywallViewUtils = OnboardPaywallViewUtils(view)

    init {
        binding.buttonContinue.onClick {
            if (canClick()) {
                // Every accepted tap sends Consent before Continue.
                eventHandler?.invoke(OnboardEvents.Consent)
                eventHandler?.invoke(OnboardEvents.Continue)
            }
        }
        // Link 0 maps to privacy and link 1 to terms. Any other index is ignored.
        binding.subtitle.setOnLinkClickAction { index ->
            if (canClick()) {
                if (index == 0) eventHandler?.invoke(OnboardEvents.PrivacyClicked)
                if (index == 1) eventHandler?.invoke(OnboardEvents.TermsClicked)
            }
        }
    }

    /**
     * State is not used here, although the base still updates isVideoButton from it.
     */
    override fun onNewState() {

    }
    override fun onShow() {
        onboardPaywallViewUtils.show()
        // Uses the data set at show time, which may still be null.
        onboardPaywallViewUtils.updateButtonShine(data,binding.buttonContinue,binding.buttonShine)
    }
    override fun onHide() {
        onboardPaywallViewUtils.hide()
    }

    override fun onNewData() = updateViewsFromData()
    override fun onNewTheme() {
        binding.theme = theme
    }

    private fun updateViewsFromData() {
        // The block runs later from the view's queue, so it reads data and theme as they are then,
        // not as they were when setData was called.
        view.post {
            val viewConfig = data?.viewConfig
            viewConfig?.titles?.getOrNull(0)?.let{binding.title.setSpanText(it)}
            viewConfig?.subtitles?.getOrNull(0)?.let { binding.subtitle.setSpanText(it) }
            viewConfig?.buttonAcceptText?.let{binding.buttonContinueText.setText(it)}
            viewConfig?.buttonTextColor?.let{binding.buttonContinueText.setTextColor(it)}

            var needUpdateTheme = false
            // Config colors are written into the theme object itself. The binding is rebound only
            // if at least one color was present.
            viewConfig?.buttonColor?.let{ theme?.buttonColor = it; needUpdateTheme = true }
            viewConfig?.buttonTextColor?.let{ theme?.buttonTextColor = it; needUpdateTheme = true }

            if (needUpdateTheme) binding.theme = theme
        }
    }

    override fun release() {
        super.release()
        onboardPaywallViewUtils.release()
    }
}
//endregion
