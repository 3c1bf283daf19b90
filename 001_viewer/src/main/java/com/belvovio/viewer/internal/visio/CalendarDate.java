package com.belvovio.viewer.internal.visio;

import java.time.LocalDateTime;

/**
 * A date and time of day, without a time zone.
 */
public final class CalendarDate {
    /**
     * The earliest date, 0001-01-01 00:00; it stands for an unset date.
     */
    static final CalendarDate MIN_VALUE = new CalendarDate(LocalDateTime.of(1, 1, 1, 0, 0));

    private final LocalDateTime value;

    CalendarDate(LocalDateTime value) {
        this.value = value;
    }

    static CalendarDate getNow() {
        return new CalendarDate(LocalDateTime.now());
    }

    static CalendarDate now() {
        return getNow();
    }

    /**
     * The time package parts are stamped with when written: 1980-01-01 00:00, the earliest a zip
     * entry can hold.
     */
    static CalendarDate getDefaultDate() {
        return new CalendarDate(LocalDateTime.of(1980, 1, 1, 0, 0));
    }

    static boolean areEqual(CalendarDate a, CalendarDate b) {
        return a == null ? b == null : b != null && a.value.equals(b.value);
    }

    static boolean isSameDate(CalendarDate a, CalendarDate b) {
        return areEqual(a, b);
    }

    public LocalDateTime getValue() {
        return value;
    }
}
