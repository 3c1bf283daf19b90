/*
 * Mutable wrapper around a millisecond timestamp that builds dates from year, month and day in the
 * default time zone and can truncate a time to local midnight. Every factory passes a non-null
 * timestamp to the private constructor.
 */
package com.belvovio.viewer.utils;

import java.util.Calendar;
import java.util.Date;

public class DateValue {

    private Long millis;

    private DateValue(Long millis) {
        this.millis = millis;
    }

    public static DateValue fromDate(Date date) {
        // A null date becomes timestamp 0, the Unix epoch, not a null value.
        return new DateValue(date == null ? 0 : date.getTime());
    }

    public static DateValue now() {
        return DateValue.fromDate(Calendar.getInstance().getTime());
    }

    public static DateValue minValue() {
        // Year 1, January 1, at local midnight, as the default Calendar counts years.
        return DateValue.of(1, 1, 1);
    }

    public static DateValue maxValue() {
        // The largest timestamp a Date can hold, stored unchanged.
        return DateValue.fromDate(new Date(Long.MAX_VALUE));
    }

    public static DateValue of(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so month 1 becomes 0. The default calendar is lenient,
        // so an out-of-range day rolls over, for example February 30 becomes early March.
        calendar.set(Calendar.MONTH, (month - 1));
        calendar.set(Calendar.DAY_OF_MONTH, day);

        // reset time
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new DateValue(calendar.getTimeInMillis());
    }

    public Date toDate() {
        return millis == null ? null : new Date(this.millis);
    }

    /**
     * Changes this instance in place and returns it, so every holder of the same object sees the
     * truncated time.
     */
    public DateValue truncateToDay() {
        if (millis != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            // reset time
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            this.millis = calendar.getTimeInMillis();
        }
        return this;
    }

    public int getYear() {
        if (millis != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            return calendar.get(Calendar.YEAR);
        }
        // -1 stands for a missing timestamp.
        return -1;
    }
}
