/*
 * Receives BoosterCase changes; empty defaults let implementers override only what they need.
 */
package app.booster

interface BoosterCaseListener {
    fun onBoostLevelChanged(newLevel: Int) {}
    fun onBoostStateChanged(isEnabled: Boolean) {}
    fun onEqualizerStateChanged(isEnabled: Boolean) {}
}
