/*
 * Models a theme's font scheme as a node named fontScheme. Its two child FontSet nodes, majorFont
 * and minorFont, are made with it and never replaced. Only the scheme's name and id and each set's
 * typeface strings can change.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The font scheme of a theme (a:fontScheme): its name, scheme id and major and minor fonts.
 */
class PathData {
    private final NamedNode node;
    private final FontSet majorFont;
    private final FontSet minorFont;
    private String name = "";
    /**
     * Starts at Integer.MIN_VALUE until setSchemeId is called.
     */
    private int schemeId = Integer.MIN_VALUE;

    PathData(NamedNode parent) {
        node = new NamedNode("fontScheme", parent);
        // Built after node so that both sets hang under fontScheme, not under the caller's parent.
        majorFont = new FontSet("majorFont", node);
        minorFont = new FontSet("minorFont", node);
    }

    NamedNode getNode() {
        return node;
    }

    String getName() {
        return name;
    }

    void setName(String value) {
        name = value;
    }

    int getSchemeId() {
        return schemeId;
    }

    void setSchemeId(int value) {
        schemeId = value;
    }

    FontSet getMajorFont() {
        return majorFont;
    }

    FontSet getMinorFont() {
        return minorFont;
    }

    /**
     * The typefaces of one font (a:majorFont or a:minorFont) for Latin, East Asian and complex
     * script text.
     */
    static class FontSet {
        private final NamedNode node;
        /**
         * Typefaces start as empty strings, not null, so a script that was never set reads as an
         * empty name.
         */
        private String latinFont = "";
        private String asianFont = "";
        private String complexFont = "";

        FontSet(String name, NamedNode parent) {
            node = new NamedNode(name, parent);
        }

        NamedNode getNode() {
            return node;
        }

        String getLatinFont() {
            return latinFont;
        }

        void setLatinFont(String value) {
            latinFont = value;
        }

        String getAsianFont() {
            return asianFont;
        }

        void setAsianFont(String value) {
            asianFont = value;
        }

        String getComplexFont() {
            return complexFont;
        }

        void setComplexFont(String value) {
            complexFont = value;
        }
    }
}
