/*
 * Wraps a DialogRect body in a layout with an optional title, subtitle and caller content plus
 * apply and cancel buttons, and routes taps to the overridable onApply and onCancel hooks, which
 * invoke caller-supplied lambdas. The title, subtitle and content area start hidden and appear
 * only once their setters are called. Cancelling can dismiss the dialog, and dismissal runs the
 * cancel path, after which both lambdas are cleared.
 */
package app.ui.dialogs

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import app.databinding.DialogApplyCancelBinding

open class DialogApplyCancel(context: Context) : DialogRect(context) {
    private val binding: DialogApplyCancelBinding = DialogApplyCancelBinding.inflate(LayoutInflater.from(context))
    var onApplyAction: (() -> Unit)? = null
    var onCancelAction: (() -> Unit)? = null
    private var isApplyVisible = false
    private var isApplyActive = false
    var dismissOnCancel = false
    var cancelOnDismiss = false

    init {
        binding.dialogContent.visibility = View.GONE
        binding.title.visibility = View.GONE
        binding.subtitle.visibility = View.GONE
        binding.buttonApply.setOnClickListener {
            // Taps are ignored while setApplyActive(false) is in effect; the button stays visible
            // and is only dimmed.
            if (isApplyActive) {
                onApply()
            }
        }
        binding.buttonCancel.setOnClickListener { onCancel() }
        // The root goes to the parent's setContent directly because this class overrides
        // setContent to fill its own inner content slot.
        super.setContent(binding.root)
        isApplyVisible = true
        isApplyActive = true
        dismissOnCancel = true
        cancelOnDismiss = true
    }

    /**
     * Adds rather than replaces, so calling it twice stacks both views in the content area.
     */
    override fun setContent(view: View) {
        binding.dialogContent.visibility = View.VISIBLE
        binding.dialogContent.addView(view)
    }

    fun setTitle(string: String) {
        binding.title.visibility = View.VISIBLE
        binding.title.text = string
    }

    fun setSubtitle(string: String) {
        binding.subtitle.visibility = View.VISIBLE
        binding.subtitle.text = string
    }

    fun setDangerButton() {
        val color = Color.parseColor("#F61818")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.buttonApply.background?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            binding.buttonApply.background?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun setApplyVisible(visible: Boolean) {
        isApplyVisible = visible
        if (visible) {
            binding.buttonApply.visibility = View.VISIBLE
        } else {
            binding.buttonApply.visibility = View.GONE
        }
    }

    fun setApplyActive(active: Boolean) {
        isApplyActive = active
        if (active) {
            binding.buttonApply.alpha = 1.0f
        } else {
            binding.buttonApply.alpha = 0.3f
        }
    }

    fun setApplyText(string: String) {
        binding.textApply.text = string
    }

    fun setCancelText(string: String) {
        binding.textCancel.text = string
    }

    open fun onApply() {
        onApplyAction?.invoke()
    }

    open fun onCancel() {
        onCancelAction?.invoke()
        if (dismissOnCancel) {
            // The lambda is cleared before tryDismiss so that if dismissal reaches onDismiss and
            // calls onCancel again, the cancel lambda does not run a second time.
            onCancelAction = null
            tryDismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Clearing this first makes the onCancel call below run the cancel lambda without calling
        // tryDismiss again from inside dismissal.
        dismissOnCancel = false
        if (cancelOnDismiss) {
            onCancel()
        }
        // Nulling the lambdas means later taps invoke nothing and the dialog stops holding caller
        // references.
        onApplyAction = null
        onCancelAction = null
    }
}
