/*
 * Provides a lazy list item that adds a 30 dp gap by calling Spacer on the given column scope.
 */
package shared.debugWidget

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import shared.compose.Spacer

@Composable
internal fun LazyItemScope.RemoteConfigTabSpacerItem(column: ColumnScope) {
    column.Spacer(30.dp)
}
