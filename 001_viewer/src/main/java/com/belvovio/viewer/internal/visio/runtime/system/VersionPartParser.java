package com.belvovio.viewer.internal.visio.runtime.system;

import com.belvovio.viewer.internal.visio.runtime.system.globalization.CultureSettings;

/**
 * Long integer text in the .NET manner: surrounding spaces and a leading '+' are allowed.
 */
public final class VersionPartParser {
    private VersionPartParser() {
    }

    /**
     * @throws NumberFormatException when the text is not a long.
     */
    public static long parse(String text) {
        String value = text.trim();
        return Long.parseLong(value.startsWith("+") ? value.substring(1) : value);
    }

    public static String format(long value, CultureSettings culture) {
        return Long.toString(value);
    }
}
