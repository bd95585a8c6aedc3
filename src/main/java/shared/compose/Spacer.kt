/*
 * Provides spacer composables that fill fixed, weighted or system-bar-inset space. Overloads on
 * ColumnScope and RowScope pick height, width or weight from the receiver and parameter type.
 * SpacerWidth and SpacerHeight give the same fixed sizes without needing a Column or Row scope.
 * InsetSpacer sizes itself to one edge of the system bar insets.
 */
package shared.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsEndWidth
import androidx.compose.foundation.layout.windowInsetsStartWidth
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun ColumnScope.Spacer(height: Dp) {
  Spacer(Modifier.height(height))
}

@Composable
fun RowScope.Spacer(width: Dp) {
  Spacer(Modifier.width(width))
}

@Composable
fun SpacerWidth(
  width: Dp
) {
  Spacer(Modifier.width(width))
}

@Composable
fun SpacerHeight(
  height: Dp
) {
  Spacer(Modifier.height(height))
}

@Composable
fun ColumnScope.Spacer(weight: Float) {
  // Modifier.weight comes from the ColumnScope receiver, so the weight shares the Column's
  // leftover height among weighted children.
  Spacer(Modifier.weight(weight))
}

@Composable
fun RowScope.Spacer(weight: Float) {
  Spacer(Modifier.weight(weight))
}

@Composable
fun InsetSpacer(
  direction: InsetDirection
) {
  val insets = WindowInsets.systemBars
  // The modifier is rebuilt only when direction changes, and the insets object captured here is
  // kept until then.
  val modifier = remember(direction) {
    // The when is used as a value, so it must cover every InsetDirection; start and end are
    // width-based, top and bottom height-based.
    when (direction) {
      InsetDirection.start -> Modifier.windowInsetsStartWidth(insets)
      InsetDirection.top -> Modifier.windowInsetsTopHeight(insets)
      InsetDirection.end -> Modifier.windowInsetsEndWidth(insets)
      InsetDirection.bottom -> Modifier.windowInsetsBottomHeight(insets)
    }
  }
  Spacer(modifier)
}
