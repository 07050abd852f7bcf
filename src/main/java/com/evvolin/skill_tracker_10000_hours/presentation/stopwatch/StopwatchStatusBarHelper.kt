/*
 * Posts and removes an ongoing high-priority notification for each running stopwatch. show makes
 * sure the channel exists on Android O and newer, builds the notification, and attaches a content
 * intent opening MainActivity and a stop action launching StopWatchStopActivity with the stopwatch
 * id. The notification id and both PendingIntent request codes come from getUniqueId, which packs
 * a NotificationIds ordinal with the stopwatch id, so hide can cancel one stopwatch's notification
 * by rebuilding the same id.
 */
package com.evvolin.skill_tracker_10000_hours.presentation.stopwatch

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.evvolin.skill_tracker_10000_hours.MainActivity
import com.evvolin.skill_tracker_10000_hours.R
import com.evvolin.skill_tracker_10000_hours.presentation.NotificationIds

object StopwatchStatusBarHelper {

    const val STOPWATCH_STATUS_BAR_CHANNEL_ID = "STOPWATCH_STATUS_BAR_CHANNEL"
    const val STOPWATCH_STATUS_BAR_CHANNEL_NAME = "STOPWATCH_STATUS_BAR_CHANNEL"
    const val STOP_WATCH_ACTION_TYPE = "STOP_WATCH_ACTION_TYPE"

    @RequiresApi(Build.VERSION_CODES.O)
    private fun initNotificationChannel(notificationManager: NotificationManager) {
        var notificationChannel: NotificationChannel? =
            notificationManager.getNotificationChannel(STOPWATCH_STATUS_BAR_CHANNEL_ID)
        // An existing channel is reused, and registering a channel that already exists leaves its
        // importance as it is, so this can run on every show.
        if (notificationChannel == null)
            notificationChannel = NotificationChannel(STOPWATCH_STATUS_BAR_CHANNEL_ID,
                                                      STOPWATCH_STATUS_BAR_CHANNEL_NAME,
                                                      NotificationManager.IMPORTANCE_HIGH)

        notificationManager.createNotificationChannel(notificationChannel)
    }

    fun show(context: Context, skillName: String, stopwatchIdStr: String) {
        val notificationManager =
            context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            initNotificationChannel(notificationManager)

        val skillNameAndTitleWork =
            skillName + " " + context.getString(R.string.skill_in_work).lowercase() + "..."

        val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, STOPWATCH_STATUS_BAR_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_rabbit_icon)
            .setShowWhen(false)
            .setOngoing(true)
            .setContentTitle(skillNameAndTitleWork)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // Both helpers add to the builder, so they must run before build().
        setContentIntent(context, mBuilder, stopwatchIdStr)
        addStopAction(context, mBuilder, stopwatchIdStr)
        val notification: Notification = mBuilder.build()

        notificationManager.notify(
            getUniqueId(NotificationIds.STOPWATCH_STATUS_BAR.ordinal, stopwatchIdStr),
            notification
        )
    }

    fun setContentIntent(
        context: Context,
        mBuilder: NotificationCompat.Builder,
        stopwatchIdStr: String
    ) {
        val notificationIntent = Intent(context, MainActivity::class.java)
        val uniqueId =
            getUniqueId(NotificationIds.STOPWATCH_STATUS_BAR_CONTENT.ordinal, stopwatchIdStr)
        // Android 12 and later require a mutability flag; FLAG_UPDATE_CURRENT makes a reused
        // request code take this intent's extras.
        val contentIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.getActivity(context, uniqueId, notificationIntent,
                                          PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            else
                PendingIntent.getActivity(context, uniqueId, notificationIntent,
                                          PendingIntent.FLAG_UPDATE_CURRENT)

        mBuilder.setContentIntent(contentIntent)
    }

    fun addStopAction(
        context: Context,
        mBuilder: NotificationCompat.Builder,
        stopwatchIdStr: String
    ) {
        val stopIntent = Intent(context, StopWatchStopActivity::class.java)
        stopIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // STOP_WATCH_ACTION_TYPE and STOPWATCH_ID are the two extras StopWatchStopActivity reads;
        // the action type must equal the stop-button ordinal for it to act.
        stopIntent.putExtra(STOP_WATCH_ACTION_TYPE, NotificationIds.STOPWATCH_STATUS_BAR_STOP_BUTTON_REQUEST_ID.ordinal)
        stopIntent.putExtra("STOPWATCH_ID", stopwatchIdStr)

        // A request code per stopwatch keeps each stop button's PendingIntent, with its
        // STOPWATCH_ID extra, apart from those of other stopwatches.
        val uniqueId =
            getUniqueId(
                NotificationIds.STOPWATCH_STATUS_BAR_STOP_BUTTON_REQUEST_ID.ordinal,
                stopwatchIdStr
            )

        val stopPendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.getActivity(context, uniqueId, stopIntent,
                                          PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            else
                PendingIntent.getActivity(context, uniqueId, stopIntent,
                                          PendingIntent.FLAG_UPDATE_CURRENT)

        mBuilder.addAction(R.drawable.ic_stop, context.getString(R.string.stop), stopPendingIntent)
    }

    fun hide(context: Context, stopwatchIdStr: String) {
        val notificationManager =
            context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Rebuilds the id show used, so the same stopwatchIdStr must be passed.
        notificationManager.cancel(
            getUniqueId(NotificationIds.STOPWATCH_STATUS_BAR.ordinal, stopwatchIdStr)
        )
    }

    /**
     * The low 8 bits hold the ordinal and the stopwatch id sits above them: stopwatch "5" gives
     * 1280 for the status bar, 1281 for content and 1282 for the stop button. A non-numeric id
     * makes toInt throw NumberFormatException; ids of 8388608 and up give negative results, and
     * from 16777216 high bits are lost, so distinct ids can then collide.
     */
    private fun getUniqueId(id: Int, stopwatchIdStr: String): Int =
        (id and 0xff).or(stopwatchIdStr.toInt().shl(8))
}
