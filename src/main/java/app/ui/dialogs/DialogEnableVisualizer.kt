/*
 * Shows a two-bar level meter fed with random levels, plus an apply button that calls
 * onApplyAction. A coroutine on the main dispatcher picks a level from 0 to 100 every 100 ms, and
 * setVisualizerLevel animates both bars over 70 ms from the left bar's current progress to that
 * level. Dismissal or destruction cancels the scope, ends any running animation and drops the
 * callback.
 */
package app.ui.dialogs

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import app.databinding.DialogEnableVisualizerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.random.Random

class DialogEnableVisualizer(val context: Context) : DialogRect(context) {

    private val binding = DialogEnableVisualizerBinding.inflate(LayoutInflater.from(context))
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var visAnimator: ValueAnimator? = null
    var onApplyAction: (() -> Unit)? = null

    init {
        binding.buttonApply.setOnClickListener {
            onApplyAction?.invoke()
        }
        coroutineScope.launch {
            while (isActive) {
                delay(100)
                setVisualizerLevel(Random.nextInt(101))
            }
        }
        super.setContent(binding.root)
    }

    private fun setVisualizerLevel(level: Int) {
        val start = binding.visLeft.progress
        // Scales the level to a fraction, e.g. 73 becomes 0.73f.
        val end = level.toFloat() / 100

        if (visAnimator != null) {
            // The start value was read before this end() call, so the new animation begins from
            // the mid-animation progress, not the previous target.
            if (visAnimator?.isRunning == true) visAnimator?.end()
        }

        visAnimator = ValueAnimator.ofFloat(start, end)

        visAnimator?.addUpdateListener { anim ->
            (context as? Activity)?.runOnUiThread {
                binding.visLeft.progress = anim.animatedValue as Float
                binding.visRight.progress = anim.animatedValue as Float
            }
        }

        visAnimator?.duration = 70
        visAnimator?.start()
    }

    override fun onDismiss() {
        super.onDismiss()
        release()
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    private fun release() {
        coroutineScope.cancel()
        onApplyAction = null
        if (visAnimator != null) {
            if (visAnimator?.isRunning == true) visAnimator?.end()
        }
    }
}
