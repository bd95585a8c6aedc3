/*
 * Checks LinearInterpolate over evenly spaced points: 0.25 lies halfway between 0 and 1,
 * out-of-range inputs clamp to the ends, and a single point gives a constant.
 */
package app.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class LinearInterpolateTest {

    @Test
    fun interpolatesBetweenNeighboursAndClampsTheEnds() {
        val li = LinearInterpolate(floatArrayOf(0f, 1f, 0.5f))
        assertEquals(0.5f, li.get(0.25f), 1e-6f)
        assertEquals(0.75f, li.get(0.75f), 1e-6f)
        assertEquals(0f, li.get(-1f), 0f)
        assertEquals(0.5f, li.get(2f), 0f)
        assertEquals(0.3f, LinearInterpolate(floatArrayOf(0.3f)).get(0.9f), 0f)
    }
}
