/*
 * Loads a shape's twenty protection lock cells from a chunk. loadCells reads a flag word and
 * passes readFormula the following for each cell, by index 0 to 19: the cell's style, the matching
 * style of an inherited protection and the cell's flag bit. loadBody reads each cell's value by
 * the same index through readValue. The inherited protection comes first from the master shape,
 * then from the context's primary sheet, then from its secondary sheet, and fill-style chains are
 * followed past default protections.
 */
package com.belvovio.viewer.internal.visio;

class ShapeStyleRecord extends SwitchFill {

    private ShapeProtection protection;
    /**
     * Same array the base class receives, kept here for reading the flag word.
     */
    private byte[] data;

    public ShapeStyleRecord(VisioDocumentLoader context, ShapeProtection record, ChunkReader fields) {
        super(context, fields.getData(), record.getNode(), 24);
        protection = record;
        data = fields.getData();
    }

    @Override
    protected void loadCells() throws Exception {
        // The 32-bit value at offset 20, shifted right by 8, leaves one bit per cell: bit n for
        // cell n. Example: 0x00000300 gives 3, which sets the bits for LockWidth and LockHeight
        // only. The shift is signed, but the highest mask used, bit 19, comes from bit 27 of the
        // stored value.
        int cellsFlags = BytesReader.readInt32(data, 20) >> 8;
        // Can be null, for example when there is no master shape and neither context sheet exists;
        // each call below then passes null as the inherited style.
        ShapeProtection targetProtection = findProtectedSheet();

        // Index and mask must stay paired as index n with mask 1 << n, and the indices match those
        // used by loadBody.
        readFormula(protection.getLockWidth().getStyle(), targetProtection == null ? null : targetProtection.getLockWidth().getStyle(), 0, cellsFlags, 0x1); // 0
        readFormula(protection.getLockHeight().getStyle(), targetProtection == null ? null : targetProtection.getLockHeight().getStyle(), 1, cellsFlags, 0x2); // 1
        readFormula(protection.getLockMoveX().getStyle(), targetProtection == null ? null : targetProtection.getLockMoveX().getStyle(), 2, cellsFlags, 0x4); // 2
        readFormula(protection.getLockMoveY().getStyle(), targetProtection == null ? null : targetProtection.getLockMoveY().getStyle(), 3, cellsFlags, 0x8); // 3
        readFormula(protection.getLockAspect().getStyle(), targetProtection == null ? null : targetProtection.getLockAspect().getStyle(), 4, cellsFlags, 0x10); // 4
        readFormula(protection.getLockDelete().getStyle(), targetProtection == null ? null : targetProtection.getLockDelete().getStyle(), 5, cellsFlags, 0x20); // 5
        readFormula(protection.getLockBegin().getStyle(), targetProtection == null ? null : targetProtection.getLockBegin().getStyle(), 6, cellsFlags, 0x40); // 6
        readFormula(protection.getLockEnd().getStyle(), targetProtection == null ? null : targetProtection.getLockEnd().getStyle(), 7, cellsFlags, 0x80); // 7
        readFormula(protection.getLockRotate().getStyle(), targetProtection == null ? null : targetProtection.getLockRotate().getStyle(), 8, cellsFlags, 0x100); // 8
        readFormula(protection.getLockCrop().getStyle(), targetProtection == null ? null : targetProtection.getLockCrop().getStyle(), 9, cellsFlags, 0x200); // 9
        readFormula(protection.getLockTextEdit().getStyle(), targetProtection == null ? null : targetProtection.getLockTextEdit().getStyle(), 10, cellsFlags, 0x400); // 10
        readFormula(protection.getLockFormat().getStyle(), targetProtection == null ? null : targetProtection.getLockFormat().getStyle(), 11, cellsFlags, 0x800); // 11
        readFormula(protection.getLockGroup().getStyle(), targetProtection == null ? null : targetProtection.getLockGroup().getStyle(), 12, cellsFlags, 0x1000); // 12
        readFormula(protection.getLockCalcWH().getStyle(), targetProtection == null ? null : targetProtection.getLockCalcWH().getStyle(), 13, cellsFlags, 0x2000); // 13
        readFormula(protection.getLockTheme().getStyle(), targetProtection == null ? null : targetProtection.getLockTheme().getStyle(), 14, cellsFlags, 0x4000); // 14
        readFormula(protection.getLockVtxEdit().getStyle(), targetProtection == null ? null : targetProtection.getLockVtxEdit().getStyle(), 15, cellsFlags, 0x8000); // 15
        readFormula(protection.getLockShapeSplit().getStyle(), targetProtection == null ? null : targetProtection.getLockShapeSplit().getStyle(), 16, cellsFlags, 0x10000); // 16
        readFormula(protection.getLockSelect().getStyle(), targetProtection == null ? null : targetProtection.getLockSelect().getStyle(), 17, cellsFlags, 0x20000); // 17
        readFormula(protection.getLockCustProp().getStyle(), targetProtection == null ? null : targetProtection.getLockCustProp().getStyle(), 18, cellsFlags, 0x40000); // 18
        // The last cell, index 19 with mask 0x80000; no flag bits above it are read.
        readFormula(protection.getLockText().getStyle(), targetProtection == null ? null : targetProtection.getLockText().getStyle(), 19, cellsFlags, 0x80000); // 19
    }

