/*
 * Compose UI for the debug widget. The tab shown and the rows listed come from a state flow held
 * on DebugWidgetViewModel's companion, and each control sends a DebugWidgetEvent to the view
 * model's obtainEvent. The remote values tab is a lazy list keyed by each value's key, with rows
 * drawn by RemoteConfigTabItemContent. RemoteValueItem turns one row's Set and Reset into its two
 * callbacks.
 */
package shared.debugWidget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import java.lang.ref.WeakReference
import shared.compose.getActivity

/**
 * The debug widget's tools: tab 0 lists the remote values to override or reset, tab 1 shows the
 * onboarding, the paywall or the rate dialog over the current activity.
 */
@Composable
internal fun DebugWidgetView(modifier: Modifier = Modifier) {
    // The view model is scoped to the nearest ViewModelStoreOwner, so it survives recomposition.
    val viewModel: DebugWidgetViewModel = viewModel()
    val activity = getActivity()
    // SideEffect runs after every successful composition, so the reference always follows the
    // current activity. Being weak, it does not keep the activity alive from the longer-lived view
    // model.
    SideEffect { viewModel.weakActivity = WeakReference(activity) }
    // The state comes from the companion object, not from the instance, so every widget collects
    // the same flow.
    val state by DebugWidgetViewModel.state.collectAsState()
    val eventHandler = viewModel::obtainEvent
    Column(modifier.background(Color.White)) {
        Row {
            // The tab number is the list position: 0 is "Remote config" and 1 is "Show", matching
            // the state's tab values.
            listOf("Remote config", "Show").forEachIndexed { tab, title ->
                TextButton(onClick = { eventHandler(DebugWidgetEvent.TabChanged(tab)) }) {
                    Text(title, fontWeight = if (state.tab == tab) FontWeight.Bold else FontWeight.Normal)
                }
            }
        }
        // Any tab value other than 0 shows the three show buttons.
        if (state.tab == 0) {
            // One snapshot of the list is used for the key, the content type and the content, so
            // all three index the same list.
            val values = state.values
            // weight(1f) lets the list take the height left in the Column after the tab row.
            LazyColumn(Modifier.weight(1f)) {
                // LazyColumn needs unique keys. Each row is keyed by its value's key, so two
                // values with the same key would fail.
                items(
                    values.size,
                    RemoteConfigTabItemKey({ _, item -> item.key }, values),
                    RemoteConfigTabItemContentType(values),
                ) { index -> RemoteConfigTabItemContent(values, eventHandler, index) }
                item { RemoteConfigTabSpacerItem(this@Column) }
            }
        } else {
            TextButton(onClick = { eventHandler(DebugWidgetEvent.ShowOnboard) }) { Text("Show onboard") }
            TextButton(onClick = { eventHandler(DebugWidgetEvent.ShowPaywall) }) { Text("Show paywall") }
            TextButton(onClick = { eventHandler(DebugWidgetEvent.ShowRate) }) { Text("Show rate") }
        }
    }
}

/**
 * A remote value's row, tagged with its key: the key, an editable value, Set hands the text to
 * [onChange] and Reset calls [onReset].
 */
@Composable
internal fun RemoteValueItem(item: RemoteValueData, onChange: (String?) -> Unit, onReset: () -> Unit) {
    // The field starts with the test value if one is set, and otherwise with the plain value.
    // Because it is remembered against item, a new RemoteValueData (for example after Set stores a
    // test value) reloads the text.
    var text by remember(item) { mutableStateOf(item.testValue ?: item.value) }
    Column(Modifier.fillMaxWidth().padding(4.dp).testTag(item.key)) {
        // A red key marks a value that is overridden by a test value.
        Text(item.key, fontWeight = FontWeight.Bold, color = if (item.isTestValueSet) Color.Red else Color.Black)
        Row(verticalAlignment = Alignment.CenterVertically) {
            BasicTextField(
                text,
                { text = it },
                Modifier.weight(1f).border(1.dp, Color.Gray).padding(4.dp),
                singleLine = true,
            )
            // Set sends the field's current text even when it is unchanged. The text is never null
            // here, although onChange accepts null.
            TextButton(onClick = { onChange(text) }) { Text("Set") }
            TextButton(onClick = onReset) { Text("Reset") }
        }
    }
}
