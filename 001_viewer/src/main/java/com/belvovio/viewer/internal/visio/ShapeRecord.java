package com.belvovio.viewer.internal.visio;

/**
 * Loads a named cell with its value and prompt from binary chunk data.
 */
class ShapeRecord extends SwitchFill {

    private UserRecord shape8;
    private byte[] data25;
    private ChunkReader chunk;
    private VisioDocumentLoader document;
    private PropertyNameTable context9;
    private FontNameTable nameIndex;

    /**
     * Creates a new record using binary chunk data.
     *
     * @param document  Document to load cells from.
     * @param shape     Cell to fill.
     * @param chunk     Chunk data.
     * @param context   Context.
     * @param nameIndex Table to look up names by ID.
     */
    public ShapeRecord(VisioDocumentLoader document, UserRecord shape, ChunkReader chunk, PropertyNameTable context, FontNameTable nameIndex) {
        super(document, chunk.getData(), shape.getRootNode(), 15, context);

        this.shape8 = shape;

        this.chunk = chunk;
        this.data25 = chunk.getData();
        this.document = document;
        this.context9 = context;
        this.nameIndex = nameIndex;

    }

    @Override
    protected void loadCells() throws Exception {

        // Byte 14 is read unsigned, so the token index lies in 0 to 255 and never goes negative.
        int indexToTokens = data25[14] & 255;

        // The master cell is matched by this cell's ID; with no master shape or no matching cell,
        // null is passed as the inherited formula.
        UserRecord masterShapeCell = getMasterShape2() == null ? null : getMasterShape2().getUsers().getById(shape8.getID());
        loadValueFormula(
                shape8.getValue().getUfev(),
                masterShapeCell == null ? null : masterShapeCell.getValue().getUfev(),
                0,
                indexToTokens,
                1);

        loadPromptFormula(shape8.getPrompt().getUfev(), 1);

    }

    @Override
    protected void loadBody() throws Exception {
        initEvaluator();
        initContext();
        writePrompt();
    }

    /**
     * Sets the cell ID from the chunk header and, when found, its names.
     */
    private void initEvaluator() {
        // The ID comes from the chunk header; Name and NameU stay unchanged when the name table
        // has no entry for it.
        shape8.setID(chunk.getHeader().getId());

        TextFormat shapeName = nameIndex.findById(chunk.getHeader().getId());

        if (shapeName != null) {
            shape8.setName(shapeName.getName());
            shape8.setNameU(shapeName.getNameU());
        }
    }

    /**
     * Loads the value cell.
     *
     * @throws Exception when something goes wrong in work with Binary Formulas
     */
    private void initContext() throws Exception {
        // Reads the same chunk bytes and context that were given to the base constructor.
        FormulaCellLoader context = new FormulaCellLoader(document, shape8.getValue(), shape8.getRootNode(), data25, context9, 1, 0, 15);
        context.load(0);
    }

    /*
     Writes the prompt cell
     */
    private void writePrompt() {
        writeCell(shape8.getPrompt(), (9), 1);
    }
}
