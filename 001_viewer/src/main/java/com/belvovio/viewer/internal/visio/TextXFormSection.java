/*
 * Reads and writes the seven text-transform cells of a TextTransform, plus its Del attribute,
 * through the StyleValueSerializer base. initialize registers a pair of handlers for each cell.
 * afterRead walks the TextXForm child elements and routes each child name through
 * txtAttributeNames to the matching load method. afterWrite emits the seven cells in a fixed order
 * through the save methods.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

class TextXFormSection extends StyleValueSerializer {
    private TextTransform shape;
    /**
     * The position of each name here is the case number in the afterRead switch, so reordering the
     * list changes which cell a child loads into; e.g. "TxtWidth" is index 2 and reaches
     * loadTxtWidth.
     */
    private static final StringIndex txtAttributeNames
        = new StringIndex("TxtPinX", "TxtPinY", "TxtWidth", "TxtHeight", "TxtLocPinX", "TxtLocPinY", "TxtAngle");

    public TextXFormSection(TextTransform shape, WriteContext context) throws Exception {
        super(shape.getNode(), context);
        this.shape = shape;
    }

    @Override
    protected void initialize() throws Exception {
        // Each cell gets a two-element array, load handler first and save handler second, named
        // after the public methods below.
        this.getAttributes().register("TxtPinX", new ElementHandler[]{new ElementHandler(this, "LoadTxtPinX"), new ElementHandler(this, "SaveTxtPinX")});
        this.getAttributes().register("TxtPinY", new ElementHandler[]{new ElementHandler(this, "LoadTxtPinY"), new ElementHandler(this, "SaveTxtPinY")});
        this.getAttributes().register("TxtWidth", new ElementHandler[]{new ElementHandler(this, "LoadTxtWidth"), new ElementHandler(this, "SaveTxtWidth")});
        this.getAttributes().register("TxtHeight", new ElementHandler[]{new ElementHandler(this, "LoadTxtHeight"), new ElementHandler(this, "SaveTxtHeight")});
        this.getAttributes().register("TxtLocPinX", new ElementHandler[]{new ElementHandler(this, "LoadTxtLocPinX"), new ElementHandler(this, "SaveTxtLocPinX")});
        this.getAttributes().register("TxtLocPinY", new ElementHandler[]{new ElementHandler(this, "LoadTxtLocPinY"), new ElementHandler(this, "SaveTxtLocPinY")});
        this.getAttributes().register("TxtAngle", new ElementHandler[]{new ElementHandler(this, "LoadTxtAngle"), new ElementHandler(this, "SaveTxtAngle")});
    }

    @Override
    protected void afterRead() throws Exception {
        ValueHolder4 holder = new ValueHolder4();

        // Each pass puts the current child's name in holder; the loop ends once readChild returns
        // false, and a name with no matching case is ignored by the switch.
        while (this.getElement().readChild(holder, "TextXForm")) {
            switch (txtAttributeNames.indexOf(holder.getValue())) {
                case 0:
                    this.loadTxtPinX();
                    break;
                case 1:
                    this.loadTxtPinY();
                    break;
                case 2:
                    this.loadTxtWidth();
                    break;
                case 3:
                    this.loadTxtHeight();
                    break;
                case 4:
                    this.loadTxtLocPinX();
                    break;
                case 5:
                    this.loadTxtLocPinY();
                    break;
                case 6:
                    this.loadTxtAngle();
            }
        }

    }

    @Override
    protected void afterWrite() throws Exception {
        // The order of these calls sets the order of the written cells, which matches the order of
        // names in txtAttributeNames.
        this.saveTxtPinX("TxtPinX");
        this.saveTxtPinY("TxtPinY");
        this.saveTxtWidth("TxtWidth");
        this.saveTxtHeight("TxtHeight");
        this.saveTxtLocPinX("TxtLocPinX");
        this.saveTxtLocPinY("TxtLocPinY");
        this.saveTxtAngle("TxtAngle");
    }

    @Override
    protected void readAttributes() {
        // The current Del value is passed as the default, so it is left unchanged when the element
        // has no Del attribute.
        this.shape.setDel(this.getElement().readAttribute("Del", this.shape.getDel()));
    }

    @Override
    protected void writeAttributes() throws Exception {
        this.getWriter().writeAttribute("Del", this.shape.getDel());
    }

    /**
     * Each load method hands the shape's existing value for its cell to writeShapeSheet; no setter
     * is called, so the shape keeps the same value object.
     */
    public void loadTxtPinX() throws Exception {
        this.writeShapeSheet(this.shape.getPinX());
    }

    public void loadTxtPinY() throws Exception {
        this.writeShapeSheet(this.shape.getPinY());
    }

    public void loadTxtWidth() throws Exception {
        this.writeShapeSheet(this.shape.getWidth());
    }

    public void loadTxtHeight() throws Exception {
        this.writeShapeSheet(this.shape.getHeight());
    }

    public void loadTxtLocPinX() throws Exception {
        this.writeShapeSheet(this.shape.getLocPinX());
    }

    public void loadTxtLocPinY() throws Exception {
        this.writeShapeSheet(this.shape.getLocPinY());
    }

    public void loadTxtAngle() throws Exception {
        this.writeShapeSheet(this.shape.getAngle());
    }

    /**
     * Each save method writes its cell under the name that afterWrite passes, taking the value
     * from the shape at call time.
     */
    public void saveTxtPinX(String name) throws Exception {
        this.writeMeasure(name, this.shape.getPinX());
    }

    public void saveTxtPinY(String name) throws Exception {
        this.writeMeasure(name, this.shape.getPinY());
    }

    public void saveTxtWidth(String name) throws Exception {
        this.writeMeasure(name, this.shape.getWidth());
    }

    public void saveTxtHeight(String name) throws Exception {
        this.writeMeasure(name, this.shape.getHeight());
    }

    public void saveTxtLocPinX(String name) throws Exception {
        this.writeMeasure(name, this.shape.getLocPinX());
    }

    public void saveTxtLocPinY(String name) throws Exception {
        this.writeMeasure(name, this.shape.getLocPinY());
    }

    public void saveTxtAngle(String name) throws Exception {
        this.writeMeasure(name, this.shape.getAngle());
    }
}
