/*
 * Flattens a shape's cell values, and those of its parent, siblings, children, master and
 * ancestors, into one map keyed by formula-style reference names such as "Width", "Sheet.5!PinX"
 * or "Geometry1.X2". populate drives the collection: it reads the shape's transform, page size,
 * line endpoints, geometry, scratch, user, control, property and paragraph rows, and repeats many
 * of them under "Sheet.<id>!" prefixes. Every write goes through put, so a later write replaces an
 * earlier one with the same key, and the call order inside populate decides which source wins. The
 * map keeps growing across setShape calls until reset clears it.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.CloneUtil;
import com.belvovio.viewer.internal.visio.runtime.system.IntFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Collects the cell values of a shape, keyed by the reference names used in formulas.
 */
class ShapeUpdateContext {
    /**
     * Maps reference names to cell values: a number where the cell gave one, otherwise the raw
     * text of the cell.
     */
    private HashMap values = new HashMap();
    /**
     * The shape whose values are collected; every ref helper and add step reads from it, so it
     * must be set before populate runs.
     */
    private Shape current;

    /**
     * Collects everything at once, so any failure inside populate propagates out of the
     * constructor.
     */
    public ShapeUpdateContext(Shape shape) throws Exception {
        this.current = shape;
        populate();
    }

    /**
     * Fills only the four "Para.*" keys from the given paragraph; populate is not called, so no
     * transform, geometry or row values are present.
     */
    public ShapeUpdateContext(Shape shape, Paragraph paragraph) {
        this.current = shape;
        addParagraphValues(paragraph);
    }

    /**
     * Does not clear the map first, so keys from the previous shape that the new shape does not
     * overwrite stay visible; call reset beforehand when they must not linger.
     */
    public void setShape(Shape shape) throws Exception {
        this.current = shape;
        populate();
    }

    /**
     * Drops every collected value, until the next setShape collects them again.
     */
    void reset() {
        values.clear();
    }

    /**
     * Exact key lookup, so a name must match the built string character for character, including
     * case.
     */
    public boolean contains(String str) {
        return values.containsKey(str);
    }

    /**
     * Hands out the live map itself, so changes made through it show up in this context as well.
     */
    public HashMap getValues() {
        return values;
    }

    /**
     * Both branches store the value, so an existing key is simply overwritten and the latest
     * caller wins.
     */
    void put(String name, Object val) {
        if (values.containsKey(name)) {
            values.put(name, val);
        } else {
            values.put(name, val);
        }
    }

