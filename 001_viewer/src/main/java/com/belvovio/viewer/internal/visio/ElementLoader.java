package com.belvovio.viewer.internal.visio;

/**
 * Base of the package part loaders: each loads one model part (its node is the source) from the
 * element the read context rests on. run registers the handlers, reads the element's attributes
 * (beforeParse) and then its content (parseContent); by default each child element is handed to
 * the handlers registered under its name, and a cell (Cell N="...") to those registered under its
 * N.
 */
abstract class ElementLoader {
    protected final ReadContext attributes;
    protected final ReadContext reader;
    private final NamedNode source;
    private final ElementHandlers handlers = new ElementHandlers();

    ElementLoader(NamedNode source, ReadContext context) {
        this.source = source;
        this.attributes = context;
        this.reader = context;
    }

    NamedNode getSource() {
        return source;
    }

    ReadContext getAttributes() {
        return attributes;
    }

    ElementHandlers getHandlers() {
        return handlers;
    }

    protected void registerHandlers() throws Exception {
    }

    protected void beforeParse() throws Exception {
    }

    protected void parseContent() throws Exception {
        String parent = attributes.getLocalName();
        ValueHolder4 holder = new ValueHolder4();
        while (attributes.readNextChild(holder, parent)) {
            ElementHandler[] list = handlers.get(holder.getValue());
            if (list != null) {
                for (ElementHandler handler : list) {
                    handler.invoke();
                }
            }
        }
    }

    void run() throws Exception {
        registerHandlers();
        beforeParse();
        parseContent();
    }

    void read() throws Exception {
        run();
    }

    void load() throws Exception {
        run();
    }

    /**
     * The current cell's value (V) and formula (F) into a number cell.
     */
    void applyMeasure(MeasureValue cell) {
        applyUnits(cell.getUfe());
        cell.setValue(attributes.getDouble("V", cell.getValue()));
    }

    /**
     * The current cell's value into an integer cell (0/1 flags and other whole values).
     */
    void applyFraction(ThemableIntValue cell) {
        applyUnits(cell.getUfe());
        cell.setValue(attributes.getInt("V", cell.getValue()));
    }

    void applyFraction(ThemeValue cell) {
        applyUnits(cell.getUfe());
        cell.setValue(attributes.getInt("V", cell.getValue()));
    }

    void applyValue(ThemableIntValue cell) {
        applyFraction(cell);
    }

    void applyInt(TypedIntValue cell) {
        applyUnits(cell.getUfe());
        cell.setValue(attributes.getInt("V", cell.getValue()));
    }

    void applyInt(TypedValue cell) {
        applyUnits(cell.getUfe());
        cell.setValue(attributes.getInt("V", cell.getValue()));
    }

    void applyString(StrValue cell) {
        applyUnits(cell.getUfe());
        cell.setValue(attributes.getString("V", cell.getValue()));
    }

    void readMeasureCell(MeasureValue cell) {
        applyMeasure(cell);
    }

    void readCell(StrValue cell) {
        applyString(cell);
    }

    void readTextCell(StrValue cell) {
        applyString(cell);
    }

    void readCell(Measure ufe) {
        applyUnits(ufe);
    }

    void readValueCell(Measure ufe) {
        applyUnits(ufe);
    }

    void readCellValue(Object cell) {
        applyCell(cell);
    }

    /**
     * The current cell into a cell of any of the cell types; false for other objects.
     */
    boolean applyCell(Object cell) {
        if (cell instanceof MeasureValue) {
            applyMeasure((MeasureValue) cell);
        } else if (cell instanceof ThemableIntValue) {
            applyFraction((ThemableIntValue) cell);
        } else if (cell instanceof TypedIntValue) {
            applyInt((TypedIntValue) cell);
        } else if (cell instanceof TypedValue) {
            applyInt((TypedValue) cell);
        } else if (cell instanceof StrValue) {
            applyString((StrValue) cell);
        } else if (cell instanceof ValueRecord) {
            applyUnits(((ValueRecord) cell).getUfev());
            ((ValueRecord) cell).setVal(attributes.getString("V", ((ValueRecord) cell).getVal()));
        } else {
            return false;
        }
        return true;
    }

    /**
     * The current cell into the cell the part holds under that name (getName()); false when it
     * has none.
     */
    boolean applyNamedCell(Object part, String name) throws ReflectiveOperationException {
        java.lang.reflect.Method getter;
        try {
            getter = part.getClass().getMethod("get" + name);
        } catch (NoSuchMethodException e) {
            return false;
        }
        return applyCell(getter.invoke(part));
    }

    /**
     * The current cell's formula (F) and unit (U) into its formula holder.
     */
    void applyUnits(Measure ufe) {
        ufe.setFormula(attributes.getString("F", ufe.getFormula()));
        if (attributes.hasAttribute("U")) {
            ufe.setUnit(DrawingUtils.parseShapeTypeCode(attributes.getString("U", "")));
        }
    }
}
