package com.belvovio.viewer.internal.visio;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The records read from a chunk, in order.
 */
class ItemCollection implements Iterable<ChunkReader> {
    private final ArrayList<ChunkReader> items = new ArrayList<>();

    ArrayList<ChunkReader> getList() {
        return items;
    }

    int getCount() {
        return items.size();
    }

    ChunkReader getItem(int index) {
        return items.get(index);
    }

    /**
     * Adds the record; its index.
     */
    int getItemIndex(ChunkReader record) {
        items.add(record);
        return items.size() - 1;
    }

    void removeItem(ChunkReader record) {
        items.remove(record);
    }

    @Override
    public Iterator<ChunkReader> iterator() {
        return items.iterator();
    }

    /**
     * The first record of the type (the count of its chunk pointer), or null.
     */
    ChunkReader findByType(int type) {
        for (ChunkReader record : items) {
            if (record.getHeader() != null && record.getHeader().getCount() == type) {
                return record;
            }
        }
        return null;
    }

    /**
     * The records of the type, in order.
     */
    ItemCollection filterByType(int type) {
        ItemCollection result = new ItemCollection();
        for (ChunkReader record : items) {
            if (record.getType() == type) {
                result.items.add(record);
            }
        }
        return result;
    }
}
