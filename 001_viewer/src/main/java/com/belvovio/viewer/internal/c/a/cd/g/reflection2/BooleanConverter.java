package com.belvovio.viewer.internal.c.a.cd.g.reflection2;

import com.belvovio.viewer.internal.core.common.lib.internal.Exceptions.FormatException;

/**
 * Boolean text in the .NET form: "True" and "False".
 */
public final class BooleanConverter {
    private BooleanConverter() {
    }

    /**
     * Accepts "true" or "false" in any case, with surrounding whitespace; other text fails with
     * FormatException.
     */
    public static boolean parseBoolean(String value) {
        String text = value.trim();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text)) {
            return false;
        }
        throw new FormatException(Strings.format("String '{0}' was not recognized as a valid Boolean.", value));
    }

    public static String booleanToString(boolean value) {
        return value ? "True" : "False";
    }
}
