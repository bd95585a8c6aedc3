/*
 * Runs a foreground service that keeps an ongoing notification showing the booster level, with
 * minus, plus, max and close buttons for premium users. Button intents come back through
 * onStartCommand, which changes the level on BoosterCase or ends the process. BoosterCase and
 * Premium then call the listener methods, which rebuild the notification and repost it under the
 * same id. The companion holds the running instance and the isStarted flag, which both the static
 * helpers and the instance read. Level changes are throttled through a one-shot timer, while
 * premium changes repost at once.
 */
package app.booster

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.R
import java.util.Timer
import java.util.TimerTask
import kotlin.system.exitProcess
import shared.premium.Premium
import shared.premium.PremiumListener
import shared.splash.ActivitySplash

class BoosterService : Service(), BoosterCaseListener, PremiumListener {
	companion object {
		const val NOTIF_ID = 5051001
		const val ACTION_START = "ACTION_START"
		const val ACTION_CLOSE = "ACTION_CLOSE"
		const val ACTION_MINUS = "ACTION_MINUS"
		const val ACTION_PLUS = "ACTION_PLUS"
		const val ACTION_MAX = "ACTION_MAX"

		/**
		 * Set in onCreate and cleared in onDestroy or by the static tryStop.
		 */
		private var inst: BoosterService? = null

		fun getInst() = inst
		fun setInst(service: BoosterService?) {inst = service}

		/**
		 * isStarted only becomes true once startForeground succeeds in tryStart, so after a failed
		 * start this sends the intent again.
		 */
		fun tryIntentStart(context: Context) {
			if (!isStarted) {
				val intent = Intent(context, BoosterService::class.java)
				intent.setAction(ACTION_START)
				context.startService(intent)
			}
		}

		/**
		 * Drops the reference even before onDestroy runs, so getInst returns null right after this
		 * call.
		 */
		fun tryStop() {
			inst?.tryStop()
			setInst(null)
		}

		var isStarted = false

		/**
		 * When set, the next throttled update fires after 1 ms instead of 500 ms;
		 * tryToUpdateNotification clears it after scheduling.
		 */
		var isUpdateNotificationImmediate = false
	}

	var notifPendingIntent: PendingIntent? = null
	var notifMinusPendingIntent: PendingIntent? = null
	var notifPlusPendingIntent: PendingIntent? = null
	var notifMaxPendingIntent: PendingIntent? = null
	var notifClosePendingIntent: PendingIntent? = null
	/**
	 * Replaced by a new Timer for each scheduled update, so onDestroy cancels only the most recent
	 * one.
	 */
	var updateNotifTimer: Timer = Timer()
	/**
	 * Blocks a second schedule while one update is pending; the task clears it when it runs.
	 */
	var updateNotifTimerActive = false

	override fun onCreate() {
		inst = this
		// Registering here lets level and premium changes refresh the notification; onDestroy
		// removes both listeners.
		BoosterCase.tryInit(this)
		BoosterCase.addListener(this)
		Premium.addListener(this)
		super.onCreate()
	}

	override fun onBind(intent: Intent): IBinder? {return null}

	override fun onDestroy() {
		inst = null
		// A pending update would post the notification again after the service is gone.
		updateNotifTimer.cancel()
		BoosterCase.removeListener(this)
		Premium.removeListener(this)
		isStarted = false
		super.onDestroy()
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// The system recreates a sticky service with a null intent, so that case is handled like
		// ACTION_START.
		if (intent == null || intent.action == ACTION_START) {
			tryStart()
		} else if (intent.action == ACTION_MINUS) {
			// Steps of 10 in stored units; with the display offset of 100, a stored 20 shows as
			// 120 and becomes 110 after minus.
			BoosterCase.setLevelBy(-10, true)
		} else if (intent.action == ACTION_PLUS) {
			BoosterCase.setLevelBy(10, true)
		} else if (intent.action == ACTION_MAX) {
			BoosterCase.setLevel(100, true)
		} else if (intent.action == ACTION_CLOSE) {
			BoosterCase.disable()
			// Ends the process at once, so onDestroy and its listener removal may never run.
			exitProcess(0)
		}
		return START_STICKY
	}

