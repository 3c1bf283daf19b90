/*
 * Keeps a function's name and fixed argument count, and formats a call as the name followed by the
 * comma-joined arguments in parentheses.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

/**
 * A one-byte function token with a fixed number of arguments, written as NAME(a,b,...).
 */
class NamedFunction extends Formula {
    private final int argumentCount;
    private final String name;

    NamedFunction(int argumentCount, String name) {
        this.argumentCount = argumentCount;
        this.name = name;
    }

    String getName() {
        return name;
    }

    @Override
    public int getArgumentCount() {
        return argumentCount;
    }

    @Override
    public String format(String... args) {
        // Example: name SUM with args "A1","2" gives SUM(A1,2). With no args the join is empty,
        // giving SUM().
        return MessageFormatter.format("{0}({1})", name, String.join(",", args));
    }
}
