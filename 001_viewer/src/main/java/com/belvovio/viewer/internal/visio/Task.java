package com.belvovio.viewer.internal.visio;

/**
 * Reads a PageSheet element of a page or master: its fill style, the cells of its page and print
 * properties and its Connection, User and Property sections (the shape's section readers); its
 * other sections are passed over.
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
            if ("Connection".equals(holder.getValue())) {
                new ConnectionRowsReader(sheet.getNode(), sheet.getConnections(), attributes).run();
            } else if ("User".equals(holder.getValue())) {
                new UserSectionLoader(sheet.getNode(), sheet.getUsers(), attributes).run();
            } else if ("Property".equals(holder.getValue())) {
                new PropertyRowLoader(sheet.getNode(), sheet.getProps(), attributes).run();
            } else if ("Section".equals(attributes.getLocalName())) {
                while (attributes.skipNext(holder, "Section")) {
                }
            } else {
                pageProps.loadProperty(holder.getValue());
                printProps.loadProperty(holder.getValue());
            }
        }
    }
}
