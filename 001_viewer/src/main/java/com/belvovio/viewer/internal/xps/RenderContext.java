package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.c.a.i.internal.binary.TextProperties;
import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;
import com.belvovio.viewer.internal.collections.dictionary.Collection3;
import com.belvovio.viewer.internal.collections.dictionary.ObjectList;
import com.belvovio.viewer.internal.components.api.imaging.internal.binary.ConnectionState;
import com.belvovio.viewer.internal.core.api.impl.internal.raster.RasterCanvas;
import com.belvovio.viewer.internal.drawing.paths.CanvasElement;
import com.belvovio.viewer.internal.drawing.paths.GraphicsPath;
import com.belvovio.viewer.internal.drawing.paths.NamedPoint;
import com.belvovio.viewer.internal.drawing.paths.PageNode;
import com.belvovio.viewer.internal.drawing.paths.SymbolSegment;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * State of a recording pass: the canvas the pages go to, the page being recorded and the named
 * destinations met so far (page numbers from 1).
 */
class RenderContext {
    private final RasterCanvas canvas;
    private TextProperties textProperties;
    private RenderState renderState;
    private ObjectList<ConnectionState> states = new ObjectList<>();
    private PageRecorder currentPage;

    RenderContext(RasterCanvas canvas) {
        this.canvas = canvas;
    }

    void setTextProperties(TextProperties value) {
        textProperties = value;
    }

    void setRenderState(RenderState value) {
        renderState = value;
    }

    RenderState getRenderState() {
        return renderState;
    }

    /**
     * Drops all recorded pages and destinations.
     */
    void reset() {
        canvas.clear();
        states = new ObjectList<>();
        currentPage = null;
    }

    void beginPage(float width, float height) {
        PageNode page = new PageNode(width, height);
        canvas.addPage(page);
        currentPage = new PageRecorder(page);
    }

    /**
     * Sets the height of the page just begun.
     */
    void setPageBounds(float height) {
        currentPage.page.setHeight(height);
    }

    void endPage() {
        currentPage = null;
    }

    PageRecorder getCurrentPage() {
        return currentPage;
    }

    /**
     * Records the point's name as a destination on the current page.
     */
    void applyLocation(NamedPoint point) {
        states.addItem(new ConnectionState(canvas.getPages().size(), point.getName()));
    }

    /**
     * Names the innermost open group of the current page after the symbol.
     */
    void applySymbol(SymbolSegment symbol) {
        currentPage.getOpenGroup().setName(symbol.getName());
    }

    Collection3<ConnectionState> getStates() {
        return states;
    }

    /**
     * Records items on one page. Items go into the innermost open group; a group is copied
     * without its items and stays open until removeLast, so its items are recorded as they are
     * visited.
     */
    static final class PageRecorder {
        private final PageNode page;
        private final Deque<CanvasElement> open = new ArrayDeque<>();
        private GraphicsPath currentPath;

        PageRecorder(PageNode page) {
            this.page = page;
        }

        PageNode getPage() {
            return page;
        }

        CanvasElement getOpenGroup() {
            return open.isEmpty() ? page : open.peek();
        }

        void add(CanvasItem item) {
            CanvasElement target = getOpenGroup();
            if (item instanceof CanvasElement) {
                CanvasElement group = ((CanvasElement) item).copyEmpty();
                target.add(group);
                open.push(group);
                return;
            }
            if (item instanceof GraphicsPath) {
                currentPath = (GraphicsPath) item;
            }
            target.add(item);
        }

        /**
         * Closes the innermost open group.
         */
        void removeLast() {
            open.pop();
        }

        /**
         * Ends the current path; a path without figures is taken off the page again.
         */
        void endPath() {
            ObjectList<CanvasItem> items = getOpenGroup().getItems();
            if (currentPath != null && currentPath.getCount() == 0 && items.size() > 0
                    && items.get_Item(items.size() - 1) == currentPath) {
                items.removeAt(items.size() - 1);
            }
            currentPath = null;
        }
    }
}
