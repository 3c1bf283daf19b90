/*
 * Copies a Slide's window settings to and from a Window element through the read and write hooks
 * of ElementSectionBase. Reading first takes the attributes in readAttributes, each falling back
 * to the window's current value. afterRead then walks the child elements and hands each one to a
 * reader chosen by its position in windowNames. Writing mirrors this: writeAttributes emits the
 * attributes and afterWrite emits the children in a fixed order. The VisioDocument is used only to
 * turn Master and Page numbers into objects, and the reader and writer for each child work on the
 * same Slide property.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

import java.util.Iterator;

class WindowSerializer extends ElementSectionBase {
    /**
     * The slide whose settings are filled in on read and emitted on write.
     */
    private Slide window;
    /**
     * Consulted only in readAttributes, to resolve the Master and Page numbers into master and
     * page objects.
     */
    private VisioDocument document;
    /**
     * The order here fixes the case numbers in afterRead: StencilGroup is 0 and TabSplitterPos is
     * 12. A new name must be added with a matching case, and reordering the list would send
     * children to the wrong reader.
     */
    private static final StringIndex windowNames = new StringIndex("StencilGroup", "StencilGroupPos", "ShowRulers", "ShowGrid", "ShowPageBreaks", "ShowGuides", "ShowConnectionPoints", "GlueSettings", "SnapSettings", "SnapExtensions", "SnapAngle", "DynamicGridEnabled", "TabSplitterPos");

    public WindowSerializer(VisioDocument document, Slide window, WriteContext context) throws Exception {
        // The base class works on the slide's own node, so all reads and writes go through that
        // element.
        super(window.getNode(), context);
        this.document = document;
        this.window = window;
    }

    @Override
    protected void afterRead() throws Exception {
        // One holder is reused for every child, and each readNext call fills it with the next
        // child's name.
        ValueHolder4 holder = new ValueHolder4();
        // The loop runs while readNext reports another child inside Window; a child whose index
        // matches no case falls through the switch without calling a reader.
        while (getElement().readNext(holder, "Window"))
            switch (windowNames.indexOf(holder.getValue())) {
                case 0:
                    readStencilGroup();
                    break;
                case 1:
                    readStencilGroupPos();
                    break;
                case 2:
                    readShowRulers();
                    break;
                case 3:
                    readShowGrid();
                    break;
                case 4:
                    readShowPageBreaks();
                    break;
                case 5:
                    readShowGuides();
                    break;
                case 6:
                    readShowConnectionPoints();
                    break;
                case 7:
                    readGlueSettings();
                    break;
                case 8:
                    readSnapSettings();
                    break;
                case 9:
                    readSnapExtensions();
                    break;
                case 10:
                    readSnapAngle();
                    break;
                case 11:
                    readDynamicGridEnabled();
                    break;
                case 12:
                    readTabSplitterPos();
                    break;
            }
    }

    @Override
    protected void afterWrite() throws Exception {
        // Children are written in this fixed order, whatever order they were read in, and the
        // SnapAngle values go out wrapped in a SnapAngles element.
        writeStencilGroup("StencilGroup");
        writeStencilGroupPos("StencilGroupPos");
        writeShowRulers("ShowRulers");
        writeShowGrid("ShowGrid");
        writeShowPageBreaks("ShowPageBreaks");
        writeShowGuides("ShowGuides");
        writeShowConnectionPoints("ShowConnectionPoints");
        writeGlueSettings("GlueSettings");
        writeSnapSettings("SnapSettings");
        writeSnapExtensions("SnapExtensions");
        writeSnapAngles("SnapAngles");
        writeDynamicGridEnabled("DynamicGridEnabled");
        writeTabSplitterPos("TabSplitterPos");
    }

    @Override
    protected void readAttributes() throws Exception {
        // Every attribute read passes the window's current value as the fallback, so an attribute
        // missing from the element leaves that property as it was.
        window.setID(getElement().readInt("ID", window.getID()));
        // WindowType is stored as a name: the current code is turned into its name for the
        // fallback, and the string read is parsed back into a code.
        String windowType = getElement().readString("WindowType", DrawingUtils.drawingTypeName(window.getWindowType()));
        window.setWindowType(DrawingUtils.parseDrawingCode(windowType));
        window.setWindowState(getElement().readInt("WindowState", window.getWindowState()));
        window.setDocument(getElement().readString("Document", window.getDocument()));
        window.setWindowLeft(getElement().readInt("WindowLeft", window.getWindowLeft()));
        window.setWindowTop(getElement().readInt("WindowTop", window.getWindowTop()));
        window.setWindowWidth(getElement().readInt("WindowWidth", window.getWindowWidth()));
        // WindowHeight is read as a long, matching writeLong on the write side, while the other
        // sizes use int.
        window.setWindowHeight(getElement().readLong("WindowHeight", window.getWindowHeight()));
        // Master is stored as a number and resolved through the document's masters; when the
        // attribute is absent, -1 is passed to getMasterAt rather than keeping the current master.
        window.setMaster(document.getMasters().getMasterAt(getElement().readInt("Master", -1)));
        // ContainerType makes the same name round trip as WindowType, using documentTypeName and
        // parseSheetCode.
        String containerType = getElement().readString("ContainerType", DrawingUtils.documentTypeName(window.getContainerType()));
        window.setContainerType(DrawingUtils.parseSheetCode(containerType));
        window.setContainer(getElement().readInt("Container", window.getContainer()));
        window.setSheet(getElement().readInt("Sheet", window.getSheet()));
        window.setReadOnly(getElement().readBoolean("ReadOnly", window.isReadOnly()));
        window.setParentWindow(getElement().readInt("ParentWindow", window.getParentWindow()));
        // Page is resolved like Master, with -1 passed to getPageAt when the attribute is absent.
        window.setPage(document.getPages().getPageAt(getElement().readInt("Page", -1)));
        window.setViewScale(getElement().readDouble("ViewScale", window.getViewScale()));
        window.setViewCenterX(getElement().readDouble("ViewCenterX", window.getViewCenterX()));
        window.setViewCenterY(getElement().readDouble("ViewCenterY", window.getViewCenterY()));
    }

    @Override
    protected void writeAttributes() throws Exception {
        // Attributes go out in the same order readAttributes takes them, and the same code-to-name
        // conversions are applied before writing.
        getWriter().writeInt("ID", window.getID());
        getWriter().writeString("WindowType", DrawingUtils.drawingTypeName(window.getWindowType()));
        getWriter().writeInt("WindowState", window.getWindowState());
        getWriter().writeString("Document", window.getDocument());
        getWriter().writeInt("WindowLeft", window.getWindowLeft());
        getWriter().writeInt("WindowTop", window.getWindowTop());
        getWriter().writeInt("WindowWidth", window.getWindowWidth());
        getWriter().writeLong("WindowHeight", window.getWindowHeight());
        // Master is written only when one is set, as that master's ID, and readAttributes later
        // hands that number to getMasterAt.
        if (window.getMaster() != null)
            getWriter().writeInt("Master", window.getMaster().getID());
        getWriter().writeString("ContainerType", DrawingUtils.documentTypeName(window.getContainerType()));
        getWriter().writeInt("Container", window.getContainer());
        getWriter().writeInt("Sheet", window.getSheet());
        getWriter().writeBoolean("ReadOnly", window.isReadOnly());
        getWriter().writeInt("ParentWindow", window.getParentWindow(), -1);
        // Page is written only when one is set, in the same way as Master.
        if (window.getPage() != null)
            getWriter().writeInt("Page", window.getPage().getID());
        getWriter().writeDouble("ViewScale", window.getViewScale(), 0.0D);
        getWriter().writeDouble("ViewCenterX", window.getViewCenterX(), 0.0D);
        getWriter().writeDouble("ViewCenterY", window.getViewCenterY(), 0.0D);
    }

    public void readStencilGroup() throws Exception {
        // Each reader below takes the current child's content as the stated type and stores it on
        // the window, and is called from afterRead once readNext has named that child.
        window.setStencilGroup(getElement().readString());
    }

    public void readStencilGroupPos() throws Exception {
        window.setStencilGroupPos(getElement().readInt());
    }

    public void readShowRulers() throws Exception {
        window.setShowRulers(getElement().readShort());
    }

    public void readShowGrid() throws Exception {
        window.setShowGrid(getElement().readShort());
    }

    public void readShowPageBreaks() throws Exception {
        window.setShowPageBreaks(getElement().readShort());
    }

    public void readShowGuides() throws Exception {
        window.setShowGuides(getElement().readShort());
    }

    public void readShowConnectionPoints() throws Exception {
        window.setShowConnectionPoints(getElement().readShort());
    }

    public void readGlueSettings() throws Exception {
        // GlueSettings is kept in the window's left property, and writeGlueSettings reads it back
        // from there.
        window.setLeft(getElement().readInt());
    }

    public void readSnapSettings() throws Exception {
        // SnapSettings is kept in the top property, the same one writeSnapSettings reads.
        window.setTop(getElement().readInt());
    }

    public void readSnapExtensions() throws Exception {
        // SnapExtensions is kept in the depth property, the same one writeSnapExtensions reads.
        window.setDepth(getElement().readInt());
    }

    public void readSnapAngle() throws Exception {
        // Each SnapAngle child appends one value, so repeated children build the list in document
        // order. Existing points are not cleared first, so reading into a window that already
        // holds points adds to them.
        double angle = getElement().readDouble();
        window.getPoints().add(angle);
    }

    public void readDynamicGridEnabled() throws Exception {
        // DynamicGridEnabled is kept in the columns property, which writeDynamicGridEnabled reads
        // back.
        window.setColumns(getElement().readShort());
    }

    public void readTabSplitterPos() throws Exception {
        window.setTabSplitterPos(getElement().readDouble());
    }

    public void writeStencilGroup(String name) throws Exception {
        getWriter().writeString(name, window.getStencilGroup(), "0");
    }

    public void writeStencilGroupPos(String name) throws Exception {
        getWriter().writeIntElement(name, window.getStencilGroupPos(), 0);
    }

    public void writeShowRulers(String name) throws Exception {
        getWriter().writeShort(name, window.isShowRulers(), 1);
    }

    public void writeShowGrid(String name) throws Exception {
        getWriter().writeShort(name, window.isShowGrid(), 1);
    }

    public void writeShowPageBreaks(String name) throws Exception {
        getWriter().writeShort(name, window.isShowPageBreaks(), 1);
    }

    public void writeShowGuides(String name) throws Exception {
        getWriter().writeShort(name, window.isShowGuides(), 1);
    }

    public void writeShowConnectionPoints(String name) throws Exception {
        getWriter().writeShort(name, window.isShowConnectionPoints(), 1);
    }

    public void writeGlueSettings(String name) throws Exception {
        getWriter().writeIntElement(name, window.getLeft(), 0);
    }

    public void writeSnapSettings(String name) throws Exception {
        getWriter().writeIntElement(name, window.getTop(), 0);
    }

    public void writeSnapExtensions(String name) throws Exception {
        getWriter().writeIntElement(name, window.getDepth(), 0);
    }

    public void writeSnapAngles(String name) throws Exception {
        // The SnapAngles wrapper is written only when getPoints().capacity() returns false.
        // startElement and endElement must stay paired, or the children written after it would
        // nest inside it.
        if (!window.getPoints().capacity()) {
            getWriter().startElement(name);
            writeSnapAngle("SnapAngle");
            getWriter().endElement();
        }
    }

    public void writeSnapAngle(String name) throws Exception {
        // Values go out in list order, one SnapAngle element each. The cast expects every entry to
        // be a Double, and any other entry would throw ClassCastException.
        Iterator iterator = (window.getPoints()).iterator();
        while (iterator.hasNext()) {
            double s = ((Double) iterator.next()).doubleValue();
            getWriter().writeDouble(name, s);
        }
    }

    public void writeDynamicGridEnabled(String name) throws Exception {
        // Written from the columns property that readDynamicGridEnabled fills.
        getWriter().writeShort(name, window.getColumns(), 1);
    }

    public void writeTabSplitterPos(String name) throws Exception {
        getWriter().writeDoubleElement(name, window.getTabSplitterPos(), 0.0D);
    }
}
