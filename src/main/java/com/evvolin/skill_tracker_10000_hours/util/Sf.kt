/*
 * Collects stateless helpers for theme attributes, dp and sp to pixel conversion, view padding,
 * local-time date arithmetic and locale-aware date text. Every date helper builds a fresh
 * default-zone Calendar from the given Date, changes fields and reads the time back, so inputs are
 * never changed and no state is shared between calls. Midnight-based helpers such as dateResetTime
 * feed getToday, isToday and createDate, while the formatting helpers trim the system's localized
 * date patterns and reuse toUpperCaseFirstLetter for weekday names.
 */
package com.evvolin.skill_tracker_10000_hours.util

import android.content.Context
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.View
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object Sf {

    /**
     * With resolveRefs set to true, references are followed to the final value, and data then
     * holds the packed color. If the attribute is not in the theme, the fresh TypedValue keeps its
     * default of 0.
     */
    fun getColorFromAttr(context: Context, attrId: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attrId, value, true)
        return value.data
    }

    /**
     * Returns resourceId rather than data, so the attribute must point to a resource; it is 0 when
     * nothing resolves.
     */
    fun getDrawableResIdFromAttr(context: Context, attrId: Int) : Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attrId, value, true)
        return value.resourceId
    }


    fun getStyleResId(context: Context, attrId: Int) : Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attrId, value, true)
        return value.resourceId
    }

    /**
     * The result is truncated toward zero by toInt, so at density 1.5 a value of 3 dp gives 4.5,
     * which becomes 4 px.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    /**
     * Same as dpToPx but also applies the user's font scale.
     */
    fun spToPx(context: Context, sp: Float): Int {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics).toInt()
    }

    /**
     * The new left value is in dp and is converted to px, while the other three sides are kept in
     * the pixels the view already has.
     */
    fun updatePaddingLeft(view: View, paddingLeft: Int) {
        val left = dpToPx(view.context, paddingLeft.toFloat())
        val paddingRight = view.paddingRight

        view.setPadding(left, view.paddingTop, paddingRight, view.paddingBottom)
    }

    fun updatePaddingRight(view: View, paddingRight: Int) {
        val paddingLeft = view.paddingLeft
        val right = dpToPx(view.context, paddingRight.toFloat())

        view.setPadding(paddingLeft, view.paddingTop, right, view.paddingBottom)
    }

    /**
     * Only top and bottom are converted from dp; left and right are copied unchanged in pixels.
     */
    fun updatePaddingTopAndBottom(view: View, paddingTopDp: Int, paddingBottomDp: Int) {
        val paddingLeft = view.paddingLeft
        val paddingRight = view.paddingRight
        val top = dpToPx(view.context, paddingTopDp.toFloat())
        val bottom = dpToPx(view.context, paddingBottomDp.toFloat())
        view.setPadding(paddingLeft, top, paddingRight, bottom)
    }

    /**
     * Always gives 1 January 2000 at local midnight, so callers can compare against it with equals
     * or time.
     */
    fun getInvalidDate() = createDate(1, 1, 2000)

    /**
     * Uses the default locale for upper-casing; an empty string is returned unchanged.
     */
    fun toUpperCaseFirstLetter(str: String): String {
        return when {
            str.isEmpty() -> str
            str.length == 1 -> str.toUpperCase()
            else -> "${str.substring(0, 1).toUpperCase()}${str.substring(1)}"
        }
    }

    @Throws(FileNotFoundException::class)
    fun fileReadAll(file: File): ByteArray {
        // use closes the stream even if readBytes throws, and the FileNotFoundException comes from
        // the constructor.
        return FileInputStream(file).use { it.readBytes() }
    }

    /**
     * Month is 1-based here, so 1 becomes Calendar's 0 for January; dateResetTime then clears the
     * time fields that Calendar.getInstance took from now.
     */
    fun createDate(day: Int, month: Int, year: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        return dateResetTime(calendar.time)
    }

    fun createDateAndTimeToMillis(
        day: Int,
        month: Int,
        year: Int,
        hour: Int,
        minutes: Int,
        seconds: Int
    ): Long {
        // Milliseconds are cleared explicitly, or the result would keep the current clock's
        // milliseconds.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minutes)
        calendar.set(Calendar.SECOND, seconds)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.timeInMillis
    }

    fun getYesterday(): Date {
        val date = Date()

        // Calendar arithmetic is used instead of subtracting 24 hours, so a daylight-saving change
        // still lands on the previous calendar day.
        return dateResetTime(dateMinusDay(date, 1))
    }

    fun getToday() = dateResetTime(Date())
    fun getTomorrow(): Date {
        val date = Date()

        return dateResetTime(datePlusDay(date, 1))
    }

    fun different(date1: Date, date2: Date): Int {
      // Subtracts whole day numbers from getDayCount, so date1 on day 10 and date2 on day 13 gives
      // 3, and the result is negative when date2 is earlier.
      return  getDayCount(date2).toInt() - getDayCount(date1).toInt()
    }

    fun toLongStrDateAndTime(context: Context, date: Date): String {
        val dfDate = DateFormat.getLongDateFormat(context)
        val dfTime = DateFormat.getTimeFormat(context)

        return "${dfDate.format(date)} ${dfTime.format(date)}"
    }

    fun toLongStrDate(context: Context, date: Date): String {
        val df = DateFormat.getLongDateFormat(context)
        return df.format(date)
    }

    fun toLongStrDateWithShortDayOfWeek(context: Context, date: Date): String {
        val strDate = toLongStrDate(context, date)

        // EE is the abbreviated weekday in the default locale, which is why toUpperCaseFirstLetter
        // follows.
        val sdf = SimpleDateFormat("EE")
        val dayOfWeek = sdf.format(date)

        return "${toUpperCaseFirstLetter(dayOfWeek)}, $strDate"
    }


    fun toLongStrDateWithoutYear(context: Context, date: Date): String {
        // The cast throws if the platform formatter is not a SimpleDateFormat. The first six
        // pattern characters are kept, so d MMMM yyyy becomes d MMMM; a pattern shorter than six
        // characters throws.
        val sdf = DateFormat.getLongDateFormat(context) as SimpleDateFormat
        var strPattern = sdf.toLocalizedPattern()
        strPattern = strPattern.substring(0, 6)

        val sdfNoYear = SimpleDateFormat(strPattern)
        return sdfNoYear.format(date)
    }

    /**
     * Combines the six-character trim from toLongStrDateWithoutYear with a capitalised short
     * weekday prefix.
     */
    fun toLongStrDateWithoutYearWithShortDayOfWeek(context: Context, date: Date): String {
        val sdf = DateFormat.getLongDateFormat(context) as SimpleDateFormat
        var strPattern = sdf.toLocalizedPattern()
        strPattern = strPattern.substring(0, 6)

        val sdfNoYear = SimpleDateFormat(strPattern)
        val strData = sdfNoYear.format(date)

        val sdf2 = SimpleDateFormat("EE")
        val dayOfWeek = sdf2.format(date)

        return "${toUpperCaseFirstLetter(dayOfWeek)}, $strData"
    }

    /**
     * Keeps five pattern characters, so dd.MM.yyyy becomes dd.MM.
     */
    fun toShortStrDateWithoutYear(context: Context, date: Date): String {
        val sdf = DateFormat.getDateFormat(context) as SimpleDateFormat
        var strPattern = sdf.toLocalizedPattern()
        strPattern = strPattern.substring(0, 5)
        val sdfNoYear = SimpleDateFormat(strPattern)
        return sdfNoYear.format(date)
    }

    fun toShortStrDate(context: Context, date: Date): String {
        val sdf = DateFormat.getDateFormat(context) as SimpleDateFormat
        val strPattern = sdf.toLocalizedPattern()
        val sdfShort = SimpleDateFormat(strPattern)
        return sdfShort.format(date)
    }

    /**
     * Drops the first three pattern characters, so dd.MM.yyyy becomes MM.yyyy.
     */
    fun toShortStrDateWithoutDay(context: Context, date: Date): String {
        val sdf = DateFormat.getDateFormat(context) as SimpleDateFormat
        var strPattern = sdf.toLocalizedPattern()
        strPattern = strPattern.substring(3)
        val sdfShort = SimpleDateFormat(strPattern)
        return sdfShort.format(date)
    }

    fun toShortDayOfWeek(date: Date): String {
        val sdf = SimpleDateFormat("EE")
        val dayOfWeek = sdf.format(date)

        return toUpperCaseFirstLetter(dayOfWeek)
    }

    /**
     * The code uses Calendar's constants, where SUNDAY is 1 and SATURDAY is 7. Setting DAY_OF_WEEK
     * moves the current date within its week, so only the weekday name of the result matters.
     */
    fun toShortDayOfWeek(codeDayOfWeek: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_WEEK, codeDayOfWeek)

        val sdf = SimpleDateFormat("EE")
        val dayOfWeek = sdf.format(calendar.time)

        return toUpperCaseFirstLetter(dayOfWeek)
    }

    fun getDayOfWeekName(dayOfWeekCode: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeekCode)
        val date = calendar.time

       return toShortDayOfWeek(date)
    }

    fun getResId(resourceName: String, c: Class<*>): Int {
        return try {
            val idField = c.getDeclaredField(resourceName)
            // For a static field, Field.getInt ignores its object argument, so passing the field
            // itself is enough.
            idField.getInt(idField)
        } catch (e: Exception) {
            // Any reflection failure, such as a missing field or a wrong type, is wrapped with the
            // name and class for context.
            throw RuntimeException("No resource ID found for: $resourceName / $c", e)
        }

    }

    /**
     * Example: color 0xFF336699 with transparency 0x80 keeps 0x336699 and adds 0x80 shifted into
     * the alpha byte, giving 0x80336699.
     */
    fun addTransparency(color: Int, transparency: Int): Int {
        var color = color
        // Оставляются только цветовые каналы без прозрачности.
        color = color and 0xffffff
        // Задается прозрачность каналу.
        color += transparency shl 24
        return color
    }

    /**
     * Moves to the first day of the same month at midnight, which gives a key for grouping by
     * month.
     */
    fun dateResetDayAndTime(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.time
    }

    fun dateResetYearMonthDay(longDate: Long): Long {
        return dateResetYearMonthDay(Date(longDate)).time
    }

    fun dateResetYearMonthDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar is lenient by default, so these field values are normalised when time is read,
        // and only the time-of-day part comes from the input.
        calendar.set(Calendar.YEAR, 0)
        calendar.set(Calendar.MONTH, 0)
        calendar.set(Calendar.DAY_OF_MONTH, 0)

        return calendar.time
    }

    fun dateResetTime(longDate: Long): Long {
        return dateResetTime(Date(longDate)).time
    }

    /**
     * Both sides are reduced to local midnight, so any two moments on the same local day compare
     * equal.
     */
    fun isToday(date: Date) : Boolean {
        val datePassed = dateResetTime(date)
        val today = getToday()

        return datePassed.time == today.time
    }

    fun dateResetTime(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.time
    }

    fun dateResetSeconds(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.time
    }

    /**
     * Calendar.add clamps the day to the end of the target month, so the 31st plus one month can
     * land on the 28th, 29th or 30th.
     */
    fun datePlusMonth(date: Date, count: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, count)

        return calendar.time
    }

    fun dateMinusMonth(date: Date, count: Int): Date {
        return datePlusMonth(date, -count)
    }

    fun dateGetDayOfMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date

        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun dateGetMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date

        return calendar.get(Calendar.MONTH)
    }

    fun dateGetYear(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date

        return calendar.get(Calendar.YEAR)
    }

    fun datePlusWeek(date: Date, count: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Adding WEEK_OF_MONTH moves the date by seven days per count and crosses month borders.
        calendar.add(Calendar.WEEK_OF_MONTH, count)

        return calendar.time
    }

    fun dateMinusWeek(date: Date, count: Int): Date {
        return datePlusWeek(date, -count)
    }

    fun longDatePlusDay(longDate: Long, countDay: Int): Long {
        return datePlusDay(Date(longDate), countDay).time
    }

    fun datePlusDay(date: Date, countDay: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Adding DATE keeps the local clock time across daylight-saving changes, so a day here is
        // not always 24 hours.
        calendar.add(Calendar.DATE, countDay)

        return calendar.time
    }

    fun dateMinusDay(date: Date, countDay: Int): Date {
        return datePlusDay(date, -countDay)
    }

    fun datePlusHour(date: Date, hour: Int): Date {
        return Date(longDatePlusHour(date.time, hour))
    }

    fun datePlusMinutes(date: Date, minutes: Int): Date {
        return Date(longDatePlusMinutes(date.time, minutes))
    }

    fun longDatePlusHour(dateLong: Long, hour: Int): Long {
        // 60L makes the product Long; in Int arithmetic, 1000 hours would give 3,600,000,000 ms,
        // which is more than Int's maximum of 2,147,483,647.
        return dateLong + hour * 60L * 60 * 1000
    }

    fun longDatePlusMinutes(dateLong: Long, minutes: Int): Long {
        return dateLong + minutes * 60L * 1000
    }

    fun getDayCount(date: Date): Long {
        // Divides epoch milliseconds by 86,400,000, so days are counted from UTC midnight rather
        // than local midnight.
        return date.time / (24 * 60 * 60 * 1000)
    }
}
