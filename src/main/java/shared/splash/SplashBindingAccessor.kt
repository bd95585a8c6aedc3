package shared.splash

import android.view.View
import androidx.viewbinding.ViewBinding
import com.ponica.shared.databinding.SplashBinding

/**
 * A [SplashViewAccessor] helper that accesses [SplashViewAccessor] properties from something that inflates a
 * [ViewBinding].
 *
 * NOTE: This doesn't really validate the type we pass to it.
 */
class SplashBindingAccessor(private val binding: ViewBinding) :
    SplashViewAccessor {

    /**
     * Null whenever the binding is not a SplashBinding, because the safe cast yields null.
     */
    override val logo: View?
        get() = (binding as? SplashBinding)?.logo

}
