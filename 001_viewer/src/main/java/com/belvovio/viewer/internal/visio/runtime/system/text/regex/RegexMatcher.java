package com.belvovio.viewer.internal.visio.runtime.system.text.regex;

import java.util.regex.Pattern;

/**
 * A compiled regular expression.
 */
public class RegexMatcher {
    private final Pattern pattern;

    public RegexMatcher(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    /**
     * True when the expression matches somewhere in the text (anchor it with ^ and $ to match the
     * whole text).
     */
    public boolean matches(String input) {
        return pattern.matcher(input).find();
    }
}
