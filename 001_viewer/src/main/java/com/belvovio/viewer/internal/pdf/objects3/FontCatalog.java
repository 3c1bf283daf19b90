package com.belvovio.viewer.internal.pdf.objects3;

/**
 * Makes the fonts text is measured and drawn with, from the families installed here.
 */
public final class FontCatalog {
    private static final FontCatalog INSTANCE = new FontCatalog();

    private FontCatalog() {
    }

    public static FontCatalog getInstance() {
        return INSTANCE;
    }

    /**
     * The font of that name, or null when no such family is installed.
     */
    public TextFont createFont(String name, float size, int style) {
        String family = FontNames.findFamily(name);
        return family == null ? null : new TextFont(family, size, style, true);
    }

    /**
     * The font of that name when it is installed and shows every character of the text; else a
     * font with an empty family, which measures with the default face, so that the caller can try
     * its next font. The layout context is not needed to choose.
     */
    public TextFont createFontWithFallback(String name, float size, int style, String text, Object context) {
        TextFont font = createFont(name, size, style);
        if (font != null && (text == null || font.canDisplay(text))) {
            return font;
        }
        return new TextFont("", size, style, false);
    }
}