    /**
     * Runs in a fixed order: own size, sibling instances of master shapes, parent and siblings,
     * own pins and angle, page, line endpoints, geometry, scratch, user, master, control, property
     * and paragraph rows, foreign image values, then children.
     */
    void populate() throws Exception {
        put("Width", current.getXForm().getWidth().getValue());
        put("Height", current.getXForm().getHeight().getValue());

        // For each shape inside the parent's master, finds the parent's children created from it
        // and stores their size under the master shape's ID.
        if ((current.getParentShape() != null) && (current.getParentShape().getMasterShape() != null))
        {
            Iterator masterIterator = current.getParentShape().getMasterShape().getShapes().iterator();

            while(masterIterator.hasNext()) {
                Shape shape1 = (Shape)masterIterator.next();
                if (shape1 != null) {
                    Iterator siblingIterator = current.getParentShape().getShapes().iterator();

                    while(siblingIterator.hasNext()) {
                        Shape shape2 = (Shape)siblingIterator.next();
                        // A null master on a sibling is skipped here, so only instances actually
                        // linked to a master shape contribute.
                        if (shape2.getMasterShape() != null && shape2.getMasterShape().getID() == shape1.getID()) {
                            // If master shape 7 has an instance among the siblings that is 2 units
                            // high, the key is "Sheet.7!Height" with that instance's height, not
                            // the master's.
                            this.put("Sheet." + shape1.getID() + "!" + "Height", shape2.getXForm().getHeight().getValue());
                            this.put("Sheet." + shape1.getID() + "!" + "Width", shape2.getXForm().getWidth().getValue());
                        }
                    }
                }
            }
        }

        // Runs after the sibling loop above, so parent and sibling keys written here can replace
        // entries that loop stored under the same "Sheet.<id>!" names.
        if (current.getParentShape() != null) {
            this.addParentValues();
        }

        this.put("PinX", this.current.getXForm().getPinX().getValue());
        this.put("PinY", this.current.getXForm().getPinY().getValue());
        this.put("LocPinX", this.current.getXForm().getLocPinX().getValue());
        this.put("LocPinY", this.current.getXForm().getLocPinY().getValue());
        this.put("Angle", this.current.getXForm().getAngle().getValue());
        // Page size is only available when the shape sits on a page; without one the "ThePage!"
        // keys are absent rather than zero.
        if (this.current.getPage() != null) {
            this.put("ThePage!PageWidth", this.current.getPage().getSheet().getPageProps().getPageWidth().getValue());
            this.put("ThePage!PageHeight", this.current.getPage().getSheet().getPageProps().getPageHeight().getValue());
        }

        // Endpoints are added only when the 1D transform holds data.
        if (!this.current.getXForm1D().isEmpty()) {
            this.addLineEndpoints();
        }

        // These row groups may write the same unqualified keys as parent or master sources, so
        // running them later lets them override.
        this.addGeometryValues();
        this.addScratchValues();
        this.addUserValues();
        if (this.current.getMasterShape() != null) {
            this.addMasterShapeValues();
        }

        this.addControlValues();
        this.addPropValues();
        this.addParaValues();
        // Foreign image offsets and sizes are read only for shape type 3; for other types these
        // keys do not exist.
        if (this.current.getType() == 3) {
            this.addForeignValues();
        }

        // Each direct child is published under its own ID; grandchildren are not visited from
        // here.
        Iterator childIterator = this.current.getShapes().iterator();

        while(childIterator.hasNext()) {
            Shape child = (Shape)childIterator.next();
            this.addChildShape(child);
        }

    }

    private void addLineEndpoints()
    {
        this.put("BeginX", this.current.getXForm1D().getBeginX().getValue());
        this.put("BeginY", this.current.getXForm1D().getBeginY().getValue());
        this.put("EndX", this.current.getXForm1D().getEndX().getValue());
        this.put("EndY", this.current.getXForm1D().getEndY().getValue());
    }

    /**
     * populate does not call this, so TxtWidth and TxtHeight exist only after a separate call.
     */
    void addTextSize() {
        this.put("TxtWidth", this.current.getTextXForm().getTxtWidth().getValue());
        this.put("TxtHeight", this.current.getTextXForm().getTxtHeight().getValue());
    }

    /**
     * The keys carry the master's ID but the values come from the current shape, so
     * "Sheet.<masterID>!Width" resolves to this instance's width.
     */
    private void addMasterShapeValues() {
        this.put(this.masterRef("Width"), this.current.getXForm().getWidth().getValue());
        this.put(this.masterRef("Height"), this.current.getXForm().getHeight().getValue());
        this.put(this.masterRef("PinX"), this.current.getXForm().getPinX().getValue());
        this.put(this.masterRef("PinY"), this.current.getXForm().getPinY().getValue());
        this.put(this.masterRef("LocPinX"), this.current.getXForm().getLocPinX().getValue());
        this.put(this.masterRef("LocPinY"), this.current.getXForm().getLocPinY().getValue());
        // Same pattern one level up: keys named after the parent's master take the parent's own
        // size.
        if (this.current.getParentShape() != null && this.current.getParentShape().getMasterShape() != null) {
            this.put(this.parentMasterRef("Width"), this.current.getParentShape().getXForm().getWidth().getValue());
            this.put(this.parentMasterRef("Height"), this.current.getParentShape().getXForm().getHeight().getValue());
        }

    }

