package com.belvovio.viewer.logging;

import com.belvovio.viewer.internal.thirdparty.common.lang.util.exception.ExceptionFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents the default log formatter
 */
public final class LogFormatter
{
    /**
     * Represents the global timestamp format.
     */
    static final java.text.SimpleDateFormat timestampFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

    /**
     * Represents the value which the wrapper will use to determine what part of the message should be replaced by the formatter.
     */
    private static final String placeholder = String.valueOf('{') + '}';

    /**
     * Returns the formatted message using the pattern and the arguments
     */
    static String format(final String message, final Object[] arguments)
    {
        // A null message is rejected outright, while a null arguments array is allowed and handled
        // below.
        if (message == null)
        {
            throw new IllegalArgumentException("message");
        }

        // Only a null array returns early. The message then comes back untouched, so even "\{}"
        // keeps its backslash.
        if (arguments == null)
        {
            return message;
        }

        // The 20 extra characters are an initial capacity guess. The builder grows past it as
        // needed.
        StringBuilder format = new StringBuilder(message.length() + 20);
        int startFrom = 0;
        // Each pass consumes one argument, except the single-escaped case, which steps i back.
        // Arguments beyond the last placeholder are ignored.
        for (int i = 0; i < arguments.length; ++i)
        {
            int idx = message.indexOf(placeholder, startFrom);
            if (idx == -1)
            {
                // If the message has no placeholder at all, it is returned as is rather than
                // copied.
                if (startFrom == 0)
                {
                    return message;
                }
                else
                {
                    format.append(message, startFrom, message.length());
                    return format.toString();
                }
            }
            else if (isEscaped(message, idx))
            {
                // "\{}" becomes a literal "{}". The backslash is dropped, '{' is written, and
                // startFrom stops on '}' so it is copied with the next segment. The argument is
                // kept for the next placeholder, e.g. "a\{}b{}" with (1) gives "a{}b1".
                if (!isDoubleEscaped(message, idx))
                {
                    i--;
                    format.append(message, startFrom, idx - 1);
                    format.append('{');
                    startFrom = idx + 1;
                }
                else
                {
                    // "\\{}" keeps one backslash and then the value, e.g. "a\\{}b" with (1) gives
                    // "a\1b".
                    format.append(message, startFrom, idx - 1);
                    appendValue(format, arguments[i], new HashMap<Object[], Object>());
                    startFrom = idx + 2;
                }
            }
            else
            {
                format.append(message, startFrom, idx);
                // A fresh recursion map per argument keeps cycle detection from carrying over
                // between arguments.
                appendValue(format, arguments[i], new HashMap<Object[], Object>());
                startFrom = idx + 2;
            }
        }
        // Placeholders left after the arguments run out stay literal, e.g. "{} {}" with (1) gives
        // "1 {}".
        format.append(message, startFrom, message.length());
        return format.toString();
    }

    /**
     * Checks whether a value is escaped
     */
    static boolean isEscaped(final String input, final int index)
    {
        // This guard keeps charAt from reading index -1 when the placeholder opens the message.
        if (index == 0)
        {
            return false;
        }

        return input.charAt(index - 1) == '\\';
    }

    /**
     * Checks whether a value is a double escaped string
     */
    static boolean isDoubleEscaped(final String input, final int index)
    {
        // The index >= 2 check keeps the lookback inside the string.
        return index >= 2 && input.charAt(index - 2) == '\\';
    }

    /**
     * Appends a value represented by the specified object _obj_ to the provided string builder.
     */
    private static void appendValue(final StringBuilder builder, final Object obj, final Map<Object[], Object> detectedRecursions)
    {
        if (obj == null)
        {
            builder.append("null");
            return;
        }

        Class objClass = obj.getClass();
        // Primitive arrays are not Object[], so each component type gets its own branch. This
        // prints elements instead of the array's identity string. Any reference array, including
        // nested ones, falls to the last branch.
        if (!objClass.isArray())
        {
            appendToString(builder, obj);
        }
        else if (obj instanceof boolean[])
        {
            appendBooleanArray(builder, (boolean[]) obj);
        }
        else if (obj instanceof byte[])
        {
            appendByteArray(builder, (byte[]) obj);
        }
        else if (obj instanceof char[])
        {
            appendCharArray(builder, (char[]) obj);
        }
        else if (obj instanceof short[])
        {
            appendShortArray(builder, (short[]) obj);
        }
        else if (obj instanceof int[])
        {
            appendIntArray(builder, (int[]) obj);
        }
        else if (obj instanceof long[])
        {
            appendLongArray(builder, (long[]) obj);
        }
        else if (obj instanceof float[])
        {
            appendFloatArray(builder, (float[]) obj);
        }
        else if (obj instanceof double[])
        {
            appendDoubleArray(builder, (double[]) obj);
        }
        else
        {
            appendObjectArray(builder, (Object[]) obj, detectedRecursions);
        }
    }

    /**
     * Appends a string representation of the provided object _obj_ to the given string builder.
     */
    private static void appendToString(final StringBuilder builder, final Object obj)
    {
        // Throwable is caught so a failing toString() on an argument cannot abort the log call. A
        // marker is written in its place.
        try
        {
            builder.append(obj.toString());
        }
        catch (Throwable ex)
        {
            System.err.println("Logger: Can't invoke toString()");
            builder.append("[FAILED toString()]");
        }
    }

