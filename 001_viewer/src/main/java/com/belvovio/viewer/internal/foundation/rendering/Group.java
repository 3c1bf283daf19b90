package com.belvovio.viewer.internal.foundation.rendering;

/**
 * The root of an APS document: its children are the pages.
 */
public class Group extends ApsNode {
    public int getPageCount() {
        return getNodes().size();
    }

    public ApsNode getPage(int index) {
        return getNodes().get(index);
    }
}
