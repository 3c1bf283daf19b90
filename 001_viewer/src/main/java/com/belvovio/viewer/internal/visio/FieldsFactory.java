package com.belvovio.viewer.internal.visio;

import java.util.Map;

/**
 * Names the cells that formula tokens refer to. A key holds the section key in its upper 16 bits
 * and the cell index in the lower 16.
 */
class FieldsFactory {
    private final ContactItemList context;
    private final Map<Integer, String[]> sections;

    FieldsFactory(ContactItemList context, Map<Integer, String[]> sections) {
        this.context = context;
        this.sections = sections;
    }

    static int toKey(int section, int cell) {
        return section << 16 | cell & 0xFFFF;
    }

    ContactItemList getContext() {
        return context;
    }

    /**
     * The cell's name, or "" for a section or cell this table does not know.
     */
    String fieldNameFromKey(int key) {
        String[] cells = sections.get(key >>> 16);
        int cell = key & 0xFFFF;
        return cells != null && cell < cells.length ? cells[cell] : "";
    }
}
