package com.belvovio.viewer.internal.visio;

/**
 * Walks the chunk tree of a binary drawing (.vsd, .vss, .vst, .vdw) into the document: its style
 * sheets (line, fill, text block, tabs, protection, image and help sections), then its masters and
 * pages with their shapes. A shape takes its id from its chunk pointer, its master and master
 * shape from its own chunk (the ids at 4 and 8, when its pointer list starts at 12 or later), and
 * from its child chunks its transform, line, fill (also the three in one chunk), text block, tabs,
 * protection, image, help, layer membership, geometry with its spline knots, style sheets, text,
 * and its user, property, action, hyperlink and smart tag rows, the rows' names from its name
 * records; a group's shapes go to the group. A page's sheet takes its sections and rows from the
 * page's other records (ShapeListRecord). Without a licence a shape list keeps only its first ten
 * shapes. Window records give the document's windows (ShapeSheetReader); a VBA project comes from
 * the root's project chunk (StreamDataLoader).
 */
class VisioBodyLoader {
    private static final int WINDOW = 10;
    private static final int PAGE = 21;
    private static final int VBA_PROJECT = 29;
    private static final int MASTER = 22;
    private static final int STYLE_IDS = 70;
    private static final int SHAPE_GROUP = 71;
    private static final int SHAPE = 72;
    private static final int STYLE_SHEET = 74;
    private static final int LINE = 133;
    private static final int TEXT_BLOCK = 135;
    private static final int TABS = 136;
    private static final int XFORM_LINE_FILL = 137;
    private static final int GEOMETRY = 138;
    private static final int PROTECTION = 140;
    private static final int IMAGE = 141;
    private static final int HELP = 142;
    private static final int SPLINE_KNOT = 143;
    private static final int LAYER_MEM = 144;
    private static final int FILL = 146;
    private static final int XFORM = 155;
    private static final int ACT = 169;
    private static final int USER = 180;
    private static final int PROP = 182;
    private static final int HYPERLINK = 196;
    private static final int SMART_TAG = 199;
    private static final int NAME = 201;

    private final VisioDocument document;
    private final VisioDocumentLoader loader;
    /** The shapes of the page or master being read, by ID. */
    private ShapeCollection4 shapeLookup;

    VisioBodyLoader(VisioDocument document, VisioDocumentLoader loader) {
        this.document = document;
        this.loader = loader;
    }

    void execute() throws Exception {
        loader.parseHeader();
        document.setVersion(String.valueOf(loader.getVersion()));
        // style sheets first, so that the shapes' style ids find them
        walk(loader.getRoot(), STYLE_SHEET);
        // masters before pages, so that the pages' shapes find their master shapes
        walk(loader.getRoot(), MASTER);
        walk(loader.getRoot(), PAGE);
        // windows last: a drawing window names its page
        walk(loader.getRoot(), WINDOW);
        ShapeNode project = loader.getRoot().findChild(VBA_PROJECT);
        if (project != null) {
            new StreamDataLoader(document, project).load();
        }
    }

    private void walk(ShapeNode node, int type) throws Exception {
        for (int i = 0; i < node.getChildren().getCount(); i++) {
            ShapeNode child = node.getChildren().get(i);
            if (child.getCount() != type) {
                walk(child, type);
            } else if (type == PAGE) {
                readPage(child);
            } else if (type == MASTER) {
                readMaster(child);
            } else if (type == WINDOW) {
                Slide window = new Slide(null);
                new ShapeSheetReader(document, window, child).load();
                document.getWindows().addSlide(window);
            } else {
                readStyleSheet(child);
            }
        }
    }

