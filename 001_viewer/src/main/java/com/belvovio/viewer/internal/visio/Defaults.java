package com.belvovio.viewer.internal.visio;

/**
 * Initial values shared by model parts.
 */
final class Defaults {
    /**
     * The date a validation starts with: unset.
     */
    static final CalendarDate defaultMode = CalendarDate.MIN_VALUE;

    private Defaults() {
    }
}
