package com.belvovio.viewer.internal.common.lib.imaging.internal.resources2;

/**
 * A mutable date and time value, counted in 100-nanosecond ticks from 0001-01-01.
 */
public class DateTime {
    public static final DateTime MIN_VALUE = new DateTime(0L);

    private long ticks;

    public DateTime(long ticks) {
        this.ticks = ticks;
    }

    public long getTicks() {
        return ticks;
    }

    public DateTime copy() {
        return new DateTime(ticks);
    }

    /**
     * Takes over the value of another instance.
     */
    public void setValue(DateTime other) {
        this.ticks = other.ticks;
    }
    private static final long UNIX_EPOCH_TICKS = 621355968000000000L;

    /**
     * The current time (UTC).
     */
    public static DateTime getNow() {
        return new DateTime(UNIX_EPOCH_TICKS + System.currentTimeMillis() * 10000L);
    }

    /**
     * Same as {@link #getNow()}.
     */
    public static DateTime now() {
        return getNow();
    }

    /**
     * ISO-8601 text of the time ("2026-12-17T03:30:00.123Z").
     */
    @Override
    public String toString() {
        return java.time.Instant.ofEpochMilli((ticks - UNIX_EPOCH_TICKS) / 10000L).toString();
    }
}
