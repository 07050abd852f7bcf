/*
 * Checks what the app does on ACTION_BOOT_COMPLETED. It reads timers from the database the Dart
 * side keeps, posts a completion notification for each one whose finish time has passed, and sets
 * a wake-up alarm for each one still ahead. boot writes two stopwatch rows, one due in 2020 and
 * one in 2040, sends the broadcast and idles the main looper. The tests then read the shadowed
 * notification and alarm managers.
 */
package com.evvolin.skill_tracker_10000_hours

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RebootReceiverTest {
    /**
     * Packs like the app's date codes, with minute and second left at zero and the month counted
     * from 1. So code(2040, 3, 1, 9) is 1 March 2040 at 09:00.
     */
    private fun code(year: Long, month: Long, day: Long, hour: Long) =
        (year shl 40) or (month shl 32) or (day shl 24) or (hour shl 16)

    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    private fun boot(exactAlarms: Boolean) {
        ShadowAlarmManager.setCanScheduleExactAlarms(exactAlarms)
        // The tables as the Dart side writes them.
        val file = File(app.applicationInfo.dataDir, "app_flutter/skill_tracker.db")
        // The app_flutter directory has to exist before openOrCreateDatabase can create the file
        // in it.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE skills (_id INTEGER PRIMARY KEY, name TEXT)")
            db.execSQL("CREATE TABLE stopwatches (_id INTEGER PRIMARY KEY, skillId INTEGER, expectedFinishDateTimeCode INTEGER)")
            db.execSQL("INSERT INTO skills VALUES (?, ?), (?, ?)", arrayOf<Any>(10, "Guitar", 11, "Piano"))
            // Guitar's stopwatch 1 finished in the past; Piano's stopwatch 2 finishes in 2040.
            db.execSQL("INSERT INTO stopwatches VALUES (?, ?, ?), (?, ?, ?)",
                arrayOf(1, 10, code(2020, 1, 1, 10), 2, 11, code(2040, 3, 1, 9)))
        }

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Idling lets the broadcast reach the receiver before the tests read any results.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bootShowsFinishedTimersAndReArmsTheOthers() {
        boot(exactAlarms = true)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // 259 is 1 × 256 + 3 for stopwatch 1, the same layout as timer 3's 771. Stopwatch 2's 515
        // stays unposted because it is not due yet.
        assertEquals("Work completed: Guitar...",
            notifications.getNotification(259).extras.getString(Notification.EXTRA_TITLE))
        assertNull(notifications.getNotification(515))
        // Only the future timer is re-armed, at its own finish time.
        val alarm = alarms.scheduledAlarms.single()
        val expected = Calendar.getInstance().apply { set(2040, Calendar.MARCH, 1, 9, 0, 0) }
        assertEquals(expected.timeInMillis / 1000, alarm.triggerAtMs / 1000)
    }

    @Test
    fun withoutExactAlarmsTheReArmedTimerStillWakesTheDevice() {
        boot(exactAlarms = false)
        // Even when exact alarms are refused, the re-armed alarm keeps the RTC_WAKEUP type.
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.scheduledAlarms.single().type)
    }
}
