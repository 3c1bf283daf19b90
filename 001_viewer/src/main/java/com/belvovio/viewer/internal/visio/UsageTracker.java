/*
 * Keeps process-wide running totals, a double value and a long count, and triggers a report when
 * enough has built up or too long has passed. addValue and addCount add under their own locks,
 * then may start a ReportThread that calls UsageReporter's report; takeValue and takeCount return
 * the totals and reset them to zero. Nothing is added while UsageReporter's reporting mode is 0.
 */
package com.belvovio.viewer.internal.visio;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class UsageTracker {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static UsageTracker instance = new UsageTracker();

    public static UsageTracker getInstance() {
        return instance;
    }

    private double pendingValue = 0;
    private long pendingCount = 0;

    private Lock countLock = new ReentrantLock();
    private Lock valueLock = new ReentrantLock();

    private long lastFlushTime = 0;
    private Lock timeLock = new ReentrantLock();

    private UsageTracker() {
    }

    private long getLastFlushTime() {
        this.timeLock.lock();
        try {
            return this.lastFlushTime;
        }
        finally {
            this.timeLock.unlock();
        }
    }

    private void setLastFlushTime(long value) {
        this.timeLock.lock();
        try {
            this.lastFlushTime = value;
        }
        finally {
            this.timeLock.unlock();
        }
    }

    void addValue(double value) {
        this.addValue(value, true);
    }

    /**
     * A flush happens when more than MAX_INTERVAL (43,200,000 ms, 12 hours) has passed since the
     * last flush, or more than MIN_INTERVAL (5000 ms) has passed and the pending total is above
     * VALUE_THRESHOLD (100). Because lastFlushTime starts at 0, the first call flushes at once.
     * Example: a total of 120 six seconds after the last flush triggers one, but the same total
     * three seconds after does not.
     */
    void addValue(double value, boolean autoFlush) {
        // nothing is tracked while reporting is off
        if (UsageReporter.getReportingMode() == 0) {
            return;
        }

        // The total is copied inside the lock, so the threshold test uses what this call produced
        // even if another thread adds or takes in the meantime.
        double curPendingValue = 0;
        this.valueLock.lock();
        try
        {
            this.pendingValue += value;
            curPendingValue = this.pendingValue;
        }
        finally {
            this.valueLock.unlock();
        }

        if (autoFlush) {
            boolean flush = false;
            long currentMoment = System.currentTimeMillis();
            long flushInterval = currentMoment - this.getLastFlushTime();
            if (flushInterval > this.MAX_INTERVAL) {
                flush = true;
            } else if (flushInterval > this.MIN_INTERVAL && curPendingValue > this.VALUE_THRESHOLD) {
                flush = true;
            }
            if (flush) {
                (new ReportThread()).start();
                this.setLastFlushTime(System.currentTimeMillis());
            }
        }
    }

    void addCount(long count) {
        this.addCount(count, true);
    }

    void addCount(long count, boolean autoFlush) {
        if (UsageReporter.getReportingMode() == 0) {
            return;
        }

        long curPendingCount = 0;
        this.countLock.lock();
        try
        {
            this.pendingCount += count;
            curPendingCount = this.pendingCount;
        }
        finally {
            this.countLock.unlock();
        }

        if (autoFlush) {
            boolean flush = false;
            long currentMoment = System.currentTimeMillis();
            long flushInterval = currentMoment - this.getLastFlushTime();
            if (flushInterval > this.MAX_INTERVAL) {
                flush = true;
            } else if (flushInterval > this.MIN_INTERVAL && curPendingCount > this.COUNT_THRESHOLD) {
                flush = true;
            }
            if (flush) {
                (new ReportThread()).start();
                this.setLastFlushTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * Reading and zeroing happen under one lock, so an amount added concurrently lands either in
     * this result or in the next one.
     */
    double takeValue() {
        double result = 0;
        this.valueLock.lock();
        try
        {
            result = this.pendingValue;
            this.pendingValue = 0;
        }
        finally {
            this.valueLock.unlock();
        }
        return result;
    }

    long takeCount() {
        long result = 0;
        this.countLock.lock();
        try
        {
            result = this.pendingCount;
            this.pendingCount = 0;
        }
        finally {
            this.countLock.unlock();
        }
        return result;
    }

    private class ReportThread extends Thread {
        @Override
        public void run() {
            UsageReporter tracker = UsageReporter.getInstance();
            if (tracker != null)
                tracker.report();
        }
    }

    private final double VALUE_THRESHOLD = 100;
    private final long COUNT_THRESHOLD = 30;
    private final long MIN_INTERVAL = 5000;
    private final long MAX_INTERVAL = 1000 * 60 * 60 * 12;

    long timestamp = -1;
    int reportCount = 0;

    Lock countReportLock = new ReentrantLock();

    long lastReportTime = -1;

    Lock reportLock = new ReentrantLock();
}
