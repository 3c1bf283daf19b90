/*
 * Holds a process-wide ILogger behind static methods that forward each call to it.
 * ViewerLogger.setLogger also installs its logger here, so both classes share one instance. Until
 * a logger is set, the first call installs NullLogger.INSTANCE.
 */
package com.belvovio.viewer.logging;

/**
 * Internal logger
 */
public class InternalLogger {
    private static ILogger logger;

    public static void trace(String message, Object... arguments) {
        getLogger().trace(message, arguments);
    }

    public static void trace(Throwable throwable, String message, Object... arguments) {
        getLogger().trace(throwable, message, arguments);
    }

    public static void debug(String message, Object... arguments) {
        getLogger().debug(message, arguments);
    }

    public static void debug(Throwable throwable, String message, Object... arguments) {
        getLogger().debug(throwable, message, arguments);
    }

    public static void warning(String message, Object... arguments) {
        getLogger().warning(message, arguments);
    }

    public static void warning(Throwable throwable, String message, Object... arguments) {
        getLogger().warning(throwable, message, arguments);
    }

    public static void error(String message, Object... arguments) {
        getLogger().error(message, arguments);
    }

    public static void error(Throwable throwable, String message, Object... arguments) {
        getLogger().error(throwable, message, arguments);
    }

    /**
     * getLogger and setLogger are both synchronized on the class, so the call to setLogger inside
     * getLogger re-enters the lock it already holds. The logger is looked up on each call, so a
     * later setLogger applies to all following messages.
     */
    private synchronized static ILogger getLogger() {
        if (logger == null) {
            setLogger(NullLogger.INSTANCE);
        }

        return logger;
    }

    public synchronized static void setLogger(ILogger logger) {
        if (logger == null) {
            throw new IllegalArgumentException("logger is null, use NullLogger.INSTANCE instead");
        }

        InternalLogger.logger = logger;
    }
}
