/*
 * Reads the XML form of a drawing into a VisioDocument and writes it back out. When reading,
 * execute finds the root element and afterRead sends each child element, by name, to a private
 * reader or to a section loader. When writing, finish opens the root element and afterWrite emits
 * the sections in a fixed order, so that style sheets always come before the page sheets that
 * refer to them. One MapperXMLFactory is shared by the style sheet and shape mappers in both
 * directions. Each list writer leaves out its wrapper element when the list is empty.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.drawing.style.ColorConverter2;

/**
 * Loads and saves a drawing in the XML format (.vdx, .vsx, .vtx). Built over an XmlValueReader,
 * execute reads the VisioDocument element: the colour table, the font names, the style sheets,
 * the document sheet, the masters, the pages (page sheet and shapes) and the windows; built over a
 * VisioXmlWriter, finish writes them in that order. The other children of the element (document
 * properties and settings, connects, event list…) have no place in the model and are passed over.
 * The section mappers do the parts; shapes are read and written by ShapeXmlMapper.
 */
class VisioSectionLoader extends ElementSectionBase {
    /**
     * Only finish uses this, as the default namespace declared on the root element.
     */
    private static final String NAMESPACE = "http://schemas.microsoft.com/visio/2003/core";
    /**
     * The position of each name is its case in afterRead.
     */
    private static final StringIndex sectionNames = new StringIndex("Colors", "FaceNames", "StyleSheets",
            "DocumentSheet", "Masters", "Pages", "Windows");

    private final VisioDocument document;
    private final WriteContext context;
    /**
     * Handed to every StyleSheetLoader, StyleSheetParser and ShapeXmlMapper this loader builds, so
     * each of them shares one factory.
     */
    private final MapperXMLFactory xmlFactory = new MapperXMLFactory();

    /**
     * The base class gets the document's root node. The document and context are also kept because
     * each section loader is built with them.
     */
    VisioSectionLoader(VisioDocument document, WriteContext context) throws Exception {
        super(document.getNode(), context);
        this.document = document;
        this.context = context;
    }

    /**
     * Reads the drawing; a stream without a VisioDocument element loads nothing.
     */
    @Override
    public void execute() throws Exception {
        // The finally block closes the element reader on every path: when the root is missing,
        // when it is read, and when a section throws.
        try {
            if (getElement().seekElement("VisioDocument")) {
                // Reached only when a VisioDocument element is found; otherwise the document keeps
                // the values it already had.
                super.execute();
            }
        } finally {
            getElement().close();
        }
    }

    /**
     * Writes the drawing as one VisioDocument element, whatever it holds.
     */
    @Override
    public void finish() throws Exception {
        getWriter().startDocument();
        getWriter().openElement("VisioDocument");
        // The namespace goes out as a plain attribute right after the root element is opened,
        // before any child element is written.
        getWriter().writeAttribute("xmlns", NAMESPACE);
        afterWrite();
        getWriter().endElement();
        // The writer is closed only after the root element has ended.
        getWriter().closeWriter();
    }

