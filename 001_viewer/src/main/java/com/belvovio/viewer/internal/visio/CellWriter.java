package com.belvovio.viewer.internal.visio;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Writes the cells a ShapeSheet part holds as Cell elements (N, V, U, F), the way the package
 * readers take them back (a cell named N is the part's getN()): each cell getter of the part, in
 * name order; cells left unset are not written, and a cell reached under two names is written
 * under the shorter one.
 */
class CellWriter {
    private final Object part;
    private final XmlWriter writer;

    CellWriter(Object part, XmlWriter writer) {
        this.part = part;
        this.writer = writer;
    }

    void write() throws Exception {
        if (part == null) {
            return;
        }
        List<Method> getters = new ArrayList<>(Arrays.asList(part.getClass().getMethods()));
        getters.sort(Comparator.comparingInt((Method m) -> m.getName().length()).thenComparing(Method::getName));
        IdentityHashMap<Object, Boolean> written = new IdentityHashMap<>();
        for (Method getter : getters) {
            if (!getter.getName().startsWith("get") || getter.getParameterCount() != 0) {
                continue;
            }
            Object cell = getter.invoke(part);
            if (cell != null && !written.containsKey(cell) && writeCell(getter.getName().substring(3), cell)) {
                written.put(cell, Boolean.TRUE);
            }
        }
    }

    /**
     * One cell of any of the cell types; false for other objects and unset cells.
     */
    private boolean writeCell(String name, Object cell) {
        String value;
        Measure ufe;
        if (cell instanceof MeasureValue) {
            MeasureValue measure = (MeasureValue) cell;
            if (measure.isDefault()) {
                return false;
            }
            value = DrawingUtils.formatDouble(measure.getValue());
            ufe = measure.getUfe();
        } else if (cell instanceof ThemableIntValue) {
            ThemableIntValue number = (ThemableIntValue) cell;
            if (number.isDefault()) {
                return false;
            }
            value = Integer.toString(number.getValue());
            ufe = number.getUfe();
        } else if (cell instanceof TypedIntValue) {
            TypedIntValue number = (TypedIntValue) cell;
            if (number.isDefault()) {
                return false;
            }
            value = Integer.toString(number.getValue());
            ufe = number.getUfe();
        } else if (cell instanceof TypedValue) {
            TypedValue number = (TypedValue) cell;
            if (number.isUndefined()) {
                return false;
            }
            value = Integer.toString(number.getValue());
            ufe = number.getUfe();
        } else if (cell instanceof StrValue) {
            StrValue text = (StrValue) cell;
            if (text.getValue() == null || text.isEmptyValue()) {
                return false;
            }
            value = text.getValue();
            ufe = text.getUfe();
        } else {
            return false;
        }
        writer.writeStartElement("Cell");
        writer.writeAttribute("N", name);
        writer.writeAttribute("V", value);
        String unit = DrawingUtils.byteToUnit(ufe.getUnit());
        if (!unit.isEmpty()) {
            writer.writeAttribute("U", unit);
        }
        if (!DrawingUtils.isNullOrEmpty(ufe.getFormula())) {
            writer.writeAttribute("F", ufe.getFormula());
        }
        writer.writeEndElement();
        return true;
    }
}
