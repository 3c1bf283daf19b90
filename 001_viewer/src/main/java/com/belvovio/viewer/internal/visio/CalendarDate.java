package com.belvovio.viewer.internal.visio;

import java.time.LocalDateTime;

/**
 * A date and time of day, without a time zone.
 */
final class CalendarDate {
    /**
     * The earliest date, which stands for "not set".
     */
    static final CalendarDate MIN_VALUE = new CalendarDate(LocalDateTime.of(1, 1, 1, 0, 0));

    private final LocalDateTime value;

    CalendarDate(LocalDateTime value) {
        this.value = value;
    }

    static CalendarDate getNow() {
        return new CalendarDate(LocalDateTime.now());
    }

    LocalDateTime getValue() {
        return value;
    }

    static boolean areEqual(CalendarDate a, CalendarDate b) {
        return a == null ? b == null : b != null && a.value.equals(b.value);
    }
}