	/**
	 * Any exception from startForeground is swallowed and isStarted stays false, so a later start
	 * intent retries.
	 */
	private fun tryStart() {
		if (!isStarted) {
			try {
				// From API 33 the special-use foreground type is passed; earlier versions use the
				// two-argument form.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
					startForeground(NOTIF_ID, createNewNotification())
				else
					startForeground(NOTIF_ID, createNewNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
				isStarted = true
			} catch (_: Exception) {
			}
		}
	}

	private fun tryStop() {
		if (isStarted) {
			isStarted = false
			stopSelf()
		}
	}

	private fun createNewNotification(): Notification {
		Log.d("BoosterService", "recreateNotification()")
		// Pending intents are cached in fields and built once per service instance. All service
		// actions share request code 0 but differ in action, so the system keeps them distinct.
		if (notifPendingIntent == null) {
			val intent = Intent(this, ActivitySplash::class.java)
			intent.setAction(Intent.ACTION_MAIN)
			intent.addCategory(Intent.CATEGORY_LAUNCHER)
			notifPendingIntent =
				PendingIntent.getActivity(
					this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
				)
		}
		if (notifClosePendingIntent == null) {
			val intent = Intent(this, BoosterService::class.java)
			intent.setAction(ACTION_CLOSE)
			notifClosePendingIntent =
				PendingIntent.getService(
					this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
				)
		}
		val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		val builder: NotificationCompat.Builder
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val notificationChannel =
				NotificationChannel("booster_notif_channel", "BoosterCase Foreground", NotificationManager.IMPORTANCE_LOW)
			notificationChannel.setDescription("Notification of booster foreground service")
			// Creating a channel that already exists does not duplicate it, so repeating this on
			// every rebuild is harmless.
			notificationManager.createNotificationChannel(notificationChannel)
			builder = NotificationCompat.Builder(this, "booster_notif_channel")
		} else {
			@Suppress("DEPRECATION")
			builder = NotificationCompat.Builder(this)
		}
		// The boost level is shown offset by 100, where 200 is the maximum
		val level = BoosterCase.boostLevel + 100
		// For example, a boostLevel of 100 gives 200 and shows MAX, while 35 shows 135; the text
		// then replaces "#" in level_N.
		val levelText = if (level == 200) "MAX" else level.toString()
		val textContent = getString(R.string.level_N).replace("#", levelText)
		// Premium users get the expanded custom view with level buttons; others get only the title
		// and level text.
		if (Premium.isPremium()) {
			val views = RemoteViews(packageName, R.layout.booster_notif_pro)
			views.setTextViewText(R.id.notif_pro_title, "${resources.getString(R.string.app_name)} PRO")
			views.setTextViewText(R.id.notif_pro_subtitle, textContent)
			if (notifMinusPendingIntent == null) {
				val intent = Intent(this, BoosterService::class.java)
				intent.setAction(ACTION_MINUS)
				notifMinusPendingIntent =
					PendingIntent.getService(
						this, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
			}
			if (notifPlusPendingIntent == null) {
				val intent = Intent(this, BoosterService::class.java)
				intent.setAction(ACTION_PLUS)
				notifPlusPendingIntent =
					PendingIntent.getService(
						this, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
			}
			if (notifMaxPendingIntent == null) {
				val intent = Intent(this, BoosterService::class.java)
				intent.setAction(ACTION_MAX)
				notifMaxPendingIntent =
					PendingIntent.getService(
						this, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
			}
			views.setOnClickPendingIntent(R.id.notif_button_minus, notifMinusPendingIntent)
			views.setOnClickPendingIntent(R.id.notif_button_plus, notifPlusPendingIntent)
			views.setOnClickPendingIntent(R.id.notif_button_max, notifMaxPendingIntent)
			views.setOnClickPendingIntent(R.id.notif_button_close, notifClosePendingIntent)

			builder
				.setContentIntent(notifPendingIntent)
				.setContentTitle(resources.getString(R.string.app_name) + " PRO")
				.setContentText(textContent)
				.setCustomBigContentView(views)
				.setSmallIcon(R.drawable.ic_sound)
				.setSound(null)
		}
		else {
			builder
				.setContentIntent(notifPendingIntent)
				.setContentTitle(resources.getString(R.string.app_name))
				.setContentText(textContent)
				.setSmallIcon(R.drawable.ic_sound)
				.setSound(null)
				.build()
		}
		// On API 31 and later this asks the system to show the foreground notification without its
		// usual delay.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
		// Both layouts get a stop-and-close action that sends ACTION_CLOSE, and the notification
		// is marked ongoing.
		builder
			.addAction(0, getString(R.string.stop_and_close), notifClosePendingIntent)
			.setOngoing(true)
			.setAutoCancel(false)

		return builder.build()
	}

	/**
	 * Coalesces bursts of level changes: the first one schedules a repost, later ones are ignored
	 * until it runs, and the run reads the latest boostLevel.
	 */
	private fun tryToUpdateNotification() {
		if (!updateNotifTimerActive) {
			updateNotifTimerActive = true
			val timer = Timer()
			updateNotifTimer = timer
			timer.schedule(
				object : TimerTask() {
					override fun run() {
						// One run per timer: its thread ends after this task.
						timer.cancel()
						updateNotifTimerActive = false
						val notificationManager =
							getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
						// Runs on the timer thread and rebuilds from current state, replacing the
						// shown notification under NOTIF_ID.
						notificationManager.notify(NOTIF_ID, createNewNotification())
					}
				},
				if (isUpdateNotificationImmediate) 1L else 500L)
			isUpdateNotificationImmediate = false
		}
	}

	private fun tryToUpdateNotificationImmediate() {
		val notificationManager =
			getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		notificationManager.notify(NOTIF_ID, createNewNotification())
	}

	override fun onBoostLevelChanged(newLevel: Int) {tryToUpdateNotification()}
	/**
	 * Skips the throttle so the layout switches between plain and PRO at once.
	 */
	override fun onPremiumChanged(isPremium: Boolean, isPremiumForTime: Boolean) {
		super<PremiumListener>.onPremiumChanged(isPremium, isPremiumForTime)
		tryToUpdateNotificationImmediate()
	}
}
