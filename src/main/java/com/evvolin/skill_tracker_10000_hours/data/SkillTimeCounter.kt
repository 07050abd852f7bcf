/*
 * Holds one stopwatch's id, its skill name and its finish time in milliseconds.
 */
package com.evvolin.skill_tracker_10000_hours.data

data class SkillTimeCounter (val id: String, val skillName: String, val expectedFinishDate: Long)
