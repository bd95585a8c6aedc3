package shared.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * The text size that is as large as this Dp, so the user's font scale does not change it.
 */
@Composable
fun Dp.getSp(): TextUnit = with(LocalDensity.current) { this@getSp.toSp() }
