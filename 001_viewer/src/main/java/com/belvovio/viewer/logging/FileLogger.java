/*
 * Appends leveled log entries to a text file named at construction, one line per call. Each
 * logging method first validates its arguments, then checks its level flag, then opens a
 * StreamWriter on the file, writes a single prefixed line and closes the writer in a finally
 * block. Message text is built by the private format method, which substitutes arguments into "{}"
 * placeholders. The throwable overloads add ", exception: " and the stack trace from
 * ExceptionFormatter.
 */
package com.belvovio.viewer.logging;

import com.belvovio.viewer.internal.core.runtime.ms.System.IO.StreamWriter;
import com.belvovio.viewer.internal.thirdparty.common.lang.util.exception.ExceptionFormatter;

/**
 * File logger.
 */
public class FileLogger implements ILogger {
    /**
     * Path handed to every StreamWriter; a writer is opened per entry, so no file handle is kept
     * between calls.
     */
    private final String fileName;
    private final boolean traceEnabled;
    private final boolean debugEnabled;
    private final boolean warningEnabled;
    private final boolean errorEnabled;

    /**
     * Defaults match ConsoleLogger: trace and debug off, warning and error on.
     */
    public FileLogger(String fileName) {
        this.fileName = fileName;
        this.traceEnabled = false;
        this.debugEnabled = false;
        this.warningEnabled = true;
        this.errorEnabled = true;
    }

    public FileLogger(String fileName,
                      boolean isTraceEnabled,
                      boolean isDebugEnabled,
                      boolean isWarningEnabled,
                      boolean isErrorEnabled) {
        this.fileName = fileName;
        this.traceEnabled = isTraceEnabled;
        this.debugEnabled = isDebugEnabled;
        this.warningEnabled = isWarningEnabled;
        this.errorEnabled = isErrorEnabled;
    }

    @Override
    public void trace(String message, Object... arguments) {
        // Validation comes before the level check, so a null message throws
        // IllegalArgumentException even when trace is disabled.
        if (message == null) {
            throw new IllegalArgumentException("message");
        }
        if (!this.traceEnabled) {
            return;
        }
        StreamWriter sw = new StreamWriter(this.fileName, true);
        try {
            sw.writeLine("[TRACE] " + format(message, arguments));
        } finally {
            sw.close();
        }
    }

    @Override
    public void trace(Throwable throwable, String message, Object... arguments) {
        if (message == null) {
            throw new IllegalArgumentException("message");
        }
        // The throwable overloads reject a null throwable, naming the parameter "exception" in the
        // error; callers with no exception must use the overload without a throwable.
        if (throwable == null) {
            throw new IllegalArgumentException("exception");
        }
        if (!this.traceEnabled) {
            return;
        }
        StreamWriter sw = new StreamWriter(this.fileName, true);
        try {
            // Produces, for example, "[TRACE] load failed, exception: " followed by
            // ExceptionFormatter's stack trace text, all in one writeLine call.
            sw.writeLine("[TRACE] " + format(message, arguments) + ", exception" + ": " + ExceptionFormatter.getStackTrace(throwable));
        } finally {
            sw.close();
        }
    }

    @Override
    public boolean isTraceEnabled() {
        return this.traceEnabled;
    }

    @Override
    public void debug(String message, Object... arguments) {
        if (message == null) {
            throw new IllegalArgumentException("message");
        }
        if (!this.debugEnabled) {
            return;
        }
        StreamWriter sw = new StreamWriter(this.fileName, true);
        try {
            sw.writeLine("[DEBUG] " + format(message, arguments));
        } finally {
            sw.close();
        }
    }

    @Override
    public void debug(Throwable throwable, String message, Object... arguments) {
        if (message == null) {
            throw new IllegalArgumentException("message");
        }
        if (throwable == null) {
            throw new IllegalArgumentException("exception");
        }
        if (!this.debugEnabled) {
            return;
        }
        StreamWriter sw = new StreamWriter(this.fileName, true);
        try {
            sw.writeLine("[DEBUG] " + format(message, arguments) + ", exception" + ": " + ExceptionFormatter.getStackTrace(throwable));
        } finally {
            sw.close();
        }
    }

    @Override
    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    @Override
    public void warning(String message, Object... arguments) {
        if (message == null) {
            throw new IllegalArgumentException("message");
        }
        if (!this.warningEnabled) {
            return;
        }
        StreamWriter sw = new StreamWriter(this.fileName, true);
        try {
            // Warnings use the "[WARN] " prefix here, unlike the "[WARNING] " prefix ConsoleLogger
            // writes.
            sw.writeLine("[WARN] " + format(message, arguments));
        } finally {
            sw.close();
        }
    }

    @Override
    public void warning(Throwable throwable, String message, Object... arguments) {
        if (message == null) {
            throw new IllegalArgumentException("message");
        }
        if (throwable == null) {
            throw new IllegalArgumentException("exception");
        }
        if (!this.warningEnabled) {
            return;
        }
        StreamWriter sw = new StreamWriter(this.fileName, true);
        try {
            sw.writeLine("[WARN] " + format(message, arguments) + ", exception" + ": " + ExceptionFormatter.getStackTrace(throwable));
        } finally {
            sw.close();
        }
    }

    @Override
    public boolean isWarningEnabled() {
        return this.warningEnabled;
    }

    @Override
    public void error(String message, Object... arguments) {
        if (message == null) {
            throw new IllegalArgumentException("message");
        }
        if (!this.errorEnabled) {
            return;
        }
        StreamWriter sw = new StreamWriter(this.fileName, true);
        try {
            sw.writeLine("[ERROR] " + format(message, arguments));
        } finally {
            sw.close();
        }
    }

    @Override
    public void error(Throwable throwable, String message, Object... arguments) {
        if (message == null) {
            throw new IllegalArgumentException("message");
        }
        if (throwable == null) {
            throw new IllegalArgumentException("exception");
        }
        if (!this.errorEnabled) {
            return;
        }
        StreamWriter sw = new StreamWriter(this.fileName, true);
        try {
            sw.writeLine("[ERROR] " + format(message, arguments) + ", exception" + ": " + ExceptionFormatter.getStackTrace(throwable));
        } finally {
            sw.close();
        }
    }

    @Override
    public boolean isErrorEnabled() {
        return this.errorEnabled;
    }

    /**
     * Replaces placeholders left to right, one per argument. Surplus arguments are dropped once no
     * "{}" remains, and surplus placeholders stay literal. Trace: message "a {} b {}" with
     * arguments [1] finds "{}" at index 2, appends "a 1", moves start to 4, ends the loop after
     * the single argument, then appends " b {}", giving "a 1 b {}".
     */
    private String format(String message, Object... arguments) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        for (Object param : arguments) {
            int index = message.indexOf("{}", start);
            if (index < 0) {
                break;
            }
            // String.valueOf turns a null argument into "null" instead of throwing.
            sb.append(message, start, index).append(String.valueOf(param));
            start = index + 2;
        }
        // Appends everything after the last substituted placeholder; with no arguments this is the
        // whole message unchanged.
        sb.append(message.substring(start));

        return sb.toString();
    }
}
