/*
 * Reads and writes one Prop row of a shape. readAttributes and writeAttributes move its four
 * attributes. afterRead walks the row's child elements, looks up each child's name in cellNames,
 * and sends it to the reader for that cell. afterWrite writes every cell back in the fixed
 * cellNames order. getCells exposes the same cells keyed by those names.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

/**
 * Reads and writes one Prop row: the Del, Name, NameU and ID attributes, then the Value cell and
 * the prompt, label, format, sort key, type, visibility, language and calendar cells.
 */
class PropertyReader extends StyleValueSerializer {
    private final ShapeProperty prop;
    /**
     * Passed to the base class and also kept here, because the Value cell's CellRecordHandler
     * needs it in both afterRead and afterWrite.
     */
    private final WriteContext context;
    /**
     * The position of each name is its case number in afterRead.
     */
    private static final StringIndex cellNames = new StringIndex(
            "Value", "Prompt", "Label", "Format", "SortKey", "Type", "Invisible", "Verify", "LangID", "Calendar");

    /**
     * A row's cells by the names the format gives them, in this table's order (afterRead's cases):
     * the package format names a Prop row's cells as this format does.
     */
    static java.util.Map<String, Object> getCells(ShapeProperty prop) {
        // The array is paired with cellNames by position, so its order must match the table; a
        // swap would store, for example, the Label cell under "Prompt".
        Object[] cells = {prop.getValue(), prop.getPrompt(), prop.getLabel(), prop.getFormat(),
                prop.getSortKey(), prop.getType(), prop.getInvisible(), prop.getVerify(), prop.getLangID(),
                prop.getCalendar()};
        // A LinkedHashMap keeps insertion order, so iterating the result yields cells in cellNames
        // order.
        java.util.Map<String, Object> named = new java.util.LinkedHashMap<>();
        for (int i = 0; i < cells.length; i++) {
            named.put(cellNames.get(i), cells[i]);
        }
        return named;
    }

    PropertyReader(ShapeProperty prop, WriteContext context) throws Exception {
        super(prop.getNode(), context);
        this.prop = prop;
        this.context = context;
    }

    @Override
    protected void readAttributes() {
        prop.setDel(getElement().readFlag("Del", prop.getDel()));
        prop.setName(getElement().readString("Name", prop.getName()));
        prop.setNameU(getElement().readString("NameU", prop.getNameU()));
        prop.setID(getElement().readInt("ID", prop.getID()));
    }

    @Override
    protected void writeAttributes() throws Exception {
        getWriter().writeFlagAttribute("Del", prop.getDel());
        getWriter().writeAttribute("Name", prop.getName());
        getWriter().writeAttribute("NameU", prop.getNameU());
        getWriter().writeIntAttribute("ID", prop.getID());
    }

    @Override
    protected void afterRead() throws Exception {
        // One holder is reused for every child; each nextChild call refills it with that child's
        // name.
        ValueHolder4 holder = new ValueHolder4();
        while (getElement().nextChild(holder, "Prop")) {
            // Any index outside 0..9 matches no case, so a child with an unlisted name is skipped
            // without being read.
            switch (cellNames.indexOf(holder.getValue())) {
                case 0:
                    // The Value cell is handed to its own handler with the shared context rather
                    // than being read as a simple value.
                    new CellRecordHandler(prop.getValue(), context).readElements();
                    break;
                case 1:
                    readStr2Value(prop.getPrompt());
                    break;
                case 2:
                    readStr2Value(prop.getLabel());
                    break;
                case 3:
                    readStr2Value(prop.getFormat());
                    break;
                case 4:
                    readStringValue(prop.getSortKey());
                    break;
                case 5:
                    // Type is read in two steps from the same element, formula first and then its
                    // integer value; Calendar below does the same.
                    readFormula(prop.getType().getUfe());
                    prop.getType().setValue(getElement().readInt());
                    break;
                case 6:
                    readThemableInt(prop.getInvisible());
                    break;
                case 7:
                    readThemableInt(prop.getVerify());
                    break;
                case 8:
                    readArray(prop.getLangID());
                    break;
                case 9:
                    readFormula(prop.getCalendar().getUfe());
                    prop.getCalendar().setValue(getElement().readInt());
                    break;
            }
        }
    }

    @Override
    protected void afterWrite() throws Exception {
        // Cells are always written in this fixed order, whatever order they were read in, with
        // Value first as in cellNames.
        new CellRecordHandler(prop.getValue(), context).writeElements();
        writeStr2Value("Prompt", prop.getPrompt());
        writeStr2Value("Label", prop.getLabel());
        writeStr2Value("Format", prop.getFormat());
        writeStringValue("SortKey", prop.getSortKey());
        // The formula and value go out together, mirroring the two-step read of Type in afterRead.
        writeFormulaValue("Type", prop.getType().getUfe(), prop.getType().getValue());
        writeThemableInt("Invisible", prop.getInvisible());
        writeThemableInt("Verify", prop.getVerify());
        writeArray("LangID", prop.getLangID());
        writeFormulaValue("Calendar", prop.getCalendar().getUfe(), prop.getCalendar().getValue());
    }
}
