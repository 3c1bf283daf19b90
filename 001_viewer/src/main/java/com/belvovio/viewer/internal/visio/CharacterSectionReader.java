package com.belvovio.viewer.internal.visio;

/**
 * Reads the Character section of a shape: a Font cell may name the face, which is looked up in
 * the document's fonts.
 */
class CharacterSectionReader extends RowSectionReader {
    private final VisioDocument document;
    private final CharCollection chars;

    CharacterSectionReader(NamedNode node, VisioDocument document, CharCollection chars, ReadContext context) {
        super(node, context);
        this.document = document;
        this.chars = chars;
    }

    @Override
    CellSection newRow() {
        Char row = new Char(getSource());
        row.setIX(attributes.getInt("IX", chars.getCount()));
        chars.add(row);
        return row;
    }

    @Override
    void readRowCell(CellSection row, String name) throws Exception {
        Font face = "Font".equals(name) ? document.getFonts().findByName(attributes.getString("V", "")) : null;
        if (face != null) {
            applyUnits(((Char) row).getFont().getUfe());
            ((Char) row).getFont().setValue(face.getID());
        } else {
            super.readRowCell(row, name);
        }
    }
}