    /**
     * Requires the parent and its master to be non-null; every caller checks both before calling.
     */
    private String parentMasterRef(String str) {
        return MessageFormatter.format("{0}.{1}!{2}", new Object[]{"Sheet", this.current.getParentShape().getMasterShape().getID(), str});
    }

    /**
     * With a master whose ID is 5, "Width" becomes "Sheet.5!Width"; callers check the master is
     * non-null first.
     */
    private String masterRef(String str) {
        return MessageFormatter.format("{0}.{1}!{2}", new Object[]{"Sheet", this.current.getMasterShape().getID(), str});
    }

    /**
     * Writes the child's transform under its own ID, then nests its rows, for example
     * "Sheet.4!Prop.Color" or "Sheet.4!Scratch.X1".
     */
    private void addChildShape(Shape shape) {
        this.put(this.childRef("Width", shape), shape.getXForm().getWidth().getValue());
        this.put(this.childRef("Height", shape), shape.getXForm().getHeight().getValue());
        this.put(this.childRef("PinX", shape), shape.getXForm().getPinX().getValue());
        this.put(this.childRef("PinY", shape), shape.getXForm().getPinY().getValue());
        this.put(this.childRef("LocPinX", shape), shape.getXForm().getLocPinX().getValue());
        this.put(this.childRef("LocPinY", shape), shape.getXForm().getLocPinY().getValue());
        this.putProps(this.childRef("Prop", shape), shape.getProps());
        this.putScratches(this.childRef("Scratch", shape), shape.getScratchs());
    }

    /**
     * Declared to throw only because it ends with addUserValues.
     */
    private void addParentValues() throws Exception {
        this.put(this.parentRef("Width"), this.current.getParentShape().getXForm().getWidth().getValue());
        this.put(this.parentRef("Height"), this.current.getParentShape().getXForm().getHeight().getValue());
        this.put(this.parentRef("PinX"), this.current.getParentShape().getXForm().getPinX().getValue());
        this.put(this.parentRef("PinY"), this.current.getParentShape().getXForm().getPinY().getValue());
        this.put(this.parentRef("LocPinX"), this.current.getParentShape().getXForm().getLocPinX().getValue());
        this.put(this.parentRef("LocPinY"), this.current.getParentShape().getXForm().getLocPinY().getValue());
        Iterator siblingIterator = this.current.getParentShape().getShapes().iterator();

        while(siblingIterator.hasNext()) {
            Shape shape1 = (Shape)siblingIterator.next();
            // Siblings are matched by ID, so the current shape is skipped and does not overwrite
            // its own entries through the sibling path.
            if (shape1.getID() != this.current.getID()) {
                this.put(this.childRef("Width", shape1), shape1.getXForm().getWidth().getValue());
                this.put(this.childRef("Height", shape1), shape1.getXForm().getHeight().getValue());
                this.put(this.childRef("PinX", shape1), shape1.getXForm().getPinX().getValue());
                this.put(this.childRef("PinY", shape1), shape1.getXForm().getPinY().getValue());
                this.put(this.childRef("LocPinX", shape1), shape1.getXForm().getLocPinX().getValue());
                this.put(this.childRef("LocPinY", shape1), shape1.getXForm().getLocPinY().getValue());
            }
        }

        // The parent's properties end up under "Sheet.<parentID>!Prop.<name>".
        this.putProps(this.parentRef("Prop"), this.current.getParentShape().getProps());
        // The master's parent properties are keyed by that parent's ID, letting formulas copied
        // from the master still find them.
        if (this.current.getMasterShape() != null && this.current.getMasterShape().getParentShape() != null) {
            this.putProps(this.childRef("Prop", this.current.getMasterShape().getParentShape()), this.current.getMasterShape().getParentShape().getProps());
        }

        // addUserValues runs here and again later from populate, so user keys are written twice
        // with the same sources.
        this.addUserValues();
    }

