package com.evvolin.skill_tracker_10000_hours.presentation.timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the alarm set in TimerReminderHelper.addReminder and shows the finished timer.
 */
class TimerReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val timerId = intent.getStringExtra("TIMER_ID") ?: return
        val skillName = intent.getStringExtra("SKILL_NAME") ?: return
        TimerReminderHelper.showTimer(context, skillName, timerId)
    }
}
