package com.belvovio.viewer.internal.c.a.pd.internal.regex;

import java.util.regex.Pattern;

/**
 * A regular expression with .NET option bits: 1 ignore case, 2 multi-line, 16 single-line (dot
 * matches new lines). Other bits have no Java counterpart and are ignored.
 */
public final class Regex2 {
    private final Pattern pattern;

    public Regex2(String pattern, int options) {
        int flags = 0;
        if ((options & 1) != 0) {
            flags |= Pattern.CASE_INSENSITIVE;
        }
        if ((options & 2) != 0) {
            flags |= Pattern.MULTILINE;
        }
        if ((options & 16) != 0) {
            flags |= Pattern.DOTALL;
        }
        this.pattern = Pattern.compile(pattern, flags);
    }

    /**
     * The first match anywhere in the input; null input has no match.
     */
    public Match2 match(String input) {
        if (input == null) {
            return new Match2(null);
        }
        java.util.regex.Matcher matcher = pattern.matcher(input);
        return new Match2(matcher.find() ? matcher : null);
    }

    public static Match2 match(String input, String pattern, int options) {
        return new Regex2(pattern, options).match(input);
    }
}
