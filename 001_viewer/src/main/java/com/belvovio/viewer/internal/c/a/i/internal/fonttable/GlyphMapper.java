package com.belvovio.viewer.internal.c.a.i.internal.fonttable;

/**
 * Maps characters to glyph codes of a font. For a symbol font, characters are looked up in the
 * U+F000 private-use range the font keeps its glyphs in.
 */
public class GlyphMapper {
    private final FontInfo font;
    private final boolean symbolFont;

    public GlyphMapper(FontInfo font, boolean symbolFont) {
        this.font = font;
        this.symbolFont = symbolFont;
    }

    /**
     * The glyph code of the character, or -1 when the font has no glyph for it.
     */
    public int getGlyphIndex(char c) {
        char mapped = symbolFont && c < 0x100 ? (char) (0xF000 + c) : c;
        if (!font.getFont().canDisplay(mapped)) {
            return -1;
        }
        return font.getFont().createGlyphVector(font.getRenderContext(), new char[]{mapped}).getGlyphCode(0);
    }
}
