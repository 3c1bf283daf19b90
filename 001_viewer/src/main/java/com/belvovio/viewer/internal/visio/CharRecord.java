package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one Char row: its IX, then the font, colour, style, scale, size and language
 * cells.
 */
class CharRecord extends CellTableMapper<Char> {
    CharRecord(Char row, WriteContext context) throws Exception {
        super(row, context);
        index(Char::getIX, Char::setIX);
        cell("Font", Char::getFont);
        cell("Color", Char::getColor);
        cell("Style", Char::getStyle);
        cell("FontScale", Char::getFontScale);
        cell("Size", Char::getSize);
        cell("AsianFont", Char::getAsianFont);
        cell("ComplexScriptFont", Char::getComplexScriptFont);
        cell("LangID", Char::getLangID);
    }
}