    private void readStyleSheet(ShapeNode node) throws Exception {
        StyleSheet sheet = new StyleSheet();
        sheet.setID(node.getHeader().getId());
        document.getStyleSheets().add(sheet);
        loader.getContext().setMasterShape(null);
        new ShapeDataBlock(loader, sheet, new ChunkReader(node)).load();
        for (int i = 0; i < node.getChildren().getCount(); i++) {
            ShapeNode child = node.getChildren().get(i);
            if (child.getCount() == LINE) {
                new ShapeStyleLoader(loader, sheet.getLine(), new ChunkReader(child)).load();
            } else if (child.getCount() == FILL) {
                new FillWriter(loader, sheet.getFill(), new ChunkReader(child)).load();
            } else if (child.getCount() == TEXT_BLOCK) {
                new TextBlockReader(loader, sheet.getTextBlock(), new ChunkReader(child)).load();
            } else if (child.getCount() == TABS) {
                Tabs tabs = new Tabs(sheet.getNode());
                new TabListReader(loader, tabs, new ChunkReader(child)).load();
                sheet.getTabsCollection().add(tabs);
            } else if (child.getCount() == PROTECTION) {
                new ShapeStyleRecord(loader, sheet.getProtection(), new ChunkReader(child)).load();
            } else if (child.getCount() == IMAGE) {
                new ShapeFillsReader(loader, sheet.getImage(), new ChunkReader(child)).load();
            } else if (child.getCount() == HELP) {
                new ShapeSegmentLoader(loader, sheet.getHelp(), new ChunkReader(child)).load();
            }
        }
    }

    private void readPage(ShapeNode node) throws Exception {
        Page2 page = new Page2(null);
        page.setID(node.getHeader().getId());
        document.getPages().addPage(page);
        shapeLookup = new ShapeCollection4();
        readShapes(node, page.getShapes());
        // the page's own sheet from its other records
        loader.getContext().setMasterShape(null);
        ItemCollection records = new ItemCollection();
        for (int i = 0; i < node.getChildren().getCount(); i++) {
            records.getList().add(new ChunkReader(node.getChildren().get(i)));
        }
        new ShapeListRecord(document, page.getSheet(), records, loader, shapeLookup, new FontNameTable(null)).load();
    }

    private void readMaster(ShapeNode node) throws Exception {
        Master master = new Master(null);
        master.setID(node.getHeader().getId());
        document.getMasters().add(master);
        shapeLookup = new ShapeCollection4();
        readShapes(node, master.getShapes());
    }

    /** The shapes under node, its own and those of the lists it holds, but not a shape's own. */
    private void readShapes(ShapeNode node, ShapeCollection shapes) throws Exception {
        for (int i = 0; i < node.getChildren().getCount(); i++) {
            ShapeNode child = node.getChildren().get(i);
            if (child.getCount() == SHAPE || child.getCount() == SHAPE_GROUP) {
                readShape(child, shapes);
            } else {
                readShapes(child, shapes);
            }
        }
    }

