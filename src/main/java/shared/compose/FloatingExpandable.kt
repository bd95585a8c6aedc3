/*
 * Draws a draggable, collapsible panel whose state belongs to the caller. The header only reports
 * taps through onClickHeader and drag deltas through onDrag, so the panel moves or toggles only
 * when the caller passes a new offset or expanded value.
 */
package shared.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * A panel moved by [offset]: its header shows [label], is tapped to expand or collapse and dragged
 * to move the panel; [content] shows below it while [expanded].
 */
@Composable
fun FloatingExpandable(
    label: String,
    expanded: Boolean,
    offset: Offset,
    onClickHeader: () -> Unit,
    onDrag: (Offset) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // rememberUpdatedState lets the drag handler call the latest onDrag, since pointerInput is
    // keyed on Unit and its handler is never restarted.
    val currentOnDrag by rememberUpdatedState(onDrag)
    // offset is read inside the lambda at placement time and rounded to whole pixels, so 10.6 px
    // becomes 11.
    Column(
        Modifier
            .offset { IntOffset(offset.x.roundToInt(), offset.y.roundToInt()) }
            .background(Color(0xEE202020), RoundedCornerShape(8.dp))
    ) {
        // Turns yellow while expanded. Click and drag sit before padding, so the padded area also
        // responds to them.
        Text(
            text = label,
            color = if (expanded) Color.Yellow else Color.White,
            modifier = Modifier
                .clickable(onClick = onClickHeader)
                .pointerInput(Unit) {
                    // Consuming each change keeps enclosing handlers from also acting on the drag.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        currentOnDrag(dragAmount)
                    }
                }
                .padding(horizontal = 12.dp, vertical = 6.dp)
        )
        if (expanded) content()
    }
}
