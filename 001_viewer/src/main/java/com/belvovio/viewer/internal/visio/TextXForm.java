package com.belvovio.viewer.internal.visio;

/**
 * The Text Transform section of a shape: where its text block sits.
 */
class TextXForm extends CellSection {
    private MeasureValue txtPinX = new MeasureValue();
    private MeasureValue txtPinY = new MeasureValue();
    private MeasureValue txtWidth = new MeasureValue();
    private MeasureValue txtHeight = new MeasureValue();
    private MeasureValue txtLocPinX = new MeasureValue();
    private MeasureValue txtLocPinY = new MeasureValue();
    private MeasureValue txtAngle = new MeasureValue();

    TextXForm(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "TextXForm";
    }

    public MeasureValue getTxtPinX() {
        return txtPinX;
    }

    public MeasureValue getTxtPinY() {
        return txtPinY;
    }

    public MeasureValue getTxtWidth() {
        return txtWidth;
    }

    public MeasureValue getTxtHeight() {
        return txtHeight;
    }

    public MeasureValue getTxtLocPinX() {
        return txtLocPinX;
    }

    public MeasureValue getTxtLocPinY() {
        return txtLocPinY;
    }

    public MeasureValue getTxtAngle() {
        return txtAngle;
    }
}
