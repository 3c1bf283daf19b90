package com.belvovio.viewer.internal.pdf.objects3;

/**
 * Number text helpers that do not depend on the machine's locale.
 */
public final class PdfHelper {
    private PdfHelper() {
    }

    /**
     * Parses a number written with a dot as decimal separator, e.g. "1.5" or "-2E3".
     *
     * @throws NumberFormatException when the text is not a number.
     */
    public static double parseInvariantDouble(String text) {
        return Double.parseDouble(text.trim());
    }

    /**
     * Parses like {@link #parseInvariantDouble(String)} into result[0]; false, with result[0] set
     * to 0, when the text is not a number.
     */
    public static boolean tryParseDouble(String text, double[] result) {
        try {
            result[0] = parseInvariantDouble(text);
            return true;
        } catch (NumberFormatException e) {
            result[0] = 0;
            return false;
        }
    }

    /**
     * The number in decimal digits, e.g. -3 gives "-3".
     */
    public static String intToString(int value) {
        return Integer.toString(value);
    }
}