    @Override
    protected void afterRead() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        // Dispatch follows the order of the stream, so a section is read whenever it appears. A
        // child name not in sectionNames gives a position that no case matches, so that child is
        // passed over.
        while (getElement().nextChild(holder, "VisioDocument")) {
            switch (sectionNames.indexOf(holder.getValue())) {
                case 0:
                    readColors();
                    break;
                case 1:
                    readFaceNames();
                    break;
                case 2:
                    // A fresh loader for each StyleSheets element fills the document's style sheet
                    // list. readPageSheet looks up fill styles in this list, and it can only find
                    // sheets that have already been read.
                    new StyleSheetLoader(document.getStyleSheets(), context, xmlFactory).execute();
                    break;
                case 3:
                    // The DocumentSheet element is handed to ShapeSheetLoader, which works on the
                    // whole document.
                    new ShapeSheetLoader(document, context).execute();
                    break;
                case 4:
                    readMasters();
                    break;
                case 5:
                    readPages();
                    break;
                case 6:
                    readWindows();
                    break;
            }
        }
    }

    @Override
    protected void afterWrite() throws Exception {
        // Writing order follows the read dispatch: colours and face names first, then style
        // sheets, so that FillStyle IDs written later in page sheets refer to sheets already
        // present on reload.
        writeColors();
        writeFaceNames();
        writeStyleSheets();
        new ShapeSheetLoader(document, context).finish();
        writeMasters();
        writePages();
        writeWindows();
    }

    private void readColors() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        while (getElement().nextChild(holder, "Colors")) {
            if ("ColorEntry".equals(holder.getValue())) {
                ColorEntry entry = new ColorEntry(document.getColors().getNode());
                // A missing IX falls back to the table's current count, which is the entry's
                // position. For example, after two entries have been added, a third entry without
                // IX gets 2.
                entry.setIX(getElement().readInt("IX", document.getColors().getCount()));
                String rgb = getElement().readString("RGB", "");
                // An empty or missing RGB leaves the entry's colour at its default instead of
                // parsing it.
                if (!rgb.isEmpty()) {
                    entry.setColor(ColorConverter2.parse(rgb));
                }
                // Every ColorEntry child is added, including one whose IX repeats an earlier one.
                document.getColors().add(entry);
            }
        }
    }

    private void writeColors() throws Exception {
        if (document.getColors().getCount() == 0) {
            return;
        }
        getWriter().startElement("Colors");
        for (Object item : document.getColors()) {
            ColorEntry entry = (ColorEntry) item;
            getWriter().startElement("ColorEntry");
            getWriter().writeIntAttribute("IX", entry.getIX());
            String rgb = DrawingUtils.formatColor(entry.getColor());
            // If formatColor gives an empty string, the RGB attribute is left out, which matches
            // what readColors accepts.
            if (!rgb.isEmpty()) {
                getWriter().writeAttribute("RGB", rgb);
            }
            getWriter().endElement();
        }
        getWriter().endElement();
    }

    private void readFaceNames() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        while (getElement().nextChild(holder, "FaceNames")) {
            if ("FaceName".equals(holder.getValue())) {
                Font font = new Font(document.getFonts().getNode());
                // As with colours, a missing ID defaults to the font's position in the list.
                font.setID(getElement().readInt("ID", document.getFonts().getCount()));
                // Name is preferred and NameU is used only when Name is absent, so a font carrying
                // only NameU is written back by writeFaceNames under Name.
                font.setName(getElement().readString("Name", getElement().readString("NameU", "")));
                document.getFonts().add(font);
            }
        }
    }

    private void writeFaceNames() throws Exception {
        if (document.getFonts().getCount() == 0) {
            return;
        }
        getWriter().startElement("FaceNames");
        for (Object item : document.getFonts()) {
            Font font = (Font) item;
            getWriter().startElement("FaceName");
            getWriter().writeIntAttribute("ID", font.getID());
            getWriter().writeAttribute("Name", font.getName());
            getWriter().endElement();
        }
        getWriter().endElement();
    }

    /**
     * StyleSheetLoader reads the list; each sheet is written by the StyleSheetParser that reads it.
     */
    private void writeStyleSheets() throws Exception {
        if (document.getStyleSheets().getCount() == 0) {
            return;
        }
        getWriter().startElement("StyleSheets");
        for (Object item : document.getStyleSheets()) {
            // Each parser's finish writes its own element, which is nested inside the StyleSheets
            // element opened above.
            new StyleSheetParser((StyleSheet) item, context, xmlFactory).finish();
        }
        getWriter().endElement();
    }

    /**
     * A master's own page sheet has no place in the model; its shapes are read.
     */
    private void readMasters() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        // Holds the most recently read Master, so a following Shapes element fills that master's
        // shapes. A Shapes element seen before any Master is ignored.
        Master master = null;
        while (getElement().nextChild(holder, "Masters")) {
            if ("Master".equals(holder.getValue())) {
                master = new Master(document.getMasters().getNode());
                // Each attribute falls back to the value the new Master already has, so a missing
                // attribute keeps the constructor's default.
                master.setID(getElement().readInt("ID", master.getID()));
                master.setName(getElement().readString("Name", master.getName()));
                master.setNameU(getElement().readString("NameU", master.getNameU()));
                document.getMasters().add(master);
            } else if ("Shapes".equals(holder.getValue()) && master != null) {
                readShapes(master.getShapes());
            }
        }
    }

    private void writeMasters() throws Exception {
        if (document.getMasters().getCount() == 0) {
            return;
        }
        getWriter().startElement("Masters");
        for (Object item : document.getMasters()) {
            Master master = (Master) item;
            getWriter().startElement("Master");
            getWriter().writeIntAttribute("ID", master.getID());
            getWriter().writeAttribute("NameU", master.getNameU());
            getWriter().writeAttribute("Name", master.getName());
            writeShapes(master.getShapes());
            getWriter().endElement();
        }
        getWriter().endElement();
    }

    private void readPages() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        // Same pattern as readMasters: PageSheet and Shapes apply to the latest Page, and they are
        // skipped until one has been read.
        Page2 page = null;
        while (getElement().nextChild(holder, "Pages")) {
            switch (holder.getValue()) {
                case "Page":
                    page = new Page2(document.getPages().getNode());
                    page.setID(getElement().readInt("ID", page.getID()));
                    page.setName(getElement().readString("Name", page.getName()));
                    page.setNameU(getElement().readString("NameU", page.getNameU()));
                    document.getPages().addPage(page);
                    break;
                case "PageSheet":
                    if (page != null) {
                        readPageSheet(page.getSheet());
                    }
                    break;
                case "Shapes":
                    if (page != null) {
                        readShapes(page.getShapes());
                    }
                    break;
            }
        }
    }

    private void readPageSheet(PageSheet sheet) throws Exception {
        // An absent FillStyle passes -1 to the lookup. Only style sheets read before this Pages
        // element can be found.
        sheet.setFillStyle(document.getStyleSheets().getStyleSheet(getElement().readInt("FillStyle", -1)));
        ValueHolder4 holder = new ValueHolder4();
        while (getElement().nextChild(holder, "PageSheet")) {
            if ("PageProps".equals(holder.getValue())) {
                new PagePropsMapper(sheet.getPageProps(), context).execute();
            } else if ("PrintProps".equals(holder.getValue())) {
                new PrintPropsMapper(sheet.getPrintProps(), context).execute();
            }
        }
    }

    private void writePages() throws Exception {
        if (document.getPages().getCount() == 0) {
            return;
        }
        getWriter().startElement("Pages");
        for (Object item : document.getPages()) {
            Page2 page = (Page2) item;
            getWriter().startElement("Page");
            getWriter().writeIntAttribute("ID", page.getID());
            getWriter().writeAttribute("NameU", page.getNameU());
            getWriter().writeAttribute("Name", page.getName());
            writePageSheet(page.getSheet());
            writeShapes(page.getShapes());
            getWriter().endElement();
        }
        getWriter().endElement();
    }

    private void writePageSheet(PageSheet sheet) throws Exception {
        // The PageSheet element is omitted only when there is no fill style and the sheet's node
        // is still at its defaults.
        if (sheet.getFillStyle() == null && sheet.getNode().isDefault()) {
            return;
        }
        getWriter().startElement("PageSheet");
        if (sheet.getFillStyle() != null) {
            getWriter().writeIntAttribute("FillStyle", sheet.getFillStyle().getID());
        }
        // Both cell tables are written whenever the element is written, in the same order that
        // readPageSheet accepts them.
        new PagePropsMapper(sheet.getPageProps(), context).finish();
        new PrintPropsMapper(sheet.getPrintProps(), context).finish();
        getWriter().endElement();
    }

    private void readShapes(ShapeCollection shapes) throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        while (getElement().nextChild(holder, "Shapes")) {
            if ("Shape".equals(holder.getValue())) {
                // The shape is created under the collection's node so it has its parent while
                // ShapeXmlMapper reads into it. It is added to the list only after the read.
                Shape shape = new Shape(shapes.getNode());
                new ShapeXmlMapper(document, shape, context, xmlFactory).execute();
                shapes.add(shape);
            }
        }
    }

    private void writeShapes(ShapeCollection shapes) throws Exception {
        if (shapes.getCount() == 0) {
            return;
        }
        getWriter().startElement("Shapes");
        for (Object shape : shapes) {
            new ShapeXmlMapper(document, (Shape) shape, context, xmlFactory).finish();
        }
        getWriter().endElement();
    }

    /**
     * ClientWidth and ClientHeight of the Windows element, then each Window.
     */
    private void readWindows() throws Exception {
        // getWindows creates the collection on first use, so an empty Windows element still leaves
        // a collection in place.
        TrackedChangesElement windows = document.getWindows();
        // ClientWidth and ClientHeight are stored through setFirst and setLast, with the current
        // values as defaults. writeWindows emits them from getClientWidth and getClientHeight.
        windows.setFirst(getElement().readInt("ClientWidth", windows.getFirst()));
        windows.setLast(getElement().readInt("ClientHeight", windows.getLast()));
        ValueHolder4 holder = new ValueHolder4();
        while (getElement().nextChild(holder, "Windows")) {
            if ("Window".equals(holder.getValue())) {
                Slide window = new Slide(windows.getNode());
                new WindowSerializer(document, window, context).execute();
                windows.addSlide(window);
            }
        }
    }

    private void writeWindows() throws Exception {
        TrackedChangesElement windows = document.getWindows();
        // When there are no windows, nothing is written, not even the client size.
        if (windows.getCount() == 0) {
            return;
        }
        getWriter().startElement("Windows");
        getWriter().writeIntAttribute("ClientWidth", windows.getClientWidth());
        getWriter().writeIntAttribute("ClientHeight", windows.getClientHeight());
        for (Object window : windows) {
            // Each window is written by the WindowSerializer built for that window, within the
            // single Windows element.
            new WindowSerializer(document, (Slide) window, context).finish();
        }
        getWriter().endElement();
    }

    /**
     * The PageProps cells of a page sheet.
     */
    private static final class PagePropsMapper extends CellTableMapper<PageProps> {
        /**
         * Each cell call pairs a cell name with the getter of the PageProps value it maps.
         * readPageSheet runs the table with execute and writePageSheet with finish, so one table
         * serves both directions.
         */
        PagePropsMapper(PageProps props, WriteContext context) throws Exception {
            super(props, context);
            cell("PageWidth", PageProps::getPageWidth);
            cell("PageHeight", PageProps::getPageHeight);
            cell("PageScale", PageProps::getPageScale);
            cell("DrawingScale", PageProps::getDrawingScale);
        }
    }

    /**
     * The PrintProps cells of a page sheet.
     */
    private static final class PrintPropsMapper extends CellTableMapper<PrintProperties> {
        /**
         * The margins, page counts and paper settings are mapped the same way, cell name to
         * PrintProperties getter.
         */
        PrintPropsMapper(PrintProperties props, WriteContext context) throws Exception {
            super(props, context);
            cell("PageLeftMargin", PrintProperties::getMarginLeft);
            cell("PageRightMargin", PrintProperties::getMarginRight);
            cell("PageTopMargin", PrintProperties::getMarginTop);
            cell("PageBottomMargin", PrintProperties::getMarginBottom);
            cell("PagesX", PrintProperties::getPagesX);
            cell("PagesY", PrintProperties::getPagesY);
            cell("PaperKind", PrintProperties::getPaperKind);
            cell("PaperSource", PrintProperties::getPaperSource);
        }
    }
}