    private String parentRef(String str) {
        return MessageFormatter.format("{0}.{1}!{2}", new Object[]{"Sheet", this.current.getParentShape().getID(), str});
    }

    private String childRef(String str, Shape shape) {
        return MessageFormatter.format("{0}.{1}!{2}", new Object[]{"Sheet", shape.getID(), str});
    }

    /**
     * The same scratch rows go in three times: unqualified, under the shape's own ID and under the
     * master's ID, so a formula finds them whichever form it uses.
     */
    private void addScratchValues() {
        this.putScratches("Scratch", this.current.getScratchs());
        this.putScratches("Sheet." + this.current.getID() + "!" + "Scratch", this.current.getScratchs());
        if (this.current.getMasterShape() != null) {
            this.putScratches(this.masterRef("Scratch"), this.current.getScratchs());
        }

        // Here it is the parent's scratch rows that are keyed by the parent's master ID.
        if (this.current.getParentShape() != null && this.current.getParentShape().getMasterShape() != null) {
            this.putScratches(this.parentMasterRef("Scratch"), this.current.getParentShape().getScratchs());
        }

    }

    /**
     * Rows are numbered from 1 in the keys; an empty collection adds nothing.
     */
    private void putScratches(String str, RowCollection scratchCollection) {
        for(int i = 0; i < scratchCollection.getCount(); ++i) {
            Scratch scratch = scratchCollection.get(i);
            // For row index 0 and prefix "Scratch" the names are "Scratch.X1", "Scratch.Y1" and
            // "Scratch.A1" through "Scratch.D1".
            String name = MessageFormatter.format("{0}.{1}{2}", new Object[]{str, "X", IntFormatter.format(i + 1)});
            String name1 = MessageFormatter.format("{0}.{1}{2}", new Object[]{str, "Y", IntFormatter.format(i + 1)});
            String name2 = MessageFormatter.format("{0}.{1}{2}", new Object[]{str, "A", IntFormatter.format(i + 1)});
            String name3 = MessageFormatter.format("{0}.{1}{2}", new Object[]{str, "B", IntFormatter.format(i + 1)});
            String name4 = MessageFormatter.format("{0}.{1}{2}", new Object[]{str, "C", IntFormatter.format(i + 1)});
            String name5 = MessageFormatter.format("{0}.{1}{2}", new Object[]{str, "D", IntFormatter.format(i + 1)});
            this.put(name, scratch.getX().getValue());
            this.put(name1, scratch.getY().getValue());
            double a = 0.0D;
            double b = 0.0D;
            double c = 0.0D;
            double d = 0.0D;
            // A to D are parsed from cell text; each holder starts at 0.0, which is what gets
            // stored when the parse leaves it untouched.
            double[] aOut = new double[]{0.0D};
            PdfHelper.tryParseDouble(scratch.getA().getVal(), aOut);
            a = aOut[0];
            double[] bOut = new double[]{0.0D};
            PdfHelper.tryParseDouble(scratch.getB().getVal(), bOut);
            b = bOut[0];
            double[] cOut = new double[]{0.0D};
            PdfHelper.tryParseDouble(scratch.getC().getVal(), cOut);
            c = cOut[0];
            double[] dOut = new double[]{0.0D};
            PdfHelper.tryParseDouble(scratch.getD().getVal(), dOut);
            d = dOut[0];
            this.put(name2, a);
            this.put(name3, b);
            this.put(name4, c);
            this.put(name5, d);
        }

    }

    /**
     * Assumes getForeign returns an object for every shape of type 3, the only type populate calls
     * this for.
     */
    private void addForeignValues() {
        this.put("ImgWidth", this.current.getForeign().getImgWidth().getValue());
        this.put("ImgHeight", this.current.getForeign().getImgHeight().getValue());
        this.put("ImgOffsetX", this.current.getForeign().getImgOffsetX().getValue());
        this.put("ImgOffsetY", this.current.getForeign().getImgOffsetY().getValue());
    }

