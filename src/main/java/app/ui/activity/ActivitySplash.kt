/*
 * Shows a splash screen whose logo fades and grows in, then hands the launch flow to
 * ActivitySplashViewModel, passing this activity to it in onCreate. The activity registers itself
 * with App.session from onCreate to onDestroy and stores new intents on the view model. It cancels
 * the view model only when it is finishing or destroyed for good, not on a rotation.
 */
package app.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import app.App
import com.ponica.shared.databinding.SplashBinding
import shared.viewsUi.gone
import shared.viewsUi.setNavBarLightFG
import shared.viewsUi.setStatusBarLightFG
import shared.viewsUi.visible
import shared.viewsUi.edgetoedge.ActivityEdgeToEdge

@SuppressLint("CustomSplashScreen")
class ActivitySplash : ActivityEdgeToEdge() {

    /**
     * Guards the logo animation so it runs at most once per activity instance, even though
     * onCreate can reach startOldSplashAnim twice on older SDKs.
     */
    private var oldSplashStarted = false

    lateinit var binding: SplashBinding

    fun startOldSplashAnim() {
        if (!oldSplashStarted) {
            oldSplashStarted = true

            binding.logo.visible()
            binding.logo.clearAnimation()
            // Starts the logo transparent at 70% size, then animates it to full size and opacity
            // over 5000 ms.
            binding.logo.alpha = 0f
            binding.logo.scaleX = .7f
            binding.logo.scaleY = .7f
            binding.logo.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(5000L).start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.session.addHolder(this, true)
        setNavBarLightFG(true)
        setStatusBarLightFG(true)
        handler = Handler(Looper.getMainLooper())

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            startOldSplashAnim()
        }

        viewModel.showSystemSplash = false
        startOldSplashAnim()

        // Reapplies the hidden-logo state kept in the view model, which outlives a rotation.
        if (viewModel.isLogoHided) hideLogo()
        viewModel.onCreate(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only stored on the view model; nothing in this activity acts on it.
        viewModel.newIntent = intent
    }

    fun hideLogo() {
        binding.logo.gone()
    }

    val viewModel by viewModels<ActivitySplashViewModel>()

    override fun onStart() {
        super.onStart()
        isForeground = true
    }

    /**
     * Set true by onStart and false by onStop; it starts true, so it reads as foreground before
     * the first onStart.
     */
    var isForeground = true

    override fun onStop() {
        super.onStop()
        isForeground = false
        // Stopping to close cancels the view model, as onDestroy does; a stop under the splash ad
        // or for a rotation keeps the flow going.
        if (isFinishing) viewModel.cancel()
    }

    fun cancelled() {
        hideLogo()
        // Close the app unless an ad was shown
        if (!viewModel.adShowed) finishAffinity()
    }

    override fun onDestroy() {
        super.onDestroy()
        App.session.removeHolder(this)
        // A rotation keeps the flow: the view model outlives it and the new activity joins it.
        if (!isChangingConfigurations) viewModel.cancel()
    }

    private var handler: Handler? = null

}
