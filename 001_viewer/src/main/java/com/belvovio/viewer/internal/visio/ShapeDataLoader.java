/*
 * Fills a document's sheet from one element. Name, NameU and UniqueID are taken from the element's
 * attributes, and each keeps its current value when its attribute is absent. The fill, line and
 * text styles are looked up by id in the document's style sheets. The sheet's contents are then
 * read by a DocumentSheetLoader that gets the same sheet and reader.
 */
package com.belvovio.viewer.internal.visio;

class ShapeDataLoader extends ElementLoader {
    private VisioDocument sourceShape;
    private DocumentSheet shapeData;

    /**
     * Initializes a new instance of the {@link ShapeDataLoader} class.
     *
     * @param sourceShape The source shape.
     * @param reader      The reader.
     */
    public ShapeDataLoader(VisioDocument sourceShape, ReadContext reader) {
        super(sourceShape.getDocumentSheet().getNode(), reader);
        this.sourceShape = sourceShape;
        this.shapeData = sourceShape.getDocumentSheet();
    }

    /**
     * The parsing of the content.
     */
    @Override
    protected void parseContent() throws Exception {
        // The sheet loader works on the same sheet object, so the names and styles set in
        // beforeParse are already on the sheet it fills.
        new DocumentSheetLoader(this.shapeData, this.reader).run();
    }

    /**
     * Called before parsing.
     */
    @Override
    protected void beforeParse() {
        this.shapeData.setName(this.getAttributes().getString("Name", this.shapeData.getName()));
        this.shapeData.setNameU(this.getAttributes().getString("NameU", this.shapeData.getNameU()));
        this.shapeData.setUniqueID(this.getAttributes().getString("UniqueID", this.shapeData.getUniqueID()));

        // A missing style attribute gives -1, and that id is still passed to getStyleSheet, which
        // decides the result for it.
        int fillStyleId = this.getAttributes().getInt("FillStyle", -1);
        int lineStyleId = this.getAttributes().getInt("LineStyle", -1);
        int textStyleId = this.getAttributes().getInt("TextStyle", -1);

        this.shapeData.setFillStyle(this.sourceShape.getStyleSheets().getStyleSheet(fillStyleId));
        this.shapeData.setLineStyle(this.sourceShape.getStyleSheets().getStyleSheet(lineStyleId));
        this.shapeData.setTextStyle(this.sourceShape.getStyleSheets().getStyleSheet(textStyleId));
    }
}
