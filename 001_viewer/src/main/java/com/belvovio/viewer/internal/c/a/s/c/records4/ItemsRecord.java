/*
 * Mutable palette record; nothing here ties the entry count to the length of the items array, so
 * code filling it must keep the two consistent itself.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A palette object: start value (width), entry count (height) and the entries.
 */
public class ItemsRecord extends MetaObject {
    private int width;
    private int height;
    private ColorRecord[] items;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ColorRecord[] getItems() {
        return items;
    }

    /**
     * Stores the array itself, so later changes to its elements show through getItems.
     */
    public void setItems(ColorRecord[] items) {
        this.items = items;
    }
}
