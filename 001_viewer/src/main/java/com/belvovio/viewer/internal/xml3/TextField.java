package com.belvovio.viewer.internal.xml3;

/**
 * Message lookup. There is no resource table: every lookup gives back the text it is passed, and
 * format puts each argument in place of its {n} marker (quotes in the text are kept).
 */
final class TextField {
    private TextField() {
    }

    static String localize(String text) {
        return text;
    }

    static String getEnvVariable(String text) {
        return text;
    }

    static String getString(String text) {
        return text;
    }

    static String format(String text, Object... args) {
        String s = text;
        for (int i = 0; i < args.length; i++)
            s = s.replace("{" + i + "}", String.valueOf(args[i]));
        return s;
    }
}
