package shared.compose

import android.os.Build
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

@Composable
fun setStatusBarLightFg(lightFg: Boolean = true) {
  val view = LocalView.current
  // Skipped when rendered in edit mode, such as layout previews.
  if (!view.isInEditMode) {
    SideEffect {
      // Runs after every committed composition, and does nothing if the context has no activity.
      val window = view.context.getActivity()?.window ?: return@SideEffect
      WindowCompat.getInsetsController(window, window.decorView).apply {
        // !lightFg: whether fg color in status bar is dark
        isAppearanceLightStatusBars = !lightFg
      }
    }
  }
}

@Composable
fun setNavBarLightFg(lightFg: Boolean = true) {
  val view = LocalView.current
  if (!view.isInEditMode) {
    SideEffect {
      val window = view.context.getActivity()?.window ?: return@SideEffect
      WindowCompat.getInsetsController(window, window.decorView).apply {
        // !lightFg: whether fg color in nav bar is dark
        isAppearanceLightNavigationBars = !lightFg
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26, hence the version check.
        if (!lightFg && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // also set the legacy light navigation bar flag on the decor view
          window.decorView.apply {
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
          }
        }
      }
    }
  }
}
