/*
 * Shows a full-screen, non-cancelable splash dialog, animates its logo and, after a fixed delay,
 * calls the callback given to setSplashEnd. The layout is inflated once, used as the fragment's
 * view and passed to the animator in onViewCreated. The delay runs in the fragment's lifecycle
 * scope and only advances while the fragment is started. The callback fires only if the app
 * process is also still started. Once the fragment stops, it dismisses itself.
 */
package shared.splash

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ponica.shared.R
import com.ponica.shared.databinding.SplashBinding
import kotlinx.coroutines.delay

/**
 * A non-cancelable splash dialog that animates the logo and then reports the end of the splash.
 */
class SplashDialogFragment : DialogFragment() {

    /**
     * Lazy, so onCreateView and onViewCreated share one inflated hierarchy.
     */
    private val binding: SplashBinding by lazy {
        SplashBinding.inflate(layoutInflater)
    }
    private val oldSplashAnimator: SplashAnimator by lazy { SplashAnimator() }

    /**
     * A no-op by default, so the splash ends silently if setSplashEnd was never called.
     */
    private var splashEnded: () -> Unit = {}

    override fun getTheme(): Int = R.style.DialogFragmentTheme

    fun setSplashEnd(callback: () -> Unit) {
        splashEnded = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogFragmentTheme).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Returning true consumes the back key's release, so back cannot dismiss the dialog;
            // other keys pass through.
            setOnKeyListener { _, keyCode, event ->
                keyCode == KeyEvent.KEYCODE_BACK &&
                        event.action == KeyEvent.ACTION_UP
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            statusBarColor = Color.WHITE
            navigationBarColor = Color.WHITE

            // ORs the light-status-bar flag into the existing flags so dark icons stay readable on
            // the white bar.
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        oldSplashAnimator.startAnimation(binding.logo)
        lifecycleScope.launchWhenStarted {
            delay(ANIMATION_DURATION)

            // Call the splash finished callback only if the app process is still at least STARTED after ANIMATION_DURATION ms
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                splashEnded()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Allowing state loss avoids an exception when the stop comes after state has been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * 2,500 ms between starting the logo animation and reporting the end.
         */
        private const val ANIMATION_DURATION = 2_500L
    }
}
