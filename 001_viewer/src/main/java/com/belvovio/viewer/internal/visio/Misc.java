/*
 * Holds the Miscellaneous cells of a sheet, each as its own value object created once at
 * construction in an unset state: Integer.MIN_VALUE for integer cells, an empty string for text
 * cells and an unset MeasureValue for DropOnPageScale. The getters hand out those same objects, so
 * readers and writers change the cells in place rather than replacing them. MiscRecord maps each
 * cell name to its getter. For ten flag cells, an isXxx accessor returns the same object as the
 * getXxx twin under a second name.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The Miscellaneous section of a sheet.
 */
class Misc extends CellSection {
    /**
     * No setters exist, so these 21 fields keep the objects created here; any reference taken from
     * a getter stays the section's live cell.
     */
    private TypedIntValue noObjHandles = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue nonPrinting = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue noCtlHandles = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue noAlignBox = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue updateAlignBox = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue hideText = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue dynFeedback = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue glueType = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue walkPreference = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue begTrigger = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue endTrigger = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue objType = new TypedIntValue(Integer.MIN_VALUE);
    private StrValue comment = new StrValue("");
    private TypedIntValue isDropSource = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue noLiveDynamics = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue langID = new TypedIntValue(Integer.MIN_VALUE);
    private StrValue shapeKeywords = new StrValue("");
    /**
     * The only measure cell. new MeasureValue() starts at -Double.MAX_VALUE with a default
     * formula, which is the state isDefault() reports as unset.
     */
    private MeasureValue dropOnPageScale = new MeasureValue();
    private TypedIntValue localizeMerge = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue calendar = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue replaceLockShapeData = new TypedIntValue(Integer.MIN_VALUE);

    Misc(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Misc";
    }

    /**
     * Each getter returns the stored cell itself, so a value set through it is seen by every other
     * holder of this section.
     */
    public TypedIntValue getNoObjHandles() {
        return noObjHandles;
    }

    public TypedIntValue getNonPrinting() {
        return nonPrinting;
    }

    public TypedIntValue getNoCtlHandles() {
        return noCtlHandles;
    }

    public TypedIntValue getNoAlignBox() {
        return noAlignBox;
    }

    public TypedIntValue getUpdateAlignBox() {
        return updateAlignBox;
    }

    public TypedIntValue getHideText() {
        return hideText;
    }

    public TypedIntValue getDynFeedback() {
        return dynFeedback;
    }

    public TypedIntValue getGlueType() {
        return glueType;
    }

    public TypedIntValue getWalkPreference() {
        return walkPreference;
    }

    public TypedIntValue getBegTrigger() {
        return begTrigger;
    }

    public TypedIntValue getEndTrigger() {
        return endTrigger;
    }

    public TypedIntValue getObjType() {
        return objType;
    }

    public StrValue getComment() {
        return comment;
    }

    public TypedIntValue getIsDropSource() {
        return isDropSource;
    }

    public TypedIntValue getNoLiveDynamics() {
        return noLiveDynamics;
    }

    public TypedIntValue getLangID() {
        return langID;
    }

    public StrValue getShapeKeywords() {
        return shapeKeywords;
    }

    public MeasureValue getDropOnPageScale() {
        return dropOnPageScale;
    }

    public TypedIntValue getLocalizeMerge() {
        return localizeMerge;
    }

    public TypedIntValue getCalendar() {
        return calendar;
    }

    public TypedIntValue getReplaceLockShapeData() {
        return replaceLockShapeData;
    }

    /**
     * The flag cells as ShapeFlagsWriter writes them: the cells themselves, so an unset flag is
     * not written and every value is kept.
     */
    TypedIntValue isNoObjHandles() {
        return noObjHandles;
    }

    /**
     * Only NoObjHandles, NonPrinting, NoCtlHandles, NoAlignBox, UpdateAlignBox, HideText,
     * IsDropSource, NoLiveDynamics, LocalizeMerge and ReplaceLockShapeData have an is-accessor.
     * DynFeedback, GlueType, the triggers and the remaining cells are reached only through their
     * getters.
     */
    TypedIntValue isNonPrinting() {
        return nonPrinting;
    }

    TypedIntValue isNoCtlHandles() {
        return noCtlHandles;
    }

    TypedIntValue isNoAlignBox() {
        return noAlignBox;
    }

    TypedIntValue isUpdateAlignBox() {
        return updateAlignBox;
    }

    TypedIntValue isHideText() {
        return hideText;
    }

    /**
     * This method shares its name with the isDropSource field, and it returns the same cell as
     * getIsDropSource().
     */
    TypedIntValue isDropSource() {
        return isDropSource;
    }

    TypedIntValue isNoLiveDynamics() {
        return noLiveDynamics;
    }

    TypedIntValue isLocalizeMerge() {
        return localizeMerge;
    }

    /**
     * Like the other is-accessors, it returns the cell rather than a boolean, so its
     * Integer.MIN_VALUE unset marker reaches the caller unchanged.
     */
    TypedIntValue isReplaceLockShapeData() {
        return replaceLockShapeData;
    }
}
