/*
 * Formats a formula's reference to a cell on another shape as text of the form Sheet.<ID>!<field
 * name>, finding the shape by an ID stored in the formula bytes and the field name from the key.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

class SheetReferenceField extends Formula {

    private byte[] data;
    private int offset;
    private FieldsFactory fieldsFactory;
    private int key;

    public SheetReferenceField(byte[] data, int offset, FieldsFactory fieldsFactory, int key) {
        super(9);
        this.data = data;
        this.offset = offset;
        this.fieldsFactory = fieldsFactory;
        this.key = key;
    }

    @Override
    public String format(String... args) throws Exception {
        // The shape ID is the 32-bit value five bytes past offset. With no page, or no shape with
        // that ID, the sheet part stays empty and the result is just "!" followed by the field
        // name.
        int shapeId = BytesReader.readInt32(this.data, offset + 5);
        String str = "";
        ContactItemList context = fieldsFactory.getContext();
        if (context.getPage() != null) {
            Shape shape = context.getPage().getShapes().getShapeById(shapeId);
            if (shape != null) {
                str = "Sheet." + shape.getID();
            }
        }
        return MessageFormatter.format("{0}!{1}", new Object[]{str, fieldsFactory.fieldNameFromKey(this.key)});
    }
}