    /**
     * Inherited user rows go under "User" first; later steps can overwrite individual names with
     * the master's or the shape's own rows.
     */
    private void addUserValues() throws Exception {
        this.putUsers("User", this.current.getInheritUsers());
        if (this.current.getMasterShape() != null) {
            String str = this.masterRef("User");
            // With no own user rows the master's rows are written under plain "User", replacing
            // inherited entries of the same name; with own rows they go under the master-qualified
            // prefix instead.
            if (this.current.getUsers().getCount() == 0) {
                str = "User";
            }

            if (this.current.getUsers().getCount() == 0) {
                this.putUsers(str, this.current.getMasterShape().getUsers());
            } else {
                this.putUsers(str, this.current.getUsers());
            }
        }

        // Falls back to the parent's master rows when the parent has none of its own.
        if (this.current.getParentShape() != null && this.current.getParentShape().getMasterShape() != null) {
            String str = this.parentMasterRef("User");
            if (this.current.getParentShape().getUsers().getCount() == 0) {
                this.putUsers(str, this.current.getParentShape().getMasterShape().getUsers());
            } else {
                this.putUsers(str, this.current.getParentShape().getUsers());
            }
        }

        // Adds every ancestor's user rows, nearest parent first.
        if (this.current.getParentShape() != null) {
            this.addAncestorUsers(this.current);
        }

    }

    /**
     * Recurses up the parent chain one level per call and stops at the first shape without a
     * parent, so depth equals the nesting level.
     */
    private void addAncestorUsers(Shape shape) {
        if (shape.getParentShape() != null) {
            this.putUsers("Sheet." + shape.getParentShape().getID() + "!" + "User", shape.getParentShape().getUsers());
            this.addAncestorUsers(shape.getParentShape());
        }

    }

    /**
     * Each user row yields two keys with the same value: "<prefix>.<name>.Value" and
     * "<prefix>.<name>".
     */
    private void putUsers(String str, UserCollection userCollection) {
        Iterator iterator = userCollection.iterator();

        while(iterator.hasNext()) {
            UserRecord userRecord = (UserRecord)iterator.next();
            String nameU = userRecord.getNameU();
            // An empty universal name falls back to the local name, so the key is never built from
            // an empty segment unless both are empty.
            if (nameU.length() == 0) {
                nameU = userRecord.getName();
            }

            // With prefix "User", name "Count" and text "3", this stores 3.0 under
            // "User.Count.Value"; text that does not parse is stored as the original string.
            String name = str + "." + nameU + "." + "Value";
            double d = 0.0D;
            double[] out = new double[]{0.0D};
            boolean b = PdfHelper.tryParseDouble(userRecord.getValue().getVal(), out);
            d = out[0];
            if (b) {
                this.put(name, d);
            } else {
                this.put(name, userRecord.getValue().getVal());
            }

            // The second key repeats the same parse, so it always gets the same kind of value as
            // the first.
            name = str + "." + nameU;
            out[0] = d;
            b = PdfHelper.tryParseDouble(userRecord.getValue().getVal(), out);
            d = out[0];
            if (b) {
                this.put(name, d);
            } else {
                this.put(name, userRecord.getValue().getVal());
            }
        }

    }

    /**
     * Property rows follow the same layering as user rows: inherited under "Prop", own rows under
     * the master's ID, parent rows under the parent master's ID.
     */
    private void addPropValues() throws Exception {
        this.putProps("Prop", this.current.getInheritProps());
        if (this.current.getMasterShape() != null) {
            this.putProps(this.masterRef("Prop"), this.current.getProps());
        }

        if (this.current.getParentShape() != null && this.current.getParentShape().getMasterShape() != null) {
            this.putProps(this.parentMasterRef("Prop"), this.current.getParentShape().getProps());
        }

    }

