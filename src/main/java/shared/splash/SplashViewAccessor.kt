package shared.splash

import android.view.View

/**
 * An abstraction to give a splash logo view to animate.
 */
interface SplashViewAccessor {
    /**
     * Null when there is no logo view to animate.
     */
    val logo: View?
}
