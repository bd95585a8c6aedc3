/*
 * Puts a single text field into the apply/cancel dialog's content area and exposes its hint, its
 * text and its current value.
 */
package app.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import app.databinding.DialogContentEnterTextBinding

class DialogEnterText(val context: Context) : DialogApplyCancel(context) {

    val binding = DialogContentEnterTextBinding.inflate(LayoutInflater.from(context))

    init {
        super.setContent(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // On start the field takes focus and the soft keyboard is requested implicitly; if the
        // service lookup gives null, no keyboard is requested.
        binding.editText.requestFocusFromTouch()
        val ims =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        ims?.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setHint(hint: String) {
        binding.editText.hint = hint
    }

    fun setText(text: String) {
        binding.editText.setText(text)
    }

    fun getText(): String {
        return binding.editText.text.toString()
    }
}
