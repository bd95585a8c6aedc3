package shared.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes long presses on the label without reacting to them.
internal object LabelTapHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only onLongPress is given, so taps get no callback from this handler.
        detectTapGestures(onLongPress = {})
    }
}
