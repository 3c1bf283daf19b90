package com.belvovio.viewer.internal.visio;

/**
 * A page of the drawing: its ID and names, its sheet and its shapes.
 */
public class Page2 {
    private final NamedNode node;
    private int id = Integer.MIN_VALUE;
    private String name = "";
    private String nameU = "";
    private final PageSheet sheet;
    private final ShapeCollection shapes;
    private ConnectCollection connects;
    private int pageIndex;
    private int pageType;

    Page2(NamedNode parent) {
        node = new PageNode(parent);
        sheet = new PageSheet(node);
        shapes = new ShapeCollection(node);
    }

    NamedNode getNode() {
        return node;
    }

    /**
     * The page's position in the document's pages (0 for the first).
     */
    int getPageIndex() {
        return pageIndex;
    }

    void setPageIndex(int value) {
        pageIndex = value;
    }

    public int getID() {
        return id;
    }

    public void setID(int value) {
        id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getNameU() {
        return nameU;
    }

    public void setNameU(String value) {
        nameU = value;
    }

    public PageSheet getSheet() {
        return sheet;
    }

    public ShapeCollection getShapes() {
        return shapes;
    }

    /**
     * The page's glue records (its Connects).
     */
    ConnectCollection getConnects() {
        return connects != null ? connects : (connects = new ConnectCollection());
    }

    class PageNode extends NamedNode {
        PageNode(NamedNode parent) {
            super("Page", parent);
        }

        Page2 getPage() {
            return Page2.this;
        }

        @Override
        protected String getNodeName() {
            return super.getNodeName() + "[" + id + "]";
        }
    }

    /**
     * Same as {@link #getSheet()}.
     */
    public PageSheet getPageSheet() {
        return sheet;
    }

    /**
     * The kind of page: 0 foreground, 1 background, 2 markup (as the loaders set it).
     */
    int getPageType() {
        return pageType;
    }

    void setPageType(int value) {
        pageType = value;
    }

    /**
     * The page before this one in its document; null for the first page or a page outside a
     * document.
     */
    Page2 getPrevPage() {
        for (NamedNode n = node.getParent(); n != null; n = n.getParent()) {
            if (n instanceof VisioDocument.DocumentNode) {
                PageCollection pages = ((VisioDocument.DocumentNode) n).getDocument().getPages();
                return pageIndex > 0 && pageIndex <= pages.getCount() ? pages.getPage(pageIndex - 1) : null;
            }
        }
        return null;
    }
}
