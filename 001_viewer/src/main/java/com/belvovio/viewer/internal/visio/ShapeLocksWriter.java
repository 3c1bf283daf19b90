/*
 * Writes the seventeen lock settings of a ShapeProtection as child elements through an XmlWriter.
 * write() calls one small method per setting in a fixed order, and each of those passes an element
 * name and the matching getter value to writeElement. No parent element is opened or closed here,
 * so the lock elements land inside whatever element the caller has open.
 */
package com.belvovio.viewer.internal.visio;

class ShapeLocksWriter {
    private ShapeProtection locks;
    private XmlWriter writer;

    /**
     * Both references are stored without checks; a null locks or writer fails with a
     * NullPointerException on the first write call, not here.
     */
    ShapeLocksWriter(ShapeProtection locks, XmlWriter writer) {
        this.locks = locks;
        this.writer = writer;
    }

    /**
     * The call order fixes the order of the elements in the output, from LockWidth through
     * LockCustProp; moving a call moves its element, and dropping one leaves that lock out of the
     * output entirely.
     */
    void write()
            throws Exception {
        writeLockWidth();
        writeLockHeight();
        writeLockMoveX();
        writeLockMoveY();
        writeLockAspect();
        writeLockDelete();
        writeLockBegin();
        writeLockEnd();
        writeLockRotate();
        writeLockCrop();
        writeLockVtxEdit();
        writeLockTextEdit();
        writeLockFormat();
        writeLockGroup();
        writeLockCalcWH();
        writeLockSelect();
        writeLockCustProp();
    }

    /**
     * Each per-lock method is package-visible and writes exactly one element, so it can be called
     * alone to emit a single lock without the others.
     */
    void writeLockWidth()
            throws Exception {
        writer.writeElement("LockWidth", locks.getLockWidth());
    }

    void writeLockHeight()
            throws Exception {
        writer.writeElement("LockHeight", locks.getLockHeight());
    }

    void writeLockMoveX()
            throws Exception {
        writer.writeElement("LockMoveX", locks.getLockMoveX());
    }

    void writeLockMoveY()
            throws Exception {
        writer.writeElement("LockMoveY", locks.getLockMoveY());
    }

    void writeLockAspect()
            throws Exception {
        writer.writeElement("LockAspect", locks.getLockAspect());
    }

    void writeLockDelete()
            throws Exception {
        writer.writeElement("LockDelete", locks.getLockDelete());
    }

    void writeLockBegin()
            throws Exception {
        writer.writeElement("LockBegin", locks.getLockBegin());
    }

    void writeLockEnd()
            throws Exception {
        writer.writeElement("LockEnd", locks.getLockEnd());
    }

    void writeLockRotate()
            throws Exception {
        writer.writeElement("LockRotate", locks.getLockRotate());
    }

    void writeLockCrop()
            throws Exception {
        writer.writeElement("LockCrop", locks.getLockCrop());
    }

    void writeLockVtxEdit()
            throws Exception {
        writer.writeElement("LockVtxEdit", locks.getLockVtxEdit());
    }

    void writeLockTextEdit()
            throws Exception {
        writer.writeElement("LockTextEdit", locks.getLockTextEdit());
    }

    void writeLockFormat()
            throws Exception {
        writer.writeElement("LockFormat", locks.getLockFormat());
    }

    void writeLockGroup()
            throws Exception {
        writer.writeElement("LockGroup", locks.getLockGroup());
    }

    void writeLockCalcWH()
            throws Exception {
        writer.writeElement("LockCalcWH", locks.getLockCalcWH());
    }

    void writeLockSelect()
            throws Exception {
        writer.writeElement("LockSelect", locks.getLockSelect());
    }

    void writeLockCustProp()
            throws Exception {
        writer.writeElement("LockCustProp", locks.getLockCustProp());
    }
}
