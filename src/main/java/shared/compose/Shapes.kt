package shared.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A solid rounded rectangle: the default track of the slider bars.
 */
@Composable
fun Rect(modifier: Modifier = Modifier, radius: Dp = 0.dp) {
    Box(modifier.background(Color.LightGray, RoundedCornerShape(radius)))
}

/**
 * A solid circle as high as the space it gets: the default thumb of the slider bars.
 */
@Composable
fun Circle(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxHeight().aspectRatio(1f).background(Color.DarkGray, CircleShape))
}
