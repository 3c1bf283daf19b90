package com.belvovio.viewer.internal.visio;

/**
 * A row of the Character section: font, colour, style, size and language of a text run.
 */
public class Char extends CellSection {
    private int ix = Integer.MIN_VALUE;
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
}
