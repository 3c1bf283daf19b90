package com.belvovio.viewer.internal.visio;

/**
 * Takes the totals gathered by UsageTracker and adds them to the reported usage. Reporting is off
 * (mode 0) unless a metered licence turns it on.
 */
final class UsageReporter {
    private static final UsageReporter INSTANCE = new UsageReporter();
    private static volatile int reportingMode;

    private double reportedValue;
    private long reportedCount;

    private UsageReporter() {
    }

    static UsageReporter getInstance() {
        return INSTANCE;
    }

    static int getReportingMode() {
        return reportingMode;
    }

    /**
     * Moves the pending totals of the tracker into the reported ones.
     */
    synchronized void report() {
        reportedValue += UsageTracker.getInstance().takeValue();
        reportedCount += UsageTracker.getInstance().takeCount();
    }

    synchronized double getReportedValue() {
        return reportedValue;
    }

    synchronized long getReportedCount() {
        return reportedCount;
    }
}
