/*
 * Reads a font set's typefaces: run calls this parseContent override, which walks the children of
 * the font's node and copies the typeface attribute of each latin, ea or cs child into the
 * matching FontSet slot, keeping the current value when the attribute is absent.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads the typefaces of a major or minor font from its latin, ea and cs children.
 */
class FontLoader extends ElementLoader {
    private final PathData.FontSet font;

    FontLoader(PathData.FontSet font, ReadContext context) {
        super(font.getNode(), context);
        this.font = font;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 name = new ValueHolder4();
        // Children with other names are skipped.
        while (reader.readNextChild(name, getSource().getName())) {
            if ("latin".equals(name.getValue())) {
                font.setLatinFont(reader.getString("typeface", font.getLatinFont()));
            } else if ("ea".equals(name.getValue())) {
                font.setAsianFont(reader.getString("typeface", font.getAsianFont()));
            } else if ("cs".equals(name.getValue())) {
                font.setComplexFont(reader.getString("typeface", font.getComplexFont()));
            }
        }
    }
}
