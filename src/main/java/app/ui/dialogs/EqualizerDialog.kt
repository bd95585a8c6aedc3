/*
 * Shows a dialog of equalizer sliders, one per band reported by BoosterCase.equalizerBandsCount,
 * plus a switch that mirrors and sets whether the equalizer is enabled. Each slider move is passed
 * on with its band index through onBandLevelChanged, if set. Presets come in through
 * updateCurrentPreset, which maps the stored bands onto the sliders, and go out through the save
 * button, which reads the sliders' progress. The dialog registers itself as a BoosterCase listener
 * when built and unregisters in onDestroy, so while open the switch follows state changes made
 * elsewhere.
 */
package app.ui.dialogs

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import app.App
import app.booster.BoosterCase
import app.booster.BoosterCaseListener
import app.data.presets.entity.PresetData
import app.databinding.DialogEqualizerBinding
import app.ui.views.EqualizerBar
import app.utils.LinearInterpolate

import shared.viewsUi.dialogs.CustomDialog

class EqualizerDialog(val mContext: Context):
	CustomDialog(), BoosterCaseListener  {


	private val binding = DialogEqualizerBinding.inflate(LayoutInflater.from(mContext))

	/**
	 * Rebuilt by setBandsViews; position i in this list is the band index passed to
	 * onBandLevelChanged.
	 */
	val bandViews = arrayListOf<EqualizerBar>()
	var onBandLevelChanged: ((index: Int, value: Float) -> Unit)? = null


	init {

		binding.background.setOnClickListener {
			tryDismiss()
		}

		binding.buttonClose.setOnClickListener {
			tryDismiss()
		}

		binding.switchEqualizer.isChecked = BoosterCase.audioEqualizer?.isEnabled == true
		binding.switchEqualizer.setOnCheckedChangeListener { _, state ->
			BoosterCase.setEqualizerState(state)
		}

		binding.buttonLoad.setOnClickListener {
			// Both preset buttons return early unless the context is an Activity; after the check,
			// mContext is smart-cast for the child dialogs.
			if (mContext !is Activity)return@setOnClickListener

			val dialog = DialogLoadPresetRect(mContext)
			dialog.onSelected = { updateCurrentPreset(it) }
			dialog.tryShow(mContext)
		}

		binding.buttonSave.setOnClickListener {
			if (mContext !is Activity)return@setOnClickListener

			val bands  = getBandsValues()
			Log.e("EqualizerDialog", "$bands")

			val dialog = DialogEnterText(mContext)
			// A preset is saved only for a non-empty name. The bands are read again here, so the
			// sliders' positions when the name is applied are stored, and the name dialog closes
			// only once the save callback runs.
			dialog.onApplyAction = {
				val text = dialog.getText()
				if (text.isNotEmpty()) {
					App.sessionInst()?.equalizerPresets?.addNewPreset(text, getBandsValues()) {
						Toast.makeText(mContext, "Saved", Toast.LENGTH_SHORT).show()
						dialog.tryDismiss()
					}
				}
			}
			dialog.setTitle("Save preset")
			dialog.setSubtitle("Enter a new preset name")
			dialog.setText("New preset")
			dialog.tryShow(mContext)
		}

		BoosterCase.addListener(this)
		updateView()

		//Init

		setBandsViews( BoosterCase.equalizerBandsCount )

		setContent(binding.root)

	}


	//Функции обратного вызова


	fun updateCurrentPreset(preset: PresetData){

		// If there is no session or no presets store, the sliders are left unchanged.
		if (App.sessionInst()?.equalizerPresets != null){
			val equalizerPresets = App.sessionInst()!!.equalizerPresets!!
			setBandsValues( equalizerPresets.getPresetBands(preset) )
		}
	}


	//Настройка интерфейса приложения


	//Установить кол-во слайдеров
	fun setBandsViews(count: Int) {

		binding.barsContainer.removeAllViews()
		bandViews.clear()

		if (count > 0) {

			// Each slider has zero width and weight 1 out of a sum of count, so they share the
			// width equally; with 5 bands each takes a fifth.
			binding.barsContainer.weightSum = count.toFloat()
			val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
			params.weight = 1f

			//Создать слайдеры
			for (i in 0 until count){

				val band = EqualizerBar(mContext)
				// New sliders start at the midpoint until values are set.
				band.progress = 0.5f
				band.onProgressChanged = { value, _ ->
					onBandLevelChanged?.invoke(i, value)
				}
				// One params object is shared by every slider.
				band.layoutParams = params

				binding.barsContainer.addView(band)
				bandViews.add(band)
			}

		}

	}

	fun setBandsValues(bands: List<Float>){

		//Если количества равны, то отображаем без интерполяции
		if (bands.size == bandViews.size){
			for (i in bands.indices){ bandViews[i].progress = bands[i] }
		}
		//Иначе рассчитываем интерполяцию
		else if (bandViews.size > 1) {

			// Dividing by size-1 puts the first slider at 0 and the last at 1. With 5 sliders the
			// step is 0.25, so the sample points are 0, 0.25, 0.5, 0.75 and 1. The size check
			// keeps the divisor non-zero, so a single slider with a different band count is left
			// unchanged.
			val step = 1f / (bandViews.size-1)
			val interpolate = LinearInterpolate(bands.toFloatArray())

			for (i in bandViews.indices){
				val value = interpolate.get(i*step)
				bandViews[i].progress = value
			}

		}

	}

	/**
	 * Progress values in slider order; the list is empty when there are no sliders.
	 */
	fun getBandsValues(): List<Float>{
		val output = ArrayList<Float>()
		for (bar in bandViews){
			output.add(bar.progress)
		}
		return output
	}


	//Функции обратного вызова


	override  fun onEqualizerStateChanged(isEnabled:Boolean) {
		// updateView reads the state from BoosterCase.audioEqualizer, not from the argument.
		updateView()
	}


	//Обновить вид


	fun updateView() {
		// When the value changes, setting isChecked fires the listener set in init, which hands
		// the same state to BoosterCase.setEqualizerState.
		binding.switchEqualizer.isChecked = BoosterCase.audioEqualizer?.isEnabled == true
	}

	override fun onDestroy() {
		super.onDestroy()
		BoosterCase.removeListener(this)
	}

}