    /**
     * Numeric properties get one key; text ones get three, so ".Value" and ".Format" exist only
     * for values kept as text.
     */
    private void putProps(String str, ShapePropertyList shapePropertyList) {
        Iterator iterator = shapePropertyList.iterator();

        while(iterator.hasNext()) {
            ShapeProperty shapeProperty = (ShapeProperty)iterator.next();
            String name = MessageFormatter.format("{0}.{1}", new Object[]{str, shapeProperty.getNameU()});
            // Uses the universal name only, with no fallback to the local name as putUsers has.
            String str2 = str + "." + shapeProperty.getNameU() + "." + "Value";
            String str3 = str + "." + shapeProperty.getNameU() + "." + "Format";
            double d = 0.0D;
            double[] out = new double[]{0.0D};
            // Numeric values of string and list properties are kept as text
            boolean b = PdfHelper.tryParseDouble(shapeProperty.getValue().getVal(), out) && shapeProperty.getType().getValue() != 0 && shapeProperty.getType().getValue() != 4 && shapeProperty.getType().getValue() != 1;
            d = out[0];
            // Property "Cost" of type 2 with text "12.5" stores 12.5 under "Prop.Cost"; with type
            // 0 it stores "12.5" under "Prop.Cost" and "Prop.Cost.Value", and the format under
            // "Prop.Cost.Format".
            if (b) {
                this.put(name, d);
            } else {
                this.put(name, shapeProperty.getValue().getVal());
                this.put(str2, shapeProperty.getValue().getVal());
                this.put(str3, shapeProperty.getFormat().getValue());
            }
        }

    }

    /**
     * Own controls use the unqualified prefix; master, parent-master and ancestor controls get
     * "Sheet.<id>!" prefixes.
     */
    private void addControlValues() {
        this.putControls("Controls.Row_", this.current.getControls());
        if (this.current.getMasterShape() != null) {
            this.putControls(this.masterRef("Controls.Row_"), this.current.getMasterShape().getControls());
        }

        if (this.current.getParentShape() != null && this.current.getParentShape().getMasterShape() != null) {
            this.putControls(this.parentMasterRef("Controls.Row_"), this.current.getParentShape().getControls());
        }

        if (this.current.getParentShape() != null) {
            this.addAncestorControls(this.current);
        }

    }

    /**
     * Walks up like addAncestorUsers, keying each ancestor's control rows by that ancestor's ID.
     */
    private void addAncestorControls(Shape shape) {
        if (shape.getParentShape() != null) {
            this.putControls("Sheet." + shape.getParentShape().getID() + "!" + "Controls.Row_", shape.getParentShape().getControls());
            this.addAncestorControls(shape.getParentShape());
        }

    }

    /**
     * Every prefix passed in ends with "Row_", which the name-stripping step below depends on.
     */
    private void putControls(String str, RowCollection controlCollection) {
        for(int i = 0; i < controlCollection.getCount(); ++i) {
            Control control = controlCollection.get(i);
            // Row index 0 with prefix "Controls.Row_" gives "Controls.Row_1", holding the X value,
            // plus "Controls.Row_1.X", ".Y", ".XDyn" and ".YDyn".
            String name = MessageFormatter.format("{0}{1}", new Object[]{str, IntFormatter.format(i + 1)});
            String name1 = MessageFormatter.format("{0}{1}.{2}", new Object[]{str, IntFormatter.format(i + 1), "X"});
            String name2 = MessageFormatter.format("{0}{1}.{2}", new Object[]{str, IntFormatter.format(i + 1), "Y"});
            String name3 = MessageFormatter.format("{0}{1}.{2}", new Object[]{str, IntFormatter.format(i + 1), "XDyn"});
            String name4 = MessageFormatter.format("{0}{1}.{2}", new Object[]{str, IntFormatter.format(i + 1), "YDyn"});
            this.put(name, control.getX().getValue());
            this.put(name1, control.getX().getValue());
            this.put(name3, control.getXDyn().getValue());
            this.put(name4, control.getYDyn().getValue());
            // Only the unqualified prefix lacks "!", so only the shape's own controls get this
            // plain "Controls.<name>" key.
            if (str.indexOf("!") == -1) {
                this.put("Controls." + control.getName(), control.getX().getValue());
            }

            // Strips the trailing "Row_" so the control is also reachable by its name
            this.put(str.substring(0, str.length() - 4) + control.getName(), control.getX().getValue());
            this.put(name2, control.getY().getValue());
        }

    }

