package com.belvovio.viewer.internal.c.a.pd.internal.regex;

import java.util.regex.Matcher;

/**
 * The result of {@link Regex2#match}: success and the groups (group 0 is the whole match).
 */
public final class Match2 {
    private final GroupCollection groups;

    Match2(Matcher matcher) {
        this.groups = new GroupCollection(matcher);
    }

    public boolean isSuccess() {
        return groups.get(0).isSuccess();
    }

    public GroupCollection getGroups() {
        return groups;
    }

    /**
     * Same as {@link #getGroups()}.
     */
    public GroupCollection getGroups2() {
        return groups;
    }
}
