/*
 * Loads one shape element from the document into a Shape: its attributes first, then every child
 * element. beforeParse reads identity, names, type and style sheets, and resolveMaster links the
 * shape to a master and master shape and copies that shape's transform. parseContent hands each
 * child name to a set of cell readers, each bound to one part of the shape. It then sends
 * section-level children through the tagKeys switch to the read methods below, which run
 * sub-readers over the shape's collections. Geometry sections take unset adjustment cells from the
 * master shape's geometry with the same IX.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;

class ShapeReader extends ElementLoader {
    private VisioDocument document;
    private Shape shape;
    /**
     * Shape that contains this one, or null; together with index it locates the matching child of
     * the parent's master in resolveMaster.
     */
    private Shape parentShape;
    /**
     * Position of this shape among its parent's children, checked against the child count of the
     * parent master's first shape.
     */
    private int index;
    /**
     * Names of the section-level children; the switch cases in parseContent follow this order, so
     * adding or moving a name here shifts the case numbers.
     */
    private static final StringIndex tagKeys = new StringIndex("ActionTag", "Tabs", "Scratch", "Connection", "Control", "User", "Actions", "Property", "lc:Property", "Character", "Geometry", "Hyperlink", "Shapes", "Text", "Paragraph", "Field", "ForeignData", "LayerMember", "Data1", "Data2", "Data3", "ClippingPath");

    public ShapeReader(Shape parentShape, int index, VisioDocument document, Shape shape, ReadContext context) {
        super(shape.getRootNode(), context);
        this.parentShape = parentShape;
        this.document = document;
        this.shape = shape;
        this.index = index;
        // Group defaults are set at construction, before any content is read, so cell values
        // parsed later from the element can overwrite them.
        this.applyGroupDefaults();
    }

    @Override
    protected void parseContent() throws Exception {
        // Every cell reader is created up front around the same attribute source and bound to the
        // part of the shape it fills; line and fill are each served by two readers.
        ShapePropertyReader xFormReader = new ShapePropertyReader(this.shape.getXForm(), this.getAttributes());
        XForm1DReader xForm1DReader = new XForm1DReader(this.shape.getXForm1D(), this.getAttributes());
        ShapeLocks protectionReader = new ShapeLocks(this.shape.getProtection(), this.getAttributes());
        LineStyleLoader lineReader = new LineStyleLoader(this.shape.getLine(), this.getAttributes());
        FillElement fillReader = new FillElement(this.shape.getFill(), this.getAttributes());
        GlowEffect glowReader = new GlowEffect(this.shape.getGlowCells(), this.getAttributes());
        Shape3DPropertyLoader threeDReader = new Shape3DPropertyLoader(this.shape.getThreeDFormat(), this.getAttributes());
        LineSectionReader secondLineReader = new LineSectionReader(this.shape.getLine(), this.getAttributes());
        GradientFillReader2 gradientReader = new GradientFillReader2(this.shape.getFill(), this.getAttributes());
        GroupSectionReader groupReader = new GroupSectionReader(this.shape.getGroup(), this.getAttributes());
        EventReader eventReader = new EventReader(this.shape.getEvent(), this.getAttributes());
        HelpSectionReader helpReader = new HelpSectionReader(this.shape.getHelp(), this.getAttributes());
        IFormatDataSource layoutReader = new IFormatDataSource(this.shape.getLayout(), this.getAttributes());
        TextXFormReader textXFormReader = new TextXFormReader(this.shape.getTextXForm(), this.getAttributes());
        TextBlockCellReader textBlockReader = new TextBlockCellReader(this.shape.getTextBlock(), this.getAttributes());
        ThemeStyleHandler styleHandler = new ThemeStyleHandler(this.shape.getThemeStyleCells(), this.getAttributes());
        MiscSectionReader miscReader = new MiscSectionReader(this.shape.getMisc(), this.getAttributes());
        ImageSerializer foreignReader = new ImageSerializer(this.shape.getForeign(), this.getAttributes());
        ImageSectionReader imageReader = new ImageSectionReader(this.shape.getImage(), this.getAttributes());
        ValueHolder4 holder = new ValueHolder4();

        // The holder is seeded with an empty name; the loop continues while readNextChild reports
        // another child of the current element and puts its local name in the holder.
        holder.setValue("");
        while(attributes.readNextChild(holder, this.getSource().getLocalName())) {
            // Each child name is offered to every cell reader in turn and then to the switch, all
            // on the same pass.
            xFormReader.loadProperty(holder.getValue());
            xForm1DReader.loadProperty(holder.getValue());
            protectionReader.applyLock(holder.getValue());
            styleHandler.applyProperty(holder.getValue());
            lineReader.applyProperty(holder.getValue());
            fillReader.applyField(holder.getValue());
            glowReader.applyGlowProperty(holder.getValue());
            threeDReader.applyProperty(holder.getValue());
            secondLineReader.loadProperty(holder.getValue());
            gradientReader.loadProperty(holder.getValue());
            groupReader.loadProperty(holder.getValue());
            eventReader.dispatch(holder.getValue());
            helpReader.loadProperty(holder.getValue());
            layoutReader.loadProperty(holder.getValue());
            textXFormReader.loadProperty(holder.getValue());
            textBlockReader.loadProperty(holder.getValue());
            miscReader.loadProperty(holder.getValue());
            foreignReader.dispatchImageAttr(holder.getValue());
            imageReader.loadProperty(holder.getValue());
            // A name that matches none of the cases below leaves the switch with no action, so
            // only the cell readers above can act on it.
            switch(tagKeys.indexOf(holder.getValue())) {
                case 0:
                    // skip the action tag's sections
                    while(attributes.skipNext(holder, "Section")) {
                    }
                    break;
                case 1:
                    this.readTabs();
                    break;
                case 2:
                    this.readScratches();
                    break;
                case 3:
                    this.readConnections();
                    break;
                case 4:
                    this.readControls();
                    break;
                case 5:
                    this.readUsers();
                    break;
                case 6:
                    this.readActions();
                    break;
                case 7:
                    this.readCustomProperties();
                    break;
                case 8:
                    this.readPropertySection();
                    break;
                case 9:
                    this.readCharacters();
                    break;
                case 10:
                    this.readGeometry();
                    break;
                case 11:
                    this.readHyperlinks();
                    break;
                case 12:
                    this.readShapes();
                    break;
                case 13:
                    this.readText();
                    break;
                case 14:
                    this.readParagraphs();
                    break;
                case 15:
                    this.readFields();
                    break;
                case 16:
                    this.readForeignData();
                    break;
                case 17:
                    this.readLayerMember();
                    break;
                case 18:
                    this.readData1();
                    break;
                case 19:
                    this.readData2();
                    break;
                case 20:
                    this.readData3();
                    break;
                case 21:
                    this.readClippingPath();
            }
        }

    }

    @Override
    protected void beforeParse() {
        // ID is read before the name fallback below, so a generated sheet name uses this element's
        // ID; each attribute falls back to the shape's current value when absent.
        this.shape.setID(this.getAttributes().getLong("ID", this.shape.getID()));
        this.shape.setDel(this.getAttributes().getFlag("Del", this.shape.getDel()));
        // The master must be resolved before the name check, which generates a name only for a
        // shape with no master.
        this.resolveMaster();
        this.shape.setUniqueID(this.getAttributes().getString("UniqueID", this.shape.getUniqueID()));
        this.shape.setName(this.getAttributes().getString("Name", this.shape.getName()));
        this.shape.setNameU(this.getAttributes().getString("NameU", this.shape.getNameU()));
        // Example: a shape with ID 12, no Name, no NameU and no Master gets the name "Sheet."
        // followed by longToString of 12.
        if ("".equals(this.shape.getName()) && "".equals(this.shape.getNameU()) && this.shape.getMaster() == null) {
            this.shape.setName("Sheet." + PdfHelper.longToString(this.shape.getID()));
        }

        String type = this.getAttributes().getString("Type", "");
        // Type is parsed only when the attribute is present and non-empty; otherwise the shape
        // keeps its existing type.
        if (!"".equals(type)) {
            this.shape.setType(DrawingUtils.parseGroupCode(type));
        }

        // A missing style attribute yields -1, and that value is still passed to getStyleSheet for
        // each of the three style slots.
        int fillStyle = this.getAttributes().getInt("FillStyle", -1);
        int lineStyle = this.getAttributes().getInt("LineStyle", -1);
        int textStyle = this.getAttributes().getInt("TextStyle", -1);
        this.shape.setFillStyle(this.document.getStyleSheetList().getStyleSheet(fillStyle));
        this.shape.setLineStyle(this.document.getStyleSheetList().getStyleSheet(lineStyle));
        this.shape.setTextStyle(this.document.getStyleSheetList().getStyleSheet(textStyle));
    }

    /**
     * Sets the group's select mode cell to 1 and its display mode cell to Integer.MIN_VALUE;
     * shapes without a group section are left alone.
     */
    private void applyGroupDefaults() {
        if (this.shape.getGroup() != null) {
            this.shape.getGroup().getSelectModeCell().setValue(1);
            this.shape.getGroup().getDisplayModeCell().setValue(Integer.MIN_VALUE);
        }

    }

    /**
     * Links the shape to a master shape in one of three ways, then copies the master shape's pin,
     * angle and size cells into this shape's transform.
     */
    public void resolveMaster() {
        int masterId = this.getAttributes().getInt("Master", -1);
        long masterShapeId = this.getAttributes().getLong("MasterShape", -1L);
        if (masterId != -1) {
            // First case: the parent already uses the same master and no MasterShape attribute is
            // given, so the child at this shape's index inside the master's first shape becomes
            // the master shape. Example: parent master ID 7, Master="7", index 2 and a first
            // master shape with 4 children selects child 2; with index 4 the lookup falls to the
            // document master list instead.
            if (this.parentShape != null && this.parentShape.getMaster() != null && this.parentShape.getMaster().getID() == masterId && masterShapeId == -1L && this.index < this.parentShape.getMaster().getShapes().get(0).getShapes().getCount()) {
                this.shape.setMasterShape(this.parentShape.getMaster().getShapes().get(0).getShapes().get(this.index));
            } else {
                // Second case: the master is looked up by ID in the document, and only a master
                // holding exactly one shape supplies a master shape automatically.
                this.shape.setMaster(this.document.getMasterList().findById(masterId));
                if (this.shape.getMaster() != null && this.shape.getMaster().getShapes().getCount() == 1) {
                    this.shape.setMasterShape(this.shape.getMaster().getShapes().get(0));
                }
            }
        }

        // Third case: an explicit MasterShape ID is resolved within the parent's master; because
        // this runs after the Master checks, it replaces any master or master shape set above.
        if (this.parentShape != null && this.parentShape.getMaster() != null && masterShapeId != -1L) {
            this.shape.setMasterShape(this.parentShape.getMaster().getShapes().getById(masterShapeId));
            this.shape.setMaster(this.parentShape.getMaster());
        }

        // Width, height, angle and both pin coordinates are copied only when a master shape was
        // found; with none, the shape's own transform is left as it was.
        if (this.shape.getMasterShape() != null) {
            this.shape.getXForm().getLocPinXCell().setValue(this.shape.getMasterShape().getXForm().getLocPinXCell().getValue());
            this.shape.getXForm().getLocPinYCell().setValue(this.shape.getMasterShape().getXForm().getLocPinYCell().getValue());
            this.shape.getXForm().getAngleCell().setValue(this.shape.getMasterShape().getXForm().getAngleCell().getValue());
            this.shape.getXForm().getWidthCell().setValue(this.shape.getMasterShape().getXForm().getWidthCell().getValue());
            this.shape.getXForm().getHeightCell().setValue(this.shape.getMasterShape().getXForm().getHeightCell().getValue());
        }

    }

    public void readConnections() throws Exception {
        (new ConnectionRowsReader(this.shape.getRootNode(), this.shape.getConnections(), this.getAttributes())).run();
    }

    public void readLayerMember() {
        this.readCellValue(this.shape.getLayerMem().getLayerMemberCell());
    }

    /**
     * The raw content of the Data1 element is stored as the shape's value; Data2 and Data3 follow
     * the same pattern.
     */
    public void readData1() throws Exception {
        this.shape.setData1(this.getAttributes().readContent());
    }

    public void readData2() throws Exception {
        this.shape.setData2(this.getAttributes().readContent());
    }

    public void readData3() throws Exception {
        this.shape.setData3(this.getAttributes().readContent());
    }

    /**
     * The clipping path comes from the V attribute and is empty when that attribute is absent.
     */
    public void readClippingPath() {
        this.shape.setClippingPath(this.getAttributes().getString("V", ""));
    }

    public void readControls() throws Exception {
        (new RowSection(this.shape.getRootNode(), this.shape.getControls(), this.getAttributes())).run();
    }

    public void readUsers() throws Exception {
        (new UserSectionLoader(this.shape.getRootNode(), this.shape.getUsers(), this.getAttributes())).run();
    }

    public void readActions() throws Exception {
        (new MenuItemSection(this.shape.getRootNode(), this.shape.getActs(), this.getAttributes())).run();
    }

    public void readCharacters() throws Exception {
        (new CharacterSectionReader(this.shape.getRootNode(), this.document, this.shape.getChars(), this.getAttributes())).run();
    }

    /**
     * Builds a geometry section from the current element and tags it with its IX, or
     * Integer.MIN_VALUE when absent. It loads the rows, merges master values, and only then adds
     * the section to the shape.
     */
    public void readGeometry() throws Exception {
        Geometry2 geometry = new Geometry2(this.getSource());
        geometry.setIX(this.getAttributes().getInt("IX", Integer.MIN_VALUE));
        (new PathSectionLoader(geometry, this.getAttributes())).run();
        // Merging happens after the rows are read, so isDefault reflects whether this element set
        // each adjustment cell.
        this.applyMasterGeometry(geometry);
        this.shape.getGeoms().add(geometry);
    }

    /**
     * For each of the five adjustment cells, keeps the value this geometry set and otherwise takes
     * the value from the master shape's geometry with the same IX; with no master shape or no such
     * geometry nothing changes.
     */
    public void applyMasterGeometry(Geometry2 geometry) {
        if (this.shape.getMasterShape() != null) {
            Geometry2 masterGeometry = this.shape.getMasterShape().getGeoms().getIfExists(geometry.getIX());
            if (masterGeometry != null) {
                geometry.getAdj1().setValue(!geometry.getAdj1().isDefault() ? geometry.getAdj1().getValue() : masterGeometry.getAdj1().getValue());
                geometry.getAdj2().setValue(!geometry.getAdj2().isDefault() ? geometry.getAdj2().getValue() : masterGeometry.getAdj2().getValue());
                geometry.getAdj5().setValue(!geometry.getAdj5().isDefault() ? geometry.getAdj5().getValue() : masterGeometry.getAdj5().getValue());
                geometry.getAdj3().setValue(!geometry.getAdj3().isDefault() ? geometry.getAdj3().getValue() : masterGeometry.getAdj3().getValue());
                geometry.getAdj4().setValue(!geometry.getAdj4().isDefault() ? geometry.getAdj4().getValue() : masterGeometry.getAdj4().getValue());
            }
        }

    }

    public void readShapes() throws Exception {
        (new ChildShapesReader(this.shape, this.document, this.shape.getShapes(), this.getAttributes())).run();
    }

    public void readHyperlinks() throws Exception {
        (new ImageKey(this.shape.getRootNode(), this.shape.getHyperlinks(), this.getAttributes())).run();
    }

    public void readTabs() throws Exception {
        (new ConnectionsParser(this.shape.getRootNode(), this.shape.getTabsCollection(), this.getAttributes())).run();
    }

    public void readScratches() throws Exception {
        (new ScratchSectionReader(this.shape.getRootNode(), this.shape.getScratchs(), this.getAttributes())).run();
    }

    public void readText() throws Exception {
        (new ShapeTextLoader(this.shape, this.getAttributes())).run();
        // The text-loaded flag is set only after the loader returns, so it stays unset if loading
        // throws.
        this.shape.setTextLoaded(true);
    }

    public void readParagraphs() throws Exception {
        (new ParagraphReader(this.shape.getRootNode(), this.shape.getParas(), this.document, this.getAttributes())).run();
    }

    public void readFields() throws Exception {
        (new FieldSectionReader(this.shape.getRootNode(), this.shape.getFields(), this.getAttributes())).run();
    }

    public void readForeignData() throws Exception {
        (new ForeignDataLoader(this.shape.getForeignData(), this.getAttributes())).run();
        // When bit 1024 of the foreign data object type is set, the shape gets a control data
        // source built from the foreign data value and named after the shape; otherwise its
        // control data source is not touched.
        if ((this.shape.getForeignData().getObjectType() & 1024) != 0) {
            ControlDataSource controlSource = new ControlDataSource(this.shape, false);
            controlSource.binaryData = new BinaryShape(this.shape, this.shape.getForeignData().getValue(), 3);
            controlSource.name = this.shape.getName();
            this.shape.controlDataSource = controlSource;
        }

    }

    /**
     * Advances through the Property rows with readNextRow until it reports no more, keeping them
     * only in local holders; the plain Property case uses PropertyRowLoader instead.
     */
    public void readPropertySection() throws Exception {
        ChangeFlag flag = new ChangeFlag();
        ValueHolder4 holder = new ValueHolder4();

        while(this.getAttributes().readNextRow(flag, holder, "Property")) {
        }

    }

    public void readCustomProperties() throws Exception {
        (new PropertyRowLoader(this.shape.getRootNode(), this.shape.getProps(), this.getAttributes())).run();
    }
}
