package com.belvovio.viewer.internal.c.a.pd.internal.regex;

import java.util.regex.Matcher;

/**
 * The groups of a match by number. A group that took part in the match has one capture, its last
 * one (Java keeps no history of a repeated group); a group that did not has none and value "".
 */
public final class GroupCollection {
    private final Matcher matcher;

    GroupCollection(Matcher matcher) {
        this.matcher = matcher;
    }

    public Group get(int index) {
        String value = matcher == null || index > matcher.groupCount() ? null : matcher.group(index);
        return new Group(value);
    }

    public int getCount() {
        return matcher == null ? 0 : matcher.groupCount() + 1;
    }

    /**
     * One group of a match.
     */
    public static final class Group {
        private final String value;

        Group(String value) {
            this.value = value;
        }

        public boolean isSuccess() {
            return value != null;
        }

        public String getValue() {
            return value == null ? "" : value;
        }

        public CaptureCollection getCaptures() {
            return new CaptureCollection(value == null ? new String[0] : new String[] {value});
        }
    }
}
