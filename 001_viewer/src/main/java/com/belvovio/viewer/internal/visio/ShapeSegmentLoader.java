package com.belvovio.viewer.internal.visio;

class ShapeSegmentLoader extends SwitchFill {
    public ShapeSegmentLoader(VisioDocumentLoader doc, HelpFormat helpMapper, ChunkReader formulaLoader) {
        // Whatever the caller passes, the value 30 is always handed to the base class.
        super(doc, formulaLoader.getData(), helpMapper.getNode(), 30);
        this.shapeData = helpMapper;
        this.sourceRecord = formulaLoader;
        this.payload = formulaLoader.getData();
    }

    @Override
    protected void loadCells() throws Exception {
        this.loadFormula(this.shapeData.getPrimaryCell().getUfe(), 0);
        this.loadFormula(this.shapeData.getSecondaryCell().getUfe(), 1);
    }

    @Override
    protected void loadBody() throws Exception {
        this.initEvaluator();
        this.initContext();
    }

    private void initEvaluator() throws Exception {
        // The primary cell loads at offset 0 into slot 0, and the secondary cell at offset 4 into
        // slot 1. These slot numbers must match the ones used in loadCells.
        this.buildFormulaText(this.shapeData.getPrimaryCell(), 0, 0);
    }

    private void initContext() throws Exception {
        this.buildFormulaText(this.shapeData.getSecondaryCell(), 4, 1);
    }

    private HelpFormat shapeData;
    private ChunkReader sourceRecord;
    private byte[] payload;
}
