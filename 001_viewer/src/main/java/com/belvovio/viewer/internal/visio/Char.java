/*
 * Holds one Character row's cells as fields, each starting unset: Integer.MIN_VALUE for the int
 * cells, an empty string for the names, an empty MeasureValue for the sizes. Each cell has a
 * public getter and setter, so reflection-driven writers such as CellWriter can find a cell by its
 * name through the getter. CellSection supplies the row's node, named "Char", and its Del flag,
 * and decides whether the row is default through FieldDeepCloner.allDefault. The IX index and the
 * character count are plain ints kept beside the cells.
 */
package com.belvovio.viewer.internal.visio;

/**
 * A row of the Character section: font, colour, style, size and language of a text run.
 */
public class Char extends CellSection {
    /**
     * Integer.MIN_VALUE marks the row index as unset. Char extends CellSection, not SectionRow, so
     * a CellTableMapper does not pick up IX by itself. A mapper has to call index with getIX and
     * setIX for the IX attribute to be read and written.
     */
    private int ix = Integer.MIN_VALUE;
    /**
     * Nothing here assigns it, as there is no setter. Because getCharCount is not public,
     * CellWriter's getMethods scan never calls it.
     */
    private int charCount;
    private TypedIntValue font = new TypedIntValue(Integer.MIN_VALUE);
    private ColorValue color = new ColorValue("", Integer.MIN_VALUE);
    private TypedIntValue style = new TypedIntValue(Integer.MIN_VALUE);
    private MeasureValue fontScale = new MeasureValue();
    private MeasureValue size = new MeasureValue();
    private TypedIntValue langID = new TypedIntValue(Integer.MIN_VALUE);
    private StrValue fontName = new StrValue("");
    private TypedIntValue asianFont = new TypedIntValue(Integer.MIN_VALUE);
    private StrValue asianFontName = new StrValue("");
    private TypedIntValue complexScriptFont = new TypedIntValue(Integer.MIN_VALUE);
    private StrValue complexScriptFontName = new StrValue("");
    private TypedIntValue caseValue = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue level = new TypedIntValue(Integer.MIN_VALUE);
    private MeasureValue colorTrans = new MeasureValue();
    private MeasureValue complexScriptSize = new MeasureValue();
    private TypedIntValue dblUnderline = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue doubleStrikethrough = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue highlight = new TypedIntValue(Integer.MIN_VALUE);
    private MeasureValue letterspace = new MeasureValue();
    private TypedIntValue locale = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue localizeFont = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue overline = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue perpendicular = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue pos = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue rtlText = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue strikethru = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue useVertical = new TypedIntValue(Integer.MIN_VALUE);

    /**
     * Hands CellSection a null parent node; Char(NamedNode) places the row's node under a given
     * parent instead.
     */
    public Char() {
        this(null);
    }

    Char(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Char";
    }

    /** How many characters of the shape's text the row formats (binary drawings). */
    int getCharCount() {
        return charCount;
    }

    /**
     * Public, so a CellWriter pass with no names calls it. The int comes back boxed as an Integer,
     * which writeCell matches to no cell type, so it is skipped and not written as a Cell.
     */
    public int getIX() {
        return ix;
    }

    public void setIX(int value) {
        ix = value;
    }

    public TypedIntValue getFont() {
        return font;
    }

    public ColorValue getColor() {
        return color;
    }

    public TypedIntValue getStyle() {
        return style;
    }

    public MeasureValue getFontScale() {
        return fontScale;
    }

    public MeasureValue getSize() {
        return size;
    }

    public TypedIntValue getLangID() {
        return langID;
    }

    public StrValue getFontName() {
        return fontName;
    }

    public TypedIntValue getAsianFont() {
        return asianFont;
    }

    public StrValue getAsianFontName() {
        return asianFontName;
    }

    public TypedIntValue getComplexScriptFont() {
        return complexScriptFont;
    }

    public StrValue getComplexScriptFontName() {
        return complexScriptFontName;
    }

