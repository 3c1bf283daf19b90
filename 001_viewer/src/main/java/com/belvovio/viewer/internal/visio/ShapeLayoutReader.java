/*
 * Moves the layout cells of a shape between its Layout2 model and the element named "Layout", in
 * both directions. Reading runs through afterRead, which walks each child element, looks its local
 * name up in a fixed name table and calls the matching load method. Writing runs through
 * afterWrite, which calls the write methods in a set order, while the Del attribute is handled by
 * readAttributes and writeAttributes. Every load and write method works on the single owner given
 * to the constructor. Cells come in two forms: plain values passed to readValue and writeValue,
 * and int cells whose formula and integer value travel together.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

/**
 * The base class receives the owner's node and the write context; this class supplies the hooks
 * initialize, afterRead, afterWrite, readAttributes and writeAttributes.
 */
class ShapeLayoutReader extends StyleValueSerializer {
    /**
     * The layout model that every load method fills and every write method reads; it is assigned
     * once, in the constructor.
     */
    private Layout2 owner;
    /**
     * Child element names in a fixed order: a name's position here is its case number in
     * afterRead, so "ShapePermeableX" is 0, "ConFixedCode" is 6 and "ShapePlaceStyle" is 17. A new
     * name has to be appended here and given a case with the same number, or its element is sent
     * to the wrong loader.
     */
    private static final StringIndex nameIndex = new StringIndex("ShapePermeableX",
            "ShapePermeableY",
            "ShapePermeablePlace",
            "ShapeFixedCode",
            "ShapePlowCode",
            "ShapeRouteStyle",
            "ConFixedCode",
            "ConLineJumpCode",
            "ConLineJumpStyle",
            "ConLineJumpDirX",
            "ConLineJumpDirY",
            "ShapePlaceFlip",
            "ConLineRouteExt",
            "ShapeSplit",
            "ShapeSplittable",
            "Relationships",
            "DisplayLevel",
            "ShapePlaceStyle");

    /**
     * Until the assignment below runs, owner is still null, so anything the base constructor calls
     * back into this class would see no owner.
     */
    public ShapeLayoutReader(Layout2 owner, WriteContext context) throws Exception {
        super(owner.getNode(), context);
        this.owner = owner;
    }

