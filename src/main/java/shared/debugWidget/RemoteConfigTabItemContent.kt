package shared.debugWidget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Row of the remote config list: edits or resets the value at the given index.
@Composable
internal fun LazyItemScope.RemoteConfigTabItemContent(
    items: List<RemoteValueData>,
    eventHandler: (DebugWidgetEvent) -> Unit,
    index: Int,
) {
    // Events carry the index, so items must be in the same order as the list the handler indexes.
    val item = items[index]
    RemoteValueItem(
        item,
        { eventHandler(DebugWidgetEvent.RemoteValueChanged(index, it)) },
        { eventHandler(DebugWidgetEvent.RemoteValueReset(index)) },
    )
}
