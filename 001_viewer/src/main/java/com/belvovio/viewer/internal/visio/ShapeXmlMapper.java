/*
 * Maps one shape to and from an XML element, covering the shape's attributes and each of its named
 * child sections. On read, readAttributes fills the ID, the master, the names, the type and the
 * style references. afterRead then walks each child element, looks its name up in sectionNames and
 * passes it to a section reader. Most section readers build a section mapper on the shape's own
 * section object and call execute. On write, writeAttributes emits the same attributes and
 * afterWrite calls finish on section mappers in a fixed order. Nested shapes recurse through new
 * ShapeXmlMapper instances that share the document, context and factory.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

class ShapeXmlMapper extends ElementSectionBase
{
    /**
     * Used to resolve style sheet IDs and master IDs, and to apply font names to character rows.
     */
    private VisioDocument document;
    private Shape shape;
    /**
     * Passed to every section mapper this class creates. initGroupDefaults tests it against
     * XmlValueReader to tell reading from writing.
     */
    private WriteContext context8;
    /**
     * Builds the Event, Protection, Layout, Geom and Act mappers, where the other sections
     * construct a mapper class directly.
     */
    private MapperXMLFactory xmlFactory;

    /**
     * Each entry's position is the case label that afterRead switches on, so inserting or
     * reordering names would send sections to the wrong reader. An index with no case label is
     * ignored, because the switch has no default branch.
     */
    private static final StringIndex sectionNames = new StringIndex(
            "Text", // 0
            "XForm", // 1
            "Line", // 2
            "Fill", // 3
            "XForm1D", // 4
            "Event", // 5
            "LayerMem", // 6
            "Foreign", // 7
            "TextBlock", // 8
            "TextXForm", // 9
            "Align", // 10
            "Protection", // 11
            "Help", // 12
            "Misc", // 13
            "Image", // 14
            "Group", // 15
            "Layout", // 16
            "Char", // 17
            "Para", // 18
            "Tabs", // 19
            "Tab", // 20
            "Scratch", // 21
            "Connection", // 22
            "ConnectionABCD", // 23
            "Field", // 24
            "Control", // 25
            "Geom", // 26
            "Act", // 27
            "User", // 28
            "Prop", // 29
            "Hyperlink", // 30
            "SmartTagDef", // 31
            "Data1", //32
            "Data2", //33
            "Data3", //34
            "ForeignData", // 35
            "Shape" //36
    );

    /**
     * The shape's node and the context go to the base class. The rest is kept for the section
     * mappers and for child shape mappers.
     */
    public ShapeXmlMapper(VisioDocument document, Shape shape, WriteContext context8, MapperXMLFactory xmlFactory) throws Exception
    {
        super(shape.getNode(), context8);
        this.document = document;
        this.shape = shape;
        this.context8 = context8;
        this.xmlFactory = xmlFactory;

        // This runs in the constructor, so the Group defaults are set before any Group section
        // mapper runs on the same shape.
        initGroupDefaults();
    }

    @Override
    protected void afterRead() throws Exception
    {
        // nextChild fills holder with each child element's name in turn and returns false when the
        // children run out, which ends the loop.
        ValueHolder4 holder = new ValueHolder4();
        while (this.getElement().nextChild(holder, "Shape"))
        {
            // A section name can occur more than once. The IX- and ID-keyed readers merge rows
            // that repeat a key, while the other list readers always append a new row.
            switch (ShapeXmlMapper.sectionNames.indexOf(holder.getValue()))
            {
                case 0: // Text
                    this.readText();
                    break;
                case 1: // XForm
                    this.readXForm();
                    break;
                case 2: // Line
                    this.readLine();
                    break;
                case 3: // Fill
                    this.readFill();
                    break;
                case 4: // XForm1D
                    this.readXForm1D();
                    break;
                case 5: // Event
                    this.readEvent();
                    break;
                case 6: // LayerMem
                    this.readLayerMem();
                    break;
                case 7: // Foreign
                    this.readForeign();
                    break;
                case 8: // TextBlock
                    this.readTextBlock();
                    break;
                case 9: // TextXForm
                    this.readTextXForm();
                    break;
                case 10: // Align
                    this.readAlign();
                    break;
                case 11: // Protection
                    this.readProtection();
                    break;
                case 12: // Help
                    this.readHelp();
                    break;
                case 13: // Misc
                    this.readMisc();
                    break;
                case 14: // Image
                    this.readImage();
                    break;
                case 15: // Group
                    this.readGroup();
                    break;
                case 16: // Layout
                    this.readLayout();
                    break;
                case 17: // Char
                    this.readChars();
                    break;
                case 18: // Para
                    this.readParas();
                    break;
                case 19: // Tabs
                    this.readTabs();
                    break;
                // A Tab element is added to the most recently read Tabs group, so it depends on a
                // Tabs element coming before it.
                case 20: // Tab
                    this.readTab();
                    break;
                case 21: // Scratch
                    this.readScratchs();
                    break;
                case 22: // Connection
                    this.readConnections();
                    break;
                case 23: // ConnectionABCD
                    this.readConnectionABCDs();
                    break;
                case 24: // Field
                    this.readFields();
                    break;
                case 25: // Control
                    this.readControls();
                    break;
                case 26: // Geom
                    this.readGeoms();
                    break;
                case 27: // Act
                    this.readActs();
                    break;
                case 28: // User
                    this.readUsers();
                    break;
                case 29: // Prop
                    this.readProps();
                    break;
                case 30: // Hyperlink
                    this.readHyperlinks();
                    break;
                case 31: // SmartTagDef
                    this.readSmartTagDefs();
                    break;
                case 32: //Data1
                    this.readData1();
                    break;
                case 33: //Data2
                    this.readData2();
                    break;
                case 34: //Data3
                    this.readData3();
                    break;
                case 35: // ForeignData
                    this.readForeignData();
                    break;
                // A nested Shape element starts a full recursive read of a child shape with its
                // own mapper.
                case 36: // Shape
                    this.readChildShape();
                    break;
            }
        }
    }

    @Override
    protected void afterWrite() throws Exception
    {
        // The arg strings are not used by most of these writers; the section mappers choose their
        // own element names. Only writeTabs and writeShapes use arg. No Tab call appears here,
        // because tab entries are written inside each Tabs element. Child shapes are written last.
        this.writeText("Text");
        this.writeXForm("XForm");
        this.writeLine("Line");
        this.writeFill("Fill");
        this.writeXForm1D("XForm1D");
        this.writeEvent("Event");
        this.writeLayerMem("LayerMem");
        this.writeForeign("Foreign");
        this.writeTextBlock("TextBlock");
        this.writeTextXForm("TextXForm");
        this.writeAlign("Align");
        this.writeProtection("Protection");
        this.writeHelp("Help");
        this.writeMisc("Misc");
        this.writeImage("Image");
        this.writeGroup("Group");
        this.writeLayout("Layout");
        this.writeChars("Char");
        this.writeParas("Para");
        this.writeTabs("Tabs");
        this.writeScratchs("Scratch");
        this.writeConnections("Connection");
        this.writeConnectionABCDs("ConnectionABCD");
        this.writeFields("Field");
        this.writeControls("Control");
        this.writeGeoms("Geom");
        this.writeActs("Act");
        this.writeUsers("User");
        this.writeProps("Prop");
        this.writeHyperlinks("Hyperlink");
        this.writeSmartTagDefs("SmartTagDef");
        this.writeData1("Data1");
        this.writeData2("Data2");
        this.writeData3("Data3");
        this.writeForeignData("ForeignData");
        this.writeShapes("Shapes");
    }

    @Override
    protected void readAttributes()
    {
        // Each attribute is read with the model's current value as its default, so an attribute
        // that is absent leaves the shape unchanged.
        this.shape.setID(this.getElement().readLong("ID", this.shape.getID()));
        this.shape.setDel(this.getElement().readBool("Del", this.shape.getDel()));
        // The master is resolved here, between Del and UniqueID, using the Master and MasterShape
        // attributes.
        this.readMaster();
        this.shape.setUniqueID(this.getElement().readString("UniqueID", this.shape.getUniqueID()));
        this.shape.setName(this.getElement().readString("Name", this.shape.getName()));
        this.shape.setNameU(this.getElement().readString("NameU", this.shape.getNameU()));
        String type = this.getElement().readString("Type", "");
        // The type is parsed and set only when the Type attribute is present and non-empty;
        // otherwise the current type stays.
        if (!"".equals(type))
        {
            this.shape.setType(DrawingUtils.parseGroupCode(type));
        }
        // An absent style attribute gives -1, which is still passed to getStyleSheet.
        int fillID = this.getElement().readInt("FillStyle", -1);
        int lineID = this.getElement().readInt("LineStyle", -1);
        int textID = this.getElement().readInt("TextStyle", -1);
        this.shape.setFillStyle(this.document.getStyleSheets().getStyleSheet(fillID));
        this.shape.setLineStyle(this.document.getStyleSheets().getStyleSheet(lineID));
        this.shape.setTextStyle(this.document.getStyleSheets().getStyleSheet(textID));

        // This runs last, after Name and NameU have been read from the element.
        ShapeFormulas.initShapeNames(this.shape);
    }

    @Override
    protected void writeAttributes() throws Exception
    {
        this.getWriter().writeLongAttribute("ID", this.shape.getID());
        this.getWriter().writeBoolAttribute("Del", this.shape.getDel());
        this.writeMaster();
        this.getWriter().writeAttribute("UniqueID", this.shape.getUniqueID());
        this.getWriter().writeAttribute("Name", this.shape.getName());
        this.getWriter().writeAttribute("NameU", this.shape.getNameU());
        // Type is always written, through groupTypeName, even though reading skips it when it is
        // empty.
        this.getWriter().writeAttribute("Type", DrawingUtils.groupTypeName(this.shape.getType()));

        // A style attribute is written only when the style is set, so a null style produces no
        // attribute.
        if (this.shape.getFillStyle() != null)
        {
            this.getWriter().writeIntAttribute("FillStyle", this.shape.getFillStyle().getID());
        }
        if (this.shape.getLineStyle() != null)
        {
            this.getWriter().writeIntAttribute("LineStyle", this.shape.getLineStyle().getID());
        }
        if (this.shape.getTextStyle() != null)
        {
            this.getWriter().writeIntAttribute("TextStyle", this.shape.getTextStyle().getID());
        }
    }

    /**
     * Sets Group SelectMode to 1 and DisplayMode to 2, and only for shapes that have a Group
     * section and only when reading; a writing mapper keeps the shape's values.
     */
    private void initGroupDefaults()
    {
        if (this.shape.getGroup() != null && this.context8 instanceof XmlValueReader)
        {
            this.shape.getGroup().getSelectModeCell().setValue(1);
            this.shape.getGroup().getDisplayModeCell().setValue(2);
        }
    }

    public void readMaster()
    {
        // An absent Master gives -1 and an absent MasterShape gives -1L.
        int masterID = this.getElement().readInt("Master", -1);
        long masterShapeID = this.getElement().readLong("MasterShape", -1L);

        // If Master is absent, any master already on the shape is kept. readChildShape may have
        // copied one from the parent before this mapper ran.
        if (masterID != -1)
        {
            this.shape.setMaster(this.document.getMasters().findById(masterID));
        }

        // With a master present, MasterShape picks a master shape by ID. Without MasterShape, the
        // master's first shape is used. For example, Master="5" with no MasterShape links to shape
        // 0 of master 5.
        if (this.shape.getMaster() != null)
        {
            if (masterShapeID != -1)
            {
                this.shape.setMasterShape(this.shape.getMaster().getShapes().getShapeById(masterShapeID));
            }
            else
            {
                Shape masterShape = (this.shape.getMaster().getShapes().get(0));
                this.shape.setMasterShape(masterShape);
            }
        }
    }

    public void writeMaster() throws Exception
    {
        // Master is written only when the shape has a master and one of these holds: it has no
        // parent shape, its parent's type is not 0, or its parent has type 0 and no master of its
        // own and the master shape is the master's first shape. Under a type-0 parent that has its
        // own master, no Master attribute is written.
        if (this.shape.getMaster() != null
                && (this.shape.getType() == 0 && this.shape.getParentShape() == null
                || this.shape.getParentShape() == null
                || this.shape.getParentShape().getType() != 0
                || this.shape.getParentShape().getType() == 0 && this.shape.getParentShape().getMaster() == null && this.shape.getMasterShape() != null
                        && this.shape.getMasterShape().getID() == this.shape.getMaster().getShapes().get(0).getID())

                )
        {
            this.getWriter().writeIntAttribute("Master", this.shape.getMaster().getID());
        }

        // MasterShape is written only when three things hold. There is a master shape. The shape
        // has a parent, or its type is neither 0 nor 3. And there is no master, or the parent is
        // type 0 with its own master, or the master shape is not the master's first shape.
        // Example: a top-level type-0 shape never gets MasterShape, so reading it back takes the
        // master's first shape at the else branch of readMaster.
        if (this.shape.getMasterShape() != null
                && (this.shape.getParentShape() != null || this.shape.getType() != 0 && this.shape.getType() != 3)
                && (this.shape.getMaster() == null || this.shape.getParentShape() != null && this.shape.getParentShape().getType() == 0 && this.shape.getParentShape().getMaster() != null || this.shape.getMasterShape().getID() != this.shape.getMaster().getShapes().get(0).getID())
                )
        {
            this.getWriter().writeLongAttribute("MasterShape", this.shape.getMasterShape().getID());
        }
    }

    public void readChildShape() throws Exception
    {
        // The child is built on the node of this shape's child collection, not on this shape's own
        // node.
        Shape childShape = new Shape(this.shape.getShapes().getNode());

        if (this.shape.getMaster() != null)
        {
            // This reads the MasterShape attribute of the element being visited, with readInt here
            // where readMaster uses readLong.
            long masterShapeID = this.getElement().readInt("MasterShape", -1);
            if (masterShapeID != -1)
            {
                // only assign parent shape master if the necessary shape exists on that master
                if (this.shape.getMaster().getShapes().getShapeById(masterShapeID) != null)
                {
                    childShape.setMaster(this.shape.getMaster());
                }
            }
        }

        ShapeXmlMapper mapper = new ShapeXmlMapper(document, childShape, context8, xmlFactory);
        mapper.execute();
        // The child is added only after its whole subtree has been read, so an exception during
        // execute leaves it out of the collection.
        this.shape.getShapes().add(childShape);
    }

    public void writeShapes(String arg) throws Exception
    {
        // The wrapper element is written only when there are child shapes, so a shape with none
        // writes no empty element.
        if (!this.shape.getShapes().isEmpty())
        {
            this.getWriter().startElement(arg);
            writeChildShapes();
            this.getWriter().endElement();
        }
    }

    public void writeChildShapes() throws Exception
    {
        for (Shape childShape : (Iterable<Shape>) this.shape.getShapes())
        {
            // Each child gets a fresh mapper with the same document, context and factory. Its
            // afterWrite recurses into grandchildren.
            ShapeXmlMapper mapper = new ShapeXmlMapper(document, childShape, context8, xmlFactory);
            mapper.finish();
        }
    }

    public void readText() throws Exception
    {
        // The text mapper works on the whole shape, not on one section object. The text-loaded
        // flag is set only after execute completes.
        new TextEffectsLoader(this.shape, this.context8).execute();
        this.shape.setTextLoaded(true);
    }

    public void readXForm() throws Exception
    {
        // Single-instance sections like this one are read into the shape's existing section
        // object, not into a new one, so values that the element does not cover stay as they were.
        new XFormSerializer(this.shape.getXForm(), this.context8).execute();
    }

    public void readLine() throws Exception
    {
        new PointValue(this.shape.getLine(), this.context8).execute();
    }

    public void readFill() throws Exception
    {
        new FillRecord(this.shape.getFill(), this.context8).execute();
    }

    public void readXForm1D() throws Exception
    {
        new PageContext(this.shape.getXForm1D(), this.context8).execute();
    }

    public void readEvent() throws Exception
    {
        this.xmlFactory.createEventMapperXML(this.shape.getEvent(), this.context8).execute();
    }

    public void readLayerMem() throws Exception
    {
        new ImageMaskWriter(this.shape.getLayerMem(), this.context8).execute();
    }

    public void readForeign() throws Exception
    {
        new ColorBlend(this.shape.getForeign(), this.context8).execute();
    }

    public void readTextBlock() throws Exception
    {
        new TextBlockSerializer(this.shape.getTextBlock(), this.context8).execute();
    }

    public void readTextXForm() throws Exception
    {
        new TextXFormSection(this.shape.getTextXForm(), this.context8).execute();
    }

    public void readAlign() throws Exception
    {
        new AlignParser(this.shape.getAlign(), this.context8).execute();
    }

    public void readProtection() throws Exception
    {
        this.xmlFactory.createProtectionMapperXML(this.shape.getProtection(), this.context8).execute();
    }

    public void readHelp() throws Exception
    {
        new HelpTopicSection(this.shape.getHelp(), this.context8).execute();
    }

    public void readMisc() throws Exception
    {
        new MiscRecord(this.shape.getMisc(), this.context8).execute();
    }

    public void readImage() throws Exception
    {
        new ImageEffectsLoader(this.shape.getImage(), this.context8).execute();
    }

    public void readGroup() throws Exception
    {
        new ShapeBehavior(this.shape.getGroup(), this.context8).execute();
    }

    public void readLayout() throws Exception
    {
        this.xmlFactory.createLayoutMapperXML(this.shape.getLayout(), this.context8).execute();
    }

    public void readChars() throws Exception
    {
        // A missing IX gives Integer.MIN_VALUE. That value is then used as the lookup key like any
        // other.
        int ix = this.getElement().readInt("IX", Integer.MIN_VALUE);
        Char ixItem;
        // A Char row whose IX already exists is updated in place. Otherwise a new row is created
        // and appended before it is read.
        if (this.shape.getChars().isExist(ix))
        {
            ixItem = this.shape.getChars().get(ix);
        }
        else
        {
            ixItem = new Char(this.shape.getNode());
            this.shape.getChars().add(ixItem);
        }
        // FontScale is set to 1.0 before the mapper runs, so a Char element that does not set
        // FontScale ends with 1.0 rather than an older value.
        ixItem.getFontScale().setValue(1.0);
        new CharRecord(ixItem, this.context8).execute();
        // Font names are applied after the row's cells are read, so they see the values just
        // loaded.
        new ShapeFormulas(shape).applyFontNames(document, ixItem);
    }

    public void readParas() throws Exception
    {
        // Paragraph rows are never merged by IX. Each Para element adds a new row after it has
        // been read.
        Paragraph para = new Paragraph(this.shape.getNode());
        new ParagraphRecord(para, this.context8).execute();
        this.shape.getParas().add(para);
    }

    public void readTabs()
    {
        // A Tabs element carries only Del and IX. Its entries arrive as the Tab elements that
        // follow it.
        Tabs tabs = new Tabs(this.shape.getNode());
        tabs.setDel(this.getElement().readBool("Del", tabs.getDel()));
        tabs.setIX(this.getElement().readInt("IX", tabs.getIX()));
        this.shape.getTabsCollection().add(tabs);
    }

    public void readTab() throws Exception
    {
        Tab tab = new Tab(this.shape.getNode());
        new TabMapper(tab, this.context8).execute();
        // The tab goes into the last Tabs group in the collection, that is, the one most recently
        // added by readTabs.
        shape.getTabsCollection().getTabsAt(shape.getTabsCollection().getCount() - 1).add(tab);
    }

    public void readScratchs() throws Exception
    {
        // This uses the same IX merge as readChars: an existing Scratch row is reused and a new
        // one is appended.
        int ix = this.getElement().readInt("IX", Integer.MIN_VALUE);
        Scratch ixItem;
        if (this.shape.getScratchs().isExist(ix))
        {
            ixItem = this.shape.getScratchs().get(ix);
        }
        else
        {
            ixItem = new Scratch(this.shape.getNode());
            this.shape.getScratchs().add(ixItem);
        }
        new ScratchMapper(ixItem, this.context8).execute();
    }

    public void readConnections() throws Exception
    {
        // Connections, ConnectionABCDs, Fields, Controls, Hyperlinks and SmartTagDefs always
        // append a new row, added after its mapper has run.
        Connection ixItem = new Connection(this.shape.getNode());
        new ConnectionMapper(ixItem, this.context8).execute();
        this.shape.getConnections().add(ixItem);
    }

    public void readConnectionABCDs()
        throws Exception
    {
        ConnectionABCD ixItem = new ConnectionABCD(this.shape.getNode());
        new ConnectionReader(ixItem, this.context8).execute();
        this.shape.getConnectionABCDs().add(ixItem);
    }

    public void readFields() throws Exception
    {
        Field ixItem = new Field(this.shape.getNode());
        new FieldRecord(ixItem, this.context8).execute();
        this.shape.getFields().add(ixItem);
    }

    public void readControls() throws Exception
    {
        Control ixItem = new Control(this.shape.getNode());
        new ControlShapeReader(ixItem, this.context8).execute();
        this.shape.getControls().add(ixItem);
    }

    public void readGeoms() throws Exception
    {
        // Geometry sections are matched by IX through getByIX and are appended only when that IX
        // is new.
        int ix = this.getElement().readInt("IX", Integer.MIN_VALUE);
        Geometry2 ixItem;
        if (this.shape.getGeoms().isExist(ix))
        {
            ixItem = this.shape.getGeoms().getByIX(ix);
        }
        else
        {
            ixItem = new Geometry2(this.shape.getNode());
            this.shape.getGeoms().add(ixItem);
        }
        this.xmlFactory.createGeomMapperXML(ixItem, this.context8).execute();
    }

    public void readActs() throws Exception
    {
        // Acts, Users and Props are keyed by ID instead of IX. A lookup that returns null creates
        // and appends a new row.
        int id = this.getElement().readInt("ID", Integer.MIN_VALUE);
        Act ixItem = this.shape.getActs().getByID(id);
        if (ixItem == null)
        {
            ixItem = new Act(this.shape.getNode());
            this.shape.getActs().add(ixItem);
        }
        this.xmlFactory.createActMapperXML(ixItem, this.context8).execute();
    }

    public void readUsers() throws Exception
    {
        int id = this.getElement().readInt("ID", Integer.MIN_VALUE);
        UserRecord ixItem = this.shape.getUsers().findById(id);
        if (ixItem == null)
        {
            ixItem = new UserRecord(this.shape.getNode());
            this.shape.getUsers().add(ixItem);
        }
        new UserPropertyReader(ixItem, this.context8).execute();
    }

    public void readProps() throws Exception
    {
        int id = this.getElement().readInt("ID", Integer.MIN_VALUE);
        ShapeProperty ixItem = this.shape.getProps().findById(id);
        if (ixItem == null)
        {
            ixItem = new ShapeProperty(this.shape.getNode());
            this.shape.getProps().add(ixItem);
        }
        new PropertyReader(ixItem, this.context8).execute();
    }

    public void readHyperlinks() throws Exception
    {
        Hyperlink ixItem = new Hyperlink(this.shape.getNode());
        new HyperlinkSerializer(ixItem, this.context8).execute();
        this.shape.getHyperlinks().add(ixItem);
    }

    public void readSmartTagDefs() throws Exception
    {
        SmartTagDef ixItem = new SmartTagDef(this.shape.getNode());
        new SmartTagDefRecord(ixItem, this.context8).execute();
        this.shape.getSmartTagDefs().add(ixItem);
    }

    public void readData1() throws Exception
    {
        // Data1, Data2 and Data3 take the element's text content as a string.
        this.shape.setData1(this.getElement().readStringValue());
    }

    public void readData2() throws Exception
    {
        this.shape.setData2(this.getElement().readStringValue());
    }

    public void readData3() throws Exception
    {
        this.shape.setData3(this.getElement().readStringValue());
    }

    public void readForeignData() throws Exception
    {
        new ForeignDataElement(this.shape.getForeignData(), this.context8).execute();
        int objectType = this.shape.getForeignData().getObjectType();
        // The check tests bit 0x400 of the object type. For example, 0x401 & 0x400 = 0x400 passes,
        // while 0x200 is skipped.
        if ((objectType & 0x400) != 0)
        {
            // The foreign data value is wrapped in a BinaryShape inside a ControlDataSource named
            // after the shape. That source is stored in the shape's groupChild field.
            ControlDataSource ds = new ControlDataSource(this.shape, false);
            ds.shapeData = new BinaryShape(this.shape, this.shape.getForeignData().getValue(), 3);
            ds.name = this.shape.getName();
            this.shape.groupChild = ds;
        }
    }

    public void writeText(String arg) throws Exception
    {
        TextEffectsLoader serializer = new TextEffectsLoader(this.shape, this.context8);
        serializer.finish();
    }

    public void writeXForm(String arg) throws Exception
    {
        XFormSerializer serializer = new XFormSerializer(this.shape.getXForm(), this.context8);
        serializer.finish();
    }

    public void writeLine(String arg) throws Exception
    {
        // A line gradient that is not the default is applied to the line through applyLineStyle
        // before the line is serialized, so the written cells reflect it.
        if (!this.shape.getLine().getLineGradient().isDefault())
        {
            ShapeTransform2.applyLineStyle(this.shape.getLine(), this.shape.getLine().getLineGradient());
        }
        PointValue lineBehavior = new PointValue(this.shape.getLine(), this.context8);
        lineBehavior.finish();
    }

    public void writeFill(String arg) throws Exception
    {
        // The fill follows the same rule as the line: a fill gradient that is not the default is
        // applied through applyFillStyle before serializing.
        if (!this.shape.getFill().getGradientFill().isDefault())
        {
            ShapeTransform2.applyFillStyle(this.shape.getFill(), this.shape.getFill().getGradientFill());
        }
        FillRecord fill = new FillRecord(this.shape.getFill(), this.context8);
        fill.finish();
    }

    public void writeXForm1D(String arg) throws Exception
    {
        PageContext xform1D = new PageContext(this.shape.getXForm1D(), this.context8);
        xform1D.finish();
    }

    public void writeEvent(String arg) throws Exception
    {
        this.xmlFactory.createEventMapperXML(this.shape.getEvent(), this.context8).finish();
    }

    public void writeLayerMem(String arg) throws Exception
    {
        ImageMaskWriter layerMem = new ImageMaskWriter(this.shape.getLayerMem(), this.context8);
        layerMem.finish();
    }

    public void writeForeign(String arg) throws Exception
    {
        ColorBlend foreign = new ColorBlend(this.shape.getForeign(), this.context8);
        foreign.finish();
    }

    public void writeTextBlock(String arg) throws Exception
    {
        TextBlockSerializer textBlock = new TextBlockSerializer(this.shape.getTextBlock(), this.context8);
        textBlock.finish();
    }

    public void writeTextXForm(String arg) throws Exception
    {
        // Unlike most sections, TextXForm is written only when it differs from its default.
        if (!this.shape.getTextXForm().isDefault())
        {
            TextXFormSection textXForm = new TextXFormSection(this.shape.getTextXForm(), this.context8);
            textXForm.finish();
        }
    }

    public void writeAlign(String arg) throws Exception
    {
        AlignParser align = new AlignParser(this.shape.getAlign(), this.context8);
        align.finish();
    }

    public void writeProtection(String arg) throws Exception
    {
        this.xmlFactory.createProtectionMapperXML(this.shape.getProtection(), this.context8).finish();
    }

    public void writeHelp(String arg) throws Exception
    {
        HelpTopicSection help = new HelpTopicSection(this.shape.getHelp(), this.context8);
        help.finish();
    }

    public void writeMisc(String arg) throws Exception
    {
        MiscRecord misc = new MiscRecord(this.shape.getMisc(), this.context8);
        misc.finish();
    }

    public void writeImage(String arg) throws Exception
    {
        ImageEffectsLoader image = new ImageEffectsLoader(this.shape.getImage(), this.context8);
        image.finish();
    }

    public void writeGroup(String arg) throws Exception
    {
        ShapeBehavior group = new ShapeBehavior(this.shape.getGroup(), this.context8);
        group.finish();
    }

    public void writeLayout(String arg) throws Exception
    {
        this.xmlFactory.createLayoutMapperXML(this.shape.getLayout(), this.context8).finish();
    }

    public void writeChars(String arg) throws Exception
    {
        // Rows are written in the collection's order, each through a fresh mapper's finish call.
        for (Char ixItem : (Iterable<Char>) this.shape.getChars())
        {
            CharRecord charSerializer = new CharRecord(ixItem, this.context8);
            charSerializer.finish();
        }
    }

    public void writeParas(String arg) throws Exception
    {
        for (Paragraph ixItem : (Iterable<Paragraph>) this.shape.getParas())
        {
            ParagraphRecord paraSerializer = new ParagraphRecord(ixItem, this.context8);
            paraSerializer.finish();
        }
    }

    public void writeTabs(String arg) throws Exception
    {
        if (!this.shape.getTabsCollection().isEmpty())
        {
            // Each Tabs group becomes its own element carrying Del and IX, with its Tab entries
            // written inside it.
            for (Tabs tabs : (Iterable<Tabs>) this.shape.getTabsCollection())
            {
                this.getWriter().startElement(arg);
                this.getWriter().writeBoolAttribute("Del", tabs.getDel());
                this.getWriter().writeIntAttribute("IX", tabs.getIX());

                writeTabEntries(tabs);

                this.getWriter().endElement();
            }
        }
    }

    public void writeTabEntries(Tabs ixItem) throws Exception
    {
        for (Tab tab : (Iterable<Tab>) ixItem)
        {
            TabMapper serializer = new TabMapper(tab, this.context8);
            serializer.finish();
        }
    }

    public void writeScratchs(String arg) throws Exception
    {
        for (Scratch ixItem : (Iterable<Scratch>) this.shape.getScratchs())
        {
            ScratchMapper scratch = new ScratchMapper(ixItem, this.context8);
            scratch.finish();
        }
    }

    public void writeConnections(String arg) throws Exception
    {
        for (Connection ixItem : (Iterable<Connection>) this.shape.getConnections())
        {
            ConnectionMapper connectionSerializer = new ConnectionMapper(ixItem, this.context8);
            connectionSerializer.finish();
        }
    }

    public void writeConnectionABCDs(String arg) throws Exception
    {
        for (ConnectionABCD ixItem : (Iterable<ConnectionABCD>) this.shape.getConnectionABCDs())
        {
            ConnectionReader connectionABCDSerializer = new ConnectionReader(ixItem, this.context8);
            connectionABCDSerializer.finish();
        }
    }

    public void writeFields(String arg) throws Exception
    {
        for (Field ixItem : (Iterable<Field>) this.shape.getFields())
        {
            FieldRecord fieldSerializer = new FieldRecord(ixItem, this.context8);
            fieldSerializer.finish();
        }
    }

    public void writeControls(String arg) throws Exception
    {
        for (Control ixItem : (Iterable<Control>) this.shape.getControls())
        {
            ControlShapeReader controlSerializer = new ControlShapeReader(ixItem, this.context8);
            controlSerializer.finish();
        }
    }

    public void writeGeoms(String arg) throws Exception
    {
        for (Geometry2 ixItem : (Iterable<Geometry2>) this.shape.getGeoms())
        {
            this.xmlFactory.createGeomMapperXML(ixItem, this.context8).finish();
        }
    }

    public void writeActs(String arg) throws Exception
    {
        for (Act ixItem : (Iterable<Act>) this.shape.getActs())
        {
            this.xmlFactory.createActMapperXML(ixItem, this.context8).finish();
        }
    }

    public void writeUsers(String arg) throws Exception
    {
        for (UserRecord ixItem : (Iterable<UserRecord>) this.shape.getUsers())
        {
            UserPropertyReader userSerializer = new UserPropertyReader(ixItem, this.context8);
            userSerializer.finish();
        }
    }

    public void writeProps(String arg) throws Exception
    {
        for (ShapeProperty ixItem : (Iterable<ShapeProperty>) this.shape.getProps())
        {
            PropertyReader propSerializer = new PropertyReader(ixItem, this.context8);
            propSerializer.finish();
        }
    }

    public void writeHyperlinks(String arg) throws Exception
    {
        for (Hyperlink ixItem : (Iterable<Hyperlink>) this.shape.getHyperlinks())
        {
            HyperlinkSerializer hyperlinkSerializer = new HyperlinkSerializer(ixItem, this.context8);
            hyperlinkSerializer.finish();
        }
    }

    public void writeSmartTagDefs(String arg) throws Exception
    {
        for (SmartTagDef ixItem : (Iterable<SmartTagDef>) this.shape.getSmartTagDefs())
        {
            SmartTagDefRecord smartTagDefSerializer = new SmartTagDefRecord(ixItem, this.context8);
            smartTagDefSerializer.finish();
        }
    }

    public void writeData1(String arg) throws Exception
    {
        // The element is always written with a literal name, whatever arg holds.
        this.getWriter().writeTextElement("Data1", this.shape.getData1());
    }

    public void writeData2(String arg) throws Exception
    {
        this.getWriter().writeTextElement("Data2", this.shape.getData2());
    }

    public void writeData3(String arg) throws Exception
    {
        this.getWriter().writeTextElement("Data3", this.shape.getData3());
    }

    public void writeForeignData(String arg) throws Exception
    {
        ForeignDataElement foreignData = new ForeignDataElement(this.shape.getForeignData(), this.context8);
        foreignData.finish();
    }
}
