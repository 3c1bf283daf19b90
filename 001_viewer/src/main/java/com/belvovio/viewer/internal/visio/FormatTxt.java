package com.belvovio.viewer.internal.visio;

/**
 * One item of a shape's text: a run of characters or a marker that switches the character,
 * paragraph or tab format. getValue gives the item as it stands in the text markup.
 */
public abstract class FormatTxt {
    public abstract String getValue();

    abstract void accept(FieldTextBuilder builder) throws Exception;

    /**
     * Escapes the characters that have a meaning in the markup.
     */
    static String encodeValue(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
