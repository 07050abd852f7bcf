package com.evvolin.skill_tracker_10000_hours.presentation

// WARNING:
// Do not change the order of ids. Even if the enumeration contains unused elements!

enum class NotificationIds {
    /**
     * Ordinals are used as notification ids, request codes and intent extras. Reordering changes
     * them for notifications already posted.
     */
    STOPWATCH_STATUS_BAR, STOPWATCH_STATUS_BAR_CONTENT, STOPWATCH_STATUS_BAR_STOP_BUTTON_REQUEST_ID,
    TIMER_STATUS_BAR, TIMER_STATUS_BAR_CONTENT, TIMER_STATUS_BAR_STOP_BUTTON_REQUEST_ID,
}
