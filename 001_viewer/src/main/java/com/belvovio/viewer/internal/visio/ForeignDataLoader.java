package com.belvovio.viewer.internal.visio;

/**
 * Reads a ForeignData element: its ObjectType, and either the relationship of the part holding
 * the data (a Rel child's r:id) or the data inline as Base64 text.
 */
class ForeignDataLoader extends ElementLoader {
    private final ForeignData data;

    ForeignDataLoader(ForeignData data, ReadContext context) {
        super(data.getNode(), context);
        this.data = data;
    }

    @Override
    protected void beforeParse() {
        data.setObjectType(attributes.getInt("ObjectType", data.getObjectType()));
    }

    @Override
    protected void parseContent() throws Exception {
        String inline = attributes.readContent().trim();
        if (!inline.isEmpty()) {
            data.setValue(attributes.readBinaryContent());
        }
        ValueHolder4 holder = new ValueHolder4();
        while (attributes.readNextChild(holder, "ForeignData")) {
            if ("Rel".equals(holder.getValue())) {
                data.setRelId(attributes.getString("id", data.getRelId()));
            }
        }
    }
}
