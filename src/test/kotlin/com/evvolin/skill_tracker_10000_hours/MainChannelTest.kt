/*
 * Drives MainActivity's MAIN_CHANNEL through DartSide under Robolectric and checks what the app
 * leaves behind in the shadowed notification manager, alarm manager, content resolver and activity
 * starts. Most tests first grant or withhold POST_NOTIFICATIONS and exact alarms, then build a
 * fresh DartSide, send calls and read notifications by id, scheduled alarms, started intents or
 * the collected answers and events. Stopwatch calls post ongoing notifications whose Stop action
 * reports the id back on MAIN_EVENT_CHANNEL. Timer calls set wake-up alarms whose firing posts a
 * completion notification. Backup calls answer only after the document picker returns.
 */
package com.evvolin.skill_tracker_10000_hours

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES
import android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Looper
import android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainChannelTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    // 15 June 2030, 18:30:05, local time
    private val finishCode = (2030L shl 40) or (6L shl 32) or (15L shl 24) or (18L shl 16) or (30L shl 8) or 5L

    /**
     * Grants notifications and sets whether exact alarms may be scheduled. The permission-prompt
     * test skips it so that the app has to ask.
     */
    private fun allow(exactAlarms: Boolean = true) {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(exactAlarms)
    }

    /**
     * Returns null when no notification has that id, which lets tests assert that one was never
     * posted or was cancelled.
     */
    private fun title(id: Int) =
        notifications.getNotification(id)?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    private fun DartSide.show(id: String) =
        call("SHOW_STOPWATCH_STATUS_BAR", "SKILL_NAME" to "Guitar", "STOPWATCH_ID" to id)

    /**
     * EXPECTED_FINISH_DATE packs the year from bit 40 and the month (counted from 1) from bit 32,
     * then day, hour, minute and second one byte apart. So 6 stands for June here, while
     * Calendar.JUNE in the assertions is 5.
     */
    private fun DartSide.addReminder() = call("ADD_TIMER_REMINDER",
        "SKILL_NAME" to "Guitar", "TIMER_ID" to "3", "EXPECTED_FINISH_DATE" to finishCode)

    /**
     * Robolectric only records the activity that the Stop intent starts, so startNextActivity
     * builds it to run its code. That also consumes the recorded intent, which later
     * nextStartedActivity checks rely on.
     */
    private fun pressStop(notificationId: Int) {
        notifications.getNotification(notificationId).actions[0].actionIntent.send()
        startNextActivity()
    }

    @Test
    fun showPostsOneOngoingNotificationPerStopwatch() {
        allow()
        val dart = DartSide()
        // Without STOPWATCH_ID the call still answers true but posts nothing.
        assertEquals(true, dart.call("SHOW_STOPWATCH_STATUS_BAR", "SKILL_NAME" to "Guitar"))
        assertTrue(notifications.activeNotifications.isEmpty())

        assertEquals(true, dart.show("5"))
        dart.show("6")

        // 1280 is 5 × 256 and 1536 is 6 × 256, so each stopwatch id gets its own notification and
        // two stopwatches keep two notifications.
        val notification = notifications.getNotification(1280)
        assertEquals("Guitar in work...", title(1280))
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(listOf("Stop"), notification.actions.map { it.title.toString() })
        assertEquals(setOf(1280, 1536), notifications.activeNotifications.map { it.id }.toSet())
    }

    @Test
    fun hideCancelsThatStopwatchOrTheBaseId() {
        allow()
        val dart = DartSide()
        dart.show("5")
        dart.show("6")
        dart.show("0")

        // Hiding "5" removes 1280. The call without STOPWATCH_ID removes the notification shown
        // for "0", leaving only stopwatch 6's 1536.
        assertEquals(true, dart.call("HIDE_STOPWATCH_STATUS_BAR", "STOPWATCH_ID" to "5"))
        dart.call("HIDE_STOPWATCH_STATUS_BAR")

        assertEquals(listOf(1536), notifications.activeNotifications.map { it.id })
    }

    @Test
    fun stopSendsTheIdToTheListeningDartSide() {
        allow()
        val dart = DartSide()
        dart.listen()
        dart.show("5")

        // With a listener attached, the Stop press delivers "5" as an event and cancels the
        // notification. Nothing else is started beyond the activity that pressStop consumed.
        pressStop(1280)

        assertEquals(listOf("5"), dart.events)
        assertTrue(notifications.activeNotifications.isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun stopWithoutListenerQueuesTheIdAndStartsMainActivity() {
        allow()
        val dart = DartSide()
        dart.listen()
        dart.show("5")
        // Destroying the activity leaves no live listener, so the id has to wait for the next
        // MainActivity.
        dart.controller.destroy()

        pressStop(1280)

        assertTrue(dart.events.isEmpty())
        // The activity that pressStop ran in turn asks for MainActivity. A new DartSide builds
        // one, and its listen call receives the queued "5" straight away.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        val next = DartSide()
        next.listen()
        assertEquals(listOf("5"), next.events)
    }

    @Test
    fun addTimerReminderSetsAnExactAlarmAtTheDateCode() {
        allow()
        assertEquals(true, DartSide().addReminder())

        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType())
        val expected = Calendar.getInstance().apply { set(2030, Calendar.JUNE, 15, 18, 30, 5) }
        // Calendar.getInstance keeps the current milliseconds after set, so both sides are
        // compared in whole seconds.
        assertEquals(expected.timeInMillis / 1000, alarm.triggerAtMs / 1000)
    }

    @Test
    fun firedAlarmShowsWorkCompleted() {
        allow()
        DartSide().addReminder()

        alarms.fireAlarm(alarms.scheduledAlarms.single())
        // Idling the main looper runs the work queued by the fired alarm before the notification
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        // 771 is 3 × 256 + 3 for timer id 3.
        assertEquals("Work completed: Guitar...", title(771))
    }

    @Test
    fun cancelTimerAlarmUnschedulesAndHides() {
        allow()
        val dart = DartSide()
        dart.addReminder()
        // The first reminder is fired so that notification 771 exists. The second reminder leaves
        // an alarm scheduled, so the cancel call has both to remove.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
        dart.addReminder()

        assertEquals(true, dart.call("CANCEL_TIMER_ALARM", "TIMER_ID" to "3"))

        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertNull(title(771))
    }

    @Test
    fun idsMixTheKindWithTheStopwatchOrTimerId() {
        allow()
        val dart = DartSide()
        dart.show("5")
        dart.addReminder()

        val notification = notifications.getNotification(1280)
        // The content intent (1281) and the Stop action (1282) share stopwatch 5's high part with
        // notification 1280 and differ only in the low byte. The alarm's 772, which is 3 × 256 +
        // 4, sits beside timer 3's 771.
        assertEquals(1281, shadowOf(notification.contentIntent).requestCode)
        assertEquals(1282, shadowOf(notification.actions[0].actionIntent).requestCode)
        assertEquals(772, shadowOf(alarms.scheduledAlarms.single().operation).requestCode)
    }

    @Test
    fun notificationPermissionPromptResumesOnGrantAndDropsOnDenial() {
        // Only exact alarms are allowed; POST_NOTIFICATIONS stays ungranted, so the first show
        // call must prompt for it.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val dart = DartSide()
        // Answers the prompt the way the permission controller does, through the activity result.
        fun answer(result: Int) {
            // The request must be for POST_NOTIFICATIONS alone. Granting in the shadow app before
            // delivering the result makes the app's later permission check pass.
            val request = shadowOf(dart.activity).lastRequestedPermission
            assertArrayEquals(arrayOf(POST_NOTIFICATIONS), request.requestedPermissions)
            if (result == PERMISSION_GRANTED) shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
            // The answer goes back as the activity result of the intent that the permission
            // request started.
            shadowOf(dart.activity).receiveResult(
                shadowOf(dart.activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
        }
        dart.show("5")
        answer(PERMISSION_DENIED)
        // After a denial the pending show call is dropped, so no notification 1280 appears.
        assertNull(title(1280))

        dart.show("5")
        answer(PERMISSION_GRANTED)
        // After a grant the same call goes through.
        assertEquals("Guitar in work...", title(1280))

        // Revoking the permission shows that ADD_TIMER_REMINDER also waits for the prompt: no
        // alarm before the grant, exactly one after it.
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        dart.addReminder()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        answer(PERMISSION_GRANTED)
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test
    fun withoutExactAlarmsTheSettingsScreenOpensAndNoAlarmIsSet() {
        allow(exactAlarms = false)
        DartSide().addReminder()

        // Refused exact alarms send the user to the exact-alarm settings screen instead.
        assertEquals(ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(app).nextStartedActivity.action)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun createBackupCopiesTheDatabaseToThePickedDocument() {
        // A three-byte file stands for the database; its path is passed to the call explicitly.
        val database = File(app.filesDir, "skill_tracker.db").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val target = Uri.parse("content://documents/backup.db")
        val copy = ByteArrayOutputStream()
        // Opening the target uri for writing now writes into copy.
        shadowOf(app.contentResolver).registerOutputStream(target, copy)
        val dart = DartSide()

        // The answer is null at this point because it arrives only after the document picker
        // returns.
        assertNull(dart.call("CREATE_BACKUP", "DATABASE_NAME_ARG" to "backup.db",
            "DATABASE_PATH_ARG" to database.path))

        val request = shadowOf(dart.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals("backup.db", request.intent.getStringExtra(Intent.EXTRA_TITLE))
        // Returning RESULT_OK with the target uri makes the app copy the file and answer true, the
        // only answer recorded.
        shadowOf(dart.activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().setData(target))
        assertEquals(listOf(true), dart.answers)
        assertArrayEquals(byteArrayOf(1, 2, 3), copy.toByteArray())
    }

    @Test
    fun cancelledOrUnwritableBackupAnswersFalse() {
        val database = File(app.filesDir, "skill_tracker.db").apply { writeBytes(byteArrayOf(1)) }
        val dart = DartSide()
        // Each run starts one picker request and answers it with the given result code and data.
        fun backup(resultCode: Int, data: Intent?) {
            dart.call("CREATE_BACKUP", "DATABASE_NAME_ARG" to "backup.db", "DATABASE_PATH_ARG" to database.path)
            val request = shadowOf(dart.activity).nextStartedActivityForResult
            shadowOf(dart.activity).receiveResult(request.intent, resultCode, data)
        }
        backup(Activity.RESULT_CANCELED, null)
        // A picked document that the content resolver can't open.
        backup(Activity.RESULT_OK, Intent().setData(Uri.parse("content://documents/gone.db")))
        // The cancelled picker and the unopenable document each answer false, one answer per call.
        assertEquals(listOf(false, false), dart.answers)
    }

    @Test
    fun analyticsAnswersTrueAndUnknownMethodsAreNotImplemented() {
        val dart = DartSide()
        // The analytics call needs no arguments and answers true. An unknown name gets
        // notImplemented, which DartSide records as its constant.
        assertEquals(true, dart.call("SEND_APP_METRICA_EVENT"))
        assertEquals(DartSide.NOT_IMPLEMENTED, dart.call("UNKNOWN"))
    }
}
