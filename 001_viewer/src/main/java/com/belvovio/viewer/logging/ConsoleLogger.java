/*
 * Writes leveled log entries to the process console: trace and debug entries go to standard
 * output, and warning and error entries go to standard error. Each level has its own flag, fixed
 * at construction, and every logging method checks its flag first, so a disabled level costs no
 * formatting. An enabled call formats the message with LogFormatter.format. Then, while holding
 * the target stream's lock, it builds a level prefix and lets LogFormatter.writeLogEntry append
 * the text and optional throwable before printing the result as one line.
 */
package com.belvovio.viewer.logging;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Console logger
 */
public final class ConsoleLogger implements ILogger {
    /**
     * Level flags: trace and debug start off and warning and error start on, so the no-argument
     * constructor logs only warnings and errors. No setters exist here, so the values chosen by a
     * constructor hold for the object's lifetime.
     */
    private final AtomicBoolean traceEnabled = new AtomicBoolean(false);
    private final AtomicBoolean debugEnabled = new AtomicBoolean(false);
    private final AtomicBoolean warningEnabled = new AtomicBoolean(true);
    private final AtomicBoolean errorEnabled = new AtomicBoolean(true);

    public ConsoleLogger() {
    }

    /**
     * Sets only the trace flag; debug stays off and warning and error stay on.
     */
    public ConsoleLogger(boolean isTraceEnabled) {
        this.traceEnabled.set(isTraceEnabled);
    }

    public ConsoleLogger(boolean isTraceEnabled, boolean isDebugEnabled) {
        this.traceEnabled.set(isTraceEnabled);
        this.debugEnabled.set(isDebugEnabled);
    }

    /**
     * Sets every flag explicitly, and is the only constructor that can turn warning or error
     * output off.
     */
    public ConsoleLogger(boolean isTraceEnabled, boolean isDebugEnabled, boolean isWarningEnabled, boolean isErrorEnabled) {
        this.traceEnabled.set(isTraceEnabled);
        this.debugEnabled.set(isDebugEnabled);
        this.warningEnabled.set(isWarningEnabled);
        this.errorEnabled.set(isErrorEnabled);
    }

    @Override
    public void trace(String message, Object... arguments) {
        if (this.traceEnabled.get()) {
            // Formatting runs before the lock is taken, so the time spent holding System.out
            // covers only assembling and printing the entry.
            String formattedMessage = LogFormatter.format(message, arguments);
            // Locking System.out keeps this entry from interleaving with other code that locks the
            // same stream while writing.
            synchronized (System.out) {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("[TRACE] ");
                // A null throwable means a message-only entry. The last argument is fixed to true
                // for trace and debug, while warning and error pass the current debug flag
                // instead.
                LogFormatter.writeLogEntry(null, formattedMessage, messageBuilder, true);
                System.out.println(messageBuilder.toString());
            }
        }
    }

    @Override
    public void trace(Throwable throwable, String message, Object... arguments) {
        if (this.traceEnabled.get()) {
            String formattedMessage = LogFormatter.format(message, arguments);
            synchronized (System.out) {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("[TRACE] ");
                LogFormatter.writeLogEntry(throwable, formattedMessage, messageBuilder, true);
                System.out.println(messageBuilder.toString());
            }
        }
    }

    @Override
    public boolean isTraceEnabled() {
        return this.traceEnabled.get();
    }

    @Override
    public void debug(String message, Object... arguments) {
        if (this.debugEnabled.get()) {
            String formattedMessage = LogFormatter.format(message, arguments);
            synchronized (System.out) {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("[DEBUG] ");
                LogFormatter.writeLogEntry(null, formattedMessage, messageBuilder, true);
                System.out.println(messageBuilder.toString());
            }
        }
    }

    @Override
    public void debug(Throwable throwable, String message, Object... arguments) {
        if (this.debugEnabled.get()) {
            String formattedMessage = LogFormatter.format(message, arguments);
            synchronized (System.out) {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("[DEBUG] ");
                LogFormatter.writeLogEntry(throwable, formattedMessage, messageBuilder, true);
                System.out.println(messageBuilder.toString());
            }
        }
    }

    @Override
    public boolean isDebugEnabled() {
        return this.debugEnabled.get();
    }

    @Override
    public void warning(String message, Object... arguments) {
        if (this.warningEnabled.get()) {
            String formattedMessage = LogFormatter.format(message, arguments);
            // Warnings and errors go to System.err under that stream's lock, so they are ordered
            // separately from trace and debug output on System.out.
            synchronized (System.err) {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("[WARNING] ");
                // Passing isDebugEnabled() makes the last writeLogEntry argument follow the debug
                // flag: with debug off, which is the default, it is false for warnings and errors.
                LogFormatter.writeLogEntry(null, formattedMessage, messageBuilder, this.isDebugEnabled());
                System.err.println(messageBuilder.toString());
            }
        }
    }

    @Override
    public void warning(Throwable throwable, String message, Object... arguments) {
        if (this.warningEnabled.get()) {
            String formattedMessage = LogFormatter.format(message, arguments);
            synchronized (System.err) {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("[WARNING] ");
                LogFormatter.writeLogEntry(throwable, formattedMessage, messageBuilder, this.isDebugEnabled());
                // println(Object) prints the builder's toString(), so the output matches the other
                // methods that call toString() explicitly.
                System.err.println(messageBuilder);
            }
        }
    }

    @Override
    public boolean isWarningEnabled() {
        return this.warningEnabled.get();
    }

    @Override
    public void error(String message, Object... arguments) {
        if (this.errorEnabled.get()) {
            String formattedMessage = LogFormatter.format(message, arguments);
            synchronized (System.err) {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("[ERROR] ");
                LogFormatter.writeLogEntry(null, formattedMessage, messageBuilder, this.isDebugEnabled());
                System.err.println(messageBuilder.toString());
            }
        }
    }

    @Override
    public void error(Throwable throwable, String message, Object... arguments) {
        if (this.errorEnabled.get()) {
            String formattedMessage = LogFormatter.format(message, arguments);
            synchronized (System.err) {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("[ERROR] ");
                LogFormatter.writeLogEntry(throwable, formattedMessage, messageBuilder, this.isDebugEnabled());
                System.err.println(messageBuilder.toString());
            }
        }
    }

    @Override
    public boolean isErrorEnabled() {
        return this.errorEnabled.get();
    }
}
