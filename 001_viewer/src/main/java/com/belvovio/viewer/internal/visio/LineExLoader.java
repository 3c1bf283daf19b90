/*
 * Walks the child elements of a theme line style's node and, for each lineEx child, copies its
 * rndg, cap, start, startSize, end, endSize and pattern attributes into the entry's line
 * properties.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads the vt:lineEx child of a theme line style into the entry's line properties.
 */
class LineExLoader extends ElementLoader {
    private final LineStyleEntry entry;

    LineExLoader(LineStyleEntry entry, ReadContext context) {
        super(entry.getNode(), context);
        this.entry = entry;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 name = new ValueHolder4();
        LineStyleEntry.LineEx line = entry.getLineProperties();
        while (reader.readNextChild(name, getSource().getName())) {
            // Children with any other name are passed over.
            if ("lineEx".equals(name.getValue())) {
                // Each read is given the property's current value as its default, so an attribute
                // the element lacks leaves that property as it was, and a later lineEx child
                // overrides only the attributes it carries.
                line.setRounding(reader.getDouble("rndg", line.getRounding()));
                line.setLineCap(reader.getInt("cap", line.getLineCap()));
                line.setBeginArrow(reader.getInt("start", line.getBeginArrow()));
                line.setBeginArrowSize(reader.getInt("startSize", line.getBeginArrowSize()));
                line.setEndArrow(reader.getInt("end", line.getEndArrow()));
                line.setEndArrowSize(reader.getInt("endSize", line.getEndArrowSize()));
                line.setPattern(reader.getInt("pattern", line.getPattern()));
            }
        }
    }
}
