/*
 * After the device finishes booting, reads every stored skill timer and re-creates its reminder,
 * since alarms do not survive a reboot: finished timers get their completion notification now, the
 * rest get a new alarm.
 */
package com.evvolin.skill_tracker_10000_hours.presentation.timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.evvolin.skill_tracker_10000_hours.data.DatabaseHelper

class RebootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val db = DatabaseHelper(context)
            val skillsAndTimers = db.getAllSkillTimeCounters()
            for (skillAndTimer in skillsAndTimers) {
                // A timer whose finish time equals the current time counts as finished, so it is
                // shown now rather than scheduled for a moment already past.
                if (skillAndTimer.expectedFinishDate <= System.currentTimeMillis()) {
                    TimerReminderHelper.showTimer(context, skillAndTimer.skillName, skillAndTimer.id)
                } else {
                    TimerReminderHelper.addReminder(context, skillAndTimer.skillName, skillAndTimer.id, skillAndTimer.expectedFinishDate)
                }
            }
        }
    }
}
