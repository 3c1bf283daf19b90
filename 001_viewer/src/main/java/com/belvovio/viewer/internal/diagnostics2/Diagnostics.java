package com.belvovio.viewer.internal.diagnostics2;

import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;
import com.belvovio.viewer.logging.InternalLogger;

/**
 * Internal consistency checks, which fail only when Java assertions are enabled, and diagnostic
 * messages of the format readers, written to the internal logger at debug level.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void failAssert(String message) {
        assert false : message;
    }

    public static void logOutput(String message) {
        InternalLogger.debug(message);
    }

    public static void writeLog(String message) {
        logOutput(message);
    }

    /**
     * Logs a .NET composite format ("{0}", "{0:X8}") filled with the arguments.
     */
    public static void logFormatted(String format, Object... args) {
        logOutput(StringExtensions.format(format, args));
    }
}
