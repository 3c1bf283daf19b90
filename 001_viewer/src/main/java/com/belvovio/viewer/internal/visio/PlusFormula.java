package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

/**
 * A binary operator token: takes two operands and writes them around its sign.
 */
class PlusFormula extends Formula {
    @Override
    public int getArgumentCount() {
        return 2;
    }

    @Override
    public String format(String... args) {
        return MessageFormatter.format("{0}+{1}", (Object[]) args);
    }
}
