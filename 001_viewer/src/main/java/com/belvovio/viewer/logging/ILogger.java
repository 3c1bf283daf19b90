package com.belvovio.viewer.logging;

/**
 * Common logger interface
 *
 * Format string:
 * A placeholder "{}" is required in a format string for each of the
 * specified object parameters to be inserted into the output; the
 * parameters are inserted in the order they are passed.
 */
public interface ILogger {
    /**
     * Log trace messages
     *
     * @param message   Format string. See format description in interface comments.
     * @param arguments Object parameters for formating. See format description in interface comments.
     */
    void trace(String message, Object... arguments);

    /**
     * Log trace messages
     *
     * @param throwable Exception data
     * @param message   Format string. See format description in interface comments.
     * @param arguments Object parameters for formating. See format description in interface comments.
     */
    void trace(Throwable throwable, String message, Object... arguments);

    /**
     * Checks if trace logging enabled
     *
     * @return true if trace logging enabled
     */
    boolean isTraceEnabled();

    /**
     * Log debug messages.
     *
     * @param message   Format string. See format description in interface comments.
     * @param arguments Object parameters for formatting. See format description in interface comments.
     */
    void debug(String message, Object... arguments);

    /**
     * Log debug messages.
     *
     * @param throwable Exception data
     * @param message   Format string. See format description in interface comments.
     * @param arguments Object parameters for formatting. See format description in interface comments.
     */
    void debug(Throwable throwable, String message, Object... arguments);

    /**
     * Checks if debug logging enabled.
     *
     * @return true if debug logging enabled.
     */
    boolean isDebugEnabled();

    /**
     * Log warning message.
     *
     * @param message   Format string. See format description in interface comments.
     * @param arguments Object parameters for formatting. See format description in interface comments.
     */
    void warning(String message, Object... arguments);

    /**
     * Log warning message.
     *
     * @param throwable Exception data
     * @param message   Format string. See format description in interface comments.
     * @param arguments Object parameters for formatting. See format description in interface comments.
     */
    void warning(Throwable throwable, String message, Object... arguments);

    /**
     * Checks if warning logging enabled.
     *
     * @return true if warning logging enabled.
     */
    boolean isWarningEnabled();

    /**
     * Log error messages.
     *
     * @param message   Format string. See format description in interface comments.
     * @param arguments Object parameters for formatting. See format description in interface comments.
     */
    void error(String message, Object... arguments);

    /**
     * Log error messages
     *
     * @param throwable Exception data
     * @param message   Format string. See format description in interface comments.
     * @param arguments Object parameters for formatting. See format description in interface comments.
     */
    void error(Throwable throwable, String message, Object... arguments);

    /**
     * Checks if error logging enabled.
     *
     * @return true if error logging enabled.
     */
    boolean isErrorEnabled();
}
