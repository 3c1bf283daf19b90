/*
 * Serializes one StyleSheet into an XML StyleSheet element on a shared XmlWriter. write opens the
 * element, puts the identity attributes on it, then emits the style's single-value cells group by
 * group: style props, line, fill, event, text block, protection, misc, ruler/grid, help, image,
 * group, layout, page layout and theme effects. After these come the multi-row Character,
 * Paragraph, Tabs, Connection and ConnectionABCD sections, then foreign data, and finally the
 * closing tag. Grouped cells go straight through writer.writeCell, while sub-objects are handed to
 * CellWriter, RowWriter, ShapeTextProps or ThemeWriter, which write onto the same writer. The
 * output order is exactly the call order in write and its group helpers.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;

class StyleSheetWriter {
    /**
     * The style being written. It is read on every cell call, and writeCharacters also changes
     * font formulas on it, so the model is not left untouched by writing.
     */
    private StyleSheet styleSheet;
    /**
     * Shared output for this class and every delegate it creates, so each cell lands in whatever
     * element is currently open on it.
     */
    private XmlWriter writer;

    /**
     * Stores both references as given; nothing is written until write is called.
     */
    StyleSheetWriter(StyleSheet styleSheet, XmlWriter writer) {
        this.styleSheet = styleSheet;
        this.writer = writer;
    }

    /**
     * Produces the whole element in one pass. The sequence of calls fixes the order of cells and
     * sections in the XML, so reordering them reorders the output. An exception from any helper
     * propagates before writeEndElement runs, leaving the StyleSheet element open on writer.
     */
    void write() throws Exception {
        writer.writeStartElement("StyleSheet");
        // Runs directly after the start tag so ID, Name and the style references become attributes
        // of StyleSheet itself, ahead of any child content.
        writeIdentity();
        writeStyleProps();
        writeLine();
        writeLineExtras();
        writeFill();
        writeGradientFill();
        writeEvent();
        writeTextBlock();
        writeProtection();
        writeMisc();
        writeRulerGrid();
        writeRelated();
        writeImage();
        writeGroup();
        writeLayout();
        writePageLayout();
        // Theme effects sit after the page-layout cells and before the row-based sections.
        writeExtraData();
        // These five row-based sections each write nothing when their collection is empty; foreign
        // data after them is always handed to its CellWriter.
        writeCharacters();
        writeParagraphs();
        writeTabs();
        writeConnections();
        writeConnectionABCDs();
        writeForeignData();
        writer.writeEndElement();
    }

    /**
     * Uses a plain CellWriter with no kind constant and is the last content inside StyleSheet.
     */
    private void writeForeignData() throws Exception {
        CellWriter foreignDataWriter = new CellWriter(styleSheet.getForeignData(), writer);
        foreignDataWriter.write();
    }

    /**
     * Writes styleSheet.getHelp() through CellWriter, placed between the ruler/grid cells and the
     * image cells in write's order.
     */
    private void writeRelated() throws Exception {
        CellWriter relatedWriter = new CellWriter(styleSheet.getHelp(), writer);
        relatedWriter.write();
    }

    /**
     * With no ConnectionABCD rows, not even an empty Section is written. Otherwise one Section
     * N="ConnectionABCD" holds one row per element, in collection order.
     */
    private void writeConnectionABCDs() throws Exception {
        if (styleSheet.getConnectionABCDs().getCount() == 0) {
            return;
        }

        writer.writeStartElement("Section");
        writer.writeAttribute("N", "ConnectionABCD");

        // The collection is cast to Iterable, so it must implement Iterable with ConnectionABCD
        // elements or the cast or the loop fails at run time.
        for (ConnectionABCD con : (Iterable<ConnectionABCD>) styleSheet.getConnectionABCDs())
            writeConnectionABCD(con);

        writer.writeEndElement();
    }

    /**
     * RowWriter emits the element's own row with its cells; this method adds no wrapper of its
     * own.
     */
    private void writeConnectionABCD(ConnectionABCD element) throws Exception {
        RowWriter enumerator = new RowWriter(element, writer);
        enumerator.write();
    }

    /**
     * Same form as writeConnectionABCDs: skipped when empty, otherwise one Section N="Connection"
     * with one RowWriter row per entry.
     */
    private void writeConnections() throws Exception {
        if (styleSheet.getConnections().getCount() == 0) {
            return;
        }

        writer.writeStartElement("Section");
        writer.writeAttribute("N", "Connection");

        for (Connection con : (Iterable<Connection>) styleSheet.getConnections())
            writeConnection(con);

        writer.writeEndElement();
    }

    private void writeConnection(Connection connection) throws Exception {
        RowWriter typeWriter = new RowWriter(connection, writer);
        typeWriter.write();
    }

    /**
     * The section is skipped only when there are no tab sets at all. For example, two sets, the
     * first with 3 tabs and the second empty, give Row IX=0 holding tabs 0, 1, 2 and Row IX=1 with
     * no cells.
     */
    private void writeTabs() throws Exception {
        if (styleSheet.getTabsCollection().getCount() == 0) {
            return;
        }

        writer.writeStartElement("Section");
        writer.writeAttribute("N", "Tabs");

        // Rows of every tab set go into one shared Tabs section: each set is one Row, its IX the
        // set's position, holding its tabs' cells indexed from 0 within the set.
        for (int i = 0; i < styleSheet.getTabsCollection().getCount(); i++) {
            // Sets are read by position rather than iterated, so i doubles as the row's IX
            // attribute.
            Tabs tabs = styleSheet.getTabsCollection().getTabsAt(i);
            // an empty tab set still gets a (placeholder) row
            writer.writeStartElement("Row");
            writer.writeAttribute("IX", i);
            // j restarts at 0 for every set, so tab indexes are local to their own row.
            for (int j = 0; j < tabs.getCount(); j++)
                writeTab(tabs.getTab(j), j);
            writer.writeEndElement();
        }

        writer.writeEndElement();
    }

    /**
     * Delegates one tab to ShapeTextProps, passing i as its index within the current set; the Row
     * it belongs to is opened and closed by writeTabs.
     */
    private void writeTab(Tab tab, int i) throws Exception {
        ShapeTextProps rowWriter = new ShapeTextProps(tab, writer);
        rowWriter.writeShapeText(i);
    }

    /**
     * Writes a Paragraph section only when at least one paragraph exists, one RowWriter row per
     * entry in collection order.
     */
    private void writeParagraphs() throws Exception {
        if (styleSheet.getParas().getCount() == 0)
            return;
        writer.writeStartElement("Section");
        writer.writeAttribute("N", "Paragraph");
        for (Paragraph paragraph2 : (Iterable<Paragraph>) styleSheet.getParas())
            writeParagraph(paragraph2);
        writer.writeEndElement();
    }

    private void writeParagraph(Paragraph paragraph) throws Exception {
        RowWriter rowWriter = new RowWriter(paragraph, writer);
        rowWriter.write();
    }

    /**
     * Character rows are written like paragraphs, except that each Char is normalized first. The
     * change is made on the model itself, so it persists after writing.
     */
    private void writeCharacters() throws Exception {
        if (styleSheet.getChars().getCount() == 0) {
            return;
        }

        writer.writeStartElement("Section");
        writer.writeAttribute("N", "Character");

        // Only a defined font Ufe whose formula is null or empty is touched; an undefined Ufe is
        // left as is, and a null formula becomes "".
        for (Char charElement : (Iterable<Char>) styleSheet.getChars()) {
            // a missing font formula is written as an empty one
            if (!charElement.getFont().getUfe().isUndefined() &&
                    PdfHelper.isNullOrEmpty(charElement.getFont().getUfe().getFormula()))
                charElement.getFont().getUfe().setFormula("");

            // Runs after the normalization so RowWriter sees the updated formula.
            writeCharacter(charElement);
        }
        writer.writeEndElement();
    }

    private void writeCharacter(Char element) throws Exception {
        RowWriter typeWriter = new RowWriter(element, writer);
        typeWriter.write();
    }

    /**
     * Twenty-seven page-layout cells, all read from styleSheet.getPageLayout(); their order here
     * is their order in the output.
     */
    private void writePageLayout() throws Exception {
        writeResizePage();
        writeEnableGrid();
        writeDynamicsOff();
        writeCtrlAsInput();
        writePlaceStyle();
        writeRouteStyle();
        writePlaceDepth();
        writePlowCode();
        writeLineJumpCode();
        writeLineJumpStyle();
        writePageLineJumpDirX();
        writePageLineJumpDirY();
        writeLineToNodeX();
        writeLineToNodeY();
        writeBlockSizeX();
        writeBlockSizeY();
        writeAvenueSizeX();
        writeAvenueSizeY();
        writeLineToLineX();
        writeLineToLineY();
        writeLineJumpFactorX();
        writeLineJumpFactorY();
        writeLineAdjustFrom();
        writeLineAdjustTo();
        writePlaceFlip();
        writeLineRouteExt();
        writePageShapeSplit();
    }

    /**
     * Hands styleSheet.getEffects() to a ThemeWriter on the same writer; what appears at this
     * point is decided by ThemeWriter.
     */
    private void writeExtraData() throws Exception {
        ThemeWriter themeWriter = new ThemeWriter(styleSheet.getEffects(), writer);
        themeWriter.write();
    }

    /**
     * Fifteen layout cells read from styleSheet.getLayout(), in fixed order.
     */
    private void writeLayout() throws Exception {
        writeShapePermeableX();
        writeShapePermeableY();
        writeShapePermeablePlace();
        writeShapeFixedCode();
        writeShapePlowCode();
        writeShapeRouteStyle();
        writeConFixedCode();
        writeConLineJumpCode();
        writeConLineJumpStyle();
        writeConLineJumpDirX();
        writeConLineJumpDirY();
        writeShapePlaceFlip();
        writeConLineRouteExt();
        writeShapeSplit();
        writeShapeSplittable();
    }

    /**
     * Six group cells from styleSheet.getGroup().
     */
    private void writeGroup() throws Exception {
        writeSelectMode();
        writeDisplayMode();
        writeIsDropTarget();
        writeIsSnapTarget();
        writeIsTextEditTarget();
        writeDontMoveChildren();
    }

    /**
     * Seven image cells from styleSheet.getImage(), gamma through transparency.
     */
    private void writeImage() throws Exception {
        writeGamma();
        writeContrast();
        writeBrightness();
        writeSharpen();
        writeBlur();
        writeDenoise();
        writeTransparency();
    }

    /**
     * Ten ruler and grid cells, rulers before grid, X before Y for each quantity.
     */
    private void writeRulerGrid() throws Exception {
        writeXRulerDensity();
        writeYRulerDensity();
        writeXRulerOrigin();
        writeYRulerOrigin();
        writeXGridDensity();
        writeYGridDensity();
        writeXGridSpacing();
        writeYGridSpacing();
        writeXGridOrigin();
        writeYGridOrigin();
    }

    /**
     * Twenty misc cells from styleSheet.getMisc(), written in this order.
     */
    private void writeMisc() throws Exception {
        writeNoObjHandles();
        writeNonPrinting();
        writeNoCtlHandles();
        writeNoAlignBox();
        writeUpdateAlignBox();
        writeHideText();
        writeDynFeedback();
        writeGlueType();
        writeWalkPreference();
        writeBegTrigger();
        writeEndTrigger();
        writeObjType();
        writeComment();
        writeIsDropSource();
        writeNoLiveDynamics();
        writeLangID();
        writeShapeKeywords();
        writeDropOnPageScale();
        writeLocalizeMerge();
        writeCalendar();
    }

    /**
     * Twenty protection cells, LockWidth first and LockThemeEffects last.
     */
    private void writeProtection() throws Exception {
        writeLockWidth();
        writeLockHeight();
        writeLockMoveX();
        writeLockMoveY();
        writeLockAspect();
        writeLockDelete();
        writeLockBegin();
        writeLockEnd();
        writeLockRotate();
        writeLockCrop();
        writeLockVtxEdit();
        writeLockTextEdit();
        writeLockFormat();
        writeLockGroup();
        writeLockCalcWH();
        writeLockSelect();
        writeLockCustProp();
        writeLockFromGroupFormat();
        writeLockThemeColors();
        writeLockThemeEffects();
    }

    /**
     * Four style-property cells; they are the first child content after the identity attributes.
     */
    private void writeStyleProps() throws Exception {
        writeEnableLineProps();
        writeEnableFillProps();
        writeEnableTextProps();
        writeHideForApply();
    }

    /**
     * CellWriter.LINE tells CellWriter which kind of block it is writing. The line's gradient is
     * written separately, by writeLineExtras, right after this.
     */
    private void writeLine() throws Exception {
        CellWriter typeWriter = new CellWriter(styleSheet.getLine(), writer, CellWriter.LINE);
        typeWriter.write();
    }

    /**
     * Reads getLine() again to reach its gradient, so the line object must be non-null here, as in
     * writeLine.
     */
    private void writeLineExtras() throws Exception {
        CellWriter typeWriter = new CellWriter(styleSheet.getLine().getLineGradient(), writer);
        typeWriter.write();
    }

    /**
     * Same pattern as writeLine, with CellWriter.FILL; the gradient fill follows in
     * writeGradientFill.
     */
    private void writeFill() throws Exception {
        CellWriter typeWriter = new CellWriter(styleSheet.getFill(), writer, CellWriter.FILL);
        typeWriter.write();
    }

    private void writeGradientFill() throws Exception {
        CellWriter gradientWriter = new CellWriter(styleSheet.getFill().getGradientFill(), writer);
        gradientWriter.write();
    }

    /**
     * Event cells through a plain CellWriter, between the gradient fill and the text block.
     */
    private void writeEvent() throws Exception {
        CellWriter typeWriter = new CellWriter(styleSheet.getEvent(), writer);
        typeWriter.write();
    }

    /**
     * Nine text-block cells from styleSheet.getTextBlock(), margins first.
     */
    private void writeTextBlock() throws Exception {
        writeLeftMargin();
        writeRightMargin();
        writeTopMargin();
        writeBottomMargin();
        writeVerticalAlign();
        writeTextBkgnd();
        writeDefaultTabStop();
        writeTextDirection();
        writeTextBkgndTrans();
    }

    /**
     * ID, Name and NameU are always written. LineStyle, FillStyle and TextStyle appear only when
     * that referenced style is set, and each carries that style's ID. For example, a sheet with
     * only a fill style gets just FillStyle added.
     */
    private void writeIdentity() throws Exception {
        writer.writeAttribute("ID", styleSheet.getID());
        writer.writeAttribute("Name", styleSheet.getName());
        writer.writeAttribute("NameU", styleSheet.getNameU());
        if (styleSheet.getLineStyle() != null)
            writer.writeAttribute("LineStyle", styleSheet.getLineStyle().getID());
        if (styleSheet.getFillStyle() != null)
            writer.writeAttribute("FillStyle", styleSheet.getFillStyle().getID());
        if (styleSheet.getTextStyle() != null)
            writer.writeAttribute("TextStyle", styleSheet.getTextStyle().getID());
    }

    /**
     * Like every cell method below, it has package access and writes one cell into whichever
     * element is open on writer, so a caller outside write must have that element open already. It
     * expects getStyleProp() to be non-null.
     */
    void writeEnableLineProps() throws Exception {
        writer.writeCell("EnableLineProps", styleSheet.getStyleProp().getEnableLineProps());
    }

    void writeEnableFillProps() throws Exception {
        writer.writeCell("EnableFillProps", styleSheet.getStyleProp().getEnableFillProps());
    }

    void writeEnableTextProps() throws Exception {
        writer.writeCell("EnableTextProps", styleSheet.getStyleProp().getEnableTextProps());
    }

    void writeHideForApply() throws Exception {
        writer.writeCell("HideForApply", styleSheet.getStyleProp().getHideForApply());
    }

    /**
     * The four margins use the two-argument writeCell, passing the field object whole.
     */
    void writeLeftMargin() throws Exception {
        writer.writeCell("LeftMargin", styleSheet.getTextBlock().getLeftMargin());

    }

    void writeRightMargin() throws Exception {
        writer.writeCell("RightMargin", styleSheet.getTextBlock().getRightMargin());

    }

    void writeTopMargin() throws Exception {
        writer.writeCell("TopMargin", styleSheet.getTextBlock().getTopMargin());

    }

    void writeBottomMargin() throws Exception {
        writer.writeCell("BottomMargin", styleSheet.getTextBlock().getBottomMargin());
    }

    /**
     * Enumerated fields use the three-argument writeCell, with the field's Ufe and its value
     * passed separately instead of the field itself.
     */
    void writeVerticalAlign() throws Exception {
        writer.writeCell("VerticalAlign", styleSheet.getTextBlock().getVerticalAlign().getUfe(),
                styleSheet.getTextBlock().getVerticalAlign().getValue());
    }

    /**
     * Back to the whole-field form; DefaultTabStop and TextBkgndTrans below work the same way.
     */
    void writeTextBkgnd() throws Exception {
        writer.writeCell("TextBkgnd", styleSheet.getTextBlock().getTextBkgnd());
    }

    void writeDefaultTabStop() throws Exception {
        writer.writeCell("DefaultTabStop", styleSheet.getTextBlock().getDefaultTabStop());
    }

    void writeTextDirection() throws Exception {
        writer.writeCell("TextDirection", styleSheet.getTextBlock().getTextDirection().getUfe(),
                styleSheet.getTextBlock().getTextDirection().getValue());
    }

    void writeTextBkgndTrans() throws Exception {
        writer.writeCell("TextBkgndTrans", styleSheet.getTextBlock().getTextBkgndTrans());
    }

    /**
     * Protection cells are all two-argument writeCell calls on styleSheet.getProtection(), which
     * must be non-null for each of them.
     */
    void writeLockWidth() throws Exception {
        writer.writeCell("LockWidth", styleSheet.getProtection().getLockWidth());
    }

    void writeLockHeight() throws Exception {
        writer.writeCell("LockHeight", styleSheet.getProtection().getLockHeight());
    }

    void writeLockMoveX() throws Exception {
        writer.writeCell("LockMoveX", styleSheet.getProtection().getLockMoveX());
    }

    void writeLockMoveY() throws Exception {
        writer.writeCell("LockMoveY", styleSheet.getProtection().getLockMoveY());
    }

    void writeLockAspect() throws Exception {
        writer.writeCell("LockAspect", styleSheet.getProtection().getLockAspect());
    }

    void writeLockDelete() throws Exception {
        writer.writeCell("LockDelete", styleSheet.getProtection().getLockDelete());
    }

    void writeLockBegin() throws Exception {
        writer.writeCell("LockBegin", styleSheet.getProtection().getLockBegin());
    }

    void writeLockEnd() throws Exception {
        writer.writeCell("LockEnd", styleSheet.getProtection().getLockEnd());
    }

    void writeLockRotate() throws Exception {
        writer.writeCell("LockRotate", styleSheet.getProtection().getLockRotate());
    }

    void writeLockCrop() throws Exception {
        writer.writeCell("LockCrop", styleSheet.getProtection().getLockCrop());
    }

    void writeLockVtxEdit() throws Exception {
        writer.writeCell("LockVtxEdit", styleSheet.getProtection().getLockVtxEdit());
    }

    void writeLockTextEdit() throws Exception {
        writer.writeCell("LockTextEdit", styleSheet.getProtection().getLockTextEdit());
    }

    void writeLockFormat() throws Exception {
        writer.writeCell("LockFormat", styleSheet.getProtection().getLockFormat());
    }

    void writeLockGroup() throws Exception {
        writer.writeCell("LockGroup", styleSheet.getProtection().getLockGroup());
    }

    void writeLockCalcWH() throws Exception {
        writer.writeCell("LockCalcWH", styleSheet.getProtection().getLockCalcWH());
    }

    void writeLockSelect() throws Exception {
        writer.writeCell("LockSelect", styleSheet.getProtection().getLockSelect());
    }

    void writeLockCustProp() throws Exception {
        writer.writeCell("LockCustProp", styleSheet.getProtection().getLockCustProp());
    }

    void writeLockFromGroupFormat() throws Exception {
        writer.writeCell("LockFromGroupFormat", styleSheet.getProtection().getLockFromGroupFormat());
    }

    void writeLockThemeColors() throws Exception {
        writer.writeCell("LockThemeColors", styleSheet.getProtection().getLockThemeColors());
    }

    void writeLockThemeEffects() throws Exception {
        writer.writeCell("LockThemeEffects", styleSheet.getProtection().getLockThemeEffects());
    }

    /**
     * Misc cells read styleSheet.getMisc() afresh on each call, and most pass the field whole.
     */
    void writeNoObjHandles() throws Exception {
        writer.writeCell("NoObjHandles", styleSheet.getMisc().getNoObjHandles());
    }

    void writeNonPrinting() throws Exception {
        writer.writeCell("NonPrinting", styleSheet.getMisc().getNonPrinting());
    }

    void writeNoCtlHandles() throws Exception {
        writer.writeCell("NoCtlHandles", styleSheet.getMisc().getNoCtlHandles());
    }

    void writeNoAlignBox() throws Exception {
        writer.writeCell("NoAlignBox", styleSheet.getMisc().getNoAlignBox());
    }

    void writeUpdateAlignBox() throws Exception {
        writer.writeCell("UpdateAlignBox", styleSheet.getMisc().getUpdateAlignBox());
    }

    void writeHideText() throws Exception {
        writer.writeCell("HideText", styleSheet.getMisc().getHideText());
    }

    /**
     * First misc field split into Ufe and value; GlueType, WalkPreference, ObjType and Calendar
     * below use the same form.
     */
    void writeDynFeedback() throws Exception {
        writer.writeCell("DynFeedback", styleSheet.getMisc().getDynFeedback().getUfe(),
                styleSheet.getMisc().getDynFeedback().getValue());
    }

    void writeGlueType() throws Exception {
        writer.writeCell("GlueType", styleSheet.getMisc().getGlueType().getUfe(),
                styleSheet.getMisc().getGlueType().getValue());
    }

    void writeWalkPreference() throws Exception {
        writer.writeCell("WalkPreference", styleSheet.getMisc().getWalkPreference().getUfe(),
                styleSheet.getMisc().getWalkPreference().getValue());
    }

    void writeBegTrigger() throws Exception {
        writer.writeCell("BegTrigger", styleSheet.getMisc().getBegTrigger());
    }

    void writeEndTrigger() throws Exception {
        writer.writeCell("EndTrigger", styleSheet.getMisc().getEndTrigger());
    }

    void writeObjType() throws Exception {
        writer.writeCell("ObjType", styleSheet.getMisc().getObjType().getUfe(),
                styleSheet.getMisc().getObjType().getValue());
    }

    /**
     * Comment goes out as an ordinary cell of the misc group, not as an XML comment.
     */
    void writeComment() throws Exception {
        writer.writeCell("Comment", styleSheet.getMisc().getComment());
    }

    void writeIsDropSource() throws Exception {
        writer.writeCell("IsDropSource", styleSheet.getMisc().getIsDropSource());
    }

    void writeNoLiveDynamics() throws Exception {
        writer.writeCell("NoLiveDynamics", styleSheet.getMisc().getNoLiveDynamics());
    }

    /**
     * LangID is passed whole, like the surrounding flags.
     */
    void writeLangID() throws Exception {
        writer.writeCell("LangID", styleSheet.getMisc().getLangID());
    }

    void writeShapeKeywords() throws Exception {
        writer.writeCell("ShapeKeywords", styleSheet.getMisc().getShapeKeywords());
    }

    void writeDropOnPageScale() throws Exception {
        writer.writeCell("DropOnPageScale", styleSheet.getMisc().getDropOnPageScale());
    }

    void writeLocalizeMerge() throws Exception {
        writer.writeCell("LocalizeMerge", styleSheet.getMisc().getLocalizeMerge());
    }

    void writeCalendar() throws Exception {
        writer.writeCell("Calendar", styleSheet.getMisc().getCalendar().getUfe(),
                styleSheet.getMisc().getCalendar().getValue());
    }

    /**
     * Ruler and grid densities use the Ufe/value form, while origins and spacings pass the field
     * whole.
     */
    void writeXRulerDensity() throws Exception {
        writer.writeCell("XRulerDensity", styleSheet.getRulerGrid().getXRulerDensity().getUfe(),
                styleSheet.getRulerGrid().getXRulerDensity().getValue());
    }

    void writeYRulerDensity() throws Exception {
        writer.writeCell("YRulerDensity", styleSheet.getRulerGrid().getYRulerDensity().getUfe(),
                styleSheet.getRulerGrid().getYRulerDensity().getValue());
    }

    void writeXRulerOrigin() throws Exception {
        writer.writeCell("XRulerOrigin", styleSheet.getRulerGrid().getXRulerOrigin());
    }

    void writeYRulerOrigin() throws Exception {
        writer.writeCell("YRulerOrigin", styleSheet.getRulerGrid().getYRulerOrigin());
    }

    void writeXGridDensity() throws Exception {
        writer.writeCell("XGridDensity", styleSheet.getRulerGrid().getXGridDensity().getUfe(),
                styleSheet.getRulerGrid().getXGridDensity().getValue());
    }

    void writeYGridDensity() throws Exception {
        writer.writeCell("YGridDensity", styleSheet.getRulerGrid().getYGridDensity().getUfe(),
                styleSheet.getRulerGrid().getYGridDensity().getValue());
    }

    void writeXGridSpacing() throws Exception {
        writer.writeCell("XGridSpacing", styleSheet.getRulerGrid().getXGridSpacing());
    }

    void writeYGridSpacing() throws Exception {
        writer.writeCell("YGridSpacing", styleSheet.getRulerGrid().getYGridSpacing());
    }

    void writeXGridOrigin() throws Exception {
        writer.writeCell("XGridOrigin", styleSheet.getRulerGrid().getXGridOrigin());
    }

    void writeYGridOrigin() throws Exception {
        writer.writeCell("YGridOrigin", styleSheet.getRulerGrid().getYGridOrigin());
    }

    /**
     * Seven two-argument calls on getImage(); each reads the image object again.
     */
    void writeGamma() throws Exception {
        writer.writeCell("Gamma", styleSheet.getImage().getGamma());
    }

    void writeContrast() throws Exception {
        writer.writeCell("Contrast", styleSheet.getImage().getContrast());
    }

    void writeBrightness() throws Exception {
        writer.writeCell("Brightness", styleSheet.getImage().getBrightness());
    }

    void writeSharpen() throws Exception {
        writer.writeCell("Sharpen", styleSheet.getImage().getSharpen());
    }

    void writeBlur() throws Exception {
        writer.writeCell("Blur", styleSheet.getImage().getBlur());
    }

    void writeDenoise() throws Exception {
        writer.writeCell("Denoise", styleSheet.getImage().getDenoise());
    }

    void writeTransparency() throws Exception {
        writer.writeCell("Transparency", styleSheet.getImage().getTransparency());
    }

    /**
     * Group modes use the Ufe/value form; the four target and children flags after them pass the
     * field whole.
     */
    void writeSelectMode() throws Exception {
        writer.writeCell("SelectMode", styleSheet.getGroup().getSelectMode().getUfe(),
                styleSheet.getGroup().getSelectMode().getValue());
    }

    void writeDisplayMode() throws Exception {
        writer.writeCell("DisplayMode", styleSheet.getGroup().getDisplayMode().getUfe(),
                styleSheet.getGroup().getDisplayMode().getValue());
    }

    void writeIsDropTarget() throws Exception {
        writer.writeCell("IsDropTarget", styleSheet.getGroup().getIsDropTarget());
    }

    void writeIsSnapTarget() throws Exception {
        writer.writeCell("IsSnapTarget", styleSheet.getGroup().getIsSnapTarget());
    }

    void writeIsTextEditTarget() throws Exception {
        writer.writeCell("IsTextEditTarget", styleSheet.getGroup().getIsTextEditTarget());
    }

    void writeDontMoveChildren() throws Exception {
        writer.writeCell("DontMoveChildren", styleSheet.getGroup().getDontMoveChildren());
    }

    /**
     * Layout begins with three permeability fields passed whole; the code and style fields after
     * them use the Ufe/value form.
     */
    void writeShapePermeableX() throws Exception {
        writer.writeCell("ShapePermeableX", styleSheet.getLayout().getShapePermeableX());
    }

    void writeShapePermeableY() throws Exception {
        writer.writeCell("ShapePermeableY", styleSheet.getLayout().getShapePermeableY());
    }

    void writeShapePermeablePlace() throws Exception {
        writer.writeCell("ShapePermeablePlace", styleSheet.getLayout().getShapePermeablePlace());
    }

    void writeShapeFixedCode() throws Exception {
        writer.writeCell("ShapeFixedCode", styleSheet.getLayout().getShapeFixedCode().getUfe(),
                styleSheet.getLayout().getShapeFixedCode().getValue());
    }

    void writeShapePlowCode() throws Exception {
        writer.writeCell("ShapePlowCode", styleSheet.getLayout().getShapePlowCode().getUfe(),
                styleSheet.getLayout().getShapePlowCode().getValue());
    }

    void writeShapeRouteStyle() throws Exception {
        writer.writeCell("ShapeRouteStyle", styleSheet.getLayout().getShapeRouteStyle().getUfe(),
                styleSheet.getLayout().getShapeRouteStyle().getValue());
    }

    void writeConFixedCode() throws Exception {
        writer.writeCell("ConFixedCode", styleSheet.getLayout().getConFixedCode().getUfe(),
                styleSheet.getLayout().getConFixedCode().getValue());
    }

    void writeConLineJumpCode() throws Exception {
        writer.writeCell("ConLineJumpCode", styleSheet.getLayout().getConLineJumpCode().getUfe(),
                styleSheet.getLayout().getConLineJumpCode().getValue());
    }

    void writeConLineJumpStyle() throws Exception {
        writer.writeCell("ConLineJumpStyle", styleSheet.getLayout().getConLineJumpStyle().getUfe(),
                styleSheet.getLayout().getConLineJumpStyle().getValue());
    }

    void writeConLineJumpDirX() throws Exception {
        writer.writeCell("ConLineJumpDirX", styleSheet.getLayout().getConLineJumpDirX().getUfe(),
                styleSheet.getLayout().getConLineJumpDirX().getValue());
    }

    void writeConLineJumpDirY() throws Exception {
        writer.writeCell("ConLineJumpDirY", styleSheet.getLayout().getConLineJumpDirY().getUfe(),
                styleSheet.getLayout().getConLineJumpDirY().getValue());
    }

    void writeShapePlaceFlip() throws Exception {
        writer.writeCell("ShapePlaceFlip", styleSheet.getLayout().getShapePlaceFlip().getUfe(),
                styleSheet.getLayout().getShapePlaceFlip().getValue());
    }

    void writeConLineRouteExt() throws Exception {
        writer.writeCell("ConLineRouteExt", styleSheet.getLayout().getConLineRouteExt().getUfe(),
                styleSheet.getLayout().getConLineRouteExt().getValue());
    }

    /**
     * ShapeSplit and ShapeSplittable close the layout group with whole-field cells.
     */
    void writeShapeSplit() throws Exception {
        writer.writeCell("ShapeSplit", styleSheet.getLayout().getShapeSplit());
    }

    void writeShapeSplittable() throws Exception {
        writer.writeCell("ShapeSplittable", styleSheet.getLayout().getShapeSplittable());
    }

    /**
     * The first four page-layout flags pass the field whole.
     */
    void writeResizePage() throws Exception {
        writer.writeCell("ResizePage", styleSheet.getPageLayout().getResizePage());
    }

    void writeEnableGrid() throws Exception {
        writer.writeCell("EnableGrid", styleSheet.getPageLayout().getEnableGrid());
    }

    void writeDynamicsOff() throws Exception {
        writer.writeCell("DynamicsOff", styleSheet.getPageLayout().getDynamicsOff());
    }

    void writeCtrlAsInput() throws Exception {
        writer.writeCell("CtrlAsInput", styleSheet.getPageLayout().getCtrlAsInput());
    }

    /**
     * From PlaceStyle on, enumerated page-layout fields use the Ufe/value form.
     */
    void writePlaceStyle() throws Exception {

        writer.writeCell("PlaceStyle", styleSheet.getPageLayout().getPlaceStyle().getUfe(),
                styleSheet.getPageLayout().getPlaceStyle().getValue());
    }

    void writeRouteStyle() throws Exception {
        writer.writeCell("RouteStyle", styleSheet.getPageLayout().getRouteStyle().getUfe(),
                styleSheet.getPageLayout().getRouteStyle().getValue());
    }

    void writePlaceDepth() throws Exception {
        writer.writeCell("PlaceDepth", styleSheet.getPageLayout().getPlaceDepth().getUfe(),
                styleSheet.getPageLayout().getPlaceDepth().getValue());

    }

    /**
     * Unlike ShapePlowCode in the layout group, PlowCode here is passed as a whole field.
     */
    void writePlowCode() throws Exception {
        writer.writeCell("PlowCode", styleSheet.getPageLayout().getPlowCode());
    }

    void writeLineJumpCode() throws Exception {
        writer.writeCell("LineJumpCode", styleSheet.getPageLayout().getLineJumpCode().getUfe(),
                styleSheet.getPageLayout().getLineJumpCode().getValue());
    }

    void writeLineJumpStyle() throws Exception {
        writer.writeCell("LineJumpStyle", styleSheet.getPageLayout().getLineJumpStyle().getUfe(),
                styleSheet.getPageLayout().getLineJumpStyle().getValue());
    }

    void writePageLineJumpDirX() throws Exception {
        writer.writeCell("PageLineJumpDirX", styleSheet.getPageLayout().getPageLineJumpDirX().getUfe(),
                styleSheet.getPageLayout().getPageLineJumpDirX().getValue());
    }

    void writePageLineJumpDirY() throws Exception {
        writer.writeCell("PageLineJumpDirY", styleSheet.getPageLayout().getPageLineJumpDirY().getUfe(),
                styleSheet.getPageLayout().getPageLineJumpDirY().getValue());
    }

    /**
     * Spacing and factor cells, LineToNodeX through LineJumpFactorY, all pass the field whole,
     * with X always written before Y.
     */
    void writeLineToNodeX() throws Exception {
        writer.writeCell("LineToNodeX", styleSheet.getPageLayout().getLineToNodeX());
    }

    void writeLineToNodeY() throws Exception {
        writer.writeCell("LineToNodeY", styleSheet.getPageLayout().getLineToNodeY());
    }

    void writeBlockSizeX() throws Exception {
        writer.writeCell("BlockSizeX", styleSheet.getPageLayout().getBlockSizeX());
    }

    void writeBlockSizeY() throws Exception {
        writer.writeCell("BlockSizeY", styleSheet.getPageLayout().getBlockSizeY());
    }

    void writeAvenueSizeX() throws Exception {
        writer.writeCell("AvenueSizeX", styleSheet.getPageLayout().getAvenueSizeX());
    }

    void writeAvenueSizeY() throws Exception {
        writer.writeCell("AvenueSizeY", styleSheet.getPageLayout().getAvenueSizeY());
    }

    void writeLineToLineX() throws Exception {
        writer.writeCell("LineToLineX", styleSheet.getPageLayout().getLineToLineX());
    }

    void writeLineToLineY() throws Exception {
        writer.writeCell("LineToLineY", styleSheet.getPageLayout().getLineToLineY());
    }

    void writeLineJumpFactorX() throws Exception {
        writer.writeCell("LineJumpFactorX", styleSheet.getPageLayout().getLineJumpFactorX());
    }

    void writeLineJumpFactorY() throws Exception {
        writer.writeCell("LineJumpFactorY", styleSheet.getPageLayout().getLineJumpFactorY());
    }

    /**
     * The adjust, flip and route-extension fields return to the Ufe/value form.
     */
    void writeLineAdjustFrom() throws Exception {
        writer.writeCell("LineAdjustFrom", styleSheet.getPageLayout().getLineAdjustFrom().getUfe(),
                styleSheet.getPageLayout().getLineAdjustFrom().getValue());
    }

    void writeLineAdjustTo() throws Exception {
        writer.writeCell("LineAdjustTo", styleSheet.getPageLayout().getLineAdjustTo().getUfe(),
                styleSheet.getPageLayout().getLineAdjustTo().getValue());
    }

    void writePlaceFlip() throws Exception {
        writer.writeCell("PlaceFlip", styleSheet.getPageLayout().getPlaceFlip().getUfe(),
                styleSheet.getPageLayout().getPlaceFlip().getValue());
    }

    void writeLineRouteExt() throws Exception {
        writer.writeCell("LineRouteExt", styleSheet.getPageLayout().getLineRouteExt().getUfe(),
                styleSheet.getPageLayout().getLineRouteExt().getValue());
    }

    /**
     * Last cell of the page-layout group; in write, writeExtraData follows it.
     */
    void writePageShapeSplit() throws Exception {
        writer.writeCell("PageShapeSplit", styleSheet.getPageLayout().getPageShapeSplit());
    }
}
