/*
 * Argument keys that MainActivity reads from Flutter method calls.
 */
package com.evvolin.skill_tracker_10000_hours

object ChannelKeys {
    const val SKILL_NAME_KEY = "SKILL_NAME"
    const val STOPWATCH_ID_KEY = "STOPWATCH_ID"
    const val TIMER_ID_KEY = "TIMER_ID"
    const val EXPECTED_FINISH_DATE = "EXPECTED_FINISH_DATE"
}
