package com.belvovio.viewer.internal.xml3;

/**
 * Character classes of XML 1.0: names, whitespace and digits.
 */
public final class XmlChars {
    private static final XmlChars INSTANCE = new XmlChars();

    private XmlChars() {
    }

    public static XmlChars getInstance() {
        return INSTANCE;
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    public static boolean isNameStartChar(char c) {
        return c == ':' || c == '_' || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                || (c >= 0xC0 && c <= 0xD6) || (c >= 0xD8 && c <= 0xF6) || (c >= 0xF8 && c <= 0x2FF)
                || (c >= 0x370 && c <= 0x37D) || (c >= 0x37F && c <= 0x1FFF) || (c >= 0x200C && c <= 0x200D)
                || (c >= 0x2070 && c <= 0x218F) || (c >= 0x2C00 && c <= 0x2FEF) || (c >= 0x3001 && c <= 0xD7FF)
                || (c >= 0xF900 && c <= 0xFDCF) || (c >= 0xFDF0 && c <= 0xFFFD) || Character.isSurrogate(c);
    }

    public static boolean isNameChar(char c) {
        return isNameStartChar(c) || c == '-' || c == '.' || (c >= '0' && c <= '9') || c == 0xB7
                || (c >= 0x300 && c <= 0x36F) || (c >= 0x203F && c <= 0x2040);
    }

    /**
     * True for a non-empty name whose first character may start a name and whose others are name
     * characters.
     */
    public boolean isValidName(String name) {
        if (name == null || name.isEmpty() || !isNameStartChar(name.charAt(0)))
            return false;
        for (int i = 1; i < name.length(); i++) {
            if (!isNameChar(name.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * True when the len characters from start are all ASCII digits.
     */
    public static boolean isOnlyDigits(String s, int start, int len) {
        for (int i = start; i < start + len; i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9')
                return false;
        }
        return true;
    }
}
