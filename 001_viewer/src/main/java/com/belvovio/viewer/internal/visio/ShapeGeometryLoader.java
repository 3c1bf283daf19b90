/*
 * Reads a shape's transform cells (pin, size, local pin, angle, flips, resize mode) from a
 * fixed-layout binary chunk into the shape's XForm, then finds a line section after them and a
 * fill section after that, and hands each to its own reader. loadCells uses a bit word in the
 * chunk to resolve cells against the master shape's transform. loadBody reads values at fixed
 * offsets, then walks length-prefixed records. The shape and shapeContext fields are passed on to
 * the line and fill readers.
 */
package com.belvovio.viewer.internal.visio;

class ShapeGeometryLoader extends SwitchFill {
    private XForm xForm;
    private VisioDocumentLoader shapeContext;
    private Shape shape;
    private byte[] data;

    public ShapeGeometryLoader(VisioDocumentLoader shapeContext, Shape shape, ChunkReader chunk) {
        super(shapeContext, chunk.getData(), shape.getNode(), 73);
        this.shapeContext = shapeContext;
        this.shape = shape;
        this.xForm = shape.getXForm();
        this.data = chunk.getData();
    }

    @Override
    protected void loadCells() throws Exception {
        // The 16-bit value at offset 71 holds one inheritance bit per cell, with masks 1 through
        // 512 for PinX through ResizeMode.
        short inheritedFlags = BytesReader.readInt16(this.data, 71);
        // masterXForm is null when there is no master shape, and every call below then passes a
        // null master formula.
        XForm masterXForm = this.getMasterShape2() == null ? null : this.getMasterShape2().getXForm();
        // Each call pairs cell index i with mask 1 << i; for example, FlipX is index 7 with mask
        // 128.
        this.readInherited(this.xForm.getPinX().getFormula(), masterXForm == null ? null : masterXForm.getPinX().getFormula(), 0, inheritedFlags, 1);
        this.readInherited(this.xForm.getPinY().getFormula(), masterXForm == null ? null : masterXForm.getPinY().getFormula(), 1, inheritedFlags, 2);
        this.readInherited(this.xForm.getWidth().getFormula(), masterXForm == null ? null : masterXForm.getWidth().getFormula(), 2, inheritedFlags, 4);
        this.readInherited(this.xForm.getHeight().getFormula(), masterXForm == null ? null : masterXForm.getHeight().getFormula(), 3, inheritedFlags, 8);
        this.readInherited(this.xForm.getLocPinX().getFormula(), masterXForm == null ? null : masterXForm.getLocPinX().getFormula(), 4, inheritedFlags, 16);
        this.readInherited(this.xForm.getLocPinY().getFormula(), masterXForm == null ? null : masterXForm.getLocPinY().getFormula(), 5, inheritedFlags, 32);
        this.readInherited(this.xForm.getAngle().getFormula(), masterXForm == null ? null : masterXForm.getAngle().getFormula(), 6, inheritedFlags, 64);
        this.readInherited(this.xForm.getFlipX().getFormula(), masterXForm == null ? null : masterXForm.getFlipX().getFormula(), 7, inheritedFlags, 128);
        this.readInherited(this.xForm.getFlipY().getFormula(), masterXForm == null ? null : masterXForm.getFlipY().getFormula(), 8, inheritedFlags, 256);
        this.readInherited(this.xForm.getResizeMode().getFormula(), masterXForm == null ? null : masterXForm.getResizeMode().getFormula(), 9, inheritedFlags, 512);
    }

