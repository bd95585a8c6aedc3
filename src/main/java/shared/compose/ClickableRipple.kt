package shared.compose

import androidx.compose.foundation.clickable
import androidx.compose.material3.ripple
import androidx.compose.ui.Modifier

/**
 * A click with a ripple, whatever indication the theme provides.
 */
fun Modifier.clickableRipple(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = ripple(), onClick = onClick)
