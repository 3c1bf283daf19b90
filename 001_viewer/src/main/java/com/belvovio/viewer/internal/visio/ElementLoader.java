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
        while (attributes.readNextCell(holder, parent)) {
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

    /**
     * The current cell's formula (F) into its formula holder.
     */
    void applyUnits(Measure ufe) {
        ufe.setFormula(attributes.getString("F", ufe.getFormula()));
    }
}
