package com.belvovio.viewer.logging;

/**
 * Represents the null logger. This class cannot be inherited.
 */
public final class NullLogger implements ILogger
{
    /**
     * Gets the instance.
     */
    public static final NullLogger INSTANCE = new NullLogger();

    /**
     * Writes the diagnostic message.
     */
    @Override
    public void trace(final String message, final Object... arguments)
    {
    }

    /**
     * Writes the diagnostic message and exception.
     */
    @Override
    public void trace(final Throwable exception, final String message, final Object... arguments)
    {

    }

    /**
     * Gets value indicating whether information events are logged.
     */
    @Override
    public boolean isTraceEnabled()
    {
        // Returning false lets callers skip building messages and arguments entirely. Every write
        // method in this class is a no-op, so the shared INSTANCE holds no state.
        return false;
    }

    /**
     * Writes the diagnostic message.
     */
    @Override
    public void debug(final String message, final Object... arguments)
    {

    }

    /**
     * Writes the diagnostic message and exception.
     */
    @Override
    public void debug(final Throwable exception, final String message, final Object... arguments)
    {

    }

    /**
     * Gets value indicating whether debug messages are logged.
     */
    @Override
    public boolean isDebugEnabled()
    {
        // Always false. Debug calls made anyway are discarded.
        return false;
    }

    /**
     * Writes a diagnostic message of the level of a warning.
     */
    @Override
    public void warning(final String message, final Object... arguments)
    {

    }

    /**
     * Writes the diagnostic message and exception at the level of a warning.
     */
    @Override
    public void warning(final Throwable exception, final String message, final Object... arguments)
    {

    }

    /**
     * Gets value indicating whether warnings are logged.
     */
    @Override
    public boolean isWarningEnabled()
    {
        // Always false. Warnings passed to this logger are dropped without output.
        return false;
    }

    /**
     * Writes a diagnostic message of the level of an normal error.
     */
    @Override
    public void error(final String message, final Object... arguments)
    {
    }

    /**
     * Writes the diagnostic message and exception as a normal error.
     */
    @Override
    public void error(final Throwable exception, final String message, final Object... arguments)
    {

    }

    /**
     * Gets value indicating whether errors are logged.
     */
    @Override
    public boolean isErrorEnabled()
    {
        // Always false, even for errors. Use this logger only where losing every message is
        // acceptable.
        return false;
    }
}
