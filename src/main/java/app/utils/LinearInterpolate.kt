package app.utils

/** position - interpolator from 0 to 1. Values sorted from start to end */
class LinearInterpolate(val values: FloatArray) {
    /**
     * Distance between neighbouring values on the 0..1 scale, for example 1/3 for four values. It
     * is not used for sizes 0 or 1, because get returns early.
     */
    val oneElementSize = 1f / (values.size - 1)

    fun get(position: Float): Float {

        if (values.size == 0) return 0f
        if (values.size == 1) return values[0]
        val clampedPosition = Math.min(1f, Math.max(0f, position))
        if (clampedPosition == 1f) return values[values.size - 1]
        if (clampedPosition == 0f) return values[0]
        // start position
        val startElementId: Int = (clampedPosition * (values.size - 1)).toInt()
        // end position
        val endElementId: Int = Math.min(values.size - 1, startElementId + 1)
        // oneElementSize
        val startElementPos = startElementId * oneElementSize
        val endElementPos = endElementId * oneElementSize
        // position between startId and endId in range 0:1
        val p = (position - startElementPos) / (endElementPos - startElementPos)
        return values[startElementId] + (values[endElementId] - values[startElementId]) * p
    }
}
