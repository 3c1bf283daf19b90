/*
 * Renders two operand strings as a product, so arguments a and b format as a*b; everything else is
 * inherited from PlusFormula.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

class StarJoinFunction extends PlusFormula {
    @Override
    public String format(String... args) {
        return MessageFormatter.format("{0}*{1}", args);
    }
}