    @Override
    protected void loadBody() {
        // Same 0 to 19 order and indices as loadCells.
        loadLockWidth();
        loadLockHeight();
        loadLockMoveX();
        loadLockMoveY();
        loadLockAspect();
        loadLockDelete();
        loadLockBegin();
        loadLockEnd();
        loadLockRotate();
        loadLockCrop();
        loadLockTextEdit();
        loadLockFormat();
        loadLockGroup();
        loadLockCalcWH();
        loadLockTheme();
        loadLockVtxEdit();
        loadLockShapeSplit();
        loadLockSelect();
        loadLockCustProp();
        loadLockText();
    }

    private ShapeProtection findProtectedSheet() {
        ShapeProtection result = null;

        // A master shape wins outright: its own protection if that is not default, otherwise the
        // first non-default protection along its fill-style chain.
        if (getMasterShape2() != null) {
            if (getMasterShape2().getProtection().isDefault()) {
                StyleSheet fillStyle = getMasterShape2().getFillStyle();
                result = resolveFillSheet(fillStyle);
            } else {
                result = getMasterShape2().getProtection();
            }
        } else if (getContext().getPrimarySheet() != null) {
            StyleSheet fillStyle = getContext().getPrimarySheet().getFillStyle();
            result = resolveFillSheet(fillStyle);
        } else if (getContext().getSecondarySheet() != null) {
            StyleSheet fillStyle = getContext().getSecondarySheet().getFillStyle();
            result = resolveFillSheet(fillStyle);
        }
        return result;
    }

    /**
     * Follows fill-style links from sheet until a protection is not default. If the chain ends
     * first, the last sheet's default protection is returned rather than null; null comes only
     * when sheet itself is null. Example: A (default) to B (default) to none returns B's
     * protection.
     */
    private ShapeProtection resolveFillSheet(StyleSheet sheet) {
        ShapeProtection targetProtection = null;
        while (sheet != null) {
            targetProtection = sheet.getProtection();
            if (!targetProtection.isDefault()) {
                break;
            }
            sheet = sheet.getFillStyle();
        }
        return targetProtection;
    }

    /**
     * Cell index 0; each loader below passes the next index up to 19, matching loadCells.
     */
    private void loadLockWidth() {
        readValue(protection.getLockWidth(), 0);
    }

    private void loadLockHeight() {
        readValue(protection.getLockHeight(), 1);
    }

    private void loadLockMoveX() {
        readValue(protection.getLockMoveX(), 2);
    }

    private void loadLockMoveY() {
        readValue(protection.getLockMoveY(), 3);
    }

    private void loadLockAspect() {
        readValue(protection.getLockAspect(), 4);
    }

    private void loadLockDelete() {
        readValue(protection.getLockDelete(), 5);
    }

    private void loadLockBegin() {
        readValue(protection.getLockBegin(), 6);
    }

    private void loadLockEnd() {
        readValue(protection.getLockEnd(), 7);
    }

    private void loadLockRotate() {
        readValue(protection.getLockRotate(), 8);
    }

    private void loadLockCrop() {
        readValue(protection.getLockCrop(), 9);
    }

    private void loadLockTextEdit() {
        readValue(protection.getLockTextEdit(), 10);
    }

    private void loadLockFormat() {
        readValue(protection.getLockFormat(), 11);
    }

    private void loadLockGroup() {
        readValue(protection.getLockGroup(), 12);
    }

    private void loadLockCalcWH() {
        readValue(protection.getLockCalcWH(), 13);
    }

    private void loadLockTheme() {
        readValue(protection.getLockTheme(), 14);
    }

    private void loadLockVtxEdit() {
        readValue(protection.getLockVtxEdit(), 15);
    }

    private void loadLockShapeSplit() {
        readValue(protection.getLockShapeSplit(), 16);
    }

    private void loadLockSelect() {
        readValue(protection.getLockSelect(), 17);
    }

    private void loadLockCustProp() {
        readValue(protection.getLockCustProp(), 18);
    }

    /**
     * Index 19, the last cell read by loadBody.
     */
    private void loadLockText() {
        readValue(protection.getLockText(), 19);
    }

}
