/*
 * Holds one window's settings as plain fields, each starting at the value isDefault treats as
 * unset. The fields are exposed under three sets of names: the field-named accessors, the element
 * names used by readers and writers, and the binary record names. The alias methods keep no state
 * of their own; each reads or writes one field, so a value set under one name is seen under the
 * others. The node made in the constructor takes its default state and display name from this
 * object.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

public class Slide
{
    ///
    /// slide Id.
    ///
    private int id = Integer.MIN_VALUE;

    /**
     * Also written by setFirstId from the binary reader. SlideNode shows this value in brackets in
     * its display name, and isDefault expects Integer.MIN_VALUE here.
     */
    public int getID()
    {
        return this.id;
    }

    public void setID(int value)
    {
        this.id = value;
    }

    /**
     * Integer.MIN_VALUE marks unset. The binary reader writes this field through setType and reads
     * it back through getType.
     */
    private int windowType = Integer.MIN_VALUE;

    public int getWindowType()
    {
        return this.windowType;
    }

    public void setWindowType(int value)
    {
        this.windowType = value;
    }

    /**
     * Only setWindowLeft writes this field, and the same holds for windowTop and windowWidth with
     * their own setters. Each starts at the Integer.MIN_VALUE that isDefault expects.
     */
    private int windowLeft = Integer.MIN_VALUE;

    public int getWindowLeft()
    {
        return this.windowLeft;
    }

    public void setWindowLeft(int value)
    {
        this.windowLeft = value;
    }

    /**
     * The empty string is the unset value. isDefault compares with "".equals, so a null caption
     * makes the slide non-default instead of throwing.
     */
    private String caption = "";

    public String getCaption()
    {
        return this.caption;
    }

    public void setCaption(String value)
    {
        this.caption = value;
    }

    private int windowTop = Integer.MIN_VALUE;

    public int getWindowTop()
    {
        return this.windowTop;
    }

    public void setWindowTop(int value)
    {
        this.windowTop = value;
    }

    private int windowWidth = Integer.MIN_VALUE;

    public int getWindowWidth()
    {
        return this.windowWidth;
    }

    public void setWindowWidth(int value)
    {
        this.windowWidth = value;
    }

    /**
     * Long.MIN_VALUE marks unset, and no alias maps to this field.
     */
    private long windowLongA = Long.MIN_VALUE;

    public long getWindowLongA()
    {
        return this.windowLongA;
    }

    public void setWindowLongA(long value)
    {
        this.windowLongA = value;
    }

    /**
     * The long fields use Long.MIN_VALUE, not Integer.MIN_VALUE, as their unset value. This field
     * is also the WindowHeight.
     */
    private long windowLongB = Long.MIN_VALUE;

    public long getWindowLongB()
    {
        return this.windowLongB;
    }

    public void setWindowLongB(long value)
    {
        this.windowLongB = value;
    }

    /**
     * null is unset, and isDefault requires master and page both to be null.
     */
    private Master master = null;

    public Master getMaster()
    {
        return this.master;
    }

    public void setMaster(Master value)
    {
        this.master = value;
    }

    ///
    /// Viewing left.
    ///
    private int viewLeft = Integer.MIN_VALUE;

    public int getViewLeft()
    {
        return this.viewLeft;
    }

    public void setViewLeft(int value)
    {
        this.viewLeft = value;
    }

    ///
    /// Viewing top.
    ///
    private int viewTop = Integer.MIN_VALUE;

    public int getViewTop()
    {
        return this.viewTop;
    }

    public void setViewTop(int value)
    {
        this.viewTop = value;
    }

    ///
    /// Viewing width.
    ///
    private int viewWidth = Integer.MIN_VALUE;

    public int getViewWidth()
    {
        return this.viewWidth;
    }

    public void setViewWidth(int value)
    {
        this.viewWidth = value;
    }

    /**
     * 0 is unset. The read-only accessors treat any other value as true.
     */
    private int viewFlags = 0;

    public int getViewFlags()
    {
        return this.viewFlags;
    }

    public void setViewFlags(int value)
    {
        this.viewFlags = value;
    }

    /**
     * The unset value here is -1, not Integer.MIN_VALUE, and isDefault checks for exactly -1.
     */
    private int pageIndexRef = -1;

    public int getPageIndexRef()
    {
        return this.pageIndexRef;
    }

    public void setPageIndexRef(int value)
    {
        this.pageIndexRef = value;
    }

    private Page2 page = null;

    public Page2 getPage()
    {
        return this.page;
    }

    public void setPage(Page2 value)
    {
        this.page = value;
    }

    /**
     * 0 is the unset value for pinX, pinY and pinAngle. A real ViewScale or view center of 0
     * therefore looks unset to isDefault, while a NaN makes the slide non-default because NaN == 0
     * is false.
     */
    private double pinX = 0;

    public double getPinX()
    {
        return this.pinX;
    }

    public void setPinX(double value)
    {
        this.pinX = value;
    }

    private double pinY = 0;

    public double getPinY()
    {
        return this.pinY;
    }

    public void setPinY(double value)
    {
        this.pinY = value;
    }

    private double pinAngle = 0;

    public double getPinAngle()
    {
        return this.pinAngle;
    }

    public void setPinAngle(double value)
    {
        this.pinAngle = value;
    }

    /**
     * Held as text, with "0" as the unset value. isDefault uses equals, so "0.0" counts as set.
     */
    private String zoom = "0";

    public String getZoom()
    {
        return this.zoom;
    }

    public void setZoom(String value)
    {
        this.zoom = value;
    }

    private int scrollX = 0;

    public int getScrollX()
    {
        return this.scrollX;
    }

    public void setScrollX(int value)
    {
        this.scrollX = value;
    }

    /**
     * Starts at 1, as do gridX, gridY, snapX and snapY. These back the Show* settings, so a fresh
     * slide reports each of them as 1.
     */
    private int scrollY = 1;

    public int getScrollY()
    {
        return this.scrollY;
    }

    public void setScrollY(int value)
    {
        this.scrollY = value;
    }

    private int gridX = 1;

    public int getGridX()
    {
        return this.gridX;
    }

    public void setGridX(int value)
    {
        this.gridX = value;
    }

    private int gridY = 1;

    public int getGridY()
    {
        return this.gridY;
    }

    public void setGridY(int value)
    {
        this.gridY = value;
    }

    private int snapX = 1;

    public int getSnapX()
    {
        return this.snapX;
    }

    public void setSnapX(int value)
    {
        this.snapX = value;
    }

    private int snapY = 1;

    public int getSnapY()
    {
        return this.snapY;
    }

    public void setSnapY(int value)
    {
        this.snapY = value;
    }

    private int rulers = 0;

    public int getRulers()
    {
        return this.rulers;
    }

    public void setRulers(int value)
    {
        this.rulers = value;
    }

    private int flagsA = 0;

    public int getFlagsA()
    {
        return this.flagsA;
    }

    public void setFlagsA(int value)
    {
        this.flagsA = value;
    }

    private int flagsB = 0;

    public int getFlagsB()
    {
        return this.flagsB;
    }

    public void setFlagsB(int value)
    {
        this.flagsB = value;
    }

    /**
     * This field has no setter. Callers change this one collection in place, and isDefault needs
     * it empty.
     */
    private FloatPointNumCollection points = new FloatPointNumCollection();

    public FloatPointNumCollection getPoints()
    {
        return this.points;
    }

    /**
     * Starts at 1, while scaleFactor starts at 0. Both values are part of the isDefault test.
     */
    private int scale = 1;

    public int getScale()
    {
        return this.scale;
    }

    public void setScale(int value)
    {
        this.scale = value;
    }

    private double scaleFactor = 0;

    public double getScaleFactor()
    {
        return this.scaleFactor;
    }

    public void setScaleFactor(double value)
    {
        this.scaleFactor = value;
    }

    // The Window element's attributes and settings under the names the readers and writers use,
    // in the element's order: caption is Document, windowLongB WindowHeight, viewLeft/viewTop/
    // viewWidth ContainerType/Container/Sheet, viewFlags ReadOnly, pageIndexRef ParentWindow,
    // pinX/pinY/pinAngle ViewScale/ViewCenterX/ViewCenterY, zoom StencilGroup, scrollX
    // StencilGroupPos, scrollY/gridX/gridY/snapX/snapY ShowRulers/ShowGrid/ShowPageBreaks/
    // ShowGuides/ShowConnectionPoints, rulers (Left) GlueSettings, flagsA (Top) SnapSettings,
    // flagsB (Depth) SnapExtensions, scale (Columns) DynamicGridEnabled and scaleFactor
    // TabSplitterPos.
    private int windowState = Integer.MIN_VALUE;

    /**
     * Integer.MIN_VALUE marks unset. The binary reader fills this field through setFlags.
     */
    public int getWindowState()
    {
        return this.windowState;
    }

    public void setWindowState(int value)
    {
        this.windowState = value;
    }

    public String getDocument()
    {
        return this.caption;
    }

    public void setDocument(String value)
    {
        this.caption = value;
    }

    /**
     * Returns the long windowLongB unchanged, so a caller that needs an int must narrow it.
     */
    public long getWindowHeight()
    {
        return this.windowLongB;
    }

    public void setWindowHeight(long value)
    {
        this.windowLongB = value;
    }

    public int getContainerType()
    {
        return this.viewLeft;
    }

    public void setContainerType(int value)
    {
        this.viewLeft = value;
    }

    public int getContainer()
    {
        return this.viewTop;
    }

    public void setContainer(int value)
    {
        this.viewTop = value;
    }

    public int getSheet()
    {
        return this.viewWidth;
    }

    public void setSheet(int value)
    {
        this.viewWidth = value;
    }

    public int getParentWindow()
    {
        return this.pageIndexRef;
    }

    public void setParentWindow(int value)
    {
        this.pageIndexRef = value;
    }

    public double getViewScale()
    {
        return this.pinX;
    }

    public void setViewScale(double value)
    {
        this.pinX = value;
    }

    public double getViewCenterX()
    {
        return this.pinY;
    }

    public void setViewCenterX(double value)
    {
        this.pinY = value;
    }

    public double getViewCenterY()
    {
        return this.pinAngle;
    }

    public void setViewCenterY(double value)
    {
        this.pinAngle = value;
    }

    public String getStencilGroup()
    {
        return this.zoom;
    }

    public void setStencilGroup(String value)
    {
        this.zoom = value;
    }

    public int getStencilGroupPos()
    {
        return this.scrollX;
    }

    public void setStencilGroupPos(int value)
    {
        this.scrollX = value;
    }

    public int getLeft()
    {
        return this.rulers;
    }

    public void setLeft(int value)
    {
        this.rulers = value;
    }

    public int getTop()
    {
        return this.flagsA;
    }

    public void setTop(int value)
    {
        this.flagsA = value;
    }

    public int getDepth()
    {
        return this.flagsB;
    }

    public void setDepth(int value)
    {
        this.flagsB = value;
    }

    public boolean isReadOnly()
    {
        return this.viewFlags != 0;
    }

    public boolean getReadOnly()
    {
        return isReadOnly();
    }

    /**
     * Stores only 1 or 0. For example, after setViewFlags(4), isReadOnly() is true, and
     * setReadOnly(true) then turns the field into 1.
     */
    public void setReadOnly(boolean value)
    {
        this.viewFlags = value ? 1 : 0;
    }

    /**
     * Despite the is prefix, this returns the stored int, not a boolean. The setter takes a short,
     * so only values from -32768 to 32767 arrive through it; the other isShow* methods work the
     * same way.
     */
    public int isShowRulers()
    {
        return this.scrollY;
    }

    public void setShowRulers(short value)
    {
        this.scrollY = value;
    }

    public int isShowGrid()
    {
        return this.gridX;
    }

    public void setShowGrid(short value)
    {
        this.gridX = value;
    }

    public int isShowPageBreaks()
    {
        return this.gridY;
    }

    public void setShowPageBreaks(short value)
    {
        this.gridY = value;
    }

    public int isShowGuides()
    {
        return this.snapX;
    }

    public void setShowGuides(short value)
    {
        this.snapX = value;
    }

    public int isShowConnectionPoints()
    {
        return this.snapY;
    }

    public void setShowConnectionPoints(short value)
    {
        this.snapY = value;
    }

    public int getColumns()
    {
        return this.scale;
    }

    /**
     * The short is widened into the int field, so getColumns returns it unchanged.
     */
    public void setColumns(short value)
    {
        this.scale = value;
    }

    public double getTabSplitterPos()
    {
        return this.scaleFactor;
    }

    public void setTabSplitterPos(double value)
    {
        this.scaleFactor = value;
    }

    // The window settings under the names the package windows writer uses.
    int getShowRulers() {
        return isShowRulers();
    }

    int getShowGrid() {
        return isShowGrid();
    }

    int getShowPageBreaks() {
        return isShowPageBreaks();
    }

    int getShowGuides() {
        return isShowGuides();
    }

    int getShowConnectionPoints() {
        return isShowConnectionPoints();
    }

    int getGlueSettings() {
        return getLeft();
    }

    int getSnapSettings() {
        return getTop();
    }

    int getSnapExtensions() {
        return getDepth();
    }

    FloatPointNumCollection getSnapAngles() {
        // The points collection itself is returned, so edits made under this name show up in
        // isDefault.
        return getPoints();
    }

    int getDynamicGridEnabled() {
        return getColumns();
    }

    private NamedNode node;

    /** initializes a new instance of the Slide class. */
    public Slide()
    {
        // The node built here has a null parent. TrackedChangesElement.addSlide sets the parent
        // when the slide is added.
        this(null);
    }

    Slide(NamedNode parent)
    {
        // The node keeps a back-reference to this slide, so its isDefault and display name are
        // computed from the current field values on each call.
        this.node = new SlideNode(this, parent);
    }

    NamedNode getNode()
    {
        return this.node;
    }

    /**
     * The node is named with this string when it is built.
     */
    String getTypeName()
    {
        return "Window";
    }

    boolean isDefault()
    {
        // True only while every field still holds its initializer: Integer.MIN_VALUE for the nine
        // int ids and positions, Long.MIN_VALUE for the two long fields, and -1 for pageIndexRef.
        // The rest are 1 for scrollY, gridX, gridY, snapX, snapY and scale, 0 for the other
        // numbers, "" and "0" for the strings, null for master and page, and an empty points
        // collection. Changing any initializer means changing this test.
        return this.id == Integer.MIN_VALUE && this.windowType == Integer.MIN_VALUE && this.windowLeft == Integer.MIN_VALUE && "".equals(this.caption) && this.windowTop == Integer.MIN_VALUE && this.windowWidth == Integer.MIN_VALUE && this.windowLongA == Long.MIN_VALUE && this.windowLongB == Long.MIN_VALUE && this.windowState == Integer.MIN_VALUE && this.master == null && this.viewLeft == Integer.MIN_VALUE && this.viewTop == Integer.MIN_VALUE && this.viewWidth == Integer.MIN_VALUE && this.viewFlags == 0 && this.pageIndexRef == -1 && this.page == null && this.pinX == 0 && this.pinY == 0 && this.pinAngle == 0 && "0".equals(this.zoom) && this.scrollX == 0 && this.scrollY == 1 && this.gridX == 1 && this.gridY == 1 && this.snapX == 1 && this.snapY == 1 && this.rulers == 0 && this.flagsA == 0 && this.flagsB == 0 && this.points.isEmpty() && this.scale == 1 && this.scaleFactor == 0;
    }

    // The window record of a binary drawing (ShapeSheetReader) under its reader's names, in the
    // same order as above: type is WindowType, flags WindowState, name Document, the first,
    // second and third ids ID, ParentWindow and Sheet, the page reference Container, state
    // ContainerType (its sub type), level StencilGroupPos, X, Y and Z ViewCenterX, ViewCenterY
    // and ViewScale, char format StencilGroup, fill format ReadOnly, the four margins and line
    // style ShowRulers to ShowConnectionPoints, height, width and pin X GlueSettings,
    // SnapSettings and SnapExtensions, vertical align DynamicGridEnabled and text direction
    // TabSplitterPos.
    int getType() {
        return getWindowType();
    }

    void setType(int value) {
        setWindowType(value);
    }

    void setFlags(int value) {
        setWindowState(value);
    }

    void setName(String value) {
        setDocument(value);
    }

    void setFirstId(int value) {
        setID(value);
    }

    void setSecondId(int value) {
        setParentWindow(value);
    }

    void setThirdId(int value) {
        setSheet(value);
    }

    void setPageReference(int value) {
        setContainer(value);
    }

    void setState(int value) {
        setContainerType(value);
    }

    int getSubType() {
        return getContainerType();
    }

    int getLevel() {
        return getStencilGroupPos();
    }

    void setLevel(int value) {
        setStencilGroupPos(value);
    }

    void setX(double value) {
        setViewCenterX(value);
    }

    void setY(double value) {
        setViewCenterY(value);
    }

    void setZ(double value) {
        setViewScale(value);
    }

    void setCharFormat(String value) {
        setStencilGroup(value);
    }

    void setFillFormat(byte value) {
        // Any nonzero byte means read-only and is stored as 1, so setFillFormat((byte) 5) leaves
        // viewFlags at 1.
        setReadOnly(value != 0);
    }

    void setLeftMargin(int value) {
        // The cast keeps only the low 16 bits: 70000 becomes 4464 and 40000 becomes -25536. The
        // other margin setters and setLineStyle truncate the same way.
        setShowRulers((short) value);
    }

    void setRightMargin(int value) {
        setShowGrid((short) value);
    }

    void setTopMargin(int value) {
        setShowPageBreaks((short) value);
    }

    void setBottomMargin(int value) {
        setShowGuides((short) value);
    }

    void setLineStyle(int value) {
        setShowConnectionPoints((short) value);
    }

    void setHeight(int value) {
        setLeft(value);
    }

    void setWidth(int value) {
        setTop(value);
    }

    void setPinX(int value) {
        // This overload takes an int and writes flagsB, the Depth. setPinX(5) sets flagsB to 5 and
        // leaves the double pinX alone, while setPinX(5.0) picks the double overload and sets
        // pinX.
        setDepth(value);
    }

    void setVerticalAlign(int value) {
        // Also cast to short before storing, so an out-of-range value wraps as in setLeftMargin.
        setColumns((short) value);
    }

    void setTextDirection(double value) {
        setTabSplitterPos(value);
    }

    /**
     * Links a NamedNode to its slide so that a tree walk asks the slide whether it is default.
     */
    class SlideNode extends NamedNode
    {

        private Slide owner;

        SlideNode(Slide owner, NamedNode parent)
        {
            super(owner.getTypeName(), parent);
            this.owner = owner;
        }

        @Override
        boolean isDefault()
        {
            return this.owner.isDefault();
        }

        @Override
        protected String getDisplayName()
        {
            // Appends the id formatted into the "[{0}]" pattern to the base display name, so id 3
            // gives a "[3]" suffix.
            return super.getDisplayName() + MessageFormatter.format("[{0}]", new Object[]{this.owner.getID()});
        }
    }
}
