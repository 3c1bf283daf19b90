package com.belvovio.viewer.internal.visio;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

/**
 * A section mapper driven by a table of its cells: element name to the cell of the section. Cells
 * are read in any order and written in table order; how a cell is read and written follows its
 * type. Child elements that are not in the table are passed over.
 */
abstract class CellTableMapper<T extends CellSection> extends StyleValueSerializer {
    private final T section;
    private final Map<String, Function<T, Object>> cells = new LinkedHashMap<>();
    private final WriteContext context;
    private ToIntFunction<T> ixGetter;
    private ObjIntConsumer<T> ixSetter;

    CellTableMapper(T section, WriteContext context) throws Exception {
        super(section.getNode(), context);
        this.section = section;
        this.context = context;
        if (section instanceof SectionRow) {
            index(row -> ((SectionRow) row).getIX(), (row, ix) -> ((SectionRow) row).setIX(ix));
        }
    }

    /**
     * The row's index, read and written as its IX attribute (a SectionRow has it already).
     */
    protected void index(ToIntFunction<T> getter, ObjIntConsumer<T> setter) {
        ixGetter = getter;
        ixSetter = setter;
    }

    /**
     * Adds a cell to the table; the order of the calls is the order cells are written in.
     */
    protected void cell(String name, Function<T, Object> getter) {
        cells.put(name, getter);
    }

    /**
     * The table's cells of the section by name, in table order: the package format names a row's
     * cells as this format does.
     */
    Map<String, Object> getCells() {
        Map<String, Object> named = new LinkedHashMap<>();
        cells.forEach((name, getter) -> named.put(name, getter.apply(section)));
        return named;
    }

    @Override
    protected void readAttributes() {
        section.setDel(getElement().readAttribute("Del", section.getDel()));
        if (ixSetter != null) {
            ixSetter.accept(section, getElement().readInt("IX", ixGetter.applyAsInt(section)));
        }
    }

    @Override
    protected void writeAttributes() throws Exception {
        getWriter().writeAttribute("Del", section.getDel());
        if (ixGetter != null) {
            getWriter().writeInt("IX", ixGetter.applyAsInt(section));
        }
    }

    @Override
    protected void afterRead() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        while (getElement().nextChild(holder, getNode().getElementName())) {
            Function<T, Object> getter = cells.get(holder.getValue());
            if (getter != null) {
                readCell(getter.apply(section));
            } else {
                readChild(holder.getValue());
            }
        }
    }

    /**
     * A child element that is no cell of the table: a row of the section, say. Passed over here.
     */
    protected void readChild(String name) throws Exception {
    }

    /**
     * Writes what follows the cells: the rows of the section, say. Nothing here.
     */
    protected void writeChildren() throws Exception {
    }

    @Override
    protected void afterWrite() throws Exception {
        for (Map.Entry<String, Function<T, Object>> cell : cells.entrySet()) {
            writeCell(cell.getKey(), cell.getValue().apply(section));
        }
        writeChildren();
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
