/*
 * Reads the children of a style-sheet collection's element, building one StyleSheet per
 * "StyleSheet" child and adding it to the collection. Each sheet gets its own
 * StyleSheetElementReader, which shares this loader's attributes reader and the document. After
 * every child has been read, the collection links its styles.
 */
package com.belvovio.viewer.internal.visio;

class StyleSheetReader extends ElementLoader
{
    private StyleSheetCollection sheets;
    private VisioDocument document;
    
    public StyleSheetReader(VisioDocument document, StyleSheetCollection sheets, ReadContext context)
    {
        super(sheets.getNode(), context);
        this.document = document;
        this.sheets = sheets;
    }
    
    @Override
    protected void parseContent() throws Exception
    {
        ValueHolder4 holder = new ValueHolder4();
        holder.setValue("");
        // Each pass advances to the next child of the source element and stores that child's name
        // in the holder; children with other names are passed over.
        while (attributes.readNextChild(holder, getSource().getElementName()))
        {
            if ("StyleSheet".equals(holder.getValue()))
                readStyleSheet();
        }
        // Runs once, after the loop, so that the linking sees every sheet added above.
        sheets.linkStyles();
    }
    
    @Override
    protected void registerHandlers() throws Exception
    {
        this.getHandlers().register("StyleSheet", new ElementHandler[] { new ElementHandler(this, "LoadStyleSheet") });
    }
    
    /**
     * Each sheet is created on the collection's node and fully read before it is added.
     */
    public void readStyleSheet() throws Exception
    {
        StyleSheet sheet = new StyleSheet(sheets.getNode());
        StyleSheetElementReader loader = new StyleSheetElementReader(document, sheet, getAttributes());
        loader.read();
        sheets.add(sheet);
    }
}
