/*
 * Builds an onboarding page from a data-bound layout placed in a FrameLayout, and turns its
 * Continue tap into page events. Showing and hiding go through OnboardPaywallViewUtils, which also
 * refreshes the button shine from the current data on each show. New data fills the texts and
 * colours from the page config, and theme changes are pushed into the binding so the layout
 * re-applies them.
 */
package app.ui.soundbooster_themed_onboard_paywall.onboardPages

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.databinding.OnboardSoundboosterThemedPage3Binding
import app.ui.OnboardPaywallViewUtils

import shared.onboardPaywall.ui.onboard.OnboardEvents
import shared.viewsUi.onClick

class Page3(context: Context): Page() {
    override val view = FrameLayout(context)
    val binding = OnboardSoundboosterThemedPage3Binding.inflate(LayoutInflater.from(context), view, true)
    private val onboardPaywallViewUtils = OnboardPaywallViewUtils(view)

    init {
        // A tap is ignored unless canClick allows it. Consent is sent before Continue, so handlers
        // see the consent first.
        binding.buttonContinue.onClick {
            if (canClick()) {
                eventHandler?.invoke(OnboardEvents.Consent)
                eventHandler?.invoke(OnboardEvents.Continue)
            }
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

    override fun onNewTheme() {
        binding.theme = theme
    }

    private fun updateViewsFromData() {
        // Posting runs the updates later on the view's message queue instead of inside the data
        // callback.
        view.post {
            val viewConfig = data?.viewConfig
            var themeChanged = false

            // Entry 3 of the config's title and subtitle lists belongs to this page. If a list is
            // missing or shorter than that, the layout text stays as it is.
            viewConfig?.titles?.getOrNull(3)?.let { binding.title.setSpanText(it) }
            viewConfig?.subtitles?.getOrNull(3)?.let { binding.subtitle.setSpanText(it) }
            viewConfig?.buttonAcceptText?.let { binding.buttonContinueText.text = it }
            viewConfig?.buttonTextColor?.let { binding.buttonContinueText.setTextColor(it) }

            // Button colours are also written into the theme object. binding.theme is re-assigned
            // only when one of them was set, so the layout rebinds only then.
            viewConfig?.buttonColor?.let {
                themeChanged = true
                theme?.buttonColor = it
            }
            viewConfig?.buttonTextColor?.let {
                themeChanged = true
                theme?.buttonTextColor = it
            }

            if (themeChanged) binding.theme = theme
        }
    }

    override fun release() {
        super.release()
        onboardPaywallViewUtils.release()
    }

    override fun onNewState() {}
}
