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
}