    /**
     * Registers a load and save handler pair for fifteen of the cells; Relationships, DisplayLevel
     * and ShapePlaceStyle get no pair here.
     */
    @Override
    protected void initialize() throws Exception {
        // Each array lists the load handler first and the save handler second, both bound to this
        // reader.
        getAttributes().register("ShapePermeableX", new ElementHandler[]{new ElementHandler(this, "LoadShapePermeableX"),
                new ElementHandler(this, "SaveShapePermeableX")});
        getAttributes().register("ShapePermeableY", new ElementHandler[]{new ElementHandler(this, "LoadShapePermeableY"),
                new ElementHandler(this, "SaveShapePermeableY")});
        getAttributes().register("ShapePermeablePlace",
                new ElementHandler[]{new ElementHandler(this, "LoadShapePermeablePlace"),
                        new ElementHandler(this, "SaveShapePermeablePlace")});
        getAttributes().register("ShapeFixedCode", new ElementHandler[]{new ElementHandler(this, "LoadShapeFixedCode"),
                new ElementHandler(this, "SaveShapeFixedCode")});
        getAttributes().register("ShapePlowCode", new ElementHandler[]{new ElementHandler(this, "LoadShapePlowCode"),
                new ElementHandler(this, "SaveShapePlowCode")});
        getAttributes().register("ShapeRouteStyle", new ElementHandler[]{new ElementHandler(this, "LoadShapeRouteStyle"),
                new ElementHandler(this, "SaveShapeRouteStyle")});
        getAttributes().register("ConFixedCode", new ElementHandler[]{new ElementHandler(this, "LoadConFixedCode"),
                new ElementHandler(this, "SaveConFixedCode")});
        getAttributes().register("ConLineJumpCode", new ElementHandler[]{new ElementHandler(this, "LoadConLineJumpCode"),
                new ElementHandler(this, "SaveConLineJumpCode")});
        getAttributes().register("ConLineJumpStyle", new ElementHandler[]{new ElementHandler(this, "LoadConLineJumpStyle"),
                new ElementHandler(this, "SaveConLineJumpStyle")});
        getAttributes().register("ConLineJumpDirX", new ElementHandler[]{new ElementHandler(this, "LoadConLineJumpDirX"),
                new ElementHandler(this, "SaveConLineJumpDirX")});
        getAttributes().register("ConLineJumpDirY", new ElementHandler[]{new ElementHandler(this, "LoadConLineJumpDirY"),
                new ElementHandler(this, "SaveConLineJumpDirY")});
        getAttributes().register("ShapePlaceFlip", new ElementHandler[]{new ElementHandler(this, "LoadShapePlaceFlip"),
                new ElementHandler(this, "SaveShapePlaceFlip")});
        getAttributes().register("ConLineRouteExt", new ElementHandler[]{new ElementHandler(this, "LoadConLineRouteExt"),
                new ElementHandler(this, "SaveConLineRouteExt")});
        getAttributes().register("ShapeSplit", new ElementHandler[]{new ElementHandler(this, "LoadShapeSplit"),
                new ElementHandler(this, "SaveShapeSplit")});
        getAttributes().register("ShapeSplittable", new ElementHandler[]{new ElementHandler(this, "LoadShapeSplittable"),
                new ElementHandler(this, "SaveShapeSplittable")});
    }

    /**
     * Reads the children of the current "Layout" element one at a time and hands each child to the
     * loader chosen by its name's position in nameIndex.
     */
    @Override
    protected void afterRead() throws Exception {
        ValueHolder4 localName = new ValueHolder4();
        // The loop runs while readChild reports another child under "Layout"; each pass refills
        // localName with that child's name before the lookup.
        while (getElement().readChild(localName, "Layout"))
            switch (nameIndex.indexOf(localName.getValue())) {
                case 0:
                    loadShapePermeableX();
                    break;
                case 1:
                    loadShapePermeableY();
                    break;
                case 2:
                    loadShapePermeablePlace();
                    break;
                case 3:
                    loadShapeFixedCode();
                    break;
                case 4:
                    loadShapePlowCode();
                    break;
                case 5:
                    loadShapeRouteStyle();
                    break;
                case 6:
                    loadConFixedCode();
                    break;
                case 7:
                    loadConLineJumpCode();
                    break;
                case 8:
                    loadConLineJumpStyle();
                    break;
                case 9:
                    loadConLineJumpDirX();
                    break;
                case 10:
                    loadConLineJumpDirY();
                    break;
                case 11:
                    loadShapePlaceFlip();
                    break;
                case 12:
                    loadConLineRouteExt();
                    break;
                case 13:
                    loadShapeSplit();
                    break;
                case 14:
                    loadShapeSplittable();
                    break;
                // Positions 15 to 17 have no handler pair in initialize, so this switch is their
                // only read path.
                case 15:
                    loadRelationships();
                    break;
                case 16:
                    loadDisplayLevel();
                    break;
                case 17:
                    loadShapePlaceStyle();
            }
    }

