/*
 * Builds a shape's cells from its master shape: user rows, controls, transform cells, and filled
 * geometry sections with their coordinate rows. Each value comes from a FormulaEvaluator created
 * over the shared ShapeUpdateContext, and the stored value is passed as the fallback argument of
 * every evaluation. The public inherit methods take the target shape and the context. The clone
 * helpers create fresh rows, and the refresh helpers write evaluated values into them. Several
 * methods call setShape before evaluating and reset afterwards, so the context carries state from
 * one call to the next and must be pointed at the target shape. When there is no master, the pin
 * and transform methods re-evaluate the shape's own cells instead.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import java.util.Iterator;

// Copies cells inherited from a shape's master and re-evaluates their formulas.
class ShapeInheritor
{
    /**
     * Fills the shape's user rows from the master in two passes. If the shape has no user rows at
     * all, every master row is cloned in master order. Then each row whose formula text is Inh
     * takes the evaluated value of the master row with the same NameU. Rows with any other formula
     * keep their value. The context is reset once, after every evaluation is done.
     */
    public static void inheritUsers(Shape shape, ShapeUpdateContext ctx) throws Exception
    {
        // Do nothing if the master shape is missed or has no user rows.
        if (shape.getMasterShape() == null || shape.getMasterShape().getUsers().getCount() == 0)
            return;

        // Firstly if user row is missing, then just copy all master's rows.
        if (shape.getUsers().getCount() == 0) {
            if (shape.getMasterShape() != null && shape.getMasterShape().getUsers().getCount() > 0) {
                Iterator<UserRecord> users = shape.getMasterShape().getUsers().iterator();
                while (users.hasNext()) {
                    // Each clone is evaluated by cloneUser against this shape, so a copied value
                    // can differ from the one stored in the master.
                    UserRecord userCopy = cloneUser(shape, users.next(), ctx);
                    shape.getUsers().add(userCopy);
                }
            }
        }

        // This loop also visits rows added by the first pass. Master rows are matched by universal
        // name (NameU), not by position.
        for (UserRecord user : (Iterable<UserRecord>) shape.getUsers()) {
            if ("Inh".equals(user.getValue().getUfev().getText())) {
                UserRecord master = shape.getMasterShape().getUsers().getByNameU(user.getNameU());
                // A user row missing in the master is left as it is.
                if (master != null) {
                    UserRecord userCopy = cloneUser(shape, master, ctx);
                    // Copy only value.
                    // Do not copy formula since this entry is not inherited.
                    user.getValue().setVal(userCopy.getValue().getVal());
                }
            }
            // Do not do anything if value is hard coded.
        }
        // The reset runs once after all rows, including those evaluated inside cloneUser, so the
        // shared context is handed back in its reset state.
        ctx.reset();
    }

    /**
     * Builds a detached user row from a master row, and gives both the Name and NameU of the copy
     * the master's NameU. Only the value is set on the copy. The formula text is not copied, apart
     * from whatever setInheritedFormulas adds in the numeric branch. Each call creates its own
     * evaluator over the shared context.
     */
    private static UserRecord cloneUser(Shape shape, UserRecord user, ShapeUpdateContext ctx) throws Exception
    {
        UserRecord res = new UserRecord();
        FormulaEvaluator evaluator = new FormulaEvaluator(ctx);
        res.setName(user.getNameU());
        res.setNameU(user.getNameU());
        // The test is made on the stored string. A value such as 12.5 takes the numeric branch,
        // and a label takes the text branch.
        if (PdfHelper.isValidNumber(user.getValue().getVal())) {
            res.getValue().setVal(DrawingUtils.formatDouble(
                    evaluator.evaluateNumber(user.getValue().getUfev(),
                            PdfHelper.parseInvariantDouble(user.getValue().getVal()))));
            // Worked example: the master stores 2 and its formula evaluates to 4, so the formatted
            // result differs from the stored string and setInheritedFormulas marks the copy. When
            // the formatted result matches the stored string exactly, nothing is marked.
            if (!MessageFormatter.areEqual(res.getValue().getVal(), user.getValue().getVal()))
                FormulasHelper.setInheritedFormulas(res.getValue());
        } else {
            // Text formulas are evaluated against the target shape, not the master.
            String text = evaluator.evaluateText(shape, user.getValue().getUfev());
            // An empty text result falls back to the master's raw stored value. The copy is
            // therefore empty only when that stored value is empty too.
            if (text.length() > 0) {
                res.getValue().setVal(text);
            } else {
                res.getValue().setVal(user.getValue().getVal());
            }
        }
        return res;
    }

    /**
     * Replaces the shape's controls with evaluated copies of the master's controls, in master
     * order. The early return means a shape whose master has no controls keeps its own controls.
     * Otherwise the shape's existing controls are always dropped before the copies are added.
     */
    public static void inheritControls(Shape shape, ShapeUpdateContext ctx) throws Exception
    {
        // Do nothing if the master shape is missed or has no controls.
        if (shape.getMasterShape() == null || shape.getMasterShape().getControls().getCount() == 0)
            return;
        // Firstly clear the list, just in case..
        shape.getControls().clear();
        // Then copy all master's rows.
        Iterator<Control> controls = shape.getMasterShape().getControls().iterator();
        while (controls.hasNext()) {
            Control controlCopy = cloneControl(controls.next(), ctx);
            // IX is the position returned by add plus one, so IXs follow the master's order.
            controlCopy.setIX(shape.getControls().add(controlCopy) + 1);
        }
    }

    /**
     * Copies a control's name and evaluates X, Y, XDyn and YDyn from the master's formulas, with
     * the master's values as fallbacks. Only values are written to the copy, so the formula texts
     * stay with the master's control.
     */
    private static Control cloneControl(Control control, ShapeUpdateContext ctx) throws Exception
    {
        Control res = new Control();
        FormulaEvaluator evaluator = new FormulaEvaluator(ctx);
        res.setName(control.getName());
        res.getX().setValue(evaluator.evaluateNumber(control.getX().getUfe(), control.getX().getValue()));
        res.getY().setValue(evaluator.evaluateNumber(control.getY().getUfe(), control.getY().getValue()));
        res.getXDyn().setValue(evaluator.evaluateNumber(control.getXDyn().getUfe(), control.getXDyn().getValue()));
        res.getYDyn().setValue(evaluator.evaluateNumber(control.getYDyn().getUfe(), control.getYDyn().getValue()));
        // Control constraints are copied without evaluation.
        res.getXCon().setValue(control.getXCon().getValue());
        res.getYCon().setValue(control.getYCon().getValue());
        return res;
    }

    /**
     * Evaluates LocPinX and LocPinY from the source's formulas, with the source's values as
     * fallbacks, and writes the results into the shape. Unlike inheritXForm, this method never
     * calls setShape or reset on the context.
     */
    public static void inheritPin(Shape shape, ShapeUpdateContext ctx) throws Exception
    {
        FormulaEvaluator evaluator = new FormulaEvaluator(ctx);
        // With no master, the source is the shape itself, so its formulas are re-evaluated in
        // place with its current values as fallbacks.
        Shape source = shape.getMasterShape() != null ? shape.getMasterShape() : shape;
        shape.getXForm().getLocPinXCell().setValue(
                evaluator.evaluateNumber(source.getXForm().getLocPinXCell().getUfe(),
                        source.getXForm().getLocPinXCell().getValue()));
        shape.getXForm().getLocPinYCell().setValue(
                evaluator.evaluateNumber(source.getXForm().getLocPinYCell().getUfe(),
                        source.getXForm().getLocPinYCell().getValue()));
    }

    /**
     * Writes width, pin X, pin Y and height, then loc pin X and Y, then angle into the shape's
     * transform. Each value is evaluated from the source cell's formula, with the source cell's
     * value as fallback. As in inheritPin, the source is the shape itself when there is no master.
     */
    public static void inheritXForm(Shape shape, ShapeUpdateContext ctx) throws Exception
    {
        FormulaEvaluator evaluator = new FormulaEvaluator(ctx);
        Shape source = shape.getMasterShape() != null ? shape.getMasterShape() : shape;
        shape.getXForm().getWidthCell().setValue(
                evaluator.evaluateNumber(source.getXForm().getWidthCell().getUfe(), source.getXForm().getWidthCell().getValue()));
        shape.getXForm().getPinXCell().setValue(
                evaluator.evaluateNumber(source.getXForm().getPinXCell().getUfe(), source.getXForm().getPinXCell().getValue()));
        shape.getXForm().getPinYCell().setValue(
                evaluator.evaluateNumber(source.getXForm().getPinYCell().getUfe(), source.getXForm().getPinYCell().getValue()));
        shape.getXForm().getHeightCell().setValue(
                evaluator.evaluateNumber(source.getXForm().getHeightCell().getUfe(), source.getXForm().getHeightCell().getValue()));
        // The context is pointed at the shape only after its size and pin cells hold their new
        // values. The loc-pin evaluations that follow therefore run with this shape set in the
        // context.
        ctx.setShape(shape);

        shape.getXForm().getLocPinXCell().setValue(evaluator.evaluateNumber(
                source.getXForm().getLocPinXCell().getUfe(), source.getXForm().getLocPinXCell().getValue()));
        shape.getXForm().getLocPinYCell().setValue(evaluator.evaluateNumber(
                source.getXForm().getLocPinYCell().getUfe(), source.getXForm().getLocPinYCell().getValue()));
        // Set again before the angle evaluation, so the angle is also evaluated with this shape in
        // the context.
        ctx.setShape(shape);
        shape.getXForm().getAngleCell().setValue(evaluator.evaluateNumber(
                source.getXForm().getAngleCell().getUfe(), source.getXForm().getAngleCell().getValue()));
    }

    /**
     * Clones each master geometry section that has fill onto the shape through cloneGeom, and
     * skips sections without fill. The master is read without a null check, so the shape must have
     * a master; hasInheritableGeoms carries the same precondition. updateMasterShape is passed
     * through and decides whether the Adj cells are evaluated. New sections reach the shape
     * through the add inside cloneGeom.
     */
    public static void inheritGeoms(Shape shape, ShapeUpdateContext ctx, boolean updateMasterShape) throws Exception
    {
        // Nothing to inherit if the master shape has no geom rows.
        if (shape.getMasterShape().getGeoms().getCount() == 0) {
            return;
        } else {
            for (Geometry2 geom : (Iterable<Geometry2>) shape.getMasterShape().getGeoms()) {
                if (geom.hasFill()) {
                    cloneGeom(shape, geom, ctx, updateMasterShape);
                }
            }
        }
    }

    /**
     * Returns true as soon as one master section has fill. It returns false when the master has no
     * sections or none of them has fill.
     */
    public static boolean hasInheritableGeoms(Shape shape)
    {
        for (Geometry2 g : (Iterable<Geometry2>) shape.getMasterShape().getGeoms()) {
            if (g.hasFill()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a new section to the shape as a copy of a master section, in three steps. It copies the
     * Adj cells, builds evaluated copies of the coordinate rows, then re-evaluates the whole copy
     * against the shape and marks its formulas as inherited. The section is added before its rows
     * are filled, and its IX is the value add returns, without the plus one used for rows.
     */
    private static Geometry2 cloneGeom(Shape shape, Geometry2 geom, ShapeUpdateContext ctx,
            boolean updateMasterShape) throws Exception
    {
        Geometry2 res = new Geometry2();
        FormulaEvaluator evaluator = new FormulaEvaluator(ctx);
        // Firstly copy attributes.
        res.getAdj1().setValue(geom.getAdj1().getValue());
        res.getAdj2().setValue(geom.getAdj2().getValue());
        res.getAdj3().setValue(geom.getAdj3().getValue());
        res.getAdj4().setValue(geom.getAdj4().getValue());

        // Evaluate own formulas; the boolean result is stored as 2 (true) or 1 (false).
        if (updateMasterShape) {

            // Only real formulas are evaluated. A formula text that is empty, Inh or No Formula
            // leaves the raw copy in place.
            if (geom.getAdj1().getUfe().getText().length() > 0 && !"Inh".equals(geom.getAdj1().getUfe().getText())
                    && !"No Formula".equals(geom.getAdj1().getUfe().getText())) {
                // Worked example: a stored 2 passes 1 as the fallback. If the evaluation returns
                // 1, the copy stores 2; any other result stores 1. So a master value of 2 with a
                // result of 0 becomes 1.
                double exResult = evaluator.evaluateNumber(geom.getAdj1().getUfe(),
                        geom.getAdj1().getValue() == 2 ? 1 : 0);
                res.getAdj1().setValue(exResult == (double)1 ? 2 : 1);
                // The copy is marked as inherited only when its evaluated flag differs from the
                // master's stored value.
                if (res.getAdj1().getValue() != geom.getAdj1().getValue()) {
                    FormulasHelper.setInheritedFormulas(res.getAdj1());
                }
            }

            if (geom.getAdj2().getUfe().getText().length() > 0 && !"Inh".equals(geom.getAdj2().getUfe().getText())
                        && !"No Formula".equals(geom.getAdj2().getUfe().getText())) {
                // Same evaluate-and-mark rule as Adj1, applied to Adj2.
                double exResult = evaluator.evaluateNumber(geom.getAdj2().getUfe(),
                        geom.getAdj2().getValue() == 2 ? 1 : 0);
                res.getAdj2().setValue(exResult == (double)1 ? 2 : 1);
                if (res.getAdj2().getValue() != geom.getAdj2().getValue()) {
                    FormulasHelper.setInheritedFormulas(res.getAdj2());
                }
            }

            if (geom.getAdj3().getUfe().getText().length() > 0 && !"Inh".equals(geom.getAdj3().getUfe().getText())
                    && !"No Formula".equals(geom.getAdj3().getUfe().getText())) {
                // Same rule for Adj3.
                double exResult = evaluator.evaluateNumber(geom.getAdj3().getUfe(),
                        geom.getAdj3().getValue() == 2 ? 1 : 0);
                res.getAdj3().setValue(exResult == (double)1 ? 2 : 1);
                if (res.getAdj3().getValue() != geom.getAdj3().getValue()) {
                    FormulasHelper.setInheritedFormulas(res.getAdj3());
                }
            }

            if (geom.getAdj4().getUfe().getText().length() > 0 && !"Inh".equals(geom.getAdj4().getUfe().getText())
                    && !"No Formula".equals(geom.getAdj4().getUfe().getText())) {
                // Same rule for Adj4.
                double exResult = evaluator.evaluateNumber(geom.getAdj4().getUfe(),
                        geom.getAdj4().getValue() == 2 ? 1 : 0);
                res.getAdj4().setValue(exResult == (double)1 ? 2 : 1);
                if (res.getAdj4().getValue() != geom.getAdj4().getValue()) {
                    FormulasHelper.setInheritedFormulas(res.getAdj4());
                }
            }

        }

        // add new add-hock geometry to current shape.
        res.setIX(shape.getGeoms().add(res));

        // Create and add coordinate rows.
        for (Coordinate coord : (Iterable<Coordinate>) geom.getCoordinates()) {
            // res2 stays null for any row type not matched by a branch below, and that triggers
            // the deep-clone fallback after the chain.
            Coordinate res2 = null;
            // The shape is set on the context before each row, so every row is evaluated with this
            // shape in the context.
            ctx.setShape(shape);
            if (coord instanceof MoveTo) {
                res2 = new MoveTo();
                // The master row's formulas are evaluated into the new row first. The X and Y
                // formula texts are copied afterwards, so that refreshGeomCoords can later
                // re-evaluate the copy from its own formulas.
                refreshMoveTo(evaluator, (MoveTo)res2, (MoveTo)coord);
                ((MoveTo)res2).getX().getUfe().setText(((MoveTo) coord).getX().getUfe().getText());
                ((MoveTo)res2).getY().getUfe().setText(((MoveTo) coord).getY().getUfe().getText());
                // Rows are numbered from 1 in master order. The first row is added at position 0
                // and gets IX 1.
                res2.setIX(res.getCoordinates().add((MoveTo)res2) + 1);
            } else if (coord instanceof LineTo) {
                res2 = new LineTo();
                refreshLineTo(evaluator, (LineTo)res2, (LineTo)coord);
                res2.setIX(res.getCoordinates().add((LineTo)res2) + 1);
                ((LineTo)res2).getX().getUfe().setText(((LineTo) coord).getX().getUfe().getText());
                ((LineTo)res2).getY().getUfe().setText(((LineTo) coord).getY().getUfe().getText());
                // A GUARD()-ed number in the master's transform takes the shape's own size instead.
                if ((((LineTo)coord).getX().getUfe().isDefault() || ((LineTo)coord).getX().getUfe().getText().length() == 0)
                        && shape.getMasterShape() != null) {
                    // Applies only when the master row's X formula is default or empty and the
                    // shape has a master. Worked example: a master width formula of GUARD(2.5)
                    // yields 2.5 once the first six characters and the last one are dropped. Since
                    // 2.5 is a valid number, the copy's X takes the shape's own width value. That
                    // value becomes the fallback when refreshGeomCoords re-evaluates this row.
                    if (shape.getMasterShape().getXForm().getWidthCell().getUfe().getText().length() > 0
                                && shape.getMasterShape().getXForm().getWidthCell().getUfe().getText().indexOf("GUARD") != -1
                                && PdfHelper.isValidNumber(shape.getMasterShape().getXForm().getWidthCell().getUfe().getText()
                                        .substring(6, 6 +
                                                (shape.getMasterShape().getXForm().getWidthCell().getUfe().getText().length() - 7)))) {
                        ((LineTo)res2).getX().setValue(shape.getXForm().getWidthCell().getValue());
                    }
                    // Same rule for Y, using the master's height formula and the shape's own
                    // height.
                    if (shape.getMasterShape().getXForm().getHeightCell().getUfe().getText().length() > 0
                            && (shape.getMasterShape().getXForm().getHeightCell().getUfe().getText().indexOf("GUARD") != -1 &&
                            PdfHelper.isValidNumber(shape.getMasterShape().getXForm().getHeightCell()
                                    .getUfe().getText().substring(6, 6 + (shape.getMasterShape().getXForm().getHeightCell().getUfe().getText().length() - 7))))) {
                        ((LineTo)res2).getY().setValue(shape.getXForm().getHeightCell().getValue());
                    }
                }
            } else if (coord instanceof EllipticalArcTo) {
                res2 = new EllipticalArcTo();
                // Arc rows follow the same pattern: evaluate from the master row, add, then copy
                // the X and Y formula texts.
                refreshEllipticalArc(evaluator, (EllipticalArcTo)res2, (EllipticalArcTo)coord);
                res2.setIX(res.getCoordinates().add((EllipticalArcTo)res2) + 1);
                ((EllipticalArcTo)res2).getX().getUfe().setText(((EllipticalArcTo) coord).getX().getUfe().getText());
                ((EllipticalArcTo)res2).getY().getUfe().setText(((EllipticalArcTo) coord).getY().getUfe().getText());
            } else if (coord instanceof ArcTo) {
                res2 = new ArcTo();
                refreshArcTo(evaluator, (ArcTo)res2, (ArcTo)coord);
                res2.setIX(res.getCoordinates().add((ArcTo)res2) + 1);
                ((ArcTo)res2).getX().getUfe().setText(((ArcTo) coord).getX().getUfe().getText());
                ((ArcTo)res2).getY().getUfe().setText(((ArcTo) coord).getY().getUfe().getText());
            } else if (coord instanceof SplineStart) {
                res2 = new SplineStart();
                refreshSplineStart(evaluator, (SplineStart)res2, (SplineStart)coord);
                res2.setIX(res.getCoordinates().add((SplineStart)res2) + 1);
                ((SplineStart)res2).getX().getUfe().setText(((SplineStart) coord).getX().getUfe().getText());
                ((SplineStart)res2).getY().getUfe().setText(((SplineStart) coord).getY().getUfe().getText());
            } else if (coord instanceof SplineKnot) {
                res2 = new SplineKnot();
                refreshSplineKnot(evaluator, (SplineKnot)res2, (SplineKnot)coord);
                res2.setIX(res.getCoordinates().add((SplineKnot)res2) + 1);
                ((SplineKnot)res2).getX().getUfe().setText(((SplineKnot) coord).getX().getUfe().getText());
                ((SplineKnot)res2).getY().getUfe().setText(((SplineKnot) coord).getY().getUfe().getText());
            } else if (coord instanceof Ellipse) {
                res2 = new Ellipse();
                refreshEllipse(evaluator, (Ellipse)res2, (Ellipse)coord);
                res2.setIX(res.getCoordinates().add((Ellipse)res2) + 1);
                ((Ellipse)res2).getX().getUfe().setText(((Ellipse) coord).getX().getUfe().getText());
                ((Ellipse)res2).getY().getUfe().setText(((Ellipse) coord).getY().getUfe().getText());
            } else if (coord instanceof PathPolylineTo) {
                res2 = new PathPolylineTo();
                refreshPolylineTo(evaluator, (PathPolylineTo)res2, (PathPolylineTo)coord);
                res2.setIX(res.getCoordinates().add((PathPolylineTo)res2) + 1);
                ((PathPolylineTo)res2).getX().getUfe().setText(((PathPolylineTo) coord).getX().getUfe().getText());
                ((PathPolylineTo)res2).getY().getUfe().setText(((PathPolylineTo) coord).getY().getUfe().getText());
            } else if (coord instanceof RelMoveTo) {
                res2 = new RelMoveTo();
                refreshRelLineTo(evaluator, (RelMoveTo)res2, (RelMoveTo)coord);
                res2.setIX(res.getCoordinates().add((RelMoveTo)res2) + 1);
                ((RelMoveTo)res2).getX().getUfe().setText(((RelMoveTo) coord).getX().getUfe().getText());
                ((RelMoveTo)res2).getY().getUfe().setText(((RelMoveTo) coord).getY().getUfe().getText());
            } else if (coord instanceof RelLineSegment) {
                res2 = new RelLineSegment();
                refreshRelQuadTo(evaluator, (RelLineSegment)res2, (RelLineSegment)coord);
                res2.setIX(res.getCoordinates().add((RelLineSegment)res2) + 1);
                ((RelLineSegment)res2).getX().getUfe().setText(((RelLineSegment) coord).getX().getUfe().getText());
                ((RelLineSegment)res2).getY().getUfe().setText(((RelLineSegment) coord).getY().getUfe().getText());
            } else if (coord instanceof RelEllipticalArcSegment) {
                res2 = new RelEllipticalArcSegment();
                refreshRelEllipseTo(evaluator, (RelEllipticalArcSegment)res2, (RelEllipticalArcSegment)coord);
                res2.setIX(res.getCoordinates().add((RelEllipticalArcSegment)res2) + 1);
                ((RelEllipticalArcSegment)res2).getX().getUfe().setText(((RelEllipticalArcSegment) coord).getX().getUfe().getText());
                ((RelEllipticalArcSegment)res2).getY().getUfe().setText(((RelEllipticalArcSegment) coord).getY().getUfe().getText());
            } else if (coord instanceof RelCubicBezierSegment) {
                res2 = new RelCubicBezierSegment();
                refreshRelArcTo(evaluator, (RelCubicBezierSegment)res2, (RelCubicBezierSegment)coord);
                res2.setIX(res.getCoordinates().add((RelCubicBezierSegment)res2) + 1);
                ((RelCubicBezierSegment)res2).getX().getUfe().setText(((RelCubicBezierSegment) coord).getX().getUfe().getText());
                ((RelCubicBezierSegment)res2).getY().getUfe().setText(((RelCubicBezierSegment) coord).getY().getUfe().getText());
            } else if (coord instanceof RelQuadBezTo) {
                res2 = new RelQuadBezTo();
                refreshRelEllipticalArc(evaluator, (RelQuadBezTo)res2, (RelQuadBezTo)coord);
                res2.setIX(res.getCoordinates().add((RelQuadBezTo)res2) + 1);
                ((RelQuadBezTo)res2).getX().getUfe().setText(((RelQuadBezTo) coord).getX().getUfe().getText());
                ((RelQuadBezTo)res2).getY().getUfe().setText(((RelQuadBezTo) coord).getY().getUfe().getText());
            } else if (coord instanceof NURBSTo) {
                // NURBS rows also carry the element cell. It gets a new Measure holding the
                // master's element formula text, plus the master's raw element value, which is not
                // evaluated here.
                res2 = new NURBSTo();
                refreshForeignData(evaluator, (NURBSTo)res2, (NURBSTo)coord);
                res2.setIX(res.getCoordinates().add((NURBSTo)res2) + 1);
                ((NURBSTo)res2).getX().getUfe().setText(((NURBSTo) coord).getX().getUfe().getText());
                ((NURBSTo)res2).getY().getUfe().setText(((NURBSTo) coord).getY().getUfe().getText());
                ((NURBSTo)res2).getElement().setUfe(new Measure(138, ((NURBSTo)coord).getElement().getUfe().getText(), ""));
                ((NURBSTo)res2).getElement().setValue(((NURBSTo) coord).getElement().getValue());
            }

            if (res2 == null) {
                // Any other row type is deep-copied from the master without evaluation and added
                // through ShapeMerger.addCoordinate. Its IX is again the returned position plus
                // one.
                res2 = (Coordinate) coord.deepClone();
                res2.setIX(ShapeMerger.addCoordinate(res, res2) + 1);
            }
        }

        ctx.setShape(shape);
        // Re-evaluates the section's Adj1 to Adj3 cells and every handled row in place, using the
        // formula texts copied above. Values first computed from the master are therefore
        // recomputed with this shape in the context.
        refreshGeomCoords(shape, res, ctx);
        // Set inherited formulas on the refreshed coordinates.
        for (Coordinate coord : (Iterable<Coordinate>) res.getCoordinates()) {
            // NURBS rows are not marked as inherited here. Their formulas are left exactly as this
            // method set them.
            if (coord instanceof NURBSTo) {
                // NURBS rows keep their own formulas.
                continue;
            }
            // Every other row is marked as inherited, deep-cloned fallbacks included.
            FormulasHelper.setInheritedFormulas(coord);
        }

        return res;
    }

    // Refreshes coordinates from the master only when the master has a single geom
    // with the same number of coordinates.
    public static  void syncGeomCoords(Shape shape, Geometry2 geom, ShapeUpdateContext ctx) throws Exception
    {
        // The evaluator is created even when the conditions below fail. In that case no cell
        // changes and the context is never touched.
        FormulaEvaluator evaluator = new FormulaEvaluator(ctx);
        Shape master = shape.getMasterShape();
        // Rows are synced only when the master has exactly one section and the shape's section has
        // exactly four LineTo rows. The two sections must also have the same total row count.
        if (master != null && master.getGeoms().getCount() == 1 &&
                geom.getCoordinates().getLineToCol().getCount() == 4) {
            if (master.getGeoms().getGeom(0).getCoordinates().getCount() == geom.getCoordinates().getCount()) {
                for (Coordinate coord : (Iterable<Coordinate>) geom.getCoordinates()) {
                    ctx.setShape(shape);
                    if (coord instanceof MoveTo) {
                        // Rows are paired by IX. A row is refreshed only when the master row with
                        // the same IX has the same type. Only MoveTo and LineTo rows are handled,
                        // and the shape's row keeps its own formula texts while taking the
                        // master's evaluated values.
                        if (master.getGeoms().getGeom(0).getCoordinates().getByIX(coord.getIX()) instanceof MoveTo) {
                            refreshMoveTo(evaluator, (MoveTo) coord,
                                    (MoveTo) master.getGeoms().getGeom(0).getCoordinates().getByIX(coord.getIX()));
                        }
                    } else if (coord instanceof LineTo) {
                        if (master.getGeoms().getGeom(0).getCoordinates().getByIX(coord.getIX()) instanceof LineTo) {
                            refreshLineTo(evaluator, (LineTo) coord,
                                    (LineTo) master.getGeoms().getGeom(0).getCoordinates().getByIX(coord.getIX()));
                        }
                    }
                }
                // The reset happens once, after every paired row, and only on this branch.
                ctx.reset();
            }
        }
    }

    /**
     * Re-evaluates a section in place. The Adj flags are evaluated first, then each row from its
     * own formulas, with its own values as fallbacks. Row types without a branch here, such as
     * NURBSTo, keep their current values.
     */
    public static void refreshGeomCoords(Shape shape, Geometry2 geom, ShapeUpdateContext ctx) throws Exception
    {
        FormulaEvaluator evaluator = new FormulaEvaluator(ctx);

        // The Adj cells are evaluated before the loop, with whatever shape the caller last set on
        // the context.
        refreshGeomFormulas(evaluator, geom);

        for (Coordinate coord : (Iterable<Coordinate>) geom.getCoordinates()) {
            // Because each pass ends with reset, the shape has to be set again at the start of
            // every row.
            ctx.setShape(shape);
            if (coord instanceof MoveTo) {
                refreshMoveTo(evaluator, (MoveTo) coord, (MoveTo) coord);
            } else if (coord instanceof LineTo) {
                refreshLineTo(evaluator, (LineTo) coord, (LineTo) coord);
            } else if (coord instanceof EllipticalArcTo) {
                refreshEllipticalArc(evaluator, (EllipticalArcTo) coord, (EllipticalArcTo) coord);
            } else if (coord instanceof ArcTo) {
                refreshArcTo(evaluator, (ArcTo) coord, (ArcTo) coord);
            } else if (coord instanceof SplineStart) {
                refreshSplineStart(evaluator, (SplineStart) coord, (SplineStart) coord);
            } else if (coord instanceof SplineKnot) {
                refreshSplineKnot(evaluator, (SplineKnot) coord, (SplineKnot) coord);
            } else if (coord instanceof Ellipse) {
                refreshEllipse(evaluator, (Ellipse) coord, (Ellipse) coord);
            } else if (coord instanceof PathPolylineTo) {
                refreshPolylineTo(evaluator, (PathPolylineTo) coord, (PathPolylineTo) coord);
            } else if (coord instanceof RelMoveTo) {
                refreshRelLineTo(evaluator, (RelMoveTo) coord, (RelMoveTo) coord);
            } else if (coord instanceof RelLineSegment) {
                refreshRelQuadTo(evaluator, (RelLineSegment) coord, (RelLineSegment) coord);
            } else if (coord instanceof RelEllipticalArcSegment) {
                refreshRelEllipseTo(evaluator, (RelEllipticalArcSegment) coord,
                        (RelEllipticalArcSegment) coord);
            } else if (coord instanceof RelCubicBezierSegment) {
                refreshRelArcTo(evaluator, (RelCubicBezierSegment) coord, (RelCubicBezierSegment) coord);
            } else if (coord instanceof RelQuadBezTo) {
                refreshRelEllipticalArc(evaluator, (RelQuadBezTo) coord, (RelQuadBezTo) coord);
            }
            // The context is reset after each row, so it is already in its reset state once the
            // loop ends.
            ctx.reset();
        }
    }


    /**
     * Evaluates Adj1 to Adj3 with the same encoding as cloneGeom: a stored 2 passes 1 as the
     * fallback, and a result of 1 stores 2 while any other result stores 1. Unlike cloneGeom,
     * empty, Inh and No Formula texts are not skipped, so their outcome depends on evaluateNumber.
     * Adj4 is not touched.
     */
    private static void refreshGeomFormulas(FormulaEvaluator evaluator, Geometry2 geom) throws Exception
    {
        geom.getAdj1().setValue(evaluator.evaluateNumber(geom.getAdj1().getUfe(),
                geom.getAdj1().getValue() == 2 ? 1 : 0) == (double)1 ? 2 : 1);
        geom.getAdj2().setValue(evaluator.evaluateNumber(geom.getAdj2().getUfe(),
                geom.getAdj2().getValue() == 2 ? 1 : 0) == (double)1 ? 2 : 1);
        geom.getAdj3().setValue(evaluator.evaluateNumber(geom.getAdj3().getUfe(),
                geom.getAdj3().getValue() == 2 ? 1 : 0) == (double)1 ? 2 : 1);
    }

    /**
     * All refresh helpers follow one pattern. Each listed cell of coordToChange gets
     * evaluateNumber of the matching coordToCopy formula, with coordToCopy's value as fallback. A
     * null coordToCopy means evaluating in place, as does passing the same row twice, which is how
     * refreshGeomCoords calls these helpers.
     */
    private static void refreshMoveTo(FormulaEvaluator evaluator, MoveTo coordToChange, MoveTo coordToCopy)
                        throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));
    }

    /**
     * Same rule as refreshMoveTo, for X and Y; this helper is public.
     */
    public static void refreshLineTo(FormulaEvaluator evaluator, LineTo coordToChange, LineTo coordToCopy) throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));
    }

    /**
     * Evaluates X, Y and A through D.
     */
    private static void refreshEllipticalArc(FormulaEvaluator evaluator, EllipticalArcTo coordToChange,
                                             EllipticalArcTo coordToCopy) throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));

        coordToChange.getA().setValue(evaluator.evaluateNumber(coordToCopy.getA().getUfe(), coordToCopy.getA().getValue()));
        coordToChange.getB().setValue(evaluator.evaluateNumber(coordToCopy.getB().getUfe(), coordToCopy.getB().getValue()));
        coordToChange.getC().setValue(evaluator.evaluateNumber(coordToCopy.getC().getUfe(), coordToCopy.getC().getValue()));
        coordToChange.getD().setValue(evaluator.evaluateNumber(coordToCopy.getD().getUfe(), coordToCopy.getD().getValue()));
    }

    /**
     * Evaluates only X, Y and A.
     */
    private static void refreshArcTo(FormulaEvaluator evaluator, ArcTo coordToChange, ArcTo coordToCopy) throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));
        coordToChange.getA().setValue(evaluator.evaluateNumber(coordToCopy.getA().getUfe(), coordToCopy.getA().getValue()));
    }

    /**
     * X, Y and A through C are evaluated, but D is copied as a raw value without evaluation.
     */
    private static void refreshSplineStart(FormulaEvaluator evaluator, SplineStart coordToChange,
                                           SplineStart coordToCopy) throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));

        coordToChange.getA().setValue(evaluator.evaluateNumber(coordToCopy.getA().getUfe(), coordToCopy.getA().getValue()));
        coordToChange.getB().setValue(evaluator.evaluateNumber(coordToCopy.getB().getUfe(), coordToCopy.getB().getValue()));
        coordToChange.getC().setValue(evaluator.evaluateNumber(coordToCopy.getC().getUfe(), coordToCopy.getC().getValue()));
        coordToChange.getD().setValue(coordToCopy.getD().getValue());
    }

    /**
     * Evaluates only X, Y and A.
     */
    private static void refreshSplineKnot(FormulaEvaluator evaluator, SplineKnot coordToChange,
                                          SplineKnot coordToCopy) throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));
        coordToChange.getA().setValue(evaluator.evaluateNumber(coordToCopy.getA().getUfe(), coordToCopy.getA().getValue()));
    }

    /**
     * Evaluates all six cells, X, Y and A through D.
     */
    private static void refreshEllipse(FormulaEvaluator evaluator, Ellipse coordToChange, Ellipse coordToCopy)
            throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));
        coordToChange.getA().setValue(evaluator.evaluateNumber(coordToCopy.getA().getUfe(), coordToCopy.getA().getValue()));
        coordToChange.getB().setValue(evaluator.evaluateNumber(coordToCopy.getB().getUfe(), coordToCopy.getB().getValue()));
        coordToChange.getC().setValue(evaluator.evaluateNumber(coordToCopy.getC().getUfe(), coordToCopy.getC().getValue()));
        coordToChange.getD().setValue(evaluator.evaluateNumber(coordToCopy.getD().getUfe(), coordToCopy.getD().getValue()));
    }

    /**
     * X and Y are evaluated, while Z is copied as a raw value.
     */
    private static void refreshPolylineTo(FormulaEvaluator evaluator, PathPolylineTo coordToChange,
                                          PathPolylineTo coordToCopy) throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));

        coordToChange.getZ().setValue(coordToCopy.getZ().getValue());
    }

    /**
     * Evaluates only X and Y.
     */
    private static void refreshRelLineTo(FormulaEvaluator evaluator, RelMoveTo coordToChange,
                                         RelMoveTo coordToCopy) throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));
    }

    /**
     * Evaluates only X and Y.
     */
    private static void refreshRelQuadTo(FormulaEvaluator evaluator, RelLineSegment coordToChange,
                                         RelLineSegment coordToCopy) throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));
    }

    /**
     * Evaluates X, Y and A through D.
     */
    private static void refreshRelEllipseTo(FormulaEvaluator evaluator, RelEllipticalArcSegment coordToChange,
                                            RelEllipticalArcSegment coordToCopy) throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));

        coordToChange.getA().setValue(evaluator.evaluateNumber(coordToCopy.getA().getUfe(), coordToCopy.getA().getValue()));
        coordToChange.getB().setValue(evaluator.evaluateNumber(coordToCopy.getB().getUfe(), coordToCopy.getB().getValue()));
        coordToChange.getC().setValue(evaluator.evaluateNumber(coordToCopy.getC().getUfe(), coordToCopy.getC().getValue()));
        coordToChange.getD().setValue(evaluator.evaluateNumber(coordToCopy.getD().getUfe(), coordToCopy.getD().getValue()));
    }

    /**
     * Evaluates X, Y and A through D.
     */
    private static void refreshRelArcTo(FormulaEvaluator evaluator, RelCubicBezierSegment coordToChange,
                                        RelCubicBezierSegment coordToCopy) throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));

        coordToChange.getA().setValue(evaluator.evaluateNumber(coordToCopy.getA().getUfe(), coordToCopy.getA().getValue()));
        coordToChange.getB().setValue(evaluator.evaluateNumber(coordToCopy.getB().getUfe(), coordToCopy.getB().getValue()));
        coordToChange.getC().setValue(evaluator.evaluateNumber(coordToCopy.getC().getUfe(), coordToCopy.getC().getValue()));
        coordToChange.getD().setValue(evaluator.evaluateNumber(coordToCopy.getD().getUfe(), coordToCopy.getD().getValue()));
    }

    /**
     * Evaluates X, Y, A and B; C and D are not written.
     */
    private static void refreshRelEllipticalArc(FormulaEvaluator evaluator, RelQuadBezTo coordToChange,
                                                RelQuadBezTo coordToCopy) throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));

        coordToChange.getA().setValue(evaluator.evaluateNumber(coordToCopy.getA().getUfe(), coordToCopy.getA().getValue()));
        coordToChange.getB().setValue(evaluator.evaluateNumber(coordToCopy.getB().getUfe(), coordToCopy.getB().getValue()));
    }

    /**
     * Evaluates X, Y and A through D. The element cell is not handled here; cloneGeom copies it
     * separately.
     */
    private static void refreshForeignData(FormulaEvaluator evaluator, NURBSTo coordToChange, NURBSTo coordToCopy)
            throws Exception
    {
        if (coordToCopy == null) {
            coordToCopy = coordToChange;
        }
        coordToChange.getX().setValue(evaluator.evaluateNumber(coordToCopy.getX().getUfe(), coordToCopy.getX().getValue()));
        coordToChange.getY().setValue(evaluator.evaluateNumber(coordToCopy.getY().getUfe(), coordToCopy.getY().getValue()));
        coordToChange.getA().setValue(evaluator.evaluateNumber(coordToCopy.getA().getUfe(), coordToCopy.getA().getValue()));
        coordToChange.getB().setValue(evaluator.evaluateNumber(coordToCopy.getB().getUfe(), coordToCopy.getB().getValue()));
        coordToChange.getC().setValue(evaluator.evaluateNumber(coordToCopy.getC().getUfe(), coordToCopy.getC().getValue()));
        coordToChange.getD().setValue(evaluator.evaluateNumber(coordToCopy.getD().getUfe(), coordToCopy.getD().getValue()));
    }

    /**
     * Builds an absolute row under the master section's node, whose X and Y formulas scale the
     * relative values by the shape size. For example, a relative X of 0.5 becomes the text
     * Width*0.5. Only formula texts are set here, never values.
     */
    public static MoveTo createMoveTo(RelMoveTo geom, Geometry2 master)
    {
        MoveTo rel = new MoveTo(master.getNode());
        rel.getX().getUfe().setText("Width*" + geom.getX().getValue());
        rel.getY().getUfe().setText("Height*" + geom.getY().getValue());
        return rel;
    }

    /**
     * Same conversion for a line row: X is scaled by Width and Y by Height, and only formula texts
     * are set.
     */
    public static LineTo createLineTo(RelLineSegment geom, Geometry2 master)
    {
        LineTo rel = new LineTo(master.getNode());
        rel.getX().getUfe().setText("Width*" + geom.getX().getValue());
        rel.getY().getUfe().setText("Height*" + geom.getY().getValue());
        return rel;
    }

    /**
     * Besides X and Y, A is scaled by Width and B by Height. C and D are not set.
     */
    public static EllipticalArcTo createEllipticalArc(RelEllipticalArcSegment geom, Geometry2 master)
    {
        EllipticalArcTo rel = new EllipticalArcTo(master.getNode());
        rel.getX().getUfe().setText("Width*" + geom.getX().getValue());
        rel.getY().getUfe().setText("Height*" + geom.getY().getValue());
        rel.getA().getUfe().setText("Width*" + geom.getA().getValue());
        rel.getB().getUfe().setText("Height*" + geom.getB().getValue());
        return rel;
    }

    /**
     * Only X and Y are converted. The A to D cells of the relative row are not carried over.
     */
    public static NURBSTo createForeignData(RelCubicBezierSegment geom, Geometry2 master)
    {
        NURBSTo rel = new  NURBSTo(master.getNode());
        rel.getX().getUfe().setText("Width*" + geom.getX().getValue());
        rel.getY().getUfe().setText("Height*" + geom.getY().getValue());
        return rel;
    }

    /**
     * Same X and Y conversion for a RelQuadBezTo row, which also produces a NURBSTo.
     */
    public static NURBSTo createForeignDataFromRel(RelQuadBezTo geom, Geometry2 master) {
        NURBSTo rel = new  NURBSTo(master.getNode());
        rel.getX().getUfe().setText("Width*" + geom.getX().getValue());
        rel.getY().getUfe().setText("Height*" + geom.getY().getValue());
        return rel;
    }
}
