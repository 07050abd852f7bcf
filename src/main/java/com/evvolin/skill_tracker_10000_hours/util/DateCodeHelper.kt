package com.evvolin.skill_tracker_10000_hours.util

import java.util.Calendar
import java.util.Date

object DateCodeHelper {

    // date part (year, month, day) sits above bit 24, time part (hour, minute, second) below it
    fun dateCodeToMillis(dateCode: Long): Long {
        // Reads the fields back in the same order they were packed: one byte each for day, month,
        // hour, minute and second, plus sixteen bits for the year.
        val day = (dateCode shr 24 and 255).toInt()
        val month = (dateCode shr 32 and 255).toInt()
        val year = (dateCode shr 40 and 65535).toInt()
        val hour = (dateCode shr 16 and 255).toInt()
        val minute = (dateCode shr 8 and 255).toInt()
        val second = (dateCode and 255).toInt()
        return Sf.createDateAndTimeToMillis(day, month, year, hour, minute, second)
    }

    fun dateToDateCode(date: Date): Long {
        val c = Calendar.getInstance()
        c.time = date

        val year = c.get(Calendar.YEAR).toLong()
        // Calendar.MONTH is zero-based, so one is added: January is stored as 1.
        val month = c.get(Calendar.MONTH).toLong() + 1
        val day = c.get(Calendar.DAY_OF_MONTH).toLong()

        // year from bit 40 up, month in bits 32-39, day in bits 24-31; the time part stays 0
        return (year shl 40) or (month shl 32) or (day shl 24)
    }

    fun longDateToDateCode(longDate: Long): Long {
        // longDate is epoch milliseconds, split into fields in the device's default time zone.
        return dateToDateCode(Date(longDate))
    }
}
