package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The document's font table.
 */
public class FontCollection extends Collection {
    private final NamedNode node;

    FontCollection(NamedNode parent) {
        node = new NamedNode("FaceNames", parent);
    }

    NamedNode getNode() {
        return node;
    }

    public int add(Font font) {
        font.getNode().attachTo(node);
        return IndexFinder.add(getList(), font);
    }

    /**
     * The font with this ID, or null.
     */
    public Font getFont(int id) {
        for (Object font : getList()) {
            if (((Font) font).getID() == id) {
                return (Font) font;
            }
        }
        return null;
    }

    /**
     * The first font with this face name (case matters), or null.
     */
    public Font findByName(String name) {
        for (Object font : getList()) {
            if (((Font) font).getName().equals(name)) {
                return (Font) font;
            }
        }
        return null;
    }
}
