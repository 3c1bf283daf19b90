/*
 * Emits a shape's miscellaneous cells to an XmlWriter by reading each one from a Misc object and
 * passing it, under its cell name, to output.write. writeAll calls every per-cell writer exactly
 * once in a fixed order, so that method, not the order the writers are declared in, sets the
 * sequence of written cells. Cells whose getter returns an object with getUfe() and getValue() are
 * written with both parts; the rest are passed as a single value.
 */
package com.belvovio.viewer.internal.visio;

class ShapeFlagsWriter {
    /**
     * Both fields are set once by the constructor and the writer keeps no other state, so calling
     * writeAll twice writes every cell twice.
     */
    private Misc shape;
    private XmlWriter output;

    ShapeFlagsWriter(Misc shape, XmlWriter output) {
        this.shape = shape;
        this.output = output;
    }

    /**
     * IsDropSource is written before ReplaceLockShapeData here, although the methods are declared
     * the other way round; a change to the output order belongs in this method.
     */
    void writeAll() throws Exception {
        this.writeNoObjHandles();
        this.writeNonPrinting();
        this.writeNoCtlHandles();
        this.writeNoAlignBox();
        this.writeUpdateAlignBox();
        this.writeHideText();
        this.writeDynFeedback();
        this.writeGlueType();
        this.writeWalkPreference();
        this.writeBegTrigger();
        this.writeEndTrigger();
        this.writeObjType();
        this.writeComment();
        this.writeIsDropSource();
        this.writeReplaceLockShapeData();
        this.writeNoLiveDynamics();
        this.writeLocalizeMerge();
        this.writeCalendar();
        this.writeLangId();
        this.writeShapeKeywords();
        this.writeDropOnPageScale();
    }

    void writeNoObjHandles() throws Exception {
        output.write("NoObjHandles", shape.isNoObjHandles());
    }

    void writeNonPrinting() throws Exception {
        output.write("NonPrinting", shape.isNonPrinting());
    }

    void writeNoCtlHandles() throws Exception {
        output.write("NoCtlHandles", shape.isNoCtlHandles());
    }

    void writeNoAlignBox() throws Exception {
        output.write("NoAlignBox", shape.isNoAlignBox());
    }

    void writeUpdateAlignBox() throws Exception {
        output.write("UpdateAlignBox", shape.isUpdateAlignBox());
    }

    void writeHideText() throws Exception {
        output.write("HideText", shape.isHideText());
    }

    void writeDynFeedback() throws Exception {
        // The cell's getUfe() part and its value come from two separate getDynFeedback() calls and
        // go to the three-argument write overload; GlueType, WalkPreference, ObjType and Calendar
        // follow the same pattern.
        output.write("DynFeedback", shape.getDynFeedback().getUfe(), shape.getDynFeedback().getValue());
    }

    void writeGlueType() throws Exception {
        output.write("GlueType", shape.getGlueType().getUfe(), shape.getGlueType().getValue());
    }

    void writeWalkPreference() throws Exception {
        output.write("WalkPreference", shape.getWalkPreference().getUfe(), shape.getWalkPreference().getValue());
    }

    void writeBegTrigger() throws Exception {
        output.write("BegTrigger", shape.getBegTrigger());
    }

    void writeEndTrigger() throws Exception {
        output.write("EndTrigger", shape.getEndTrigger());
    }

    void writeObjType() throws Exception {
        output.write("ObjType", shape.getObjType().getUfe(), shape.getObjType().getValue());
    }

    void writeComment() throws Exception {
        output.write("Comment", shape.getComment());
    }

    void writeReplaceLockShapeData() throws Exception {
        output.write("ReplaceLockShapeData", shape.isReplaceLockShapeData());
    }

    void writeIsDropSource() throws Exception {
        output.write("IsDropSource", shape.isDropSource());
    }

    void writeNoLiveDynamics() throws Exception {
        output.write("NoLiveDynamics", shape.isNoLiveDynamics());
    }

    void writeLocalizeMerge() throws Exception {
        output.write("LocalizeMerge", shape.isLocalizeMerge());
    }

    void writeCalendar() throws Exception {
        output.write("Calendar", shape.getCalendar().getUfe(), shape.getCalendar().getValue());
    }

    void writeLangId() throws Exception {
        // The cell name is written as LangID, with a capital D, though the method is named
        // writeLangId.
        output.write("LangID", shape.getLangID());
    }

    void writeShapeKeywords() throws Exception {
        output.write("ShapeKeywords", shape.getShapeKeywords());
    }

    void writeDropOnPageScale() throws Exception {
        output.write("DropOnPageScale", shape.getDropOnPageScale());
    }

}
