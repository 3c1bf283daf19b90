package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.EncodedStringSource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Text forms of cell values as drawings store them, and number helpers of the binary formula tokens.
 */
final class DrawingUtils {
    /**
     * Unit names of the XML formats and their unit codes.
     */
    private static final Object[][] UNITS = {
            {"NUM", 32}, {"PER", 33}, {"DATE", 40}, {"PT", 50}, {"DP", 63}, {"DL", 64}, {"IN", 65},
            {"FT", 66}, {"CM", 69}, {"MM", 70}, {"M", 71}, {"DEG", 81}, {"RAD", 83}};

    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private DrawingUtils() {
    }

    /**
     * The text to draw for a value, which is the value itself.
     */
    static String identity(String value) {
        return value;
    }

    /**
     * A byte as a fraction of 255, e.g. a transparency: 255 gives 1.
     */
    static double byteToUnit(byte value) {
        return (value & 255) / 255.0;
    }

    /**
     * A byte as a fraction of 255, rounded half up to two decimals, e.g. 128 gives 0.5.
     */
    static double byteToUnitHalf(byte value) {
        return Math.round(byteToUnit(value) * 100) / 100.0;
    }

    /**
     * Inches to yards, rounded to the given number of decimals.
     */
    static double inchesToYards(double inches, int decimals) {
        return BigDecimal.valueOf(inches / 36).setScale(decimals, RoundingMode.HALF_EVEN).doubleValue();
    }

    static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * A colour as a colour cell holds it, "#RRGGBB"; "" for the empty colour.
     */
    static String formatColor(com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color color) {
        return color == null || color.isEmpty() ? "" : String.format("#%02X%02X%02X", color.getR(), color.getG(), color.getB());
    }

    /**
     * The shortest plain text of the number: 2.0 gives "2", 0.25 gives "0.25".
     */
    static String formatDouble(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * The unit name of a unit code ("IN" for 65), or "" for a code without a name.
     */
    static String byteToUnit(int unit) {
        for (Object[] row : UNITS) {
            if ((Integer) row[1] == unit) {
                return (String) row[0];
            }
        }
        return "";
    }

    /**
     * The unit code of a unit name (65 for "IN", case ignored), or 0 for an unknown name.
     */
    static int parseShapeTypeCode(String unit) {
        for (Object[] row : UNITS) {
            if (((String) row[0]).equalsIgnoreCase(unit)) {
                return (Integer) row[1];
            }
        }
        return 0;
    }

    /**
     * A date as "2024-05-01T13:45:00".
     */
    static String toSecondsString(CalendarDate value) {
        return value.getValue().format(SECONDS);
    }

    /**
     * Reads "2024-05-01T13:45:00" (fractions of a second and a trailing "Z" allowed); text that is
     * no such date gives defaultValue.
     */
    static CalendarDate parseUtcOrDefault(String text, CalendarDate defaultValue) {
        String value = text.trim();
        if (value.endsWith("Z")) {
            value = value.substring(0, value.length() - 1);
        }
        try {
            return new CalendarDate(LocalDateTime.parse(value));
        } catch (DateTimeParseException e) {
            return defaultValue;
        }
    }

    /**
     * Two upper-case hex digits per byte.
     */
    static String bytesToHex(byte[] value) {
        StringBuilder sb = new StringBuilder(value.length * 2);
        for (byte b : value) {
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return sb.toString();
    }

    /**
     * Bytes of a hex text; whitespace between the digits is ignored.
     */
    static byte[] hexToBytes(String text) {
        String digits = text.replaceAll("\\s", "");
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    static String formatSource(EncodedStringSource value) {
        return value.toString();
    }

    /**
     * A shape's Type attribute as its code: Group 0, Shape 1, Guide 2, Foreign 3; -1 for other
     * texts.
     */
    static int parseGroupCode(String type) {
        switch (type) {
            case "Group":
                return 0;
            case "Shape":
                return 1;
            case "Guide":
                return 2;
            case "Foreign":
                return 3;
            default:
                return -1;
        }
    }

    private static final String[] GROUP_TYPES = {"Group", "Shape", "Guide", "Foreign"};

    /**
     * A shape's type code as its Type attribute, the reverse of parseGroupCode; "" for other codes.
     */
    static String groupTypeName(int code) {
        return code >= 0 && code < GROUP_TYPES.length ? GROUP_TYPES[code] : "";
    }

    private static final String[] WINDOW_TYPES = {"", "Drawing", "Stencil", "Sheet", "Icon"};

    private static final String[] CONTAINER_TYPES = {"", "Page", "Master"};

    /**
     * A window's type code as its name: Drawing 1, Stencil 2, Sheet 3, Icon 4; "" for other codes.
     */
    static String drawingTypeName(int code) {
        return code > 0 && code < WINDOW_TYPES.length ? WINDOW_TYPES[code] : "";
    }

    /**
     * The code of a window type name; Integer.MIN_VALUE (unset) for other names.
     */
    static int parseDrawingCode(String name) {
        int code = java.util.Arrays.asList(WINDOW_TYPES).indexOf(name);
        return code > 0 ? code : Integer.MIN_VALUE;
    }

    /**
     * A window's container type code as its name: Page 1, Master 2; "" for other codes.
     */
    static String documentTypeName(int code) {
        return code > 0 && code < CONTAINER_TYPES.length ? CONTAINER_TYPES[code] : "";
    }

    /**
     * The code of a container type name; Integer.MIN_VALUE (unset) for other names.
     */
    static int parseSheetCode(String name) {
        int code = java.util.Arrays.asList(CONTAINER_TYPES).indexOf(name);
        return code > 0 ? code : Integer.MIN_VALUE;
    }
}
