package com.belvovio.viewer.internal.visio;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * A section mapper driven by a table of its cells: element name to the cell of the section. Cells
 * are read in any order and written in table order; how a cell is read and written follows its
 * type. Child elements that are not in the table are passed over.
 */
abstract class CellTableMapper<T extends CellSection> extends StyleValueSerializer {
    private final T section;
    private final Map<String, Function<T, Object>> cells = new LinkedHashMap<>();
    private final WriteContext context;

    CellTableMapper(T section, WriteContext context) throws Exception {
        super(section.getNode(), context);
        this.section = section;
        this.context = context;
    }

    /**
     * Adds a cell to the table; the order of the calls is the order cells are written in.
     */
    protected void cell(String name, Function<T, Object> getter) {
        cells.put(name, getter);
    }

    @Override
    protected void readAttributes() {
        section.setDel(getElement().readAttribute("Del", section.getDel()));
        if (section instanceof SectionRow) {
            SectionRow row = (SectionRow) section;
            row.setIX(getElement().readInt("IX", row.getIX()));
        }
    }

    @Override
    protected void writeAttributes() throws Exception {
        getWriter().writeAttribute("Del", section.getDel());
        if (section instanceof SectionRow) {
            getWriter().writeInt("IX", ((SectionRow) section).getIX());
        }
    }

    @Override
    protected void afterRead() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        while (getElement().nextChild(holder, getNode().getElementName())) {
            Function<T, Object> getter = cells.get(holder.getValue());
            if (getter != null) {
                readCell(getter.apply(section));
            }
        }
    }

    @Override
    protected void afterWrite() throws Exception {
        for (Map.Entry<String, Function<T, Object>> cell : cells.entrySet()) {
            writeCell(cell.getKey(), cell.getValue().apply(section));
        }
    }

    private void readCell(Object cell) throws Exception {
        if (cell instanceof MeasureValue) {
            writeShapeSheet((MeasureValue) cell);
        } else if (cell instanceof ColorValue) {
            readColorValue((ColorValue) cell);
        } else if (cell instanceof ThemableIntValue) {
            readThemableInt((ThemableIntValue) cell);
        } else if (cell instanceof TypedIntValue) {
            readFormula(((TypedIntValue) cell).getUfe());
            ((TypedIntValue) cell).setValue(getElement().readInt());
        } else if (cell instanceof StrValue) {
            readStringValue((StrValue) cell);
        } else if (cell instanceof ValueRecord) {
            new CellRecordHandler((ValueRecord) cell, context).readElements();
        }
    }

    private void writeCell(String name, Object cell) throws Exception {
        if (cell instanceof MeasureValue) {
            writeMeasure(name, (MeasureValue) cell);
        } else if (cell instanceof ColorValue) {
            writeColorValue(name, (ColorValue) cell);
        } else if (cell instanceof ThemableIntValue) {
            writeThemableInt(name, (ThemableIntValue) cell);
        } else if (cell instanceof TypedIntValue) {
            writeFormulaValue(name, ((TypedIntValue) cell).getUfe(), ((TypedIntValue) cell).getValue());
        } else if (cell instanceof StrValue) {
            writeStringValue(name, (StrValue) cell);
        } else if (cell instanceof ValueRecord) {
            new CellRecordHandler((ValueRecord) cell, context).writeElements();
        }
    }
}
