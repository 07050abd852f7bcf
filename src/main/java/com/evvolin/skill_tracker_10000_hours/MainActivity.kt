/*
 * Connects the Flutter UI to native Android features. A method channel dispatches backup,
 * stopwatch status-bar and timer-reminder commands, and an event channel hands its sink to App so
 * queued skill ids reach Dart. A call that needs a runtime permission is stored in methodCall
 * while the prompt is shown, and onRequestPermissionsResult resumes it. The resumed step reads its
 * arguments from that field and clears it after scheduling. The timer path checks the notification
 * permission on Android 13+, then the exact-alarm permission on Android 14+, then schedules the
 * reminder.
 */
package com.evvolin.skill_tracker_10000_hours

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
import androidx.annotation.NonNull
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.evvolin.skill_tracker_10000_hours.ChannelKeys.EXPECTED_FINISH_DATE
import com.evvolin.skill_tracker_10000_hours.ChannelKeys.SKILL_NAME_KEY
import com.evvolin.skill_tracker_10000_hours.ChannelKeys.STOPWATCH_ID_KEY
import com.evvolin.skill_tracker_10000_hours.ChannelKeys.TIMER_ID_KEY
import com.evvolin.skill_tracker_10000_hours.data.LocaleBackupHelper
import com.evvolin.skill_tracker_10000_hours.presentation.NotificationIds
import com.evvolin.skill_tracker_10000_hours.presentation.stopwatch.StopwatchStatusBarHelper
import com.evvolin.skill_tracker_10000_hours.presentation.timer.TimerReminderHelper
import com.evvolin.skill_tracker_10000_hours.util.DateCodeHelper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterActivity() {

    /**
     * These channel and method names must match the strings on the Dart side; a call whose method
     * matches none of them gets notImplemented.
     */
    private val MAIN_CHANNEL = "MAIN_CHANNEL"
    private val CREATE_BACKUP = "CREATE_BACKUP"
    private val SEND_APP_METRICA_EVENT = "SEND_APP_METRICA_EVENT"
    private val SHOW_STOPWATCH_STATUS_BAR = "SHOW_STOPWATCH_STATUS_BAR"
    private val ADD_TIMER_REMINDER = "ADD_TIMER_REMINDER"
    private val HIDE_STOPWATCH_STATUS_BAR = "HIDE_STOPWATCH_STATUS_BAR"
    private val CANCEL_TIMER_ALARM = "CANCEL_TIMER_ALARM"
    private val MAIN_EVENT_CHANNEL = "MAIN_EVENT_CHANNEL"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        (application as App).eventListener = null
        super.onDestroy()
    }

    override fun configureFlutterEngine(@NonNull flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        initMainChannel(flutterEngine)
        initEventChannel(flutterEngine)
    }

    fun initMainChannel(@NonNull flutterEngine: FlutterEngine) {
        // Apart from CREATE_BACKUP, each branch replies success(true) as soon as the work starts,
        // before any permission prompt has an answer; CREATE_BACKUP gives the result object to
        // LocaleBackupHelper instead.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, MAIN_CHANNEL).setMethodCallHandler {
                call, result ->
            if (call.method == CREATE_BACKUP) {
                // The helper is kept in a field so onActivityResult can route the save result back
                // to it; a second backup call before then replaces it.
                localeBackupHelper = LocaleBackupHelper(call, result)
                localeBackupHelper!!.startSave(this)
            } else if (call.method == SEND_APP_METRICA_EVENT) {
                sendAppMetricaEvent(call)
                result.success(true)
            } else if (call.method == SHOW_STOPWATCH_STATUS_BAR) {
                startShowStopwatchStatusBar(call)
                result.success(true)
            }  else if (call.method == ADD_TIMER_REMINDER) {
                startAddTimerReminder(call)
                result.success(true)
            } else if (call.method == HIDE_STOPWATCH_STATUS_BAR) {
                hideStopwatchStatusBar(call)
                result.success(true)
            } else if (call.method == CANCEL_TIMER_ALARM) {
                cancelTimerAlarm(call)
                result.success(true)
            }else {
                result.notImplemented()
            }
        }
    }

    fun initEventChannel(@NonNull flutterEngine: FlutterEngine) {
        EventChannel(flutterEngine.dartExecutor.binaryMessenger, MAIN_EVENT_CHANNEL).setStreamHandler(
            object : EventChannel.StreamHandler{
            override fun onListen(arguments: Any?, eventListener: EventChannel.EventSink?) {
                // Stores the sink first so ids added later are sent at once, then sends any ids
                // that were queued while no listener was attached.
                val app = application as App
                app.eventListener = eventListener
                if (app.isNeedStopStopwatch()) {
                    app.stopSkills(eventListener!!)
                }
            }

            override fun onCancel(arguments: Any?) {

            }
        })
    }

    /**
     * Holds the pending Flutter call between a permission request and its result.
     */
    private var localeBackupHelper: LocaleBackupHelper? = null
    private var methodCall: MethodCall? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The helper is set to null after one result, so a later result with the same code finds
        // no helper and does nothing.
        if (requestCode == RequestCodes.SAVE_ON_DEVICE.ordinal) {
            if (localeBackupHelper != null) {
                localeBackupHelper!!.processOnActivityResult(this, resultCode, data)
                localeBackupHelper = null
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Each branch resumes at the step after the permission that was granted. An empty
        // grantResults, which happens when the prompt is interrupted, counts as a denial. A denial
        // or an unknown code clears methodCall, which drops the pending call.
        if (requestCode == RequestCodes.REQUEST_POST_NOTIFICATION_PERMISSION_STOPWATCH.ordinal
            && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showStopwatchStatusBar()
        } else if (requestCode == RequestCodes.REQUEST_POST_NOTIFICATION_PERMISSION_TIMER.ordinal
            && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            continueAddTimerReminder()
        } else if (requestCode == RequestCodes.REQUEST_SCHEDULE_EXACT_ALARM_PERMISSION_TIMER.ordinal
            && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addTimerReminder()
        } else {
            methodCall = null
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun hasPostNotificationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasScheduleExactAlarmPermission(): Boolean {
        // canScheduleExactAlarms is reached only behind the UPSIDE_DOWN_CAKE check in
        // continueAddTimerReminder.
        var alarmManager: AlarmManager = ContextCompat.getSystemService(
            this,
            AlarmManager::class.java
        )!!
        return alarmManager.canScheduleExactAlarms()
    }

    /**
     * Only the two calls that may wait for a permission prompt keep methodCall, so no other call
     * replaces the one that waits.
     */
    private fun startShowStopwatchStatusBar(call: MethodCall) {
        methodCall = call
        // Below API 33 notifications need no runtime permission, so the status bar is shown
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPostNotificationPermission()) {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS,),
                    RequestCodes.REQUEST_POST_NOTIFICATION_PERMISSION_STOPWATCH.ordinal)
                return
            }
        }
        showStopwatchStatusBar()
    }

    private fun showStopwatchStatusBar() {
        // If either argument is missing, the method returns early and methodCall stays set.
        if (methodCall == null) {
            return
        }
        val skillName = methodCall?.argument<String>(SKILL_NAME_KEY)
        if (skillName == null) {
            return
        }
        val stopwatchId = methodCall?.argument<String>(STOPWATCH_ID_KEY)
        if (stopwatchId == null) {
            return
        }

        StopwatchStatusBarHelper.show(this, skillName, stopwatchId)
        methodCall = null
        return
    }

    private fun hideStopwatchStatusBar(call: MethodCall) {
        // With a stopwatch id, only that stopwatch's notification is hidden; without one, the
        // notification whose id is the STOPWATCH_STATUS_BAR ordinal is cancelled.
        val stopwatchId = call.argument<String>(STOPWATCH_ID_KEY);
        if (stopwatchId != null) {
            StopwatchStatusBarHelper.hide(this, stopwatchId)
        } else {
            val notificationManager = this.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(NotificationIds.STOPWATCH_STATUS_BAR.ordinal)
        }
    }

    private fun startAddTimerReminder(call: MethodCall) {
        methodCall = call
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPostNotificationPermission()) {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    RequestCodes.REQUEST_POST_NOTIFICATION_PERMISSION_TIMER.ordinal)
                return
            }
        }
        continueAddTimerReminder()
    }

    private fun continueAddTimerReminder() {
        // Without exact-alarm access, this call opens the system settings screen and schedules
        // nothing, while methodCall still holds the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (!hasScheduleExactAlarmPermission()) {
                val intent = Intent(ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                startActivity(intent)
                return
            }
        }
        addTimerReminder()
    }

    private fun addTimerReminder() {
        if (methodCall == null) {
            return
        }

        val skillName = methodCall?.argument<String>(SKILL_NAME_KEY)
        if (skillName == null) {
            return
        }

        val timerId = methodCall?.argument<String>(TIMER_ID_KEY)
        if (timerId == null) {
            return
        }

        // EXPECTED_FINISH_DATE arrives as a Long date code, and DateCodeHelper converts it to
        // milliseconds before scheduling.
        val expectedFinishDate = methodCall?.argument<Long>(EXPECTED_FINISH_DATE)
        if (expectedFinishDate == null) {
            return
        }

        val expectedFinishDateMillis = DateCodeHelper.dateCodeToMillis(expectedFinishDate)

        TimerReminderHelper.addReminder(this, skillName, timerId, expectedFinishDateMillis)
        // methodCall is cleared only after scheduling, so a later permission result cannot
        // schedule the same reminder again.
        methodCall = null
    }

    private fun cancelTimerAlarm(call: MethodCall) {
        // The shown reminder is hidden and its alarm cancelled under the same timer id; a missing
        // id makes this a no-op, but Dart still gets success(true).
        var timerId = call.argument<String>(TIMER_ID_KEY)
        if (timerId != null) {
            TimerReminderHelper.hide(context, timerId)
            TimerReminderHelper.cancel(context,timerId)
        }
    }

    private fun sendAppMetricaEvent(call: MethodCall) {
    }
}
