/*
 * Builds and posts a single notification under a fixed ID, using either a plain text layout or a
 * RemoteViews custom layout. The tryNotif and tryCancel overloads reach the NotificationManager
 * through getManager, which caches it. buildNew creates the channel on API 26+, picks the layout
 * path and applies the optional callbacks to the channel, layout and builder. Configuration fields
 * are read at build time, so they must be set before tryNotif. After destroy, the no-argument
 * overloads do nothing until a context is assigned again.
 */
package com.p.inemu.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.R

class Push(context: Context?, notificationUniqueID: Int) {

    var context: Context? = null
    /**
     * Used as the notify and cancel ID, so posting again with the same value replaces the shown
     * notification.
     */
    var notificationUniqueID = 0
    var manager: NotificationManager? = null

    // notification params
    var pendingIntent: PendingIntent? = null
    var iconRes: Int = R.drawable.ic_launcher_foreground
    var isImmediateForeground = true
    var channelID = "inemu_push_channel"
    var channelName = "Inemu push channel"
    /**
     * Only applied on API 26+ when the channel is created, and Android keeps an existing channel's
     * importance, so later changes under the same channelID are ignored.
     */
    var channelImportance = NotificationManager.IMPORTANCE_HIGH
    /**
     * Passed to setDefaults, where 0 requests no default sound, vibration or lights.
     */
    var builderDefaults = 0
    var isCustomLayout = false

    // customisation

    var onLayoutCustomisation: ((RemoteViews) -> Unit)? = null
    var onChannelCustomisation: ((NotificationChannel) -> Unit)? = null
    var onBuilderCustomisation: ((NotificationCompat.Builder) -> Unit)? = null

    // custom layout
    var customLayoutRes: Int = -1
    /**
     * A value of -1 means unset: getRemoteViews permanently copies customLayoutRes into this
     * field, and then copies this field into the big variant.
     */
    var customLayoutAndroid12Res: Int = -1
    var customLayoutBigAndroid12Res: Int = -1
    var titleText: String = "title"
    var subtitleText: String = "subtitleText"
    var fallbackToSimple: Boolean = false

    init {
        this.context = context
        this.notificationUniqueID = notificationUniqueID
        this.manager = context?.let { getManager(it) }
    }

    /**
     * Once cached, later calls ignore the passed context. The result is null if the service is not
     * a NotificationManager.
     */
    fun getManager(context: Context): NotificationManager? {
        if (manager == null)
            manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        return manager
    }

    fun tryCancel(context: Context) {
        getManager(context)?.cancel(notificationUniqueID)
    }

    fun tryCancel() {
        context?.let { tryCancel(it) }
    }

    fun tryNotif() {
        context?.let { tryNotif(it) }
    }

    fun tryNotif(context: Context) {
        getManager(context)?.notify(
            notificationUniqueID,
            buildNew(context)
        )
    }

    fun buildNew(): Notification? {
        return if (context == null) null else buildNew(context!!)
    }

    fun buildNew(context: Context): Notification? {
        getManager(context) ?: return null

        // This local copy keeps the launch-intent fallback for this build only and leaves the
        // field null.
        var pendingIntent = pendingIntent
        if (pendingIntent == null) {
            pendingIntent = getLaunchPendingIntent(context)
        }
         // This resolves to the private two-string extension below and registers the channel
         // before the builder references channelID.
         manager!!.createNotificationChannel(
            channelID,
            channelName
        )
        var isNotificationFailedToBuild = false
        var builder: NotificationCompat.Builder? = null
        if (isCustomLayout) {
            if (customLayoutRes != -1) {
                try {
                        val remoteViews = getRemoteViews(context)
                        if (remoteViews == null) {
                            isNotificationFailedToBuild = true
                        }else{
                            builder =
                                NotificationCompat.Builder(context, channelID)
                                    .setDefaults(builderDefaults)
                                    .setContentIntent(pendingIntent)
                                    .setSmallIcon(iconRes)
                                    .setContentTitle(titleText)
                                    .setContentText(subtitleText)
                                    .setAutoCancel(true)

                            // Android 12+ uses the custom content views, older versions the legacy content
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                                // On API 31+ the expanded view is a second RemoteViews, so
                                // onLayoutCustomisation runs twice.
                                builder.setCustomContentView(remoteViews)
                                builder.setCustomBigContentView(getRemoteViews(context, big = true))
                            }else{
                                builder.setContent(remoteViews)
                            }
                            onBuilderCustomisation?.invoke(builder)
                        }


                } catch (e: Exception) {
                    Log.e("notif", e.stackTraceToString())
                    builder = null
                    isNotificationFailedToBuild = true
                }

            } else {
                // A custom layout was requested, but no layout resource is set.
                isNotificationFailedToBuild = true
            }

        }
        // Because && binds tighter, this reads !isCustomLayout || (fallbackToSimple && failed).
        // For example, a failed custom layout with fallbackToSimple false leaves builder null, and
        // buildNew returns null.
        if (!isCustomLayout || fallbackToSimple && isNotificationFailedToBuild) {
                    try {
                        builder =
                            NotificationCompat.Builder(context, channelID)
                                .setDefaults(builderDefaults)
                                .setContentIntent(pendingIntent)
                                .setSmallIcon(iconRes)
                                .setContentTitle(titleText)
                                .setContentText(subtitleText)
                                .setAutoCancel(true)
                        onBuilderCustomisation?.invoke(builder)
                    } catch (e: Exception) {
                        Log.e("notif", e.stackTraceToString())
                        builder = null
                    }
        }
        // This is null when both paths failed or were skipped, so tryNotif would pass null to
        // notify.
        return builder?.build()
    }

    fun getLaunchPendingIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            context.packageManager.getLaunchIntentForPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE
        )

    private fun NotificationManager.createNotificationChannel(
        channelID: String,
        channelName: String
    ): NotificationChannel? {
        var channel: NotificationChannel? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = NotificationChannel(
                channelID,
                channelName,
                channelImportance
            )
            channel.enableVibration(true)
            // The pattern is no delay, then vibrate for 500 ms.
            channel.vibrationPattern = longArrayOf(0L, 500L)
            // The callback runs before registration so that its changes are included.
            onChannelCustomisation?.invoke(channel)
            this.createNotificationChannel(channel)
        }
        // This stays null below API 26, where channels do not exist.
        return channel
    }

    private fun getRemoteViews(context: Context, big: Boolean = false): RemoteViews? {
        if (customLayoutAndroid12Res == -1) customLayoutAndroid12Res = customLayoutRes
        if (customLayoutBigAndroid12Res == -1) customLayoutBigAndroid12Res = customLayoutAndroid12Res
        try {
            val rv = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                RemoteViews(
                    context.packageName,
                    if (big) customLayoutBigAndroid12Res else customLayoutAndroid12Res
                )
            else RemoteViews(context.packageName, customLayoutRes)
            // The callback fills the inflated layout, such as its texts, before it is attached to
            // the builder.
            onLayoutCustomisation?.invoke(rv)
            return rv
        } catch (e: Exception) {
            Log.e("notif", e.stackTraceToString())
            return null
        }
    }

    fun destroy() {
        // Only the references are cleared, and a notification already posted stays visible.
        context = null
        manager = null
    }
}
