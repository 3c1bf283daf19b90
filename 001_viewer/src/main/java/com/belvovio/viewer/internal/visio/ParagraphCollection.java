package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The Paragraph section of a sheet: its rows in order.
 */
public class ParagraphCollection extends Collection {
    private final NamedNode node;

    ParagraphCollection(NamedNode parent) {
        this.node = parent;
    }

    /**
     * Adds the row under the sheet's node and gives back its position.
     */
    public int add(Paragraph item) {
        item.getNode().attachTo(node);
        return IndexFinder.add(getList(), item);
    }

    public int addParagraph(Paragraph item) {
        return add(item);
    }

    public Paragraph getParagraph(int index) {
        return (Paragraph) getList().get(index);
    }

    /**
     * The first row with this IX, or null.
     */
    Paragraph findByIx(int ix) {
        for (Object item : getList()) {
            if (((Paragraph) item).getIX() == ix) {
                return (Paragraph) item;
            }
        }
        return null;
    }
}
