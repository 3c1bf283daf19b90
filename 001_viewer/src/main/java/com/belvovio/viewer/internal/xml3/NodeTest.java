package com.belvovio.viewer.internal.xml3;

/**
 * The children of a node as an indexed list.
 */
public class NodeTest {
    private final SlideRef parent;

    public NodeTest(SlideRef parent) {
        this.parent = parent;
    }

    /**
     * Counts the children, stopping once max of them have been seen.
     */
    public int countChildren(int max) {
        int n = 0;
        for (SlideRef c = parent.getFirstChildNode(); c != null && n < max; c = c.getNextSiblingNode())
            n++;
        return n;
    }

    /**
     * The child at index, or null when there are fewer children.
     */
    public SlideRef getChild(int index) {
        SlideRef c = parent.getFirstChildNode();
        for (int i = 0; c != null && i < index; i++)
            c = c.getNextSiblingNode();
        return c;
    }
}
