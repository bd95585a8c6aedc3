/*
 * Shows a snapping horizontal carousel that auto-advances and seems endless because it repeats the
 * real items across a long list and starts near its middle. One effect jumps to that start, then
 * moves one item forward after each delay.
 */
package shared.paywallComposables

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun Carousel(
    modifier: Modifier = Modifier,
    itemsRealCount: Int,
    autoScrollDelayMs: Long = 3000L,
    item: @Composable (index: Int) -> Unit
) {
    // Начальная позиция выровнена по числу реальных элементов
    val startAfterElements = 500 / itemsRealCount * itemsRealCount
    // With itemsRealCount 3, itemCount is 999 and the start is 498, a multiple of 3, so real item
    // 0 shows first. A count of 0 divides by zero, and a count above 1000 gives an empty list.
    val itemCount = 1000 / itemsRealCount * itemsRealCount
    val state = rememberLazyListState()
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = state)

    LaunchedEffect(Unit) {
        // Устанавливаем позицию прокрутки после того, как Compose подготовит макет
        state.scrollToItem(startAfterElements)

        while (isActive) {
            delay(autoScrollDelayMs)
            // Skipping while a drag or fling runs keeps the auto step from fighting the user.
            if (!state.isScrollInProgress) {
                state.animateScrollToItem(state.firstVisibleItemIndex + 1)
            }
        }
    }

    Box(modifier) {
        LazyRow(
            modifier = Modifier.fillMaxSize(),
            state = state,
            flingBehavior = flingBehavior,
            contentPadding = PaddingValues(horizontal = 8.dp)
        ) {
            // The modulo maps each list slot back onto a real item index.
            items(itemCount) { index ->
                item(index % itemsRealCount)
            }
        }
    }
}
