package com.belvovio.viewer.internal.visio;

/**
 * The foreign data (embedded picture or object) of a sheet.
 */
class ForeignData extends CellSection {
    private int objectType;
    private String relId = "";
    private byte[] value;

    ForeignData(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "ForeignData";
    }

    /**
     * The ObjectType attribute: flags of an embedded object (1024: a control).
     */
    int getObjectType() {
        return objectType;
    }

    void setObjectType(int value) {
        objectType = value;
    }

    /**
     * The relationship (r:id) of the part that holds the data, "" when the data is inline.
     */
    String getRelId() {
        return relId;
    }

    void setRelId(String value) {
        relId = value;
    }

    /**
     * The data itself, null until read.
     */
    byte[] getValue() {
        return value;
    }

    void setValue(byte[] data) {
        value = data;
    }
}
