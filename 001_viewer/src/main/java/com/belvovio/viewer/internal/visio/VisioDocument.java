package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.LicenseAccessor;

/**
 * A drawing: the root of the model. It holds the document sheet, the colour and font tables, the
 * style sheets and the pages; every part's node hangs below the document's node.
 */
public class VisioDocument {
    private final DocumentNode node = new DocumentNode();
    private String version = "";
    private String caption = "";
    private final DocumentSheet documentSheet = new DocumentSheet(node);
    private final ColorEntryCollection colors = new ColorEntryCollection(node);
    private final FontCollection fonts = new FontCollection(node);
    private final StyleSheetCollection styleSheets = new StyleSheetCollection(node);
    private final PageCollection pages = new PageCollection(node);
    private final MasterCollection masters = new MasterCollection(node);
    private final SolutionXMLCollection solutions = new SolutionXMLCollection(node);
    private TrackedChangesElement windows;
    private final ThemeCollection themes = new ThemeCollection(node);
    private final ValidationGroup validation = new ValidationGroup(node);
    private final Collection dataConnections = new Collection();
    private final Collection recordSets = new Collection();
    private final DocumentProperties documentProps = new DocumentProperties();
    private String customUi;
    /** The package the drawing was loaded from when it holds a VBA project, else null. */
    VbaInfo vbaInfo;
    /** The VBA project of a macro-enabled drawing, else null. */
    ShapeSheet vbaSheet;
    /** The package the drawing was loaded from, kept in memory; null for other formats. */
    GeomSegmentState geomState;

    NamedNode getNode() {
        return node;
    }

    NamedNode getContainer() {
        return node;
    }

    /** The VBA project storage of a binary drawing as read from its chunks, else null. */
    private byte[] streamData;

    byte[] getStreamData() {
        return streamData;
    }

    void setStreamData(byte[] value) {
        streamData = value;
    }

    /**
     * Without a licence a document is limited (evaluation): its shape lists list only their first
     * ten shapes.
     */
    boolean isLimited() {
        return !LicenseAccessor.isLicensed();
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        version = value;
    }

    /**
     * The text of the caption shape that ShapeTransform2.createShape puts on a page.
     */
    public String getCaption() {
        return caption;
    }

    public void setCaption(String value) {
        caption = value;
    }

    public DocumentSheet getDocumentSheet() {
        return documentSheet;
    }

    public ColorEntryCollection getColors() {
        return colors;
    }

    public FontCollection getFonts() {
        return fonts;
    }

    public StyleSheetCollection getStyleSheets() {
        return styleSheets;
    }

    public PageCollection getPages() {
        return pages;
    }

    /**
     * True when some master is a pattern master (its pattern flags are set).
     */
    boolean hasLinePatterns() {
        for (Object master : getMasters()) {
            if (((Master) master).getPatternFlags() != 0) {
                return true;
            }
        }
        return false;
    }

    public MasterCollection getMasters() {
        return masters;
    }

    MasterCollection getMasterList() {
        return masters;
    }

    StyleSheetCollection getStyleSheetList() {
        return styleSheets;
    }

    /**
     * The document's windows; initWindows makes the collection on first use.
     */
    TrackedChangesElement getWindows() {
        initWindows();
        return windows;
    }

    void initWindows() {
        if (windows == null) {
            windows = new TrackedChangesElement(node);
        }
    }

    /**
     * The solution XML parts stored in the drawing.
     */
    public SolutionXMLCollection getSolutions() {
        return solutions;
    }

    /**
     * The themes of the drawing (package drawings).
     */
    ThemeCollection getThemes() {
        return themes;
    }

    /**
     * The validation rule sets and issues.
     */
    ValidationGroup getValidation() {
        return validation;
    }

    /**
     * The external data connections (DataConnection items).
     */
    Collection getDataConnections() {
        return dataConnections;
    }

    /**
     * The data record sets (DataRecordSet items).
     */
    Collection getRecordSets() {
        return recordSets;
    }

    DocumentProperties getDocumentProps() {
        return documentProps;
    }

    /**
     * The part name of the ribbon customisation the package carries, null when it has none.
     */
    String getCustomUi() {
        return customUi;
    }

    void setCustomUi(String value) {
        customUi = value;
    }

    /**
     * Brings the list positions up to date before the parts are written: the package parts are
     * named after each page's and master's index, and the windows part needs its collection.
     */
    void prepare() {
        for (int i = 0; i < pages.getCount(); i++) {
            pages.getPage(i).setPageIndex(i);
        }
        for (int i = 0; i < masters.getCount(); i++) {
            masters.getMaster(i).setIndexInMasters(i);
        }
        initWindows();
    }

    /**
     * The root node of the tree; parts find their document through it.
     */
    class DocumentNode extends NamedNode {
        DocumentNode() {
            super("VisioDocument", null);
        }

        VisioDocument getDocument() {
            return VisioDocument.this;
        }
    }

    /**
     * The style sheets, as the line merge asks for them.
     */
    StyleSheetCollection getDiagramData() {
        return styleSheets;
    }
}
