/*
 * Shows and removes an ongoing status-bar notification for a running stopwatch, titled with a
 * skill name kept in AppSettings. Callers store the name with setSkillName before calling show. On
 * Android O and later, show first makes sure the channel exists, then builds the notification with
 * a tap intent that opens MainActivity and a Stop action broadcast to StopwatchStatusBarReceiver.
 * hide clears the stored name and cancels the same notification ID that show posts under.
 */
package com.evvolin.skill_tracker_10000_hours

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import java.util.Locale

object StopwatchStatusBarHelper {
    /**
     * Used as the AppSettings key; hide writes an empty string here, which is also the default
     * that getSkillName returns.
     */
    const val STOPWATCH_SKILL_NAME = "STOPWATCH_SKILL_NAME"
    const val STOPWATCH_STATUS_BAR_CHANNEL_NAME = "STOPWATCH_STATUS_BAR_CHANNEL_NAME"
    const val STOPWATCH_STATUS_BAR_CHANNEL_ID = "STOPWATCH_STATUS_BAR_CHANNEL_ID"

    fun getSkillName(context: Context): String {
        return AppSettings.getString(context, STOPWATCH_SKILL_NAME, "")
    }

    fun setSkillName(context: Context, skillName: String) {
        AppSettings.setString(context, STOPWATCH_SKILL_NAME, skillName)
    }


    fun show(context: Context) {
        val notificationManager =
            context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotificationChannel(notificationManager)
        }

        val skillName = getSkillName(context)
        // For example, a skill named Piano and a string resource reading In Work give the title
        // Piano in work...; with no stored name the title starts with a space.
        val title = "$skillName ${context.getString(R.string.skill_in_work).lowercase(Locale.getDefault())}..."

        val builder = NotificationCompat.Builder(context, STOPWATCH_STATUS_BAR_CHANNEL_ID)

        builder.setSmallIcon(R.drawable.ic_rabbit_icon)
            .setShowWhen(false)
            .setOngoing(true)
            .setContentTitle(title)
            .setPriority(1)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        setContentIntent(context, builder)
        addStopAction(context, builder)

        val notification = builder.build()

        // The ID is the enum ordinal, the same value hide cancels, so calling show again replaces
        // the notification instead of adding a second one.
        notificationManager.notify(NotificationIds.STOPWATCH_STATUS_BAR.ordinal, notification)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun initNotificationChannel(notificationManager: NotificationManager) {

        val currentChannel: NotificationChannel? =
            notificationManager.getNotificationChannel(STOPWATCH_STATUS_BAR_CHANNEL_ID)

        // An existing channel is registered again as is and kept, so IMPORTANCE_HIGH applies only
        // when the channel is first created.
        if (currentChannel != null) {
            notificationManager.createNotificationChannel(currentChannel)
            return
        }

        val newChannel = NotificationChannel(
            STOPWATCH_STATUS_BAR_CHANNEL_ID,
            STOPWATCH_STATUS_BAR_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        )

        notificationManager.createNotificationChannel(newChannel)
    }

    fun setContentIntent(context: Context, builder: NotificationCompat.Builder) {

        val notificationIntent = Intent(context, MainActivity::class.java)

        val pendingIntent = PendingIntent.getActivity(
            context,
            NotificationIds.STOPWATCH_STATUS_BAR_CONTENT.ordinal,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        builder.setContentIntent(pendingIntent)
    }

    fun addStopAction(context: Context, builder: NotificationCompat.Builder) {

        val intent = Intent(context, StopwatchStatusBarReceiver::class.java)

        val pendingIntent = PendingIntent.getBroadcast(context,
            NotificationIds.STOPWATCH_STATUS_BAR_STOP_BUTTON_REQUEST_ID.ordinal, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        builder.addAction(R.drawable.ic_stop, context.getString(R.string.stop), pendingIntent)
    }

    fun hide(context: Context) {

        // Clearing the name first means a later show without a new setSkillName puts an empty name
        // in the title.
        setSkillName(context, "")

        val notificationManager =
            context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.cancel(NotificationIds.STOPWATCH_STATUS_BAR.ordinal)
    }

}
