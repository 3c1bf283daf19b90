package com.belvovio.viewer.internal.visio;

/**
 * The Image Properties section of a sheet (contrast, brightness and the like).
 */
class ImageAdjustments extends CellSection {
    private MeasureValue gamma = new MeasureValue();
    private MeasureValue contrast = new MeasureValue();
    private MeasureValue brightness = new MeasureValue();
    private MeasureValue sharpen = new MeasureValue();
    private MeasureValue blur = new MeasureValue();
    private MeasureValue denoise = new MeasureValue();
    private MeasureValue transparency = new MeasureValue();

    ImageAdjustments(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Image";
    }

    /**
     * True while no cell of the section is set, so its values come from the style sheets.
     */
    boolean isInherited() {
        return isDefault();
    }

    public MeasureValue getGamma() {
        return gamma;
    }

    public MeasureValue getContrast() {
        return contrast;
    }

    public MeasureValue getBrightness() {
        return brightness;
    }

    public MeasureValue getSharpen() {
        return sharpen;
    }

    public MeasureValue getBlur() {
        return blur;
    }

    public MeasureValue getDenoise() {
        return denoise;
    }

    public MeasureValue getTransparency() {
        return transparency;
    }
}
