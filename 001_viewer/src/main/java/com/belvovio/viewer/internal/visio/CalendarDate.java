package com.belvovio.viewer.internal.visio;

import java.time.LocalDateTime;

/**
 * A date and time of day, without a time zone.
 */
final class CalendarDate {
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
}
