package com.belvovio.viewer.internal.visio;

/**
 * The records of the shape being read, shared by the readers of its rows.
 */
class PropertyNameTable {
    private final ItemCollection records;

    PropertyNameTable(ItemCollection records) {
        this.records = records;
    }

    ItemCollection getRecords() {
        return records;
    }
}
