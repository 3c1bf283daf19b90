package com.belvovio.viewer.internal.visio;

/**
 * A date cell: its formula and the date it holds. Unset while the date is CalendarDate.MIN_VALUE
 * and the formula is default.
 */
class Comparison {
    private CalendarDate compareValue = CalendarDate.MIN_VALUE;
    private Measure ufe = new Measure();

    Measure getUfe() {
        return ufe;
    }

    CalendarDate getCompareValue() {
        return compareValue;
    }

    void setCompareValue(CalendarDate value) {
        compareValue = value;
    }

    boolean isEmptyValue() {
        return CalendarDate.areEqual(compareValue, CalendarDate.MIN_VALUE) && ufe.isDefault();
    }
}
