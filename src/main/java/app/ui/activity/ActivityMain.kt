/*
 * Hosts the booster screen: a knob that sets the boost level through BoosterCase, preset buttons,
 * an equalizer dialog, a side drawer and a two-bar volume visualizer fed by VolumeVisualizer. The
 * activity registers as a BoosterCaseListener, so level and state changes made elsewhere flow back
 * into the knob and the enable switch, and it unregisters in onDestroy. Between onStart and
 * onStop, a main-thread Handler polls AudioManager.isMusicActive once a second, and each start or
 * stop of playback enables or disables the visualizer. The stored theme is applied before
 * super.onCreate so the inflated views pick it up.
 */
package app.ui.activity

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import androidx.core.view.GravityCompat
import app.AppRate
import app.R
import app.audioEffects.VolumeVisualizer
import app.booster.BoosterCase
import app.booster.BoosterCaseListener
import app.databinding.ActivityMainBinding
import app.ui.dialogs.DialogEnableVisualizer
import app.ui.dialogs.EqualizerDialog
import shared.SharedApp
import shared.SharedRate
import shared.ads.Ads
import shared.consent.UmpConsent
import shared.perms.Perms
import shared.utils.shareApp
import shared.viewsUi.setNavBarLightFG
import shared.viewsUi.setStatusBarLightFG
import shared.viewsUi.edgetoedge.ActivityEdgeToEdge
import kotlin.system.exitProcess

