package com.belvovio.viewer.internal.visio;

/**
 * Reads one StyleSheet element: its ID, names and the IDs of the style sheets it takes line,
 * fill and text from (linked once all sheets are read), then its cells into its sections (as
 * ShapeReader does for shapes: the style flags through StyleFlagsLoader, the locks through
 * ShapeLocks) and its Character and Paragraph sections.
 */
class StyleSheetElementReader extends ElementLoader {
    private final VisioDocument document;
    private final StyleSheet sheet;

    StyleSheetElementReader(VisioDocument document, StyleSheet sheet, ReadContext context) {
        super(sheet.getNode(), context);
        this.document = document;
        this.sheet = sheet;
    }

    @Override
    protected void beforeParse() {
        sheet.setID(attributes.getInt("ID", sheet.getID()));
        sheet.setName(attributes.getString("Name", sheet.getName()));
        sheet.setNameU(attributes.getString("NameU", sheet.getNameU()));
        sheet.setLineId(attributes.getInt("LineStyle", sheet.getLineId()));
        sheet.setFillId(attributes.getInt("FillStyle", sheet.getFillId()));
        sheet.setTextId(attributes.getInt("TextStyle", sheet.getTextId()));
    }

    @Override
    protected void parseContent() throws Exception {
        Object[] sections = {sheet.getLine(), sheet.getFill(), sheet.getTextBlock(), sheet.getEvent(), sheet.getHelp(),
                sheet.getMisc(), sheet.getGroup(), sheet.getLayout(), sheet.getImage()};
        StyleFlagsLoader flagsReader = new StyleFlagsLoader(sheet.getStyleProp(), attributes);
        ShapeLocks protectionReader = new ShapeLocks(sheet.getProtection(), attributes);
        ValueHolder4 holder = new ValueHolder4();
        while (attributes.readNextChild(holder, "StyleSheet")) {
            if ("Cell".equals(attributes.getLocalName())) {
                for (Object section : sections) {
                    applyNamedCell(section, holder.getValue());
                }
                flagsReader.dispatchFlag(holder.getValue());
                protectionReader.applyLock(holder.getValue());
            } else if ("Character".equals(holder.getValue())) {
                new CharacterSectionReader(sheet.getNode(), document, sheet.getChars(), attributes).run();
            } else if ("Paragraph".equals(holder.getValue())) {
                new ParagraphReader(sheet.getNode(), sheet.getParas(), document, attributes).run();
            }
        }
    }
}
