package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one text Field row: IX and Del, then its value, format and UI cells.
 */
class FieldRecord extends CellTableMapper<Field> {
    FieldRecord(Field row, WriteContext context) throws Exception {
        super(row, context);
        cell("Value", Field::getValue);
        cell("Format", Field::getFormat);
        cell("Type", Field::getType);
        cell("UICat", Field::getUICat);
        cell("UICod", Field::getUICod);
        cell("UIFmt", Field::getUIFmt);
        cell("Calendar", Field::getCalendar);
        cell("ObjectKind", Field::getObjectKind);
    }
}
