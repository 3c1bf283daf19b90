package com.belvovio.viewer.internal.visio;

import java.time.Duration;
import java.time.LocalDateTime;

/**
 * Converts dates to serial numbers: days since 1899-12-30, the time of day as the fraction.
 */
final class DateConverter {
    private static final LocalDateTime EPOCH = LocalDateTime.of(1899, 12, 30, 0, 0);

    private DateConverter() {
    }

    /**
     * @param date1904 count from 1904-01-01 instead (1462 days later).
     */
    static double toSerialDate(CalendarDate date, boolean date1904) {
        double days = Duration.between(EPOCH, date.getValue()).toMillis() / 86400000.0;
        return date1904 ? days - 1462 : days;
    }
}