    /**
     * Appends an object array to the builder, with support for detecting recursive references in the array
     */
    private static void appendObjectArray(final StringBuilder builder, final Object[] obj, final Map<Object[], Object> detectedRecursions)
    {
        builder.append('[');
        // Arrays use identity equals and hashCode as map keys, so equal contents in distinct
        // arrays are not mistaken for recursion. An array holding itself prints as "[1, [...]]".
        if (!detectedRecursions.containsKey(obj))
        {
            detectedRecursions.put(obj, null);
            for (int i = 0, length = obj.length; i != length; ++i)
            {
                appendValue(builder, obj[i], detectedRecursions);
                if (i != length - 1)
                {
                    builder.append(", ");
                }
            }
            // Removing the entry after the walk tracks only the current path. The same array
            // appearing twice side by side prints in full both times, and only a real cycle prints
            // "...".
            detectedRecursions.remove(obj);
        }
        else
        {
            builder.append("...");
        }
        builder.append(']');
    }

    /**
     * Appends the values of a boolean array onto the builder.
     */
    private static void appendBooleanArray(final StringBuilder builder, final boolean[] obj)
    {
        // An empty array prints "[]". The separator is written between elements only, never after
        // the last one.
        builder.append('[');
        for (int i = 0, length = obj.length; i != length; ++i)
        {
            builder.append(obj[i]);
            if (i != length - 1)
            {
                builder.append(", ");
            }
        }
        builder.append(']');
    }

    /**
     * Appends the values of a byte array onto the builder.
     */
    private static void appendByteArray(final StringBuilder builder, final byte[] obj)
    {
        builder.append('[');
        for (int i = 0, length = obj.length; i != length; ++i)
        {
            // Bytes print as signed numbers, e.g. (byte) 255 prints as -1.
            builder.append(obj[i]);
            if (i != length - 1)
            {
                builder.append(", ");
            }
        }
        builder.append(']');
    }

    /**
     * Appends the values of a char array onto the builder.
     */
    private static void appendCharArray(final StringBuilder builder, final char[] obj)
    {
        builder.append('[');
        for (int i = 0, length = obj.length; i != length; ++i)
        {
            // Chars print as characters, not codes, e.g. {'a', 'b'} prints as "[a, b]".
            builder.append(obj[i]);
            if (i != length - 1)
            {
                builder.append(", ");
            }
        }
        builder.append(']');
    }

    /**
     * Appends the values of an short array onto the builder.
     */
    private static void appendShortArray(final StringBuilder builder, final short[] obj)
    {
        builder.append('[');
        for (int i = 0, length = obj.length; i != length; ++i)
        {
            builder.append(obj[i]);
            if (i != length - 1)
            {
                builder.append(", ");
            }
        }
        builder.append(']');
    }

    /**
     * Appends the values of an int array onto the builder.
     */
    private static void appendIntArray(final StringBuilder builder, final int[] obj)
    {
        builder.append('[');
        for (int i = 0, length = obj.length; i != length; ++i)
        {
            builder.append(obj[i]);
            if (i != length - 1)
            {
                builder.append(", ");
            }
        }
        builder.append(']');
    }

    /**
     * Appends the values of an long array onto the builder.
     */
    private static void appendLongArray(final StringBuilder builder, final long[] obj)
    {
        builder.append('[');
        for (int i = 0, length = obj.length; i != length; ++i)
        {
            builder.append(obj[i]);
            if (i != length - 1)
            {
                builder.append(", ");
            }
        }
        builder.append(']');
    }

    /**
     * Appends the values of an float array onto the builder.
     */
    private static void appendFloatArray(final StringBuilder builder, final float[] obj)
    {
        builder.append('[');
        for (int i = 0, length = obj.length; i != length; ++i)
        {
            builder.append(obj[i]);
            if (i != length - 1)
            {
                builder.append(", ");
            }
        }
        builder.append(']');
    }

    /**
     * Appends the values of an double array onto the builder.
     */
    private static void appendDoubleArray(final StringBuilder builder, final double[] obj)
    {
        builder.append('[');
        for (int i = 0, length = obj.length; i != length; ++i)
        {
            builder.append(obj[i]);
            if (i != length - 1)
            {
                builder.append(", ");
            }
        }
        builder.append(']');
    }

    /**
     * Creates the log entry based on the passed message
     */
    static void writeLogEntry(final Throwable exception, final String message, final StringBuilder sb, final boolean includeException)
    {
        // The "S" pattern prints milliseconds without zero padding, e.g. 7 ms as ".7" and 120 ms
        // as ".120".
        synchronized (timestampFormat)
        {
            sb.append(timestampFormat.format(System.currentTimeMillis()));
        }

        // Builds the classname if available which is shown in the log messages
        try
        {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // Frame 4 is taken as the code that logged, which depends on a fixed call depth above
            // this method. Adding or removing a wrapper layer shifts the reported frame. The
            // length check covers short stacks and VMs that omit frames.
            if (trace.length > 4)
            {
                StackTraceElement stackTraceElement = trace[4];
                String className = stackTraceElement.getClassName();

                // The package prefix is shortened, e.g. "com.belvovio.viewer.Viewer" is shown as
                // ".viewer.Viewer". Other class names are shown whole.
                sb.append(" ").append(className.startsWith("com.belvovio") ? className.replace("com.belvovio", "") : className);

                int lineNumber = stackTraceElement.getLineNumber();
                // A line number of -1 means it is unknown, so the ":line" part is left out.
                if (lineNumber != -1)
                {
                    sb.append(":").append(lineNumber);
                }

                sb.append(" (").append(stackTraceElement.getMethodName()).append(") ");
            }
        }
        catch (RuntimeException e)
        {
            // If the stack cannot be read, a marker takes the place of the caller info and the
            // message is still written.
            sb.append("[Logger: stacktrace is not available]");
        }

        // Append the message
        sb.append(message);

        // If exception is available, write its stack trace message
        if (exception != null && includeException)
        {
            // The stack trace is added only when an exception is given and includeException is
            // true.
            sb.append("\r\n").append(ExceptionFormatter.getStackTrace(exception));
        }
    }
}
