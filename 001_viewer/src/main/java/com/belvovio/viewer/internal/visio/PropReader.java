package com.belvovio.viewer.internal.visio;

/**
 * Loads a property row (Prop) from a binary chunk laid out as a user-defined cell's (ShapeRecord):
 * the value's unit and number at 0 and 1, at 14 the bit of a value without a formula of its own
 * (1), then the formulas of the value (slot 0), the prompt (slot 1) and the label (slot 2). The
 * row's ID comes from the chunk header, its names from the name table.
 */
class PropReader extends SwitchFill {
    private final VisioDocumentLoader loader;
    private final ShapeProperty prop;
    private final ChunkReader chunk;
    private final PropertyNameTable records;
    private final FontNameTable names;

    PropReader(VisioDocumentLoader loader, ShapeProperty prop, ChunkReader chunk, PropertyNameTable records, FontNameTable names) {
        super(loader, chunk.getData(), prop.getNode(), 15, records);
        this.loader = loader;
        this.prop = prop;
        this.chunk = chunk;
        this.records = records;
        this.names = names;
    }

    @Override
    protected void loadBody() throws Exception {
        prop.setID(chunk.getHeader().getId());
        TextFormat name = names.find(chunk.getHeader().getId());
        if (name != null) {
            prop.setName(name.getName());
            prop.setNameU(name.getNameU());
        }
        new FormulaCellLoader(loader, prop.getValue(), prop.getNode(), chunk.getData(), records, 1, 0, 15).load(0);
        buildFormulaText(prop.getPrompt(), 9, 1);
        buildFormulaText(prop.getLabel(), 9, 2);
    }

    @Override
    protected void loadCells() throws Exception {
        ShapeProperty master = getMasterShape2() == null ? null : getMasterShape2().getProps().findById(prop.getID());
        applyCellFormulaRef(prop.getValue().getUfev(), master == null ? null : master.getValue().getUfev(), 0,
                chunk.getData()[14] & 255, 1);
        loadFormula(prop.getPrompt().getUfev(), 1);
    }
}