    /**
     * Sections and rows are numbered from 1 in the keys; a row of a type not listed below adds no
     * keys.
     */
    private void addGeometryValues() {
        GeometryCollection geometryCollection = this.current.getGeoms();

        for(int i = 0; i < geometryCollection.getCount(); ++i) {
            Geometry2 geometry = geometryCollection.getGeom(i);

            for(int j = 0; j < geometry.getCoordinates().getCount(); ++j) {
                Coordinate coordinate = geometry.getCoordinates().get(j);
                // The first matching type wins, so the order of these checks decides which writer
                // handles a row.
                if (coordinate instanceof MoveTo) {
                    this.putMoveTo(CloneUtil.cast(coordinate, MoveTo.class), i + 1, j + 1);
                } else if (coordinate instanceof RelMoveTo) {
                    this.putRelMoveTo(CloneUtil.cast(coordinate, RelMoveTo.class), i + 1, j + 1);
                } else if (coordinate instanceof LineTo) {
                    this.putLineTo(CloneUtil.cast(coordinate, LineTo.class), i + 1, j + 1);
                } else if (coordinate instanceof RelLineSegment) {
                    this.putRelLineSegment(CloneUtil.cast(coordinate, RelLineSegment.class), i + 1, j + 1);
                } else if (coordinate instanceof EllipticalArcTo) {
                    this.putEllipticalArcTo(CloneUtil.cast(coordinate, EllipticalArcTo.class), i + 1, j + 1);
                } else if (coordinate instanceof ArcTo) {
                    this.putArcTo(CloneUtil.cast(coordinate, ArcTo.class), i + 1, j + 1);
                } else if (coordinate instanceof Ellipse) {
                    this.putEllipse(CloneUtil.cast(coordinate, Ellipse.class), i + 1, j + 1);
                }
            }
        }

    }

    private void putMoveTo(MoveTo moveTo, int i, int j) {
        this.put(this.geometryName("X", i, j), moveTo.getX().getValue());
        this.put(this.geometryName("Y", i, j), moveTo.getY().getValue());
    }

    private void putRelMoveTo(RelMoveTo relMoveTo, int i, int j) {
        this.put(this.geometryName("X", i, j), relMoveTo.getX().getValue());
        this.put(this.geometryName("Y", i, j), relMoveTo.getY().getValue());
    }

    private void putRelLineSegment(RelLineSegment relLineSegment, int i, int j) {
        this.put(this.geometryName("X", i, j), relLineSegment.getX().getValue());
        this.put(this.geometryName("Y", i, j), relLineSegment.getY().getValue());
    }

    private void putLineTo(LineTo lineTo, int i, int j) {
        this.put(this.geometryName("X", i, j), lineTo.getX().getValue());
        this.put(this.geometryName("Y", i, j), lineTo.getY().getValue());
    }

    private void putEllipse(Ellipse ellipse, int i, int j) {
        this.put(this.geometryName("X", i, j), ellipse.getX().getValue());
        this.put(this.geometryName("Y", i, j), ellipse.getY().getValue());
        this.put(this.geometryName("A", i, j), ellipse.getA().getValue());
        this.put(this.geometryName("B", i, j), ellipse.getB().getValue());
        this.put(this.geometryName("C", i, j), ellipse.getC().getValue());
        this.put(this.geometryName("D", i, j), ellipse.getD().getValue());
    }

