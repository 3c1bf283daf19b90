/*
 * Fills a pattern fill group from its element: beforeParse takes the preset from attributes, then
 * parseContent reads the fgClr and bgClr children into the two colours.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads a pattern fill style (a:pattFill): its preset and its fgClr and bgClr colours.
 */
class FillColorReader extends ElementLoader {
    private final PatternFillGroup fill;

    FillColorReader(PatternFillGroup fill, ReadContext context) {
        super(fill.getContext(), context);
        this.fill = fill;
    }

    @Override
    protected void beforeParse() {
        // An absent prst attribute leaves the current preset unchanged.
        fill.setPreset(attributes.getString("prst", fill.getPreset()));
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 name = new ValueHolder4();
        // Other child names set nothing in the fill.
        while (reader.readNextChild(name, getSource().getName())) {
            if ("fgClr".equals(name.getValue())) {
                fill.setForeColor(SchemeColor.read(reader, fill.getForeColorStyle()));
            } else if ("bgClr".equals(name.getValue())) {
                fill.setBackColor(SchemeColor.read(reader, fill.getBackColorStyle()));
            }
        }
    }
}
