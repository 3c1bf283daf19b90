package com.belvovio.viewer.internal.pdf.objects3;

import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Number text and stream helpers that do not depend on the machine's locale.
 */
public final class PdfHelper {
    private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?|[+-]?(NaN|Infinity)");
    private PdfHelper() {
    }

    /**
     * Parses a number written with a dot as decimal separator, e.g. "1.5" or "-2E3".
     *
     * @throws NumberFormatException when the text is not a number.
     */
    public static double parseInvariantDouble(String text) {
        String t = text.trim();
        if (!NUMBER.matcher(t).matches()) {
            throw new NumberFormatException(text);
        }
        return Double.parseDouble(t);
    }

    /**
     * Puts the number into result[0] and gives true, or leaves result alone and gives false.
     */
    public static boolean tryParseDouble(String text, double[] result) {
        if (!isValidNumber(text)) {
            return false;
        }
        result[0] = parseInvariantDouble(text);
        return true;
    }

    /**
     * True when the text (null is not) is a number parseInvariantDouble takes.
     */
    public static boolean isValidNumber(String text) {
        if (text == null) {
            return false;
        }
        try {
            parseInvariantDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String intToString(int value) {
        return Integer.toString(value);
    }

    public static String longToString(long value) {
        return Long.toString(value);
    }

    /**
     * The shortest text that reads back as the same number, without a trailing ".0": 2.0 gives
     * "2", 0.1 gives "0.1".
     */
    public static String doubleToString(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        if (value == 0) {
            return "0";
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Reads the stream from its current position to the end.
     */
    public static byte[] streamToByteArray(Stream2 stream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Copies the source from its start into the target and puts the target back at its start.
     */
    public static void copyStreamRewind(Stream2 source, Stream2 target) {
        source.setPosition(0);
        byte[] data = streamToByteArray(source);
        target.write(data, 0, data.length);
        target.setPosition(0);
    }
}
