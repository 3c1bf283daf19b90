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
     * The font of that name; a name that is not installed gives a font with an empty family,
     * which measures with the default face.
     */
    public TextFont createFont(String name, float size, int style) {
        String family = FontNames.findFamily(name);
        return family == null ? new TextFont("", size, style, false) : new TextFont(family, size, style, true);
    }

    /**
     * Like {@link #createFont}, but the family must also show every character of the text, else
     * the font has an empty family, so that the caller can try its next font. The layout context
     * is not needed to choose.
     */
    public TextFont createFontWithFallback(String name, float size, int style, String text, Object context) {
        TextFont font = createFont(name, size, style);
        if (font.isEmbedded() && text != null && !font.canDisplay(text)) {
            return new TextFont("", size, style, false);
        }
        return font;
    }
}
