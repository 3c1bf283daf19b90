/*
 * Writes one smart tag definition as a "Row" element whose IX attribute is the tag's ID. The
 * element holds one cell per property in the fixed order set by writeRow. writeRow opens the
 * element, calls each single-cell writer and closes it. The single-cell writers neither open nor
 * close an element, so they must run between writeRow's start and end calls to land inside a Row.
 */
package com.belvovio.viewer.internal.visio;

class SmartTagRowWriter {
    private SmartTagDef smartTag;
    private XmlWriter writer;

    SmartTagRowWriter(SmartTagDef smartTag, XmlWriter writer) {
        this.smartTag = smartTag;
        this.writer = writer;
    }

    void writeRow() throws Exception {
        writer.writeStartElement("Row");
        writer.writeAttribute("IX", smartTag.getID());
        writeX();
        writeY();
        writeTagName();
        writeXJustify();
        writeYJustify();
        writeDisplayMode();
        writeButtonFace();
        writeDisabled();
        writeDescription();
        writer.writeEndElement();
    }

    void writeX() throws Exception {
        writer.writeCell("X", smartTag.getX());
    }

    void writeY() throws Exception {
        writer.writeCell("Y", smartTag.getY());
    }

    void writeTagName() throws Exception {
        writer.writeCell("TagName", smartTag.getTagName());
    }

    /**
     * XJustify, YJustify and DisplayMode pass getUfe() with the value, while the other cells pass
     * only the value.
     */
    void writeXJustify() throws Exception {
        writer.writeCell("XJustify", smartTag.getXJustify().getUfe(),
                smartTag.getXJustify().getValue());
    }

    void writeYJustify() throws Exception {
        writer.writeCell("YJustify", smartTag.getYJustify().getUfe(),
                smartTag.getYJustify().getValue());
    }

    void writeDisplayMode() throws Exception {
        writer.writeCell("DisplayMode", smartTag.getDisplayMode().getUfe(),
                smartTag.getDisplayMode().getValue());
    }

    void writeButtonFace() throws Exception {
        writer.writeCell("ButtonFace", smartTag.getButtonFace());
    }

    void writeDisabled() throws Exception {
        writer.writeCell("Disabled", smartTag.getDisabled());
    }

    void writeDescription() throws Exception {
        writer.writeCell("Description", smartTag.getDescription());
    }
}
