/*
 * Reads a StyleSheet element into a StyleSheet and writes one back out. Reading takes the ID, the
 * names and the IDs of the line, fill and text sheets from attributes. It then walks the child
 * elements and hands each one named in sectionNames to that section's mapper or serializer, all
 * sharing one WriteContext. Writing opens the element, writes the ID, the names and the IDs of the
 * linked sheets, then has each section's writer finish in a fixed order, with the Tabs rows
 * written here.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

/**
 * Reads and writes one StyleSheet element: its ID, names and the IDs of the style sheets it
 * inherits from (linked once all sheets are read), then the sections that have a mapper here.
 * Sections without one are passed over.
 */
class StyleSheetParser extends ElementSectionBase {
    /**
     * A name's position here is its case number in afterRead: index 0 is TextBlock and 10 is
     * Foreign, so adding or reordering names means renumbering the cases.
     */
    private static final StringIndex sectionNames = new StringIndex("TextBlock", "Protection", "Layout", "Tabs", "Tab", "Line", "Fill", "Char", "Image", "Group", "Foreign");

    private final StyleSheet styleSheet;
    private final WriteContext context;
    private final MapperXMLFactory xmlFactory;

    StyleSheetParser(StyleSheet styleSheet, WriteContext context, MapperXMLFactory xmlFactory) throws Exception {
        super(styleSheet.getNode(), context);
        this.styleSheet = styleSheet;
        this.context = context;
        this.xmlFactory = xmlFactory;
    }

    @Override
    protected void readAttributes() {
        styleSheet.setID(getElement().readInt("ID", styleSheet.getID()));
        styleSheet.setNameU(getElement().readString("NameU", styleSheet.getNameU()));
        styleSheet.setName(getElement().readString("Name", styleSheet.getName()));
        // Unlike the ID and the names, an absent style reference becomes -1 instead of keeping the
        // sheet's current value.
        styleSheet.setLineId(getElement().readInt("LineStyle", -1));
        styleSheet.setFillId(getElement().readInt("FillStyle", -1));
        styleSheet.setTextId(getElement().readInt("TextStyle", -1));
    }

    @Override
    protected void afterRead() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        while (getElement().nextChild(holder, "StyleSheet")) {
            // A child whose name has no index from 0 to 10 matches no case and is not read here.
            switch (sectionNames.indexOf(holder.getValue())) {
                case 0:
                    new TextBlockSerializer(styleSheet.getTextBlock(), context).execute();
                    break;
                case 1:
                    xmlFactory.createProtectionMapperXML(styleSheet.getProtection(), context).execute();
                    break;
                case 2:
                    xmlFactory.createLayoutMapperXML(styleSheet.getLayout(), context).execute();
                    break;
                case 3:
                    // Each Tabs element becomes a new entry at the end of the tabs collection,
                    // with its Del and IX read from that element's attributes.
                    Tabs tabs = new Tabs(styleSheet.getNode());
                    tabs.setDel(getElement().readBool("Del", tabs.getDel()));
                    tabs.setIX(getElement().readInt("IX", tabs.getIX()));
                    styleSheet.getTabsCollection().add(tabs);
                    break;
                case 4:
                    Tab tab = new Tab(styleSheet.getNode());
                    new TabMapper(tab, context).execute();
                    // Tab entries belong to the Tabs element read before them
                    styleSheet.getTabsCollection().getTabsAt(styleSheet.getTabsCollection().getCount() - 1).add(tab);
                    break;
                case 5:
                    new PointValue(styleSheet.getLine(), context).execute();
                    break;
                case 6:
                    new FillRecord(styleSheet.getFill(), context).execute();
                    break;
                case 7:
                    // Each Char element is a new row appended to the chars, so rows keep their
                    // document order; the other sections map onto single objects the sheet already
                    // holds.
                    Char row = new Char(styleSheet.getNode());
                    new CharRecord(row, context).execute();
                    styleSheet.getChars().add(row);
                    break;
                case 8:
                    new ImageEffectsLoader(styleSheet.getImage(), context).execute();
                    break;
                case 9:
                    new ShapeBehavior(styleSheet.getGroup(), context).execute();
                    break;
                case 10:
                    new ColorBlend(styleSheet.getForeign(), context).execute();
                    break;
            }
        }
    }

    /**
     * A style sheet is always written, default or not: shapes refer to it by ID.
     */
    @Override
    public void finish() throws Exception {
        getWriter().openElement(getNode().getElementName());
        writeAttributes();
        afterWrite();
        getWriter().endElement();
    }

    @Override
    protected void writeAttributes() throws Exception {
        getWriter().writeIntAttribute("ID", styleSheet.getID());
        getWriter().writeAttribute("NameU", styleSheet.getNameU());
        getWriter().writeAttribute("Name", styleSheet.getName());
        // Inherited sheets are written from the linked objects' IDs, not from the IDs
        // readAttributes stored; a sheet with no linked line, fill or text sheet writes no such
        // attribute.
        if (styleSheet.getLineStyle() != null) {
            getWriter().writeIntAttribute("LineStyle", styleSheet.getLineStyle().getID());
        }
        if (styleSheet.getFillStyle() != null) {
            getWriter().writeIntAttribute("FillStyle", styleSheet.getFillStyle().getID());
        }
        if (styleSheet.getTextStyle() != null) {
            getWriter().writeIntAttribute("TextStyle", styleSheet.getTextStyle().getID());
        }
    }

    @Override
    protected void afterWrite() throws Exception {
        // Sections go out in this fixed order, whatever order afterRead met them in: Line, Fill,
        // each Char row, TextBlock, Protection, Layout, Image, Group, Foreign, then Tabs.
        new PointValue(styleSheet.getLine(), context).finish();
        new FillRecord(styleSheet.getFill(), context).finish();
        for (Object row : styleSheet.getChars()) {
            new CharRecord((Char) row, context).finish();
        }
        new TextBlockSerializer(styleSheet.getTextBlock(), context).finish();
        xmlFactory.createProtectionMapperXML(styleSheet.getProtection(), context).finish();
        xmlFactory.createLayoutMapperXML(styleSheet.getLayout(), context).finish();
        new ImageEffectsLoader(styleSheet.getImage(), context).finish();
        new ShapeBehavior(styleSheet.getGroup(), context).finish();
        new ColorBlend(styleSheet.getForeign(), context).finish();
        for (Object item : styleSheet.getTabsCollection()) {
            Tabs tabs = (Tabs) item;
            // Each Tabs row is written as one element holding its Del and IX and, inside it, its
            // Tab rows in order.
            getWriter().startElement("Tabs");
            getWriter().writeBoolAttributeValue("Del", tabs.getDel());
            getWriter().writeIntAttribute("IX", tabs.getIX());
            for (Object tab : tabs) {
                new TabMapper((Tab) tab, context).finish();
            }
            getWriter().endElement();
        }
    }
}
