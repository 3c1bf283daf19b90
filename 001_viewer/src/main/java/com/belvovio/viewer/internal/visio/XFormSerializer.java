package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

class XFormSerializer extends StyleValueSerializer {
    private XForm shape;
    private static final StringIndex xformNames = new StringIndex("PinX", "PinY", "Width", "Height", "", "", "Angle", "FlipX", "FlipY", "ResizeMode");

    public XFormSerializer(XForm shape, WriteContext context) throws Exception {
        super(shape.getNode(), context);
        this.shape = shape;
    }

    @Override
    protected void afterRead() throws Exception {
        ValueHolder4 holder = new ValueHolder4();

        while (this.getElement().nextChild(holder, "XForm")) {
            switch (xformNames.indexOf(holder.getValue())) {
                case 0:
                    this.readPinX();
                    break;
                case 1:
                    this.readPinY();
                    break;
                case 2:
                    this.readWidth();
                    break;
                case 3:
                    this.readHeight();
                    break;
                case 4:
                    this.readSpare4();
                    break;
                case 5:
                    this.readSpare5();
                    break;
                case 6:
                    this.readAngle();
                    break;
                case 7:
                    this.readFlipX();
                    break;
                case 8:
                    this.readFlipY();
                    break;
                case 9:
                    this.readResizeMode();
            }
        }

    }

    @Override
    protected void afterWrite() throws Exception {
        this.writePinX("PinX");
        this.writePinY("PinY");
        this.writeWidth("Width");
        this.writeHeight("Height");
        this.writeSpare4("");
        this.writeSpare5("");
        this.writeAngle("Angle");
        this.writeFlipX("FlipX");
        this.writeFlipY("FlipY");
        this.writeResizeMode("ResizeMode");
    }

    @Override
    protected void readAttributes() {
        this.shape.setDel(this.getElement().readAttribute("Del", this.shape.getDel()));
    }

    @Override
    protected void writeAttributes() throws Exception {
        this.getWriter().writeAttribute("Del", this.shape.getDel());
    }

    public void readPinX() throws Exception {
        this.writeShapeSheet(this.shape.getPinX());
    }

    public void readPinY() throws Exception {
        this.writeShapeSheet(this.shape.getPinY());
    }

    public void readWidth() throws Exception {
        this.writeShapeSheet(this.shape.getWidth());
    }

    public void readHeight() throws Exception {
        this.writeShapeSheet(this.shape.getHeight());
    }

    public void readSpare4() throws Exception {
        this.writeShapeSheet(this.shape.getLocPinX());
    }

    public void readSpare5() throws Exception {
        this.writeShapeSheet(this.shape.getLocPinY());
    }

    public void readAngle() throws Exception {
        this.writeShapeSheet(this.shape.getAngle());
    }

    public void readFlipX() throws Exception {
        this.readThemableInt(this.shape.getFlipX());
    }

    public void readFlipY() throws Exception {
        this.readThemableInt(this.shape.getFlipY());
    }

    public void readResizeMode() throws Exception {
        this.readFormula(this.shape.getResizeMode().getFormula());
        this.shape.getResizeMode().setValue(this.getElement().readValue());
    }

    public void writePinX(String name) throws Exception {
        this.writeMeasure(name, this.shape.getPinX());
    }

    public void writePinY(String name) throws Exception {
        this.writeMeasure(name, this.shape.getPinY());
    }

    public void writeWidth(String name) throws Exception {
        this.writeMeasure(name, this.shape.getWidth());
    }

    public void writeHeight(String name) throws Exception {
        this.writeMeasure(name, this.shape.getHeight());
    }

    public void writeSpare4(String name) throws Exception {
        this.writeMeasure(name, this.shape.getLocPinX());
    }

    public void writeSpare5(String name) throws Exception {
        this.writeMeasure(name, this.shape.getLocPinY());
    }

    public void writeAngle(String name) throws Exception {
        this.writeMeasure(name, this.shape.getAngle());
    }

    public void writeFlipX(String name) throws Exception {
        this.writeThemableInt(name, this.shape.getFlipX());
    }

    public void writeFlipY(String name) throws Exception {
        this.writeThemableInt(name, this.shape.getFlipY());
    }

    public void writeResizeMode(String name) throws Exception {
        this.writeFormulaValue(name, this.shape.getResizeMode().getFormula(), this.shape.getResizeMode().getValue());
    }
}
