package shared.compose

/**
 * Index of the item that a picker shows after its column moved by [offsetY] from the item [value]:
 * each [halfItemHeightPx] down is one item back. Kept within 0 until [itemsCount].
 */
internal fun getItemIndexForOffset(itemsCount: Int, value: Int, offsetY: Float, halfItemHeightPx: Float): Int {
    val index = value - (offsetY / halfItemHeightPx).toInt()
    return maxOf(0, minOf(index, itemsCount - 1))
}
