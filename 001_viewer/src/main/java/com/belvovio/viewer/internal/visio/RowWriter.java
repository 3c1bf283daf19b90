package com.belvovio.viewer.internal.visio;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Writes one row of a ShapeSheet section as a Row element: its IX, or its name for a named row
 * (User, Property), then a Cell for each of the row's cells, named after its getter (getX() gives
 * X) the way the package readers take them back, in name order; unset cells are not written.
 */
class RowWriter {
    private final Object row;
    private final XmlWriter writer;

    RowWriter(Object row, XmlWriter writer) {
        this.row = row;
        this.writer = writer;
    }

    void writeRow() throws Exception {
        write();
    }

    void write() throws Exception {
        writer.writeStartElement("Row");
        if (row instanceof SectionRow && ((SectionRow) row).getIX() != Integer.MIN_VALUE) {
            writer.writeAttribute("IX", ((SectionRow) row).getIX());
        } else if (row instanceof UserRecord) {
            writer.writeAttribute("N", ((UserRecord) row).getNameU());
        } else if (row instanceof ShapeProperty) {
            writer.writeAttribute("N", ((ShapeProperty) row).getNameU());
        }
        Method[] getters = row.getClass().getMethods();
        Arrays.sort(getters, Comparator.comparing(Method::getName));
        for (Method getter : getters) {
            if (getter.getName().startsWith("get") && getter.getParameterCount() == 0
                    && !Modifier.isStatic(getter.getModifiers())) {
                CellWriter.writeCell(writer, getter.getName().substring(3), getter.invoke(row));
            }
        }
        writer.writeEndElement();
    }
}