    private void putEllipticalArcTo(EllipticalArcTo ellipticalArcTo, int i, int j) {
        this.put(this.geometryName("X", i, j), ellipticalArcTo.getX().getValue());
        this.put(this.geometryName("Y", i, j), ellipticalArcTo.getY().getValue());
        this.put(this.geometryName("A", i, j), ellipticalArcTo.getA().getValue());
        this.put(this.geometryName("B", i, j), ellipticalArcTo.getB().getValue());
        this.put(this.geometryName("C", i, j), ellipticalArcTo.getC().getValue());
        this.put(this.geometryName("D", i, j), ellipticalArcTo.getD().getValue());
    }

    /**
     * Arc rows publish only X, Y and A; B to D are not read.
     */
    private void putArcTo(ArcTo arcTo, int i, int j) {
        this.put(this.geometryName("X", i, j), arcTo.getX().getValue());
        this.put(this.geometryName("Y", i, j), arcTo.getY().getValue());
        this.put(this.geometryName("A", i, j), arcTo.getA().getValue());
    }

    /**
     * Section 1, row 2, cell "X" gives "Geometry1.X2".
     */
    private String geometryName(String str, int i, int j) {
        return MessageFormatter.format("{0}{1}.{2}{3}", new Object[]{"Geometry", i, str, j});
    }

    /**
     * The "IndLeft" key takes the paragraph's left margin value.
     */
    private void addParagraphValues(Paragraph paragraph) {
        String name = MessageFormatter.format("{0}.{1}", new Object[]{"Para", "HorzAlign"});
        String name1 = MessageFormatter.format("{0}.{1}", new Object[]{"Para", "IndFirst"});
        String name2 = MessageFormatter.format("{0}.{1}", new Object[]{"Para", "IndLeft"});
        String name3 = MessageFormatter.format("{0}.{1}", new Object[]{"Para", "Flags"});
        this.put(name, paragraph.getHorzAlign().getValue());
        this.put(name1, paragraph.getIndFirst().getValue());
        this.put(name2, paragraph.getLeftMargin().getValue());
        this.put(name3, paragraph.getFlags().getValue());
    }

    /**
     * Inherited paragraphs are written first, then the master's under the same "Para" prefix, so
     * the master's values replace them when it has any paragraphs.
     */
    private void addParaValues() throws Exception {
        this.putParagraphs("Para", this.current.getInheritParas());
        if (this.current.getMasterShape() != null) {
            this.masterRef("Para");
            this.putParagraphs("Para", this.current.getMasterShape().getParas());
        }

    }

    /**
     * Keys carry no row index, so each paragraph overwrites the previous one and only the last
     * paragraph's values remain; an empty collection leaves existing "Para" keys unchanged.
     */
    private void putParagraphs(String str, ParagraphCollection paragraphCollection) {
        for(int i = 0; i < paragraphCollection.getCount(); ++i) {
            Paragraph paragraph = paragraphCollection.getParagraph(i);
            String name = MessageFormatter.format("{0}.{1}", new Object[]{str, "HorzAlign"});
            String name1 = MessageFormatter.format("{0}.{1}", new Object[]{str, "IndFirst"});
            String name2 = MessageFormatter.format("{0}.{1}", new Object[]{str, "IndLeft"});
            String name3 = MessageFormatter.format("{0}.{1}", new Object[]{str, "Flags"});
            this.put(name, paragraph.getHorzAlign().getValue());
            this.put(name1, paragraph.getIndFirst().getValue());
            this.put(name2, paragraph.getLeftMargin().getValue());
            this.put(name3, paragraph.getFlags().getValue());
        }

    }
}
