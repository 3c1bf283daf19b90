/*
 * Collects page nodes in the order they are added and hands out the live list; clear empties that
 * same list from the end, and the field is final, so references taken from getPages see it
 * emptied.
 */
package com.belvovio.viewer.internal.core.api.impl.internal.raster;

import com.belvovio.viewer.internal.collections.dictionary.ObjectList;
import com.belvovio.viewer.internal.drawing.paths.PageNode;

/**
 * The pages recorded by a render pass, in order.
 */
public class RasterCanvas {
    private final ObjectList<PageNode> pages = new ObjectList<>();

    public void addPage(PageNode page) {
        pages.addItem(page);
    }

    public ObjectList<PageNode> getPages() {
        return pages;
    }

    public void clear() {
        while (!pages.isEmpty()) {
            pages.removeAt(pages.size() - 1);
        }
    }
}
