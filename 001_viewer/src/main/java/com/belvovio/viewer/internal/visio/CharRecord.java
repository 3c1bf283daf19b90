package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one Char row: its IX, then the font, colour, style, scale, size and language
 * cells.
 */
class CharRecord extends CellTableMapper<Char> {
    private final Char row;

    CharRecord(Char row, WriteContext context) throws Exception {
        super(row, context);
        this.row = row;
        cell("Font", Char::getFont);
        cell("Color", Char::getColor);
        cell("Style", Char::getStyle);
        cell("FontScale", Char::getFontScale);
        cell("Size", Char::getSize);
        cell("AsianFont", Char::getAsianFont);
        cell("ComplexScriptFont", Char::getComplexScriptFont);
        cell("LangID", Char::getLangID);
    }

    @Override
    protected void readAttributes() {
        row.setIX(getElement().readInt("IX", row.getIX()));
        super.readAttributes();
    }

    @Override
    protected void writeAttributes() throws Exception {
        getWriter().writeIntAttribute("IX", row.getIX());
        super.writeAttributes();
    }
}
