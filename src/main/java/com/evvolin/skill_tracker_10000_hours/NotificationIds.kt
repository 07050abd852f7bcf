/*
 * Ordinals serve as notification IDs and request codes, so reordering changes them.
 */
package com.evvolin.skill_tracker_10000_hours

enum class NotificationIds {
    STOPWATCH_STATUS_BAR,
    STOPWATCH_STATUS_BAR_CONTENT,
    STOPWATCH_STATUS_BAR_STOP_BUTTON_REQUEST_ID
}
