/*
 * Shows the launch splash and hands the launch flow to a view model that outlives rotations. On
 * Android 12 and later the system splash stays up while viewModel.showSystemSplash is true. On
 * older versions, and in debug builds, a logo animation on the inflated layout is shown instead.
 * onStart and onStop keep isForeground current, and the view model reads it before every step. The
 * view model calls back into hideLogo and cancelled.
 */
package shared.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.viewbinding.ViewBinding
import com.ponica.shared.databinding.SplashBinding
import shared.SharedApp
import shared.viewsUi.gone
import shared.viewsUi.setNavBarLightFG
import shared.viewsUi.setStatusBarLightFG
import shared.viewsUi.edgetoedge.ActivityEdgeToEdge

open class ActivitySplash<VB : ViewBinding> : ActivityEdgeToEdge() {

	val viewModel: ActivitySplashViewModel<VB> by viewModels()

	protected open var viewAccessor: SplashViewAccessor? = null
	protected lateinit var binding: VB
	private val oldSplashAnimator by lazy { SplashAnimator() }

	/**
	 * Set false in onStop; the view model cancels the flow at any step that finds it false.
	 */
	var isForeground = true
		private set
	private var handler: Handler? = null

	protected open fun provideBinding(inflater: LayoutInflater): VB {
		return SplashBinding.inflate(layoutInflater) as VB
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		SharedApp.session.addHolder(this, true)

		setNavBarLightFG(false)
		setStatusBarLightFG(false)

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// The system polls this condition, so the splash goes away as soon as the view model
			// clears the flag.
			installSplashScreen().setKeepOnScreenCondition { viewModel.showSystemSplash }
		}

		handler = Handler(Looper.getMainLooper())

		binding = provideBinding(layoutInflater)
		viewAccessor = SplashBindingAccessor(binding)
		setContentView(binding.root)

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) startOldSplashAnim()
		if (SharedApp.appInterface.isDebug()) {
			viewModel.showSystemSplash = false
			startOldSplashAnim()
			Toast.makeText(this, "Custom splash is showing", Toast.LENGTH_SHORT).show()
		}
		// A recreated activity hides the logo again if a splash ad already hid it before the
		// rotation.
		if (viewModel.isLogoHided) hideLogo()

		viewModel.onCreate(this)
	}


	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		viewModel.newIntent = intent
	}


	internal fun hideLogo() {
		viewAccessor?.logo?.gone()
	}

	override fun onStart() {
		super.onStart()
		isForeground = true
	}

	override fun onStop() {
		super.onStop()
		isForeground = false
	}

	fun startOldSplashAnim() {
		viewAccessor?.logo?.let { if (it is ImageView) oldSplashAnimator.startAnimation(it) }
	}
	internal fun cancelled() {
		hideLogo()
		// adShowed is set true before an ad is shown, so a cancel that happens during an ad keeps
		// the task alive.
		if (!viewModel.adShowed) finishAffinity()
	}


	override fun onDestroy() {
		super.onDestroy()
		SharedApp.session.removeHolder(this)
		// A rotation keeps the flow: the view model outlives it and the new activity joins it.
		if (!isChangingConfigurations) viewModel.cancel()
	}
}
