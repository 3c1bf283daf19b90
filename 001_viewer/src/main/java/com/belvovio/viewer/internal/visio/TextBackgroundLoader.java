package com.belvovio.viewer.internal.visio;

class TextBackgroundLoader extends TextBlockSerializer {
    private TextBlock textBkgndSource;

    public TextBackgroundLoader(TextBlock textBlock, WriteContext context) throws Exception {
        super(textBlock, context);
        this.textBkgndSource = textBlock;
    }

    @Override
    public void finish() throws Exception {
        // Nothing is written for a block of defaults. Otherwise the base finish runs first, then
        // the extension element with the TextBkgnd color, and endElement closes it.
        if (!getContext().isSkipped()) {
            super.finish();
            getWriter().startElement(getContext().getElementName(), 1);
            String elementName = "TextBkgnd";
            writeTextBkgnd(elementName);
            getWriter().endElement();
        }
    }

    @Override
    public void writeTextBkgnd(String name) throws Exception {
        // Writes the block's background color under the given element name.
        writeColorValueIndexed(name, textBkgndSource.getFillColor(), 1);
    }

}