    private void readShape(ShapeNode node, ShapeCollection shapes) throws Exception {
        Shape shape = shapeLookup.getOrAddShape(node.getHeader().getId());
        shape.setDiagram(document);
        // as in the shape lists (ShapeListRecord): a limited document lists only a list's first
        // ten shapes; later ones hang below the list's node without being listed
        if (document.isLimited() && shapes.getCount() >= 10) {
            shape.getNode().attachTo(shapes.getNode());
        } else {
            shapes.add(shape);
        }
        byte[] data = node.getContent().getBytes();
        if (data.length >= 12 && BytesReader.readInt32(data, 0) >= 12) {
            Master master = document.getMasters().findById(BytesReader.readInt32(data, 4));
            if (master != null) {
                shape.setMaster(master);
                shape.setMasterShape(master.getShapes().getShapeById(BytesReader.readInt32(data, 8)));
            }
        }
        loader.getContext().setMasterShape(shape.getMasterShape());
        ItemCollection records = new ItemCollection();
        PropertyNameTable rows = new PropertyNameTable(records);
        // the rows' names first, so that each row finds its own
        FontNameTable names = new FontNameTable(null);
        for (int i = 0; i < node.getChildren().getCount(); i++) {
            if (node.getChildren().get(i).getCount() == NAME) {
                names.addMarkedRecord(new ChunkReader(node.getChildren().get(i)), true, loader.getVersion());
            }
        }
        for (int i = 0; i < node.getChildren().getCount(); i++) {
            ShapeNode child = node.getChildren().get(i);
            ChunkReader chunk = new ChunkReader(child);
            records.getList().add(chunk);
            switch (child.getCount()) {
                case XFORM:
                    new XFormCellLoader(loader, shape.getXForm(), chunk).load();
                    break;
                case LINE:
                    new ShapeStyleLoader(loader, shape.getLine(), chunk).load();
                    break;
                case FILL:
                    new FillWriter(loader, shape.getFill(), chunk).load();
                    break;
                case TEXT_BLOCK:
                    new TextBlockReader(loader, shape.getTextBlock(), chunk).load();
                    break;
                case TABS:
                    Tabs tabs = new Tabs(shape.getNode());
                    new TabListReader(loader, tabs, chunk).load();
                    shape.getTabsCollection().add(tabs);
                    break;
                case PROTECTION:
                    new ShapeStyleRecord(loader, shape.getProtection(), chunk).load();
                    break;
                case IMAGE:
                    new ShapeFillsReader(loader, shape.getImage(), chunk).load();
                    break;
                case HELP:
                    new ShapeSegmentLoader(loader, shape.getHelp(), chunk).load();
                    break;
                case LAYER_MEM:
                    new SourceShapeLoader(loader, shape.getLayerMem(), chunk).load();
                    break;
                case GEOMETRY:
                    readGeometry(shape, chunk);
                    break;
                case SPLINE_KNOT:
                    readSplineKnot(shape, chunk);
                    break;
                case XFORM_LINE_FILL:
                    new ShapeGeometryLoader(loader, shape, chunk).load();
                    break;
                case STYLE_IDS:
                    readStyleIds(shape, chunk.getData());
                    break;
                case USER:
                    UserRecord user = new UserRecord(shape.getNode());
                    new ShapeRecord(loader, user, chunk, rows, names).load();
                    shape.getUsers().add(user);
                    break;
                case PROP:
                    ShapeProperty prop = new ShapeProperty(shape.getNode());
                    new PropReader(loader, prop, chunk, rows, names).load();
                    shape.getProps().add(prop);
                    break;
                case ACT:
                    Act act = new Act(shape.getNode());
                    new ShapeFillReader(loader, act, chunk, rows, names).load();
                    shape.getActs().add(act);
                    break;
                case HYPERLINK:
                    Hyperlink link = new Hyperlink(shape.getNode());
                    new ShapeHeaderLoader(loader, link, chunk, rows, names).load();
                    shape.getHyperlinks().add(link);
                    break;
                case SMART_TAG:
                    SmartTagDef tag = new SmartTagDef(shape.getNode());
                    new SmartTagReader(loader, tag, chunk, rows, names).load();
                    shape.getSmartTagDefs().add(tag);
                    break;
                default:
                    if (node.getCount() == SHAPE_GROUP) {
                        readShapes(child, shape.getShapes());
                    }
                    break;
            }
        }
        // the text record (type 14) among them
        new TextBodyBuilder(shape, records).load();
    }

    /**
     * One Geometry section: the values of all its rows first, then their formulas.
     */
    private void readGeometry(Shape shape, ChunkReader chunk) throws Exception {
        SwitchFillCollection rows = new SwitchFillCollection();
        new ShapeGeometryParser(loader, shape, chunk, rows).load();
        rows.enableAll();
    }

    /**
     * A spline knot row of the shape's last Geometry section.
     */
    private void readSplineKnot(Shape shape, ChunkReader chunk) throws Exception {
        if (shape.getGeoms().getCount() == 0) {
            return;
        }
        Geometry2 geometry = shape.getGeoms().getItem(shape.getGeoms().getCount() - 1);
        SplineKnot knot = new SplineKnot(geometry.getNode());
        knot.setIX(geometry.getCoordinates().getCount() + 1);
        new TextWriter2(loader, geometry, knot, chunk).load();
        geometry.getCoordinates().add(knot);
    }

    /** Line, fill and text style sheet ids, stored from version 6 on. */
    private void readStyleIds(Shape shape, byte[] data) {
        if (loader.getVersion() < 6 || data.length < 54) {
            return;
        }
        StyleSheetCollection sheets = document.getStyleSheets();
        shape.setLineStyle(sheets.getStyleSheet(BytesReader.readInt32(data, 42)));
        shape.setFillStyle(sheets.getStyleSheet(BytesReader.readInt32(data, 34)));
        shape.setTextStyle(sheets.getStyleSheet(BytesReader.readInt32(data, 50)));
    }
}
