/*
 * Hosts a banner taken from Ads inside a frame layout. It tries to create the banner at
 * construction and, if none was made, tries once more 4 seconds later. It then shows or hides
 * itself as Ads reports its enabled state, and stops listening to Ads when a hosting lifecycle
 * owner is destroyed.
 */
package shared.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BannerView : FrameLayout {
	var view: View? = null

	constructor(context: Context) : super(context) {
		tryCreate()
		if (view == null) {
			postDelayed({ tryCreate() }, 4000L)
		}

		Ads.addListener(adsListener)
		(context as? LifecycleOwner)?.lifecycle?.addObserver(activityLifecycleListener)
	}

	constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
		tryCreate()
		if (view == null) {
			postDelayed({ tryCreate() }, 4000L)
		}

		Ads.addListener(adsListener)
		(context as? LifecycleOwner)?.lifecycle?.addObserver(activityLifecycleListener)
	}

	/**
	 * Does nothing once a banner is stored or while Ads.isCanLoad() is false. A null result from
	 * Ads is stored as null, so the delayed call can still retry.
	 */
	private fun tryCreate() {
		if (view == null && Ads.isCanLoad()) {
			val bannerView = Ads.getBannerView(context)
			view = bannerView
			if (bannerView != null) {
				addView(bannerView)
			}
		}
	}

	fun release() {
		Ads.removeListener(adsListener)
	}

	val adsListener: AdsListener = object : AdsListener {
		override fun onAdsStateChanged(isEnabled: Boolean) {
			super.onAdsStateChanged(isEnabled)
			if (isEnabled) {
				visibility = VISIBLE
			} else {
				visibility = GONE
			}
		}
	}

	val activityLifecycleListener: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
		override fun onDestroy(owner: LifecycleOwner) {
			super.onDestroy(owner)
			release()
		}
	}
}
