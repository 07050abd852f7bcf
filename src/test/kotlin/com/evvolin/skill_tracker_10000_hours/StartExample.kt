/*
 * Grants notifications and exact alarms, then starts a stopwatch and a timer reminder through
 * DartSide. It prints each answer, every active notification with its action titles, and every
 * scheduled alarm. Next it presses the Stop action of the first active notification the way
 * MainChannelTest.pressStop does. Finally it prints how many notifications remain and what arrived
 * on the event channel.
 */
package com.evvolin.skill_tracker_10000_hours

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Date

/**
 * The start example (README): runs the app in Robolectric, plays the Dart side and prints what
 * happens. It asserts nothing and is not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val dart = DartSide()
        // Listening before Stop is pressed lets the id arrive as an event instead of being queued.
        dart.listen()

        println("SHOW_STOPWATCH_STATUS_BAR -> " + dart.call("SHOW_STOPWATCH_STATUS_BAR",
            "SKILL_NAME" to "Guitar", "STOPWATCH_ID" to "5"))
        // Uses the same layout as MainChannelTest's code but with no seconds byte, so the time is
        // 15 June 2030 at 18:30:00 local time.
        val finish = (2030L shl 40) or (6L shl 32) or (15L shl 24) or (18L shl 16) or (30L shl 8)
        println("ADD_TIMER_REMINDER -> " + dart.call("ADD_TIMER_REMINDER",
            "SKILL_NAME" to "Guitar", "TIMER_ID" to "3", "EXPECTED_FINISH_DATE" to finish))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        for (posted in notifications.activeNotifications) {
            val n = posted.notification
            // orEmpty covers notifications posted without actions.
            println("notification ${posted.id}: " + shadowOf(n).contentTitle + ", actions " +
                n.actions.orEmpty().map { it.title })
        }
        for (alarm in shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms) {
            // Date prints triggerAtMs in the default time zone.
            println("alarm type ${alarm.getType()} at ${Date(alarm.triggerAtMs)}")
        }

        notifications.activeNotifications.first().notification.actions[0].actionIntent.send()
        // Runs the activity that the Stop action asked for, since Robolectric only records it.
        startNextActivity()
        println("Stop pressed; notifications left: ${notifications.activeNotifications.size}")
        println("MAIN_EVENT_CHANNEL received: ${dart.events}")
    }
}