    /**
     * Writes the cells as child elements in nameIndex order from position 0 through DisplayLevel
     * at 16. Each write helper takes the element name as a parameter, and here it always gets its
     * own cell's name.
     */
    @Override
    protected void afterWrite() throws Exception {
        writeShapePermeableX("ShapePermeableX");
        writeShapePermeableY("ShapePermeableY");
        writeShapePermeablePlace("ShapePermeablePlace");
        writeShapeFixedCode("ShapeFixedCode");
        writeShapePlowCode("ShapePlowCode");
        writeShapeRouteStyle("ShapeRouteStyle");
        writeConFixedCode("ConFixedCode");
        writeConLineJumpCode("ConLineJumpCode");
        writeConLineJumpStyle("ConLineJumpStyle");
        writeConLineJumpDirX("ConLineJumpDirX");
        writeConLineJumpDirY("ConLineJumpDirY");
        writeShapePlaceFlip("ShapePlaceFlip");
        writeConLineRouteExt("ConLineRouteExt");
        writeShapeSplit("ShapeSplit");
        writeShapeSplittable("ShapeSplittable");
        // Relationships and DisplayLevel have no write helper and are written straight from the
        // owner with writeValue, the same plain form their loaders read with readValue.
        writeValue("Relationships", owner.getRelationships());
        writeValue("DisplayLevel", owner.getDisplayLevel());
    }

    /**
     * Del travels as an attribute of the element, not as a child; the owner's current Del is
     * handed to readAttribute together with the name, and the result is stored back on the owner.
     */
    @Override
    protected void readAttributes() {
        owner.setDel(getElement().readAttribute("Del", owner.getDel()));
    }

    /**
     * Mirrors readAttributes, so both directions use the same attribute name "Del".
     */
    @Override
    protected void writeAttributes() throws Exception {
        getWriter().writeAttribute("Del", owner.getDel());
    }

    /**
     * Formula-backed int cell: the formula is read into the cell's Measure first, then the
     * element's integer value is stored with setValue, so the cell ends up holding both.
     */
    public void loadShapePlaceStyle() throws Exception {
        readFormula(owner.getShapePlaceStyle().getUfe());
        owner.getShapePlaceStyle().setValue(getElement().readIntValue());
    }

    /**
     * The owner's own cell object is handed to readValue, so the owner keeps the same cell
     * reference after loading.
     */
    public void loadRelationships() throws Exception {
        readValue(owner.getRelationships());
    }

    public void loadDisplayLevel() throws Exception {
        readValue(owner.getDisplayLevel());
    }

    public void loadShapePermeableX() throws Exception {
        readValue(owner.getShapePermeableX());
    }

    public void loadShapePermeableY() throws Exception {
        readValue(owner.getShapePermeableY());
    }

    public void loadShapePermeablePlace() throws Exception {
        readValue(owner.getShapePermeablePlace());
    }

    /**
     * Same two-step read as loadShapePlaceStyle; the cells from ShapeFixedCode through
     * ConLineRouteExt use this form, while the permeable, split, relationship and display level
     * cells go through readValue.
     */
    public void loadShapeFixedCode() throws Exception {
        readFormula(owner.getShapeFixedCode().getUfe());
        owner.getShapeFixedCode().setValue(getElement().readIntValue());
    }

    public void loadShapePlowCode() throws Exception {
        readFormula(owner.getShapePlowCode().getUfe());
        owner.getShapePlowCode().setValue(getElement().readIntValue());
    }

    public void loadShapeRouteStyle() throws Exception {
        readFormula(owner.getShapeRouteStyle().getUfe());
        owner.getShapeRouteStyle().setValue(getElement().readIntValue());
    }

    public void loadConFixedCode() throws Exception {
        readFormula(owner.getConFixedCode().getUfe());
        owner.getConFixedCode().setValue(getElement().readIntValue());
    }

    public void loadConLineJumpCode() throws Exception {
        readFormula(owner.getConLineJumpCode().getUfe());
        owner.getConLineJumpCode().setValue(getElement().readIntValue());
    }

    public void loadConLineJumpStyle() throws Exception {
        readFormula(owner.getConLineJumpStyle().getUfe());
        owner.getConLineJumpStyle().setValue(getElement().readIntValue());
    }

    public void loadConLineJumpDirX() throws Exception {
        readFormula(owner.getConLineJumpDirX().getUfe());
        owner.getConLineJumpDirX().setValue(getElement().readIntValue());
    }

