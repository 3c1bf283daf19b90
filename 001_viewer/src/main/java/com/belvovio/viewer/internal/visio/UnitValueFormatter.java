/*
 * Shows a double read from a byte array at the given offset as yards: the stored inches are
 * converted, formatted and followed by "YD".
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

class UnitValueFormatter extends DoubleNumber {
    public UnitValueFormatter(byte[] data, int startIndex) throws Exception {
        super(data, startIndex);
    }

    @Override
    public String format(String... arguments) {
        double value = DrawingUtils.inchesToYards(getValue(), 4);
        return MessageFormatter.format("{0}{1}", new Object[]{DrawingUtils.formatDouble(value), "YD"});
    }
}
