/*
 * Drives view effects on an onboarding or paywall screen: sizing and fading a close button, and a
 * looping pulse-and-shine animation on a main button. Every update method first checks the showing
 * flag, so show() must come before them; hide() only clears that flag. The close-button fade and
 * the button animation each start once per instance, guarded by closeAnimStarted and
 * buttonShineStarted, and neither flag is reset by hide(). The two looping animators are kept in
 * fields so release() can cancel them.
 */
package app.ui

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.data.PaywallData
import shared.viewsUi.gone
import shared.viewsUi.visible

class OnboardPaywallViewUtils(val view: View) {

    companion object

    var showing = false
    var buttonShineStarted = false
    var closeAnimStarted = false
    var animButton: ValueAnimator? = null
    var animShine: ValueAnimator? = null
    var defaultCloseSize = 0F
    var targetCloseAlpha = 0.7F

    fun show() {
        if (showing) {
            return
        }
        showing = true
    }

    fun hide() {
        showing = false
    }

    fun onStart() {}

    fun onStop() {}

    fun postShow() {}

    /**
     * Both animators repeat infinitely, so they keep running until cancelled here.
     */
    fun release() {
        animButton?.cancel()
        animButton = null
        animShine?.cancel()
        animShine = null
    }

    fun onResume() {}

    fun onPause() {}

    var productsCount = 0

    fun updateCloseButton(paywallData: PaywallData?, closeButton: View) {
        if (!showing || paywallData == null) {
            return
        }
        val viewConfig = paywallData.viewConfig ?: return
        // The first non-zero width becomes the base size. If the button is not laid out yet (width
        // 0), resizing is skipped and a later call retries.
        if (defaultCloseSize == 0F) {
            defaultCloseSize = closeButton.width.toFloat()
        }
        Log.e("TESTTEST", "defaultCloseSize ${defaultCloseSize}")
        if (defaultCloseSize > 0F) {
            val closeLayoutParams = closeButton.layoutParams
            Log.e("TESTTEST", "closeCrossSizePercent ${viewConfig.closeCrossSizePercent}")
            // Size is a percent of the base, e.g. base 48 px at 50 gives 24×24; a null percent
            // keeps 100.
            val scale = (viewConfig.closeCrossSizePercent ?: 100F) / 100F
            closeLayoutParams.width = (defaultCloseSize * scale).toInt()
            closeLayoutParams.height = closeLayoutParams.width
            closeButton.layoutParams = closeLayoutParams
        }
        // Size is reapplied on every call, but alpha and the fade are set up only once.
        if (closeAnimStarted) {
            return
        }
        // Transparency is a percent, e.g. 70 gives alpha 0.7; when absent, the default 0.7 stays.
        viewConfig.closeCrossTransparency?.let {
            targetCloseAlpha = it / 100F
        }
        closeButton.alpha = targetCloseAlpha
        // Only a non-null time marks the fade as started, so while it is null each call resets the
        // alpha. A time of 2 fades from 0 to the target over 2000 ms.
        viewConfig.closeCrossTimeSec?.let { crossAnimTimeSec ->
            closeAnimStarted = true
            if (crossAnimTimeSec > 0) {
                closeButton.alpha = 0F
                closeButton.clearAnimation()
                closeButton.animate()
                    .alpha(targetCloseAlpha)
                    .setDuration(crossAnimTimeSec * 1000L)
                    .start()
            }
        }
    }

    fun updateButtonShine(paywallData: PaywallData?, button: View, shine: ImageView) {
        updateButtonShine(
            paywallData?.viewConfig?.buttonAnimate ?: false,
            paywallData?.viewConfig?.buttonAnimateColor,
            button,
            shine,
            paywallData?.viewConfig?.buttonAnimateTimeSec ?: 3
        )
    }

    /**
     * Onboarding passes no time, so the 3-second default applies.
     */
    fun updateButtonShine(onboardData: OnboardData?, button: View, shine: ImageView) {
        updateButtonShine(
            onboardData?.viewConfig?.buttonAnimate ?: false,
            onboardData?.viewConfig?.buttonAnimateColor,
            button,
            shine
        )
    }

    fun updateButtonShine(animate: Boolean, color: Int?, button: View, shine: ImageView, timeSec: Int = 3) {
        // The shine is hidden before the animate check, so a disabled animation leaves it hidden.
        if (!showing || buttonShineStarted) {
            return
        }
        shine.gone()
        if (!animate) {
            return
        }
        buttonShineStarted = true
        shine.visible()
        color?.let {
            shine.setColorFilter(it)
        }
        run {
            animButton?.cancel()
            // The value stays 0 for ten of fourteen segments, then goes 1, 0.3, 1, 0. So the
            // button rests at full size for most of each cycle, then pulses.
            val anim = ValueAnimator.ofFloat(0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 1F, 0.3F, 1F, 0F)
            anim.addUpdateListener {
                // Maps 0 to scale 1.0 and 1 to 0.8, so 0.3 gives 0.94.
                button.scaleX = (1F - (it.animatedValue as Float)) * 0.2F + 0.8F
                button.scaleY = button.scaleX
            }
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.duration = timeSec * 1000L
            anim.repeatMode = ValueAnimator.RESTART
            anim.repeatCount = ValueAnimator.INFINITE
            anim.start()
            animButton = anim
        }
        run {
            animShine?.cancel()
            // The value reaches 1 after the first quarter of the cycle and then holds, so the
            // shine sweeps once and waits.
            val anim = ValueAnimator.ofFloat(0F, 1F, 1F, 1F, 1F)
            anim.addUpdateListener {
                // The shine moves from fully left of the button to past its right edge, e.g. shine
                // 40 and button 200 go from -40 to 200.
                val animatedX = -shine.width.toFloat() + ((button.width.toFloat() + shine.width) * (it.animatedValue as Float))
                shine.translationX = animatedX
                button.scaleY = button.scaleX
            }
            anim.interpolator = LinearInterpolator()
            // 1.34 times the pulse period, e.g. 3 s gives 4020 ms.
            anim.duration = (timeSec * 1000F * 1.34F).toLong()
            anim.repeatMode = ValueAnimator.RESTART
            anim.repeatCount = ValueAnimator.INFINITE
            anim.start()
            animShine = anim
        }
    }

    fun featuresCardBlur(blur: View, features: View) {
        if (!showing) {
            return
        }
        blur.clipToOutline = true
        // The features view starts 0.1 px off and slides back to 0 over one second.
        features.translationX = 0.1F
        features.clearAnimation()
        features.animate()
            .translationX(0F)
            .setDuration(1000L)
    }
}
