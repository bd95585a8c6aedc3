/*
 * Lists equalizer presets from the session store and lets the user load or delete the selected
 * one. updateList fetches the presets through a callback, stores them, fills the list and clears
 * the selection, and updateView sets the button alphas from the selection and the preset's id.
 * Load passes the chosen preset to onSelected and then dismisses, and delete removes the preset
 * and refreshes the list.
 */
package app.ui.dialogs

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import app.App
import app.data.presets.entity.PresetData
import app.databinding.DialogSelectEqualizerPresetBinding

class DialogLoadPresetRect(context: Context) : DialogRect(context) {
    private val binding = DialogSelectEqualizerPresetBinding.inflate(LayoutInflater.from(context))
    var presets: List<PresetData>? = null
    var onSelected: ((PresetData) -> Unit)? = null

    init {
        binding.buttonDelete.setOnClickListener {
            // A selectedItem of -1 means nothing is selected; otherwise it indexes presets
            // directly, which works because updateList fills the list from the preset names in the
            // same order.
            if (binding.list.selectedItem > -1) {
                val presets = presets
                if (presets != null) {
                    val presetData = presets[binding.list.selectedItem]
                    // Only stored presets (non-negative id) can be removed
                    if (presetData.id >= 0) {
                        App.sessionInst()?.equalizerPresets?.remove(presetData.id) {
                            updateList()
                        }
                    }
                }
            }
        }
        binding.buttonLoad.setOnClickListener {
            if (binding.list.selectedItem > -1) {
                val presets = presets
                if (presets != null) {
                    val presetData = presets[binding.list.selectedItem]
                    Log.e("presetData", presetData.toString())
                    onSelected?.invoke(presetData)
                }
                // This runs whenever something is selected, even if presets is still null.
                tryDismiss()
            }
        }
        binding.list.setOnChangedAction {
            updateView()
        }
        // If App.sessionInst() or its equalizerPresets is null, updateList does nothing.
        updateList()
        updateView()
        super.setContent(binding.root)
    }

    fun updateList() {
        App.sessionInst()?.equalizerPresets?.let {
            it.getPresets { presets ->
                this.presets = presets
                binding.list.setSimpleTextItems(presets.map { it.name })
                binding.list.selectedItem = -1
                updateView()
            }
        }
    }

    fun updateView() {
        // Both buttons start dimmed and are raised only as the selection allows: load for any
        // selection, delete only when the preset's id is 0 or more.
        binding.buttonDelete.alpha = 0.3f
        binding.buttonLoad.alpha = 0.3f
        if (binding.list.selectedItem >= 0) {
            binding.buttonLoad.alpha = 1.0f
            val presets = presets
            if (presets != null && presets[binding.list.selectedItem].id >= 0) {
                binding.buttonDelete.alpha = 1.0f
            }
        }
    }
}