    public void loadConLineJumpDirY() throws Exception {
        readFormula(owner.getConLineJumpDirY().getUfe());
        owner.getConLineJumpDirY().setValue(getElement().readIntValue());
    }

    public void loadShapePlaceFlip() throws Exception {
        readFormula(owner.getShapePlaceFlip().getUfe());
        owner.getShapePlaceFlip().setValue(getElement().readIntValue());
    }

    public void loadConLineRouteExt() throws Exception {
        readFormula(owner.getConLineRouteExt().getUfe());
        owner.getConLineRouteExt().setValue(getElement().readIntValue());
    }

    public void loadShapeSplit() throws Exception {
        readValue(owner.getShapeSplit());
    }

    public void loadShapeSplittable() throws Exception {
        readValue(owner.getShapeSplittable());
    }

    /**
     * The caller supplies the element name; plain cells are written with writeValue, pairing with
     * readValue in their loaders.
     */
    public void writeShapePermeableX(String name) throws Exception {
        writeValue(name, owner.getShapePermeableX());
    }

    public void writeShapePermeableY(String name) throws Exception {
        writeValue(name, owner.getShapePermeableY());
    }

    public void writeShapePermeablePlace(String name) throws Exception {
        writeValue(name, owner.getShapePermeablePlace());
    }

    /**
     * Writes the formula and the int value of the cell into one element, the reverse of the
     * two-step read in loadShapeFixedCode; the other formula-backed write helpers follow the same
     * form.
     */
    public void writeShapeFixedCode(String name) throws Exception {
        writeFormulaValue(name, owner.getShapeFixedCode().getUfe(), owner.getShapeFixedCode().getValue());
    }

    public void writeShapePlowCode(String name) throws Exception {
        writeFormulaValue(name, owner.getShapePlowCode().getUfe(), owner.getShapePlowCode().getValue());
    }

    public void writeShapeRouteStyle(String name) throws Exception {
        writeFormulaValue(name, owner.getShapeRouteStyle().getUfe(), owner.getShapeRouteStyle().getValue());
    }

    public void writeConFixedCode(String name) throws Exception {
        writeFormulaValue(name, owner.getConFixedCode().getUfe(), owner.getConFixedCode().getValue());
    }

    public void writeConLineJumpCode(String name) throws Exception {
        writeFormulaValue(name, owner.getConLineJumpCode().getUfe(), owner.getConLineJumpCode().getValue());
    }

    public void writeConLineJumpStyle(String name) throws Exception {
        writeFormulaValue(name, owner.getConLineJumpStyle().getUfe(), owner.getConLineJumpStyle().getValue());
    }

    public void writeConLineJumpDirX(String name) throws Exception {
        writeFormulaValue(name, owner.getConLineJumpDirX().getUfe(), owner.getConLineJumpDirX().getValue());
    }

    public void writeConLineJumpDirY(String name) throws Exception {
        writeFormulaValue(name, owner.getConLineJumpDirY().getUfe(), owner.getConLineJumpDirY().getValue());
    }

    public void writeShapePlaceFlip(String name) throws Exception {
        writeFormulaValue(name, owner.getShapePlaceFlip().getUfe(), owner.getShapePlaceFlip().getValue());
    }

    public void writeConLineRouteExt(String name) throws Exception {
        writeFormulaValue(name, owner.getConLineRouteExt().getUfe(), owner.getConLineRouteExt().getValue());
    }

    /**
     * ShapeSplit and ShapeSplittable stay plain on both sides: written with writeValue here and
     * read with readValue in their loaders.
     */
    public void writeShapeSplit(String name) throws Exception {
        writeValue(name, owner.getShapeSplit());
    }

    public void writeShapeSplittable(String name) throws Exception {
        writeValue(name, owner.getShapeSplittable());
    }

}
