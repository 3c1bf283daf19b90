package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes the ForeignData element of a sheet: the ObjectType attribute and the data,
 * carried as hex text.
 */
class ForeignDataElement extends StyleValueSerializer {
    private final ForeignData data;

    ForeignDataElement(ForeignData data, WriteContext context) throws Exception {
        super(data.getNode(), context);
        this.data = data;
    }

    @Override
    protected void readAttributes() {
        data.setObjectType(getElement().readInt("ObjectType", data.getObjectType()));
    }

    @Override
    protected void afterRead() throws Exception {
        data.setValue(getElement().readBytesValue());
    }

    @Override
    protected void writeAttributes() throws Exception {
        getWriter().writeIntAttribute("ObjectType", data.getObjectType());
    }

    @Override
    protected void afterWrite() throws Exception {
        getWriter().writeBinaryValue(data.getValue());
    }
}
