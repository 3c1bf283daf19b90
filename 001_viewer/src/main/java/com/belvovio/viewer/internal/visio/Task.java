package com.belvovio.viewer.internal.visio;

/**
 * Reads a PageSheet element of a page or master: its fill style and the cells of its page and
 * print properties. Its sections (layers, user cells...) are passed over.
 */
class Task extends ElementLoader {
    private final VisioDocument document;
    private final PageSheet sheet;

    Task(VisioDocument document, PageSheet sheet, ReadContext context) {
        super(sheet.getNode(), context);
        this.document = document;
        this.sheet = sheet;
    }

    @Override
    protected void beforeParse() {
        sheet.setFillStyle(document.getStyleSheets().getStyleSheet(attributes.getInt("FillStyle", -1)));
    }

    @Override
    protected void parseContent() throws Exception {
        CellSectionReader pageProps = new CellSectionReader(sheet.getPageProps(), attributes);
        CellSectionReader printProps = new CellSectionReader(sheet.getPrintProps(), attributes);
        ValueHolder4 holder = new ValueHolder4();
        while (attributes.readNextChild(holder, "PageSheet")) {
            if ("Section".equals(attributes.getLocalName())) {
                while (attributes.skipNext(holder, "Section")) {
                }
            } else {
                pageProps.loadProperty(holder.getValue());
                printProps.loadProperty(holder.getValue());
            }
        }
    }
}
