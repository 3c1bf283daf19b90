/*
 * Fills a Slide from one Window element. beforeParse takes the element's attributes, and each one
 * defaults to the window's current value, so a missing attribute leaves it unchanged. parseContent
 * then reads each child element's trimmed text and parses it according to the child's name. The
 * Master and Page attributes are resolved in the document's lists, so masters and pages have to be
 * loaded before windows.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads one Window element of the windows part into a window: its attributes (type, state,
 * position and size, the master or page it shows, view scale and centre), then its settings
 * elements (stencil group, what is shown, glue and snap settings, snap angles, tab splitter).
 */
class WindowContentLoader extends ElementLoader {
    private final VisioDocument document;
    private final Slide window;

    WindowContentLoader(VisioDocument document, Slide window, ReadContext context) {
        super(window.getNode(), context);
        this.document = document;
        this.window = window;
    }

    @Override
    protected void beforeParse() {
        window.setID(attributes.getInt("ID", window.getID()));
        // The current type is turned back into its name as the default, so a missing WindowType
        // parses to the same value it started with.
        window.setWindowType(DrawingUtils.parseDrawingCode(attributes.getString("WindowType",
                DrawingUtils.drawingTypeName(window.getWindowType()))));
        window.setWindowState(attributes.getInt("WindowState", window.getWindowState()));
        window.setDocument(attributes.getString("Document", window.getDocument()));
        window.setWindowLeft(attributes.getInt("WindowLeft", window.getWindowLeft()));
        window.setWindowTop(attributes.getInt("WindowTop", window.getWindowTop()));
        window.setWindowWidth(attributes.getInt("WindowWidth", window.getWindowWidth()));
        window.setWindowHeight(attributes.getLong("WindowHeight", window.getWindowHeight()));
        // Unlike the other attributes, a missing Master does not keep the current value: -1 is
        // looked up with getMasterAt and the result replaces the window's master.
        window.setMaster(document.getMasters().getMasterAt(attributes.getInt("Master", -1)));
        window.setContainerType(DrawingUtils.parseSheetCode(attributes.getString("ContainerType",
                DrawingUtils.documentTypeName(window.getContainerType()))));
        window.setContainer(attributes.getInt("Container", window.getContainer()));
        window.setSheet(attributes.getInt("Sheet", window.getSheet()));
        window.setReadOnly(attributes.readBoolAttribute("ReadOnly", window.isReadOnly()));
        window.setParentWindow(attributes.getInt("ParentWindow", window.getParentWindow()));
        // Page follows the same rule as Master: a missing attribute means -1 is looked up with
        // getPageAt.
        window.setPage(document.getPages().getPageAt(attributes.getInt("Page", -1)));
        window.setViewScale(attributes.getDouble("ViewScale", window.getViewScale()));
        window.setViewCenterX(attributes.getDouble("ViewCenterX", window.getViewCenterX()));
        window.setViewCenterY(attributes.getDouble("ViewCenterY", window.getViewCenterY()));
    }

    @Override
    protected void parseContent() {
        ValueHolder4 holder = new ValueHolder4();
        while (reader.readNextChild(holder, "Window")) {
            // The text is read and trimmed before dispatch. A numeric child whose text does not
            // parse throws NumberFormatException out of parseContent.
            String text = reader.readContent().trim();
            switch (holder.getValue()) {
                case "StencilGroup":
                    window.setStencilGroup(text);
                    break;
                case "StencilGroupPos":
                    window.setStencilGroupPos(Integer.parseInt(text));
                    break;
                case "ShowRulers":
                    window.setShowRulers(Short.parseShort(text));
                    break;
                case "ShowGrid":
                    window.setShowGrid(Short.parseShort(text));
                    break;
                case "ShowPageBreaks":
                    window.setShowPageBreaks(Short.parseShort(text));
                    break;
                case "ShowGuides":
                    window.setShowGuides(Short.parseShort(text));
                    break;
                case "ShowConnectionPoints":
                    window.setShowConnectionPoints(Short.parseShort(text));
                    break;
                case "GlueSettings":
                    // GlueSettings, SnapSettings and SnapExtensions are stored through setLeft,
                    // setTop and setDepth as whole numbers.
                    window.setLeft(Integer.parseInt(text));
                    break;
                case "SnapSettings":
                    window.setTop(Integer.parseInt(text));
                    break;
                case "SnapExtensions":
                    window.setDepth(Integer.parseInt(text));
                    break;
                case "SnapAngle":
                    // Each SnapAngle is appended rather than replaced, so repeated elements build
                    // up in stream order.
                    window.getPoints().add(Double.parseDouble(text));
                    break;
                case "DynamicGridEnabled":
                    window.setColumns(Short.parseShort(text));
                    break;
                case "TabSplitterPos":
                    window.setTabSplitterPos(Double.parseDouble(text));
                    break;
                // For any other child, its text has already been consumed by readContent, so
                // skipping it leaves the loop at the next sibling.
                default:
                    break;
            }
        }
    }
}
