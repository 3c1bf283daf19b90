/*
 * Holds the Shape Layout cells of one sheet: placement and routing codes, connector line-jump
 * settings, permeability and splitting flags, relationships, display level and the DependsOn cell.
 * Every cell is created once along with its field and is handed out by reference, so readers and
 * writers fill it in place; the class has no setter, so a cell is never replaced.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The Shape Layout section of a sheet.
 */
class Layout2 extends CellSection {
    private TypedIntValue dependsOn = new TypedIntValue(Integer.MIN_VALUE);
    /**
     * ShapeFixedCode and ShapePlaceFlip are typed wrappers that start at their UNDEFINED enum
     * value, while the plain integer cells around them start from Integer.MIN_VALUE.
     */
    private ShapeFixedCode shapeFixedCode = new ShapeFixedCode(ShapeFixedCodeValue.UNDEFINED);
    private ShapePlaceFlip shapePlaceFlip = new ShapePlaceFlip(ShapePlaceFlipValue.UNDEFINED);
    /**
     * Unlike its neighbours, this cell starts from a concrete number, 28, rather than from an
     * UNDEFINED or Integer.MIN_VALUE marker, so a section nobody has read into still returns 28
     * here.
     */
    private ShapePlaceStyle shapePlaceStyle = new ShapePlaceStyle(28);
    private TypedIntValue shapePlowCode = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue shapeRouteStyle = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue conFixedCode = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue conLineJumpCode = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue conLineJumpStyle = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue conLineJumpDirX = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue conLineJumpDirY = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue conLineRouteExt = new TypedIntValue(Integer.MIN_VALUE);
    /**
     * The permeability, split, relationships and display-level cells are ThemableIntValue, each
     * built from 0 and Integer.MIN_VALUE, whereas the TypedIntValue cells above are built from
     * Integer.MIN_VALUE alone.
     */
    private ThemableIntValue shapePermeableX = new ThemableIntValue(0, Integer.MIN_VALUE);
    private ThemableIntValue shapePermeableY = new ThemableIntValue(0, Integer.MIN_VALUE);
    private ThemableIntValue shapePermeablePlace = new ThemableIntValue(0, Integer.MIN_VALUE);
    private ThemableIntValue shapeSplit = new ThemableIntValue(0, Integer.MIN_VALUE);
    private ThemableIntValue shapeSplittable = new ThemableIntValue(0, Integer.MIN_VALUE);
    private ThemableIntValue relationships = new ThemableIntValue(0, Integer.MIN_VALUE);
    private ThemableIntValue displayLevel = new ThemableIntValue(0, Integer.MIN_VALUE);

    Layout2(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Layout";
    }

    public ShapeFixedCode getShapeFixedCode() {
        return shapeFixedCode;
    }

    public ShapePlaceFlip getShapePlaceFlip() {
        return shapePlaceFlip;
    }

    public ShapePlaceStyle getShapePlaceStyle() {
        return shapePlaceStyle;
    }

    public TypedIntValue getShapePlowCode() {
        return shapePlowCode;
    }

    public TypedIntValue getShapeRouteStyle() {
        return shapeRouteStyle;
    }

    public TypedIntValue getConFixedCode() {
        return conFixedCode;
    }

    public TypedIntValue getConLineJumpCode() {
        return conLineJumpCode;
    }

    public TypedIntValue getConLineJumpStyle() {
        return conLineJumpStyle;
    }

    public TypedIntValue getConLineJumpDirX() {
        return conLineJumpDirX;
    }

    public TypedIntValue getConLineJumpDirY() {
        return conLineJumpDirY;
    }

    public TypedIntValue getConLineRouteExt() {
        return conLineRouteExt;
    }

    public ThemableIntValue getShapePermeableX() {
        return shapePermeableX;
    }

    public ThemableIntValue getShapePermeableY() {
        return shapePermeableY;
    }

    public ThemableIntValue getShapePermeablePlace() {
        return shapePermeablePlace;
    }

    public ThemableIntValue getShapeSplit() {
        return shapeSplit;
    }

    public ThemableIntValue getShapeSplittable() {
        return shapeSplittable;
    }

    public ThemableIntValue getRelationships() {
        return relationships;
    }

    public ThemableIntValue getDisplayLevel() {
        return displayLevel;
    }

    /**
     * A cell whose DEPENDSON formula names the shapes this shape follows.
     */
    public TypedIntValue getDependsOn() {
        return dependsOn;
    }
}
