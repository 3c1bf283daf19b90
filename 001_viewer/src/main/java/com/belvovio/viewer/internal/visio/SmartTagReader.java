/*
 * Fills a smart tag definition from a chunk's bytes and links its cells to a master shape's
 * matching smart tag. loadBody copies the chunk header ID and, when the font name table has an
 * entry for that ID, both names, then reads each cell at a fixed byte offset. loadCells reads the
 * flag byte at 39 and hands each formula cell its own value, the template's value or null, a cell
 * index and a one-bit mask. The template lookup in loadCells uses the ID that initEvaluator sets
 * from the chunk header.
 */
package com.belvovio.viewer.internal.visio;

class SmartTagReader extends SwitchFill {
    private SmartTagDef smartTag;

    private byte[] data27;

    private ChunkReader chunk;

    private FontNameTable fontNames;


    /**
     * The base class gets 42 as the record length together with the property name table; data27 is
     * the same array as chunk.getData().
     */
    public SmartTagReader(VisioDocumentLoader context, SmartTagDef smartTag, ChunkReader chunk, PropertyNameTable nameIDs, FontNameTable fontNames) {
        super(context, chunk.getData(), smartTag.getNode(), 42, nameIDs);
        this.smartTag = smartTag;
        this.chunk = chunk;
        this.data27 = chunk.getData();
        this.fontNames = fontNames;
    }

    @Override
    protected void loadCells() throws Exception {
        int smartTagFlags = data27[39] & 0xff;

        // With no master shape, or no smart tag in it sharing this ID, every template argument
        // below is null.
        SmartTagDef templateSmartTag = getMasterShape2() == null ? null : getMasterShape2().getSmartTagDefs().findSmartTagDef(smartTag.getID());

        // Masks are 1, 2, 8, 16, 32 and 128 for cell indices 0, 1, 3, 4, 5 and 7; indices 2, 6 and
        // 15 go through readFormula with no mask.
        applyCellFormula(smartTag.getX().getUfe(), templateSmartTag == null ? null : templateSmartTag.getX().getUfe(), 0, smartTagFlags, 1);
        applyCellFormula(smartTag.getY().getUfe(), templateSmartTag == null ? null : templateSmartTag.getY().getUfe(), 1, smartTagFlags, 2);
        applyCellFormula(smartTag.getXJustify().getUfe(), templateSmartTag == null ? null : templateSmartTag.getXJustify().getUfe(), 3, smartTagFlags, 8);
        applyCellFormula(smartTag.getYJustify().getUfe(), templateSmartTag == null ? null : templateSmartTag.getYJustify().getUfe(), 4, smartTagFlags, 16);
        applyCellFormula(smartTag.getDisplayMode().getUfe(), templateSmartTag == null ? null : templateSmartTag.getDisplayMode().getUfe(), 5, smartTagFlags, 32);
        applyCellFormula(smartTag.getDisabled().getUfe(), templateSmartTag == null ? null : templateSmartTag.getDisabled().getUfe(), 7, smartTagFlags, 128);
        readFormula(smartTag.getTagName().getUfev(), 2);
        readFormula(smartTag.getButtonFace().getUfev(), 6);
        readFormula(smartTag.getDescription().getUfev(), 15);
    }

    @Override
    protected void loadBody() throws Exception {
        initEvaluator();

        initContext();

        readY();

        readTagName();

        readXJustify();

        readYJustify();

        readDisplayMode();

        readButtonFace();

        readDisabled();

        readDescription();
    }

    private void initEvaluator() {
        smartTag.setID(chunk.getHeader().getId());

        // When the table has no entry for this ID, the name and NameU keep whatever they held
        // before.
        TextFormat fontName = fontNames.find(chunk.getHeader().getId());

        if (fontName != null) {
            smartTag.setName(fontName.getName());
            smartTag.setNameU(fontName.getNameU());
        }
    }

    /**
     * Each numeric cell takes a unit byte at n and its value at n+1, so X uses 0 and 1 and Y, nine
     * bytes on, uses 9 and 10.
     */
    private void initContext() throws Exception {
        setCellUnit(smartTag.getX().getUfe(), 0);
        setCellRef(smartTag.getX(), 1);
    }

    private void readY() throws Exception {
        setCellUnit(smartTag.getY().getUfe(), 9);
        setCellRef(smartTag.getY(), 10);
    }

    private void readTagName() {
        setFormulaRef(smartTag.getTagName(), 18, 2);
    }

    /**
     * The justify and display bytes at 22 to 24 are masked with 0xff, giving 0 to 255.
     */
    private void readXJustify() {
        smartTag.getXJustify().setValue(data27[22] & 0xff);
    }

    private void readYJustify() {
        smartTag.getYJustify().setValue(data27[23] & 0xff);
    }

    private void readDisplayMode() {
        smartTag.getDisplayMode().setValue(data27[24] & 0xff);
    }

    private void readButtonFace() {
        setFormulaRef(smartTag.getButtonFace(), 26, 6);
    }

    private void readDisabled() {
        setCellRef(smartTag.getDisabled(), 30);
    }

    private void readDescription() {
        setFormulaRef(smartTag.getDescription(), 31, 15);
    }
}
