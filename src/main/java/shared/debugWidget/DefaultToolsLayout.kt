/*
 * Supplies a composable that shows the debug widget at full width and 400 dp tall.
 */
package shared.debugWidget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val defaultToolsLayout: @Composable () -> Unit = {
    DebugWidgetView(Modifier.fillMaxWidth().height(400.dp))
}
