/*
 * Fills a Slide from the fixed-layout bytes of a shape node's chunk: each step of load reads a
 * value at a set byte offset and stores it on the shape. The 16-bit type at offset 0 is read first
 * and decides which other fields apply, so readBasicFields must run before the steps that test it.
 * The document is used for two things: its version, which picks the text encoding of the name, and
 * its page list.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.HexFormatter;

class ShapeSheetReader extends ChunkLoader {
    private Slide shape;
    private byte[] data;
    private VisioDocument document;

    /**
     * Keeps the chunk bytes of node; every offset read below indexes this array.
     */
    public ShapeSheetReader(VisioDocument document, Slide shape, ShapeNode node) throws Exception {
        super(shape.getNode(), node);
        this.document = document;
        this.shape = shape;
        this.data = node.getChunk().getBytes();
    }

    @Override
    protected void load() throws Exception {
        // readBasicFields sets the type that readCharFormat and readFillFormat test, so it must
        // stay first; each remaining step sets one field of its own.
        this.readBasicFields();
        this.readCharFormat();
        this.readFillFormat();
        this.readLeftMargin();
        this.readRightMargin();
        this.readTopMargin();
        this.readBottomMargin();
        this.readLineStyle();
        this.readWidth();
        this.readHeight();
        this.readPinX();
        this.skipFirstReserved();
        this.skipSecondReserved();
        this.readVerticalAlign();
        this.readTextDirection();
    }

    protected void readBasicFields() throws Exception {
        this.shape.setType(BytesReader.readInt16(this.data, 0));
        // Type 1 gets one flag value and every other type another; type 2 may override it below.
        this.shape.setFlags(this.shape.getType() == 1 ? 1073741824 : 67109889);
        // The name and the bytes at 221, 223 and 224 apply only to type 2; the length check guards
        // the name read at offset 227.
        if (this.shape.getType() == 2 && this.data.length > 227) {
            // version 6 files store the name as ANSI text, later ones as Unicode
            if ("6".equals(this.document.getVersion())) {
                this.shape.setName(BytesReader.readAnsiString(this.data, 227));
            } else {
                this.shape.setName(BytesReader.readUnicodeStringAt(this.data, 227));
            }

            // A byte of 68 at offset 221 replaces the flags with 1025.
            if (this.data[221] == 68) {
                this.shape.setFlags(1025);
            }
        }

        this.shape.setFirstId(BytesReader.readInt16(this.data, 14));
        this.shape.setSecondId(BytesReader.readInt16(this.data, 16));
        // Reads offsets 18 and 19, which lie between the ids at 16 and 20, so the reads stay in
        // offset order.
        this.readPageReference();
        this.shape.setThirdId(BytesReader.readInt16(this.data, 20));
        // Types 1 and 3 get state 1; all other types get Integer.MIN_VALUE.
        this.shape.setState(this.shape.getType() != 1 && this.shape.getType() != 3 ? Integer.MIN_VALUE : 1);
        // Only type 2 reads an unsigned level byte at offset 205, e.g. 0xC8 gives 200; other types
        // keep the level already on the shape.
        this.shape.setLevel(this.shape.getType() == 2 ? this.data[205] & 255 : this.shape.getLevel());
        // The sub-type is not set here, so it must already be on the shape; the page id at offset
        // 6 is looked up in the document's page list.
        if (this.shape.getType() == 1 && this.shape.getSubType() == 1) {
            this.shape.setPage(this.document.getPages().getById(BytesReader.readInt16(this.data, 6)));
        }

        // Three consecutive 8-byte doubles, at offsets 30, 38 and 46.
        this.shape.setX(BytesReader.readDouble(this.data, 30));
        this.shape.setY(BytesReader.readDouble(this.data, 38));
        this.shape.setZ(BytesReader.readDouble(this.data, 46));
    }

    private void readCharFormat() {
        if (this.shape.getType() == 2) {
            // The byte at offset 223 is stored as hex text, not as a number.
            this.shape.setCharFormat(HexFormatter.format(this.data[223]));
        }

    }

    private void readFillFormat() {
        if (this.shape.getType() == 2) {
            this.shape.setFillFormat(this.data[224]);
        }

    }

    private void readLeftMargin() {
        // Each margin, and likewise line style and vertical alignment, becomes 1 when its byte is
        // zero and 2 for any other value, e.g. 0x05 gives 2.
        this.shape.setLeftMargin(this.data[54] == 0 ? 1 : 2);
    }

    private void readRightMargin() {
        this.shape.setRightMargin(this.data[74] == 0 ? 1 : 2);
    }

    private void readTopMargin() {
        this.shape.setTopMargin(this.data[76] == 0 ? 1 : 2);
    }

    private void readBottomMargin() {
        this.shape.setBottomMargin(this.data[78] == 0 ? 1 : 2);
    }

    private void readLineStyle() {
        this.shape.setLineStyle(this.data[80] == 0 ? 1 : 2);
    }

    private void readWidth() {
        this.shape.setWidth(BytesReader.readInt32(this.data, 86));
    }

    private void readHeight() {
        // The mask is 0xFFFFFFFF minus 64, so it clears the bit of value 64 and keeps the other
        // bits; e.g. a raw 0x48 becomes 0x08.
        this.shape.setHeight((int) (BytesReader.readInt32(this.data, 82) & 4294967231L));
    }

    private void readPinX() {
        this.shape.setPinX(BytesReader.readInt32(this.data, 90));
    }

    private void skipFirstReserved() {
    }

    private void skipSecondReserved() {
    }

    private void readVerticalAlign() {
        this.shape.setVerticalAlign(this.data[177] == 0 ? 1 : 2);
    }

    private void readTextDirection() {
        this.shape.setTextDirection(DrawingUtils.byteToUnitHalf(this.data[176]));
    }

    private void readPageReference() throws Exception {
        // If the top bit of byte 19 is set, only byte 18 counts, as an unsigned value from 0 to
        // 255; otherwise both bytes are read as one 16-bit value. E.g. byte 18 = 0x05 with byte 19
        // = 0x80 gives 5.
        if ((this.data[19] & 255 & 128) > 0) {
            this.shape.setPageReference(this.data[18] & 255 & 255);
        } else {
            this.shape.setPageReference(BytesReader.readInt16(this.data, 18));
        }

    }
}
