/*
 * Checks DateCodeHelper, Sf's date and text helpers and two helpers of
 * TimestampExternalSyntheticApiModelOutline0 with plain JUnit, without Robolectric. The date
 * helper builds a Calendar at noon by default and keeps the current milliseconds. That is why
 * comparisons either divide by 1000 or clear the time first.
 */
package com.evvolin.skill_tracker_10000_hours.util

import com.google.firebase.TimestampExternalSyntheticApiModelOutline0
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class UtilTest {
    private fun date(year: Int, month: Int, day: Int, hour: Int = 12, minute: Int = 0, second: Int = 0) =
        Calendar.getInstance().apply { set(year, month, day, hour, minute, second) }

    @Test
    fun dateCodesPackFieldsInBothLayouts() {
        // Encodes 31 December 2030 23:59:58 with the month counted from 1, so December is 12 here
        // but Calendar.DECEMBER below.
        val code = (2030L shl 40) or (12L shl 32) or (31L shl 24) or (23L shl 16) or (59L shl 8) or 58L
        assertEquals(date(2030, Calendar.DECEMBER, 31, 23, 59, 58).timeInMillis / 1000,
            DateCodeHelper.dateCodeToMillis(code) / 1000)

        // A date's code decodes back to that day's midnight.
        val day = date(2024, Calendar.FEBRUARY, 29)
        // dateToDateCode keeps only the day. Its code decodes to midnight, the same as
        // createDate(29, 2, 2024) with its month counted from 1. 29 February checks a leap day.
        val dayCode = DateCodeHelper.dateToDateCode(day.time)
        assertEquals(Sf.createDate(29, 2, 2024).time, DateCodeHelper.dateCodeToMillis(dayCode))
        // Converting from milliseconds gives the same code as converting from the Date.
        assertEquals(dayCode, DateCodeHelper.longDateToDateCode(day.timeInMillis))
    }

    @Test
    fun sfDateArithmeticAndFormattingRules() {
        // Adding one day to 31 January rolls over into 1 February.
        val nextDay = Sf.datePlusDay(date(2024, Calendar.JANUARY, 31).time, 1)
        assertEquals(Calendar.FEBRUARY, Sf.dateGetMonth(nextDay))
        assertEquals(1, Sf.dateGetDayOfMonth(nextDay))

        // 1000 hours from zero is 1000 × 3,600,000 = 3,600,000,000 ms, which is past
        // Int.MAX_VALUE, so the result is checked as a Long.
        assertEquals(1000L * 3_600_000, Sf.longDatePlusHour(0, 1000))
        // From 31 January to 2 February, both at noon, counts 2 days.
        assertEquals(2, Sf.different(date(2024, Calendar.JANUARY, 31).time, date(2024, Calendar.FEBRUARY, 2).time))

        // The expected midnight also clears milliseconds, so dateResetTime and createDate must
        // zero them too to match.
        val midnight = date(2024, Calendar.MAY, 5, 0).apply { set(Calendar.MILLISECOND, 0) }
        assertEquals(midnight.time, Sf.dateResetTime(date(2024, Calendar.MAY, 5, 15, 45, 30).time))
        assertEquals(midnight.time, Sf.createDate(5, 5, 2024))

        assertEquals("Guitar", Sf.toUpperCaseFirstLetter("guitar"))
        assertEquals("G", Sf.toUpperCaseFirstLetter("g"))
        // An empty string comes back empty.
        assertEquals("", Sf.toUpperCaseFirstLetter(""))
    }

    @Test
    fun firebaseHelpersKeepOrderAndPassArguments() {
        // The reversed comparator makes poll return the largest of 1, 3 and 2.
        val queue = TimestampExternalSyntheticApiModelOutline0.createPriorityQueue(Comparator.reverseOrder<Int>())
        queue.addAll(listOf(1, 3, 2))
        assertEquals(3, queue.poll())

        var got = 0
        // acceptConsumer hands 5 to the lambda, which stores it in got.
        TimestampExternalSyntheticApiModelOutline0.acceptConsumer({ value: Int -> got = value }, 5)
        assertEquals(5, got)
    }
}
