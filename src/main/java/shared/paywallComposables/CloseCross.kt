/*
 * Draws the paywall's close button, which fades in from invisible to an opacity read from the
 * paywall's view config and is sized from that config. A tap sends the Close event to the caller's
 * handler.
 */
package shared.paywallComposables

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ponica.shared.R
import shared.compose.animation.animateFloatFromInitToTargetAsState
import shared.compose.clickableRipple
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.ui.paywall.PaywallEvent
import shared.onboardPaywall.ui.paywall.PaywallEvents

@Composable
fun CloseCross(
    modifier: Modifier = Modifier,
    data: PaywallData?,
    tint: Color,
    eventHandler: (PaywallEvent) -> Unit,
) {
    // The config value is treated as a percent of full opacity, so the default of 70 gives a final
    // alpha of 0.7.
    val targetAlpha = remember(data?.viewConfig) { (data?.viewConfig?.closeCrossTransparency ?: 70) / 100f }
    // The config value is in seconds, defaulting to 10, and is turned into milliseconds for the
    // tween.
    val timeSec = remember(data?.viewConfig) { data?.viewConfig?.closeCrossTimeSec ?: 10 }
    // Scales the 50dp base box, so the default of 100 keeps it at 50dp and 80 gives 40dp.
    val sizePercent = remember(data?.viewConfig) { (data?.viewConfig?.closeCrossSizePercent ?: 100f) / 100f }
    // Fades the cross in from invisible to the configured alpha over the configured time
    val closeAlpha by animateFloatFromInitToTargetAsState(
        initialValue = 0f,
        targetValue = targetAlpha,
        animationSpec = tween(timeSec * 1000),
        label = "close alpha",
    )

    Box(
        modifier = modifier
            .size(50.dp * sizePercent)
            .clickableRipple {
                // The tap works even while the cross is still faint, because alpha changes only
                // the drawing and not hit testing.
                eventHandler(PaywallEvents.Close)
            }
            .alpha(closeAlpha),
        contentAlignment = Alignment.Center,
    ) {
        // The icon fills half the box, about 25dp at the default size.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(fraction = 0.5f),
            tint = tint,
        )
    }
}
