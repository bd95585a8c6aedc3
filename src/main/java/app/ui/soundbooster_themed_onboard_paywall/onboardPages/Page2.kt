/*
 * Third onboarding page, with the same shape as the second. A continue tap must pass canClick
 * before it sends Consent and then Continue. Data fills the title and subtitle from entry 2 of the
 * view config. OnboardPaywallViewUtils animates show and hide and refreshes the button shine.
 */
package app.ui.soundbooster_themed_onboard_paywall.onboardPages

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.OnboardSoundboosterThemedPage2Binding
import app.ui.OnboardPaywallViewUtils
import shared.onboardPaywall.ui.onboard.OnboardEvents
import shared.viewsUi.onClick

internal class Page2(context: Context) : Page() {

    override val view: FrameLayout = FrameLayout(context)
    /**
     * Inflated with attach set to true, so the layout becomes a child of view.
     */
    val binding = OnboardSoundboosterThemedPage2Binding.inflate(LayoutInflater.from(context),view,true)
    private val onboardPaywallViewUtils = OnboardPaywallViewUtils(view)

    init {
        binding.buttonContinue.onClick {
            if (canClick()) {
                eventHandler?.invoke(OnboardEvents.Consent)
                eventHandler?.invoke(OnboardEvents.Continue) }
        }
    }

    override fun onNewState() {

    }

    override fun onShow() {
        onboardPaywallViewUtils.show()
        // The shine is refreshed on every show, using the data present at that moment.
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
        // Posted to the view's queue, so the updates run later on the UI thread and read the data
        // present then.
        view.post {
            val viewConfig = data?.viewConfig
            viewConfig?.titles?.getOrNull(2)?.let{binding.title.setSpanText(it)}
            // A list shorter than three leaves the text unchanged, since getOrNull(2) returns
            // null.
            viewConfig?.subtitles?.getOrNull(2)?.let { binding.subtitle.setSpanText(it) }
            viewConfig?.buttonAcceptText?.let{binding.buttonContinueText.setText(it)}
            viewConfig?.buttonTextColor?.let{binding.buttonContinueText.setTextColor(it)}

            var needUpdateTheme = false
            // This changes the theme object itself rather than a copy.
            viewConfig?.buttonColor?.let{ theme?.buttonColor = it; needUpdateTheme = true }
            viewConfig?.buttonTextColor?.let{ theme?.buttonTextColor = it; needUpdateTheme = true }

            if (needUpdateTheme) binding.theme = theme
        }
    }

    override fun release() {
        // The base clears its references first, and then the view helper is released.
        super.release()
        onboardPaywallViewUtils.release()
    }
}
