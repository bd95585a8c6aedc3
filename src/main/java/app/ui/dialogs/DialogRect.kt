/*
 * Wraps caller content in an inflated base layout that is handed to the parent as the dialog
 * content; background taps call tryDismiss while dismissOnBackgroundClicked is true.
 */
package app.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import app.databinding.BaseAppDialogBinding

import shared.viewsUi.dialogs.CustomDialog

abstract class DialogRect(context: Context): CustomDialog() {

    private val binding = BaseAppDialogBinding.inflate(LayoutInflater.from(context))

    var dismissOnBackgroundClicked = true

    init {
        binding.background.setOnClickListener {
            if (dismissOnBackgroundClicked) {
                tryDismiss()
            }
        }
        // The parent version is called here because the override below would try to add the root
        // inside its own child container.
        super.setContent(binding.root)
    }

    override fun setContent(view: View) {
        binding.dialogContentContainer.addView(view)
    }
}
