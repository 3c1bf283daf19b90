/*
 * Keeps record elements in the order they are added and yields them by list or by iteration.
 */
package com.belvovio.viewer.internal.records3;

import com.belvovio.viewer.internal.core.engine.net.internal.records.RecordElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The elements of one block of a document, in writing order.
 */
public class BodyBlock implements Iterable<RecordElement> {
    private final List<RecordElement> items = new ArrayList<>();

    public void add(RecordElement item) {
        items.add(item);
    }

    public List<RecordElement> getItems() {
        // Returns the backing list, not a copy, so additions made through it show up in later
        // iteration.
        return items;
    }

    @Override
    public Iterator<RecordElement> iterator() {
        return items.iterator();
    }
}
