/*
 * Draws a pill-shaped start button for a paywall, with bold uppercase text and an optional
 * trailing arrow. The button pulses in scale while a tinted shine image sweeps across it. Two
 * value-keyed animations drive these effects, and both take their timing from the config's animate
 * time, which defaults to 3 seconds when data or its config is null. Fill, optional border and
 * click handling are layered onto the scaled modifier, so they all follow the scaled shape.
 */
package shared.paywallComposables

import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ponica.shared.R

import shared.compose.animation.animateFloatByValues
import shared.compose.clickableRipple
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.ui.paywall.PaywallState

@Composable
fun ButtonStart(
    modifier: Modifier = Modifier,
    state: PaywallState,
    data: PaywallData?,
    brush: Brush = SolidColor(Color.Black),
    borderBrush: Brush? = null,
    textColor: Color = Color.White,
    showArrow: Boolean = true,
    onClick: () -> Unit,
) {
    // Spring with a damping ratio of 0.75 and a stiffness of 200, used for every scale key.
    val animationScaleEase = spring<Float>(.75f, 200f)
    // The scale holds at 1 for 1800 ms, then dips twice to 0.8 and back in 130 ms steps. The keys
    // sum to 2320 ms, but the period passed below is animTime in milliseconds, 3000 ms by default.
    val scaleAnimSpec = arrayOf(1f to 1800, .8f to 130, 1f to 130, .8f to 130, 1f to 130)
    val animTime = data?.viewConfig?.buttonAnimateTimeSec ?: 3
    val animatePeriod = animTime * 1_000
    val scaleValue = animateFloatByValues(
        animationSpecForAllKeys = animationScaleEase,
        valueAndDurationKeys = scaleAnimSpec,
        overrideDurationMs = animatePeriod,
    ).value
    // Bias ±1 is the box edge, so -3 and 3 start and end the shine fully off the button. The last
    // key has zero duration and snaps it back to the start.
    val shineBiasKeys = arrayOf(-3f to 1_000, 3f to 1_000, -3f to 0)
    // The shine period is 1.34 times the scale period, e.g. 4020 ms against 3000 ms, so the two
    // cycles drift apart.
    val shineBias = animateFloatByValues(valueAndDurationKeys = shineBiasKeys, overrideDurationMs = (animatePeriod * 1.34f).toInt()).value
    val scaledModifier = modifier.scale(scaleValue)
    // Clip comes before background so that the fill and the children drawn inside stay within the
    // rounded outline.
    val shapedModifier = remember(scaledModifier, brush, borderBrush) {
        val shape = RoundedCornerShape(100.dp)
        scaledModifier
            .clip(shape)
            .background(brush, shape)
            .let {
                // A 4 dp border is added only when a border brush is given.
                borderBrush?.let { brush -> it.border(4.dp, brush, shape) } ?: it
            }
    }
    val clickableModifier = shapedModifier.clickableRipple(onClick = onClick)
    val buttonAnimColor = data?.viewConfig?.buttonAnimateColor?.let { Color(it) } ?: Color.White

    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.Center
    ) {
        // The image is as tall as the button and twice as wide, drawn at 40% alpha and placed by
        // the animated bias. The clip hides it while it is off the button.
        Image(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(2f)
                .alpha(.4f)
                .align(BiasAlignment(shineBias, 0f)),
            painter = painterResource(R.drawable.button_shine),
            contentDescription = null,
            colorFilter = ColorFilter.tint(buttonAnimColor)
        )
        val text = stringResource(R.string.paywall_button_start).uppercase()
        Text(
            text = text,
            color = textColor,
            fontWeight = FontWeight.Bold,
            fontSize = 22.sp,
            textAlign = TextAlign.Center,
        )

        // The arrow slot is full height and 1.4 times as wide, anchored at the end. It overlays
        // the centered text rather than pushing it aside.
        if (showArrow) {
            val arrowSlotModifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1.4f)
                .align(Alignment.CenterEnd)
            Box(
                modifier = arrowSlotModifier,
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowForward,
                    contentDescription = null,
                    tint = textColor
                )
            }
        }
    }
}
