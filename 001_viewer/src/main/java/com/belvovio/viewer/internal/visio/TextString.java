/*
 * Loads a shape's four image cells (offset X, offset Y, width, height) from a font part's bytes
 * and a Foreign source. loadCells applies each cell's formula, with the master shape's matching
 * formula as the fallback. loadBody then writes the unit and reference for the same four cells in
 * the same order.
 */
package com.belvovio.viewer.internal.visio;

class TextString extends SwitchFill
{
    private Foreign source;
    private byte[] data9;

    public TextString(VisioDocumentLoader visioLoader, Foreign source, ChunkReader fontPart)
    {
        super(visioLoader, fontPart.getData(), source.getNode(), 0x3e);
        this.source = source;
        data9 = fontPart.getData();
    }

    @Override
    protected void loadCells() throws Exception
    {
        // This 16-bit value from byte 60 goes to every applyCellFormula call, together with a
        // separate bit for each cell (1, 2, 4, 8).
        short num = BytesReader.readInt16(data9, 60);
        // ms2 stays null when there is no master shape, which makes every fallback formula null.
        Foreign ms2 = (getMasterShape2() == null) ? null : getMasterShape2().getForeign();
        applyCellFormula(source.getImgOffsetX().getUfe(), (ms2 == null) ? null : ms2.getImgOffsetX().getUfe(), 0, num, 1);
        applyCellFormula(source.getImgOffsetY().getUfe(), (ms2 == null) ? null : ms2.getImgOffsetY().getUfe(), 1, num, 2);
        applyCellFormula(source.getImgWidth().getUfe(), (ms2 == null) ? null : ms2.getImgWidth().getUfe(), 2, num, 4);
        applyCellFormula(source.getImgHeight().getUfe(), (ms2 == null) ? null : ms2.getImgHeight().getUfe(), 3, num, 8);
    }

    @Override
    protected void loadBody() throws Exception
    {
        // Each cell takes nine slots, with the unit at the base and the reference at base plus
        // one, using bases 0, 9, 18 and 27.
        initEvaluator();
        initContext();
        writeImgWidth();
        writeImgHeight();
    }

    private void initEvaluator() throws Exception
    {
        setCellUnit(source.getImgOffsetX().getUfe(), 0);
        setCellRef(source.getImgOffsetX(), 1);
    }

    private void initContext() throws Exception
    {
        setCellUnit(source.getImgOffsetY().getUfe(), 9);
        setCellRef(source.getImgOffsetY(), 10);
    }

    private void writeImgWidth() throws Exception
    {
        setCellUnit(source.getImgWidth().getUfe(), 18);
        setCellRef(source.getImgWidth(), 19);
    }

    private void writeImgHeight() throws Exception
    {
        setCellUnit(source.getImgHeight().getUfe(), 27);
        setCellRef(source.getImgHeight(), 28);
    }
}
