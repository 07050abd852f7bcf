/*
 * Schedules and shows the notification a skill timer raises when its expected finish time arrives.
 * addReminder registers an alarm that broadcasts to TimerReminderReceiver at that time with the
 * timer id and skill name, while showTimer posts the completion notification at once;
 * RebootReceiver picks between the two after a boot. cancel withdraws a pending alarm and hide
 * removes a posted notification. All ids come from the numeric timer id through getUniqueId, so
 * every call for one timer must pass the same id string.
 */
package com.evvolin.skill_tracker_10000_hours.presentation.timer

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_MUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION_CODES.O

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.PRIORITY_HIGH

import com.evvolin.skill_tracker_10000_hours.R
import com.evvolin.skill_tracker_10000_hours.presentation.NotificationIds.TIMER_STATUS_BAR
import com.evvolin.skill_tracker_10000_hours.presentation.NotificationIds.TIMER_STATUS_BAR_CONTENT
import com.evvolin.skill_tracker_10000_hours.presentation.stopwatch.StopwatchStatusBarHelper

object TimerReminderHelper {

    const val TIMER_REMINDER_CHANNEL_ID = "TIMER_REMINDER_CHANNEL"
    const val TIMER_REMINDER_CHANNEL_NAME = "TIMER_REMINDER_CHANNEL"

    /**
     * Reuses the channel if it already exists and creates it with high importance otherwise;
     * needed only on API 26 and later, where a notification without a channel is not shown.
     */
    @RequiresApi(api = O)
    fun initNotificationChannel(notificationManager: NotificationManager) {
        var chan = notificationManager.getNotificationChannel(TIMER_REMINDER_CHANNEL_ID)
        if (chan == null) {
            chan = NotificationChannel(
                    TIMER_REMINDER_CHANNEL_ID,
                    TIMER_REMINDER_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
            )
        }
        notificationManager.createNotificationChannel(chan)
    }

    /**
     * Posting twice for the same timer replaces the earlier notification, since the id depends
     * only on the notification kind and the timer id.
     */
    fun showTimer(context: Context, skillName: String, timerIdStr: String) { // timer complete notification
        val notificationManager = context.applicationContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotificationChannel(notificationManager)
        }

        val notificationBuilder = NotificationCompat
                .Builder(context, TIMER_REMINDER_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_rabbit_icon)
                .setShowWhen(false)
                .setOngoing(true)
                .setContentTitle(context.getString(R.string.work_completed) + ": $skillName...")
                .setPriority(PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) //for locked screen
                .setAutoCancel(true)
        // Tap handling is delegated to StopwatchStatusBarHelper, which receives the timer id.
        StopwatchStatusBarHelper.setContentIntent(context, notificationBuilder, timerIdStr)

        val notification = notificationBuilder.build()

        notificationManager.notify(getUniqueId(TIMER_STATUS_BAR.ordinal, timerIdStr), notification)
    }

    /**
     * The alarm uses wall-clock time with RTC_WAKEUP, so expectedFinishDate is epoch milliseconds
     * and the device is woken when it fires.
     */
    fun addReminder(context: Context, skillName: String, timerIdStr: String, expectedFinishDate: Long) {
        val intent = Intent(context, TimerReminderReceiver::class.java).apply {
            putExtra("TIMER_ID", timerIdStr)
            putExtra("SKILL_NAME", skillName)
        }

        // For example, an ordinal of 1 and timer id "5" give 1 or (5 shl 8) = 1281; a timer id
        // that is not a decimal integer makes toInt throw.
        val id = getUniqueId(TIMER_STATUS_BAR_CONTENT.ordinal, timerIdStr)

        // Android 12 requires a mutability flag; FLAG_UPDATE_CURRENT puts the new extras into a
        // matching PendingIntent that already exists, so rescheduling a timer replaces its old
        // alarm.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context.applicationContext, id, intent, FLAG_UPDATE_CURRENT or FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(context.applicationContext, id, intent, FLAG_UPDATE_CURRENT)
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Without the exact-alarm permission, setExact would throw a SecurityException on
            // Android 12 and later.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, expectedFinishDate, pendingIntent)
            } else {
                // inexact fallback with a 15-minute window
                alarmManager.setWindow(
                        AlarmManager.RTC_WAKEUP,
                        expectedFinishDate,
                        AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                        pendingIntent
                )
            }
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, expectedFinishDate, pendingIntent)
        }
    }

    /**
     * PendingIntent matching ignores extras, so this bare intent with the same receiver and
     * request code finds the one built in addReminder.
     */
    fun cancel(context: Context, timerIdStr: String) {
        val intent = Intent(context.applicationContext, TimerReminderReceiver::class.java)

        val id = getUniqueId(TIMER_STATUS_BAR_CONTENT.ordinal, timerIdStr)

        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context.applicationContext, id, intent, FLAG_UPDATE_CURRENT or FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(context.applicationContext, id, intent, FLAG_UPDATE_CURRENT)
        }

        pendingIntent.cancel()

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Only removes the notification posted by showTimer; a still pending alarm is left to cancel.
     */
    fun hide(context: Context, timerIdStr: String) {
        val notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(getUniqueId(TIMER_STATUS_BAR.ordinal, timerIdStr))
    }

    // low byte holds the notification kind, the rest holds the timer id
    private fun getUniqueId(id: Int, timerIdStr: String) = (id and 255) or timerIdStr.toInt().shl(8)
}