class ActivityMain : ActivityEdgeToEdge()
    , BoosterCaseListener
{

    companion object {
        /**
         * Any bundle given is copied into the intent extras; a null bundle adds none.
         */
        fun show(context: Context, bundle: Bundle? = null) {
            context.startActivity(
                Intent(context, ActivityMain::class.java).apply { bundle?.let { putExtras(it) } }
            )
        }
    }

    lateinit var binding: ActivityMainBinding
    private lateinit var audioManager: AudioManager
    var dialogEnableVisualizer: DialogEnableVisualizer? = null
    var isEnabledVisualizer = false
    private var isPlaying = false
    private var visAnimator: ValueAnimator? = null
    private var visualizer: VolumeVisualizer? = null
    // Bound to the main looper, so checkRunnable runs on the UI thread and may touch views and the
    // visualizer.
    private val handler = Handler(Looper.getMainLooper())
    // Starts at 1, so on a fresh instance a stored id of 1, which is also the default when nothing
    // is stored, skips setTheme and keeps the launch theme.
    private var currentThemeId = 1

    // The playback state the last poll saw
    private var polledPlaying = false

    // Polls the music playback state once a second. Only a start or stop of playback moves the
    // visualizer, so the spectrum switch keeps the user's choice in between.
    private val checkRunnable = object : Runnable {
        // Re-posts itself every 1000 ms until onStop removes it, and onStart posts the first run.
        override fun run() {
            isPlaying = audioManager.isMusicActive
            // polledPlaying starts false, so a first poll that finds music already playing counts
            // as a start and calls enableVisualizer.
            if (isPlaying != polledPlaying) onPlaybackStateChanged(isPlaying)
            polledPlaying = isPlaying
            handler.postDelayed(this, 1000)
        }
    }

    // Adds nothing beyond the inherited handling, and no view here shows the equalizer state.
    override fun onEqualizerStateChanged(isEnabled: Boolean) {
        super.onEqualizerStateChanged(isEnabled)
    }

    private fun applySkin() {
        val sp = getSharedPreferences("APP_THEME", Context.MODE_PRIVATE)
        val id = sp.getInt("currentThemeId", 1)
// Применяем тему только если ID изменился
        if (currentThemeId != id) {
            currentThemeId = id
            when (id) {
                1 -> setTheme(R.style.Theme1)
                2 -> setTheme(R.style.Theme2)
                3 -> setTheme(R.style.Theme3)
                4 -> setTheme(R.style.Theme4)
                5 -> setTheme(R.style.Theme5)
                6 -> setTheme(R.style.Theme6)
                else -> setTheme(R.style.Theme1)
            }
        }
        // Bar icons get a light foreground when the skin is not light, so they stay readable on
        // dark skins.
        setNavBarLightFG(!isLightTheme())
        setStatusBarLightFG(!isLightTheme())
    }

    // Reads skin_isLight from the current theme, and any nonzero data means light; if the theme
    // does not resolve the attribute, data keeps its initial 0 and the skin reads as not light.
    private fun isLightTheme(): Boolean {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.skin_isLight, typedValue, true)
        Log.e("isLightTheme", (typedValue.data != 0).toString())
        return typedValue.data != 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate and setContentView so the layout inflates with the chosen
        // theme.
        applySkin()
        super.onCreate(savedInstanceState)

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        SharedApp.session.addHolderWithLifecycle(this, lifecycle)
        SharedRate.setActivityForAutoShow(this)

        // An early return leaves binding uninitialized, which is why onDestroy checks
        // isInitialized before touching views.
        if (isDestroyed || isFinishing) return

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.menuButtonRate.setOnClickListener {
            SharedRate.tryShowRateRightNow(this@ActivityMain)
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.menuButtonShare.setOnClickListener {
            shareApp(this)
        }


        // Both branches end in updateVisualizerState, so switchSpectrum follows the menu toggle.
        binding.menuButtonSpectrum.setOnClickListener {
            if (isEnabledVisualizer) {
                disableVisualizer()
            } else {
                enableVisualizer()
            }
        }
        // updateVisualizerState sets isChecked in code, which also fires this listener, so enable
        // and disable are re-entered with the state they just set.
        binding.switchSpectrum.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) enableVisualizer()
            else            disableVisualizer()
        }

        binding.menuButtonQuit.setOnClickListener {
            // The booster is turned off before the process ends, so its effect does not outlive
            // the app.
            BoosterCase.disable()
            exitProcess(0)
        }

        // Knob changes go through setBoostLevel, which copies the knob's progress onto the arc and
        // passes the state to BoosterCase.
        binding.boostKnob.onStateChangedAction = { state ->
            setBoostLevel(state)
        }

        binding.boostKnob.setState(BoosterCase.boostLevel)

        // Preset buttons map their labels to knob states 50 apart: 50 to -50, 100 to 0, 150 to 50
        // and MAX to 100.
        binding.buttonSet50.setOnClickListener {
            binding.boostKnob.setState(-50)
            Ads.tryShowRepeatable(this@ActivityMain)
        }

        binding.buttonSet100.setOnClickListener {
            binding.boostKnob.setState(0)
            Ads.tryShowRepeatable(this@ActivityMain)
        }

        binding.buttonSet150.setOnClickListener {
            binding.boostKnob.setState(50)
            Ads.tryShowRepeatable(this@ActivityMain)
        }

        binding.buttonSetMAX.setOnClickListener {
            binding.boostKnob.setState(100)
            Ads.tryShowRepeatable(this@ActivityMain)
        }

        binding.buttonSidemenu.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }

        // A new dialog is built on each tap and seeded with BoosterCase's current band levels, and
        // each band edit goes straight to BoosterCase.
        binding.buttonEqualizer.setOnClickListener {
            EqualizerDialog(this)
                .apply {
                    onBandLevelChanged = { band, level ->
                        BoosterCase.setEqualizerBandLevel(band,level)
                    }
                    setBandsValues(BoosterCase.equalizerBandsLevel)
                    tryShow(this@ActivityMain)
                }
            Ads.tryShowRepeatable(this@ActivityMain)
        }

        binding.buttonApp.setOnClickListener {
            val appPackageName = "com.example.voicechanger"
            goToMarket(appPackageName)
        }

        binding.buttonSkins.setOnClickListener {

            // ActivityThemes opens only from onComplete, after the ad flow has finished.
            Ads.tryShowRepeatable(this@ActivityMain, onComplete = {
                ActivityThemes.show(this@ActivityMain)
            })

        }

        binding.textVersion.text = "1.11.6"

        // Removed again in onDestroy, and its callbacks drive the knob and boostEnableSwitch.
        BoosterCase.addListener(this)

        // Ads start only after the consent flow completes, and only when the adapter reports
        // isAllow.
        UmpConsent(this)
            .tryConsent(
                onComplete = {
                    Ads.beginAdapter(this@ActivityMain) { adapter, isAllow ->
                        if (isAllow) {
                            adapter.tryBeginRepeatable(this@ActivityMain)
                            adapter.tryBeginAppReturn(application)
                        }
                    }
                }
            )

        // Bars start at zero and playback is sampled first, so the new visualizer is created with
        // the current isPlaying whether or not music is playing.
        setVisualizerLevel(0)
        isPlaying = audioManager.isMusicActive
        enableVisualizer()
        updateVisualizerState()

    }


    // Tries the store app scheme first and falls back to the web page when no activity handles it.
    private fun goToMarket(appPackageName: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (ex: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    private fun setBoostLevel(level: Int) {
        // The arc copies the knob's progress, not the level argument, which only goes to
        // BoosterCase.
        binding.currentBoostProgressArc.progress = binding.boostKnob.progress
        binding.currentBoostProgressArc.invalidate()
        BoosterCase.setLevel(level)
    }

    private fun enableVisualizer() {
        Log.e("Visualizer", "tryToEnableVisualizer")
        // This guard keeps a second VolumeVisualizer from being created while one is active for
        // the same playback state; one made while nothing played is replaced once music plays.
        if (isEnabledVisualizer && visualizer?.isPlaying == isPlaying) return
        // Any previous instance is released before it is replaced, so only one visualizer feeds
        // the bars.
        visualizer?.release()
        visualizer = VolumeVisualizer(0, isPlaying)
            .apply {
                onLog = { tag, message ->
                    Log.e(tag, message)
                }
                // Levels are read as percent: setVisualizerLevel turns 40 into a bar progress of
                // 0.4.
                onLevelUpdated = {
                    setVisualizerLevel(it.toInt())
                }
                isEnabled = true
            }
        isEnabledVisualizer = true
        updateVisualizerState()
    }

    private fun onPlaybackStateChanged(playing: Boolean) {
        if (playing) enableVisualizer()
        else         disableVisualizer()
    }

    private fun disableVisualizer() {
        // Bars drop to zero before release so they do not freeze at the last level.
        setVisualizerLevel(0)
        visualizer?.release()
        isEnabledVisualizer = false
        updateVisualizerState()
    }


    private fun updateVisualizerState() {
        binding.switchSpectrum.isChecked = isEnabledVisualizer
    }

    // Animates both bars from the left bar's progress to level/100 over 70 ms; for example, level
    // 75 from 0.2 animates 0.2 to 0.75.
    private fun setVisualizerLevel(level: Int) {
        val start = binding.visLeft.progress
        val end = level.toFloat() / 100

        // Ending a running animation first keeps two animators from writing the bars at once.
        if (visAnimator?.isRunning == true) {
            visAnimator?.end()
        }

        visAnimator = ValueAnimator.ofFloat(start, end).apply {
            addUpdateListener { animation ->
                runOnUiThread {
                    binding.visLeft.progress = animation.animatedValue as Float
                    binding.visRight.progress = animation.animatedValue as Float
                }

            }
        }

        visAnimator?.duration = 70
        visAnimator?.start()
    }

    override fun onBoostLevelChanged(newLevel: Int) {
        // Keeps the knob in step with levels set outside this screen.
        binding.boostKnob.setState(newLevel)
    }

    override fun onBoostStateChanged(isEnabled: Boolean) {
        super.onBoostStateChanged(isEnabled)
        binding.boostEnableSwitch.isChecked = isEnabled
    }


    override fun onBackPressed() {
        // Back closes an open drawer first, and only with the drawer closed does it leave the
        // activity.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // BoosterCase is enabled again on every resume, with this activity passed as the context.
        BoosterCase.enable(this)
    }

    override fun onStart() {
        super.onStart()
        isPlaying = audioManager.isMusicActive
        // Re-enables the existing visualizer only when music plays and the user left it switched
        // on.
        if (isPlaying && isEnabledVisualizer) visualizer?.isEnabled = true
        handler.post(checkRunnable)
        // The permission result is not acted on here.
        Perms.withNotif(this) { }
    }

    override fun onStop() {
        super.onStop()
        // Polling stops while the activity is not visible, and the visualizer is left as it is.
        handler.removeCallbacks(checkRunnable)
    }

    override fun onDestroy() {
        // Unregisters first, and disables the visualizer only if the views exist; any exception is
        // shown as a toast so super.onDestroy still runs.
        BoosterCase.removeListener(this)
        try {
            if (::binding.isInitialized) disableVisualizer()
        } catch (e: Exception) {
            Toast.makeText(this, e.stackTraceToString(), Toast.LENGTH_LONG).show()

        }
        super.onDestroy()
    }
}
