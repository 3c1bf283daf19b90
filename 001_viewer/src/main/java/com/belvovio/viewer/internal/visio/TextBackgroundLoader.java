package com.belvovio.viewer.internal.visio;

class TextBackgroundLoader extends TextBlockSerializer {
    private TextBlock textBkgndSource;

    public TextBackgroundLoader(TextBlock textBlock, WriteContext context) throws Exception {
        super(textBlock, context);
        this.textBkgndSource = textBlock;
    }

    @Override
    public void finish() throws Exception {
        // Nothing is written when the context is empty. Otherwise the base finish runs first, then
        // the attribute and the TextBkgnd length, and endElement closes the element.
        if (!getContext().isEmpty()) {
            super.finish();
            getWriter().writeAttribute(getContext().getValue(), 1);
            String elementName = "TextBkgnd";
            writeTextBkgnd(elementName);
            getWriter().endElement();
        }
    }

    @Override
    public void writeTextBkgnd(String name) throws Exception {
        // Writes the block's height under the given element name.
        writeLength(name, textBkgndSource.getHeight(), 1);
    }

}
