/*
 * Reads a VisioDocument's windows element. Each Window child becomes a Slide on the document's
 * windows node, is filled by a WindowContentLoader on the same read context, and is then added to
 * the windows. Other child names are skipped.
 */
package com.belvovio.viewer.internal.visio;

class WindowLoader extends ElementLoader {
    private VisioDocument parent;

    public WindowLoader(VisioDocument parent, ReadContext context) {
        super(parent.getWindows().getNode(), context);
        this.parent = parent;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 elementName = new ValueHolder4();
        elementName.setValue("");
        while (this.getAttributes().readUntilElement(elementName, this.getSource().getName())) {
            if ("Window".equals(elementName.getValue())) {
                this.loadWindow();
            }
        }
    }

    @Override
    protected void registerHandlers() throws Exception {
        this.getHandlers().register("Window", new ElementHandler[]{
                new ElementHandler(this, "LoadWindow")
        });
    }

    public void loadWindow() throws Exception {
        // This runs once for each Window element, before the windows node is read.
        this.parent.initWindows();
        Slide pageSheet = new Slide(this.parent.getWindows().getNode());
        new WindowContentLoader(this.parent, pageSheet, this.getAttributes()).run();
        // The slide is added only after its loader has run, so an exception while reading leaves
        // it out.
        this.parent.getWindows().addSlide(pageSheet);
    }
}