    /**
     * Each setter swaps the whole cell object, so code still holding the old object no longer sees
     * the row's value. A null cell matches none of CellWriter.writeCell's type checks and is not
     * written.
     */
    public void setAsianFont(TypedIntValue value) {
        asianFont = value;
    }

    public void setFontName(StrValue value) {
        fontName = value;
    }

    public void setComplexScriptFontName(StrValue value) {
        complexScriptFontName = value;
    }

    public void setComplexScriptFont(TypedIntValue value) {
        complexScriptFont = value;
    }

    public void setFont(TypedIntValue value) {
        font = value;
    }

    public void setFontScale(MeasureValue value) {
        fontScale = value;
    }

    public void setLangID(TypedIntValue value) {
        langID = value;
    }

    public void setSize(MeasureValue value) {
        size = value;
    }

    public void setStyle(TypedIntValue value) {
        style = value;
    }

    /**
     * The field is named caseValue because case is a Java keyword. CellWriter names a cell after
     * its getter minus "get", so this cell is still written as Case.
     */
    public TypedIntValue getCase() {
        return caseValue;
    }

    public void setCase(TypedIntValue value) {
        caseValue = value;
    }

    public TypedIntValue getLevel() {
        return level;
    }

    public void setLevel(TypedIntValue value) {
        level = value;
    }

    public MeasureValue getColorTrans() {
        return colorTrans;
    }

    public void setColorTrans(MeasureValue value) {
        colorTrans = value;
    }

    public MeasureValue getComplexScriptSize() {
        return complexScriptSize;
    }

    public void setComplexScriptSize(MeasureValue value) {
        complexScriptSize = value;
    }

    public TypedIntValue getDblUnderline() {
        return dblUnderline;
    }

    public void setDblUnderline(TypedIntValue value) {
        dblUnderline = value;
    }

    public TypedIntValue getDoubleStrikethrough() {
        return doubleStrikethrough;
    }

    public void setDoubleStrikethrough(TypedIntValue value) {
        doubleStrikethrough = value;
    }

    public TypedIntValue getHighlight() {
        return highlight;
    }

    public void setHighlight(TypedIntValue value) {
        highlight = value;
    }

    public MeasureValue getLetterspace() {
        return letterspace;
    }

    public void setLetterspace(MeasureValue value) {
        letterspace = value;
    }

    public TypedIntValue getLocale() {
        return locale;
    }

    public void setLocale(TypedIntValue value) {
        locale = value;
    }

    public TypedIntValue getLocalizeFont() {
        return localizeFont;
    }

    public void setLocalizeFont(TypedIntValue value) {
        localizeFont = value;
    }

    public TypedIntValue getOverline() {
        return overline;
    }

    public void setOverline(TypedIntValue value) {
        overline = value;
    }

    public TypedIntValue getPerpendicular() {
        return perpendicular;
    }

    public void setPerpendicular(TypedIntValue value) {
        perpendicular = value;
    }

    public TypedIntValue getPos() {
        return pos;
    }

    public void setPos(TypedIntValue value) {
        pos = value;
    }

    /**
     * The getter's spelling sets the cell name, here RTLText, so renaming getRTLText would rename
     * the cell CellWriter writes.
     */
    public TypedIntValue getRTLText() {
        return rtlText;
    }

    public void setRTLText(TypedIntValue value) {
        rtlText = value;
    }

    public TypedIntValue getStrikethru() {
        return strikethru;
    }

    /**
     * True when the Strikethru cell is 1.
     */
    boolean isStrikethrough() {
        // An unset cell holds Integer.MIN_VALUE and reads as false, and so does any value other
        // than 1 (a value of 2 gives false). Only the value is compared; the cell's formula is not
        // consulted.
        return strikethru.getValue() == 1;
    }

    public void setStrikethru(TypedIntValue value) {
        strikethru = value;
    }

    public TypedIntValue getUseVertical() {
        return useVertical;
    }

    /**
     * Like every setter here, this replaces the cell object that getUseVertical and the writers
     * see afterwards.
     */
    public void setUseVertical(TypedIntValue value) {
        useVertical = value;
    }
}
