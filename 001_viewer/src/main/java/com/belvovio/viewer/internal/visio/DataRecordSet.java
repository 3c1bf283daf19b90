package com.belvovio.viewer.internal.visio;

/**
 * A data record set: its ID, the connection it is filled from, and its part's XML as read.
 */
class DataRecordSet {
    private int id;
    private String name;
    private byte[] bytes = new byte[0];
    int connectionId;
    String command;

    int getID() {
        return id;
    }

    void setID(int value) {
        id = value;
    }

    /**
     * The relationship id the record set's part was read under ("rId2"), null for a new one.
     */
    String getName() {
        return name;
    }

    void setName(String value) {
        name = value;
    }

    /**
     * The record set part's XML, its root element without a declaration (UTF-8).
     */
    byte[] getBytes() {
        return bytes;
    }

    void setBytes(byte[] value) {
        bytes = value;
    }

    /**
     * The relationship id of the record set's part: the one it was read under, or else its ID
     * (unsigned).
     */
    String getRelId() {
        return name != null ? name : "rId" + (id & 0xffffffffL);
    }
}
