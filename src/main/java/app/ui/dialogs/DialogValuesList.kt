/*
 * Shows a list of strings in the apply/cancel dialog, preselects selectedItem and keeps that
 * public field in step with the user's choice, so a caller can read it when applying.
 */
package app.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import app.databinding.DialogContentValuesListBinding

class DialogValuesList(context: Context, values: List<String>, var selectedItem: Int = 0) : DialogApplyCancel(context) {

    val binding = DialogContentValuesListBinding.inflate(LayoutInflater.from(context))

    init {
        binding.selectListView.setSimpleTextItems(values)
        binding.selectListView.selectItem(selectedItem, false)
        binding.selectListView.setOnChangedAction {
            selectedItem = binding.selectListView.selectedItem
        }
        super.setContent(binding.root)
    }
}
