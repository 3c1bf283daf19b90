/*
 * Holds a duration as a double count of milliseconds; fromSeconds multiplies by 1000, so 1.5
 * seconds reads back as 1500.
 */
package com.belvovio.viewer.internal.c.a.ms.System;

/**
 * A length of time, held in milliseconds.
 */
public final class TimeSpan {
    private final double milliseconds;

    private TimeSpan(double milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static TimeSpan fromSeconds(double seconds) {
        return new TimeSpan(seconds * 1000);
    }

    public double getTotalMilliseconds() {
        return milliseconds;
    }
}
