/*
 * Reads a text block's margins, alignment, fill, width and height from a 92-byte chunk and links
 * them to a template text block. loadBody reads each cell at a fixed offset. loadCells, for
 * records of at least 92 bytes, takes the int32 flag word at 88 and passes each formula cell its
 * value, the template's value or null, a cell index and a mask. The template is the master shape's
 * own block when it is not default, else a block found up a text style chain.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.IntFormatter;

class TextBlockReader extends SwitchFill {
    private TextBlock textBlock;

    private byte[] data26;

    public TextBlockReader(VisioDocumentLoader context, TextBlock textBlock, ChunkReader chunk) {
        super(context, chunk.getData(), textBlock.getNode(), 92);
        this.textBlock = textBlock;
        this.data26 = chunk.getData();
    }

    @Override
    protected void loadCells() throws Exception {
        // The flag word spans bytes 88 to 91, so shorter records skip template linking.
        if (this.data26.length < 92)
        {
            return;
        }

        int textBlockFlags = BytesReader.readInt32(data26, 88);

        TextBlock templateTextBlock = getStyleTextBlock();

        // Each mask is 1 shifted left by the cell index: indices 0 to 6 use 1 to 64, index 10 uses
        // 1024 and 11 uses 2048.
        applyCellFormula(textBlock.getMarginLeft().getUfe(), templateTextBlock == null ? null : templateTextBlock.getMarginLeft().getUfe(), 0, textBlockFlags, 1);
        applyCellFormula(textBlock.getMarginTop().getUfe(), templateTextBlock == null ? null : templateTextBlock.getMarginTop().getUfe(), 1, textBlockFlags, 2);
        applyCellFormula(textBlock.getMarginRight().getUfe(), templateTextBlock == null ? null : templateTextBlock.getMarginRight().getUfe(), 2, textBlockFlags, 4);
        applyCellFormula(textBlock.getMarginBottom().getUfe(), templateTextBlock == null ? null : templateTextBlock.getMarginBottom().getUfe(), 3, textBlockFlags, 8);
        applyCellFormula(textBlock.getVerticalAlign().getUfe(), templateTextBlock == null ? null : templateTextBlock.getVerticalAlign().getUfe(), 4, textBlockFlags, 16);
        applyCellFormula(textBlock.getFillColor().getUfe(), templateTextBlock == null ? null : templateTextBlock.getFillColor().getUfe(), 5, textBlockFlags, 32);
        applyCellFormula(textBlock.getWidth().getUfe(), templateTextBlock == null ? null : templateTextBlock.getWidth().getUfe(), 6, textBlockFlags, 64);
        applyCellFormula(textBlock.getFillIndex().getUfe(), templateTextBlock == null ? null : templateTextBlock.getFillIndex().getUfe(), 10, textBlockFlags, 1024);
        applyCellFormula(textBlock.getHeight().getUfe(), templateTextBlock == null ? null : templateTextBlock.getHeight().getUfe(), 11, textBlockFlags, 2048);
    }

    @Override
    protected void loadBody() throws Exception {
        readBlockOne();

        readBlockTwo();

        readBlockThree();

        readBlockFour();

        readMargin();

        readLineStyle();

        readBlockSix();

        readFlags();

        readStyleBits();
    }

    /**
     * The context's text style source, then the fallback, are used only without a master shape;
     * with none of the three the result is null.
     */
    private TextBlock getStyleTextBlock() {
        TextBlock templateTextBlock = null;

        if (getMasterShape2() != null) {
            if (getMasterShape2().getTextBlock().isDefault()) {
                templateTextBlock = findStyleTextBlock(getMasterShape2().getTextStyle());
            } else {
                templateTextBlock = getMasterShape2().getTextBlock();
            }
        } else if (getContext().getTextStyleSource() != null)

        {
            templateTextBlock = findStyleTextBlock(getContext().getTextStyleSource().getTextStyle());
        } else if (getContext().getFallbackTextStyleSource() != null)

        {
            templateTextBlock = findStyleTextBlock(getContext().getFallbackTextStyleSource().getTextStyle());
        }

        return templateTextBlock;
    }

    private TextBlock findStyleTextBlock(StyleSheet style) {
        TextBlock templateTextBlock = null;

        // Returns the first non-default block up the text style chain; if every block is default,
        // the last one looked at is returned rather than null, and null comes back only when the
        // starting style is null.
        while (style != null)

        {
            templateTextBlock = style.getTextBlock();

            if (!templateTextBlock.isDefault()) {
                break;
            }

            style = style.getTextStyle();
        }

        return templateTextBlock;
    }

    /**
     * Margins follow a 9-byte stride with the unit byte first: 0/1, 9/10, 18/19 and 27/28, and
     * width sits at 42/43.
     */
    private void readBlockOne() throws Exception {
        setCellUnit(textBlock.getMarginLeft().getUfe(), 0);
        setCellRef(textBlock.getMarginLeft(), 1);
    }

    private void readBlockTwo() throws Exception {
        setCellUnit(textBlock.getMarginTop().getUfe(), 9);
        setCellRef(textBlock.getMarginTop(), 10);
    }

    private void readBlockThree() throws Exception {
        setCellUnit(textBlock.getMarginRight().getUfe(), 18);
        setCellRef(textBlock.getMarginRight(), 19);
    }

    private void readBlockFour() throws Exception {
        setCellUnit(textBlock.getMarginBottom().getUfe(), 27);
        setCellRef(textBlock.getMarginBottom(), 28);
    }

    /**
     * The vertical align cell takes byte 36 unsigned, 0 to 255.
     */
    private void readMargin() {
        textBlock.getVerticalAlign().setValue(data26[36] & 0xff);
    }

    private void readLineStyle() {
        // Values 0 to 24 are stored as a decimal index and 255 as "255"; 25 to 254 read a color
        // from byte 38 instead.
        int colorIndex = data26[37] & 0xff;

        if (colorIndex <= 24) {
            textBlock.getFillColor().setValue(IntFormatter.format(colorIndex));
        } else if (colorIndex == 0xFF) {
            textBlock.getFillColor().setValue("255");
        } else {
            setColorCell(textBlock.getFillColor(), 38);
        }
    }

    private void readBlockSix() throws Exception {
        setCellUnit(textBlock.getWidth().getUfe(), 42);
        setCellRef(textBlock.getWidth(), 43);
    }

    private void readFlags() {
        // Byte 63 goes into the fill index cell unsigned.
        textBlock.getFillIndex().setValue(data26[63] & 0xff);
    }

    /**
     * Unlike the other single-byte reads here, byte 41 is passed signed, in the range -128 to 127.
     */
    private void readStyleBits() {
        // Byte 41 goes through DrawingUtils.byteToUnit before being stored.
        textBlock.getHeight().setValue(DrawingUtils.byteToUnit(data26[41]));
    }
}
