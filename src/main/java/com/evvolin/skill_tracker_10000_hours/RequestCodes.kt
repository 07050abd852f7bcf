/*
 * Request codes that MainActivity matches by ordinal, so reordering the entries changes their
 * numbers.
 */
package com.evvolin.skill_tracker_10000_hours

enum class RequestCodes {
    SAVE_ON_DEVICE, REQUEST_POST_NOTIFICATION_PERMISSION_STOPWATCH,
    REQUEST_POST_NOTIFICATION_PERMISSION_TIMER,
    REQUEST_SCHEDULE_EXACT_ALARM_PERMISSION_TIMER,

}
