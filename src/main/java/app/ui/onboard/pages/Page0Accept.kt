/*
 * A consent page whose layout is inflated into a FrameLayout root. Its continue button sends a
 * consent event followed by a continue event, and taps on subtitle links become privacy or terms
 * events. New data fills the subtitle, button text and button color on the next view post. Showing
 * and hiding are handed to OnboardPaywallViewUtils, and release frees that helper after the
 * superclass clears its references.
 */
package app.ui.onboard.pages

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.databinding.Onboard1Page0Binding
import app.ui.OnboardPaywallViewUtils
import shared.onboardPaywall.ui.onboard.OnboardEvents
import shared.viewsUi.SpanTextView
import shared.viewsUi.onClick

class Page0Accept(context: Context) : app.ui.soundbooster_themed_onboard_paywall.onboardPages.Page() {
    override val view: FrameLayout = FrameLayout(context)

    /**
     * With attachToRoot true the inflated layout becomes a child of view, which is the view the
     * page hands out.
     */
    val binding = Onboard1Page0Binding.inflate(
        LayoutInflater.from(context),
        view,
        true
    )

    private val onboardPaywallViewUtils = OnboardPaywallViewUtils(view)

    init {
        binding.buttonContinue.onClick {
            // When canClick returns false the tap is dropped, so a hidden or input-blocked page
            // sends nothing.
            if (!canClick()) return@onClick
            eventHandler?.invoke(OnboardEvents.Consent)
            // Consent is dispatched before Continue, so a handler sees the acceptance before it
            // moves on.
            eventHandler?.invoke(OnboardEvents.Continue)
        }

        // Link 0 opens the privacy policy, link 1 the terms
        binding.subtitle.setOnLinkClickAction { linkIndex ->
            if(canClick()) {
                // Link indexes other than 0 and 1 fall through and dispatch nothing.
                if(linkIndex == 0) eventHandler?.invoke(OnboardEvents.PrivacyClicked)
                if(linkIndex == 1) eventHandler?.invoke(OnboardEvents.TermsClicked)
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

    override fun onNewState() {

    }

    override fun onNewTheme() {

    }

    private fun updateViewsFromData() {
        // Posting runs the block later on the view's queue, and the block reads data at that time,
        // so the most recent data is what gets applied.
        view.post {
            // This uses subtitles[0]. SpanTextView is checked first so it gets setSpanText; any
            // other TextView gets plain text.
            data?.viewConfig?.subtitles?.getOrNull(0)?.let { text ->
                when (binding.subtitle) {
                    is SpanTextView -> binding.subtitle.setSpanText(text)
                    is TextView -> binding.subtitle.text = text
                }
            }

            // This page reads buttonAcceptText, not buttonText. A null field leaves the layout's
            // own text in place.
            data?.viewConfig?.buttonAcceptText?.let { text ->
                binding.buttonContinueText.text = text
            }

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
