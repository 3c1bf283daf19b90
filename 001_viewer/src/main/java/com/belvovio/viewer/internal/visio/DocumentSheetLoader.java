package com.belvovio.viewer.internal.visio;

/**
 * Reads the content of a DocumentSheet element of the document part: its cells into the DocProps
 * section, and its User, Property, Scratch and Hyperlink sections. Other sections are passed over.
 */
class DocumentSheetLoader extends ElementLoader {
    private final DocumentSheet sheet;

    DocumentSheetLoader(DocumentSheet sheet, ReadContext context) {
        super(sheet.getNode(), context);
        this.sheet = sheet;
    }

    @Override
    protected void parseContent() throws Exception {
        CellSectionReader cells = new CellSectionReader(sheet.getSheetData(), attributes);
        ValueHolder4 holder = new ValueHolder4();
        while (attributes.readNextChild(holder, "DocumentSheet")) {
            if (!"Section".equals(attributes.getLocalName())) {
                cells.loadProperty(holder.getValue());
            } else if ("User".equals(holder.getValue())) {
                new UserSectionLoader(getSource(), sheet.getUsers(), attributes).run();
            } else if ("Property".equals(holder.getValue())) {
                new PropertyRowLoader(getSource(), sheet.getProps(), attributes).run();
            } else if ("Scratch".equals(holder.getValue())) {
                new ScratchSectionReader(getSource(), sheet.getScratchs(), attributes).run();
            } else if ("Hyperlink".equals(holder.getValue())) {
                new ImageKey(getSource(), sheet.getHyperlinks(), attributes).run();
            } else {
                while (attributes.skipNext(holder, "Section")) {
                }
            }
        }
    }
}
