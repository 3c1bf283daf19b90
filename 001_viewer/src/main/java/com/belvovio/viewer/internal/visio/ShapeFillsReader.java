package com.belvovio.viewer.internal.visio;

/**
 * Reads shape fills cells.
 */
class ShapeFillsReader extends SwitchFill {
    private ImageAdjustments adjustments;
    private ChunkReader stream;
    private byte[] data;

    /**
     * Initializes a new instance of the ShapeFillsReader class.
     *
     * @param loader         The loader.
     * @param shapeFillStyle The image adjustments.
     * @param stream         The stream.
     */
    public ShapeFillsReader(VisioDocumentLoader loader, ImageAdjustments shapeFillStyle, ChunkReader stream) {
        // The base loader and this reader share the same chunk bytes held in data.
        super(loader, stream.getData(), shapeFillStyle.getNode(), 45);
        this.adjustments = shapeFillStyle;
        this.stream = stream;
        data = stream.getData();
    }

    @Override
    protected void loadBody() throws Exception {
        // initContext runs first so the gamma cell unit is set before the adjustment values are
        // read.
        initContext();
        readOpacity1();
        readOpacity2();
        readOpacity3();
        readOpacity4();
        readOpacity5();
        readOpacity6();
    }

    @Override
    protected void loadCells() throws Exception {
        // Bit i of the 32-bit mask at offset 41 selects cell i: 0 gamma, 1 contrast, 2 brightness,
        // 3 sharpen, 4 blur, 5 denoise, 6 transparency.
        int cellExistanceMask = BytesReader.readInt32(data, 41);

        // May be null, and then no reference formula is passed for any cell.
        ImageAdjustments referenceFill = findReferenceFill();

        applyCellFormula(adjustments.getGamma().getUfe(),
                (referenceFill == null) ? null : referenceFill.getGamma().getUfe(), 0, cellExistanceMask, 1 << 0);
        applyCellFormula(adjustments.getContrast().getUfe(),
                (referenceFill == null) ? null : referenceFill.getContrast().getUfe(), 1, cellExistanceMask, 1 << 1);
        applyCellFormula(adjustments.getBrightness().getUfe(),
                (referenceFill == null) ? null : referenceFill.getBrightness().getUfe(), 2, cellExistanceMask, 1 << 2);
        applyCellFormula(adjustments.getSharpen().getUfe(),
                (referenceFill == null) ? null : referenceFill.getSharpen().getUfe(), 3, cellExistanceMask, 1 << 3);
        applyCellFormula(adjustments.getBlur().getUfe(),
                (referenceFill == null) ? null : referenceFill.getBlur().getUfe(), 4, cellExistanceMask, 1 << 4);
        applyCellFormula(adjustments.getDenoise().getUfe(),
                (referenceFill == null) ? null : referenceFill.getDenoise().getUfe(), 5, cellExistanceMask, 1 << 5);
        applyCellFormula(adjustments.getTransparency().getUfe(),
                (referenceFill == null) ? null : referenceFill.getTransparency().getUfe(), 6, cellExistanceMask, 1 << 6);
    }

    /**
     * A master shape takes precedence, then the primary style, then the fallback style. A master's
     * own image is used unless it is marked inherited.
     */
    private ImageAdjustments findReferenceFill() {
        ImageAdjustments referenceFill = null;

        if (getMasterShape2() != null) {
            if (getMasterShape2().getImage().isInherited())
                referenceFill = resolveFill(getMasterShape2().getFillStyle());
            else
                referenceFill = getMasterShape2().getImage();
        } else if (getContext().getPrimaryStyle() != null) {
            referenceFill = resolveFill(getContext().getPrimaryStyle().getFillStyle());
        } else if (getContext().getFallbackStyle() != null) {
            referenceFill = resolveFill(getContext().getFallbackStyle().getFillStyle());
        }

        return referenceFill;
    }

    private ImageAdjustments resolveFill(StyleSheet styleSheet) {
        ImageAdjustments resultFill = null;
        // Follows fill-style links until an image is not inherited. If the chain ends first, the
        // last inherited image is returned; a null starting sheet gives null.
        while (styleSheet != null) {
            resultFill = styleSheet.getImage();
            if (!resultFill.isInherited()) {
                break;
            }
            styleSheet = styleSheet.getFillStyle();
        }
        return resultFill;
    }

    private void initContext() throws Exception {
        setCellUnit(adjustments.getGamma(), 0);
    }

    private void readOpacity1() throws Exception {
        // Signed 16-bit fields at offsets 8 to 18, two bytes apart, each in ten-thousandths: 5000
        // reads as 0.5.
        adjustments.getContrast().setValue(BytesReader.readInt16(data, 8) / 10000.0);
    }

    private void readOpacity2() throws Exception {
        adjustments.getBrightness().setValue(BytesReader.readInt16(data, 10) / 10000.0);
    }

    private void readOpacity3() throws Exception {
        adjustments.getSharpen().setValue(BytesReader.readInt16(data, 12) / 10000.0);
    }

    private void readOpacity4() throws Exception {
        adjustments.getBlur().setValue(BytesReader.readInt16(data, 14) / 10000.0);
    }

    private void readOpacity5() throws Exception {
        adjustments.getDenoise().setValue(BytesReader.readInt16(data, 16) / 10000.0);
    }

    private void readOpacity6() throws Exception {
        adjustments.getTransparency().setValue(BytesReader.readInt16(data, 18) / 10000.0);
    }
}
