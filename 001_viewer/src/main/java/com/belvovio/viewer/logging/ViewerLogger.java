package com.belvovio.viewer.logging;

/**
 * Provides static methods to write log messages.
 */
public class ViewerLogger {
    /**
     * Null until first use or setLogger. getLogger then installs NullLogger.INSTANCE.
     */
    private static ILogger logger;

    /**
     * Logs trace message.
     *
     * @param message   message to log.
     * @param arguments arguments.
     */
    public static void trace(String message, Object... arguments) {
        // Each static method fetches the logger per call, so a logger set later applies from the
        // next message on.
        getLogger().trace(message, arguments);
    }

    /**
     * Logs trace message.
     *
     * @param throwable exception data.
     * @param message   message to log.
     * @param arguments arguments.
     */
    public static void trace(Throwable throwable, String message, Object... arguments) {
        getLogger().trace(throwable, message, arguments);
    }

    /**
     * Checks if trace logging enabled.
     *
     * @return true if trace logging enabled.
     */
    public static boolean isTraceEnabled() {
        return getLogger().isTraceEnabled();
    }

    /**
     * Logs debug message.
     *
     * @param message   message to log.
     * @param arguments arguments.
     */
    public static void debug(String message, Object... arguments) {
        getLogger().debug(message, arguments);
    }

    /**
     * Logs debug message.
     *
     * @param throwable exception data.
     * @param message   message to log.
     * @param arguments arguments.
     */
    public static void debug(Throwable throwable, String message, Object... arguments) {
        getLogger().debug(throwable, message, arguments);
    }

    /**
     * Checks if debug logging enabled.
     *
     * @return true if debug logging enabled.
     */
    public static boolean isDebugEnabled() {
        return getLogger().isDebugEnabled();
    }

    /**
     * Logs warning message.
     *
     * @param message   message to log.
     * @param arguments arguments.
     */
    public static void warning(String message, Object... arguments) {
        getLogger().warning(message, arguments);
    }

    /**
     * Logs warning message.
     *
     * @param throwable exception data.
     * @param message   message to log.
     * @param arguments arguments.
     */
    public static void warning(Throwable throwable, String message, Object... arguments) {
        getLogger().warning(throwable, message, arguments);
    }

    /**
     * Logs error message.
     *
     * @param message   message to log.
     * @param arguments arguments.
     */
    public static void error(String message, Object... arguments) {
        getLogger().error(message, arguments);
    }

    /**
     * Logs error message.
     *
     * @param throwable exception data.
     * @param message   message to log.
     * @param arguments arguments.
     */
    public static void error(Throwable throwable, String message, Object... arguments) {
        getLogger().error(throwable, message, arguments);
    }

    /**
     * Returns logger
     *
     * @return logger
     */
    public synchronized static ILogger getLogger() {
        if (logger == null) {
            // Goes through setLogger so InternalLogger receives the same default.
            setLogger(NullLogger.INSTANCE);
        }

        return logger;
    }

    /**
     * Sets logger.
     *
     * @param logger logger.
     */
    public synchronized static void setLogger(ILogger logger) {
        // Null is rejected; pass NullLogger.INSTANCE to silence logging.
        if (logger == null) {
            throw new IllegalArgumentException("logger is null, use NullLogger.INSTANCE instead");
        }

        // The logger is also handed to InternalLogger so both classes write to the same place.
        ViewerLogger.logger = logger;

        // Set logger to helper class
        InternalLogger.setLogger(logger);
    }
}
