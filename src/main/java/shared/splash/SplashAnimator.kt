package shared.splash

import android.widget.ImageView

/**
 * The custom splash's logo animation: it fades in and grows from 70% to full size over 5 s.
 */
class SplashAnimator {
	fun startAnimation(logo: ImageView) {
		logo.clearAnimation()
		logo.alpha = 0f
		logo.scaleX = .7f
		logo.scaleY = .7f
		logo.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(5000L).start()
	}
}
