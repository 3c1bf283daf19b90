package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The pages of the drawing, in order.
 */
public class PageCollection extends Collection {
    private final NamedNode node;

    PageCollection(NamedNode parent) {
        node = new NamedNode("Pages", parent);
    }

    NamedNode getNode() {
        return node;
    }

    /**
     * Adds the page and gives back its position.
     */
    public int addPage(Page2 page) {
        page.getNode().attachTo(node);
        page.setPageIndex(getCount());
        return IndexFinder.add(getList(), page);
    }

    public Page2 getPage(int index) {
        return (Page2) getList().get(index);
    }

    Page2 getById(int id) {
        return getPageAt(id);
    }

    /**
     * The page with that ID, or null when there is none.
     */
    public Page2 getPageAt(int id) {
        for (Object page : getList()) {
            if (((Page2) page).getID() == id) {
                return (Page2) page;
            }
        }
        return null;
    }
}
