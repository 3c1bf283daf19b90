package com.belvovio.viewer.internal.visio;

/**
 * The foreign data (embedded picture or object) of a sheet.
 */
class ForeignData extends CellSection {
    private int objectType;
    private String relId = "";
    private byte[] value;
    /** The ForeignType: 4 for an embedded object, other values for pictures. */
    int foreignType;
    /** The format of an embedded object (its file kind). */
    int formatCode;
    /** The embedded object's own data (its OLE or package bytes), null for a picture. */
    byte[] data;
    /** The program id of an embedded object or control. */
    String progId;
    /** Set when the picture is linked from outside the drawing rather than embedded. */
    boolean external;
    /** The media part names the data was read from, each with its relationship id. */
    private final java.util.Map<String, String> mediaMap = new java.util.LinkedHashMap<>();

    ForeignData(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "ForeignData";
    }

    /**
     * Default also needs the data unset and no ObjectType.
     */
    @Override
    boolean isDefault() {
        return super.isDefault() && objectType == 0 && value == null;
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

    /**
     * The picture: the data itself, or an embedded object's preview.
     */
    byte[] getImageData() {
        return value;
    }

    byte[] getObjectData() {
        return data;
    }

    int getForeignType() {
        return foreignType;
    }

    int getFormatCode() {
        return formatCode;
    }

    java.util.Map<String, String> getMediaMap() {
        return mediaMap;
    }
}
