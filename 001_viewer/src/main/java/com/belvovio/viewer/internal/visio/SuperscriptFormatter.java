/*
 * Joins two arguments with a caret, so "x" and "2" give "x^2".
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

class SuperscriptFormatter extends PlusFormula {
    @Override
    public String format(String... arguments) {
        return MessageFormatter.format("{0}^{1}", arguments);
    }
}