    @Override
    protected void loadBody() throws Exception {
        // Cells sit 9 bytes apart, with each formula one byte before its value: PinX at 4 and 5,
        // PinY at 13 and 14, up to Angle at 58 and 59. FlipX and FlipY are single reads at 67 and
        // 68, and ResizeMode is the byte at 69.
        this.initEvaluator();
        this.initContext();
        this.readWidth();
        this.readHeight();
        this.readLocPinX();
        this.readLocPinY();
        this.readAngle();
        this.readFlipX();
        this.readFlipY();
        this.readFlag();

        // walk the length-prefixed records after the fixed part up to the line section (type 48)
        int offset;
        int recordLength;
        // The walk starts at 72 and reads the length byte at offset + 1. For example, with
        // data[73] = 10 and data[74] not 48, the next record starts at 82. If data[74] is 48,
        // offset becomes 73, so offset + 1 points at the section type.
        for (offset = 72; offset < this.data.length - 1; offset += recordLength) {
            recordLength = this.data[offset + 1] & 255;
            // A zero length would never advance offset and the loop would not end. The & 255 reads
            // the byte as 0 to 255, so 0xF0 gives 240 rather than -16.
            if (recordLength <= 0 || recordLength >= this.data.length) {
                offset += 3;
                break;
            }
            if (offset + 2 < this.data.length && this.data[offset + 2] == 48) {
                ++offset;
                break;
            }
        }

        if (offset < this.data.length - 1 && this.data[offset + 1] == 48) {
            // The copy starts at the type byte, offset + 1, and runs to the end. For example, with
            // 100 bytes and offset 73, it copies 26 bytes from index 74.
            byte[] sectionData = new byte[this.data.length - offset - 1];
            System.arraycopy(this.data, offset + 1, sectionData, 0, this.data.length - offset - 1);
            LineStyleSection lineSection = new LineStyleSection(this.shapeContext, this.shape.getLine(), sectionData);
            lineSection.read(0);
            // The scan resumes 48 bytes on, whatever LineStyleSection consumed from its own copy.
            offset += 48;

            // the line section's records end as the transform's do; the fill section follows
            int nextLength;
            // Unlike the first walk, this loop checks no type byte; it stops only on a bad length
            // or at the end of the data.
            for (; offset < this.data.length - 1; offset += nextLength) {
                nextLength = this.data[offset + 1] & 255;
                if (nextLength <= 0 || nextLength >= this.data.length) {
                    offset += 3;
                    break;
                }
            }

            // If the walk reached the last byte or beyond, no fill is read.
            if (offset < this.data.length - 1) {
                byte[] fillData = new byte[this.data.length - offset - 1];
                System.arraycopy(this.data, offset + 1, fillData, 0, this.data.length - offset - 1);
                FillWriter fillWriter = new FillWriter(this.shapeContext, this.shape.getFill(), fillData);
                fillWriter.read(0);
            }
        }

    }

    private void initEvaluator() throws Exception {
        this.readAt(this.xForm.getPinX().getFormula(), 4);
        this.readAt(this.xForm.getPinX(), 5);
    }

    private void initContext() throws Exception {
        this.readAt(this.xForm.getPinY().getFormula(), 13);
        this.readAt(this.xForm.getPinY(), 14);
    }

    private void readWidth() throws Exception {
        this.readAt(this.xForm.getWidth().getFormula(), 22);
        this.readAt(this.xForm.getWidth(), 23);
    }

    private void readHeight() throws Exception {
        this.readAt(this.xForm.getHeight().getFormula(), 31);
        this.readAt(this.xForm.getHeight(), 32);
    }

    private void readLocPinX() throws Exception {
        this.readAt(this.xForm.getLocPinX().getFormula(), 40);
        this.readAt(this.xForm.getLocPinX(), 41);
    }

    private void readLocPinY() throws Exception {
        this.readAt(this.xForm.getLocPinY().getFormula(), 49);
        this.readAt(this.xForm.getLocPinY(), 50);
    }

    private void readAngle() throws Exception {
        this.readAt(this.xForm.getAngle().getFormula(), 58);
        this.readAt(this.xForm.getAngle(), 59);
    }

    private void readFlipX() {
        this.readAt(this.xForm.getFlipX(), 67);
    }

    private void readFlipY() {
        this.readAt(this.xForm.getFlipY(), 68);
    }

    private void readFlag() {
        // The mask stores the raw byte as 0 to 255 instead of a negative value.
        this.xForm.getResizeMode().setValue(this.data[69] & 255);
    }
}
