/*
 * Runs as an invisible step behind a stopwatch notification's stop button. It reads the action
 * type and stopwatch id from the launching intent, queues the id for stopping in App, hides that
 * stopwatch's notification and finishes at once. When App has no eventListener, it also starts
 * MainActivity in a new task.
 */
package com.evvolin.skill_tracker_10000_hours.presentation.stopwatch

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.evvolin.skill_tracker_10000_hours.App
import com.evvolin.skill_tracker_10000_hours.MainActivity
import com.evvolin.skill_tracker_10000_hours.presentation.NotificationIds

class StopWatchStopActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkNeedStopButtonOfStopWatchNotification()
        finish()
    }

    private fun checkNeedStopButtonOfStopWatchNotification() {
        val stopWatchActionType: Int? =
            intent?.extras?.getInt(StopwatchStatusBarHelper.STOP_WATCH_ACTION_TYPE)

        // getInt yields 0 for a missing key, so only intents carrying the stop-button ordinal (2)
        // take this path.
        if (stopWatchActionType == NotificationIds.STOPWATCH_STATUS_BAR_STOP_BUTTON_REQUEST_ID.ordinal) {
            val stopwatchIdStr =
                intent?.extras?.getString("STOPWATCH_ID")
                    ?: run {
                        // No stopwatch id: only cancel the plain status bar notification
                        val notificationManager =
                            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // Cancels the raw id 0, not a per-stopwatch id such as 1280 for stopwatch
                        // 5.
                        notificationManager.cancel(NotificationIds.STOPWATCH_STATUS_BAR.ordinal)
                        return
                    }

            val app = applicationContext as App
            app.addSkillIdListForStop(stopwatchIdStr)

            StopwatchStatusBarHelper.hide(this, stopwatchIdStr)

            if (app.eventListener == null) {
                val intent = Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
            }
        }
    }
}
