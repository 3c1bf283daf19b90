/*
 * Resolves a diagram shape's effective geometry, text formatting, fill, line, theme styles,
 * properties and user cells by layering the shape's own values over its style-sheet chains and its
 * master shape's values. Most getters build a fresh result, merge the shape first and the master
 * second, and within each source follow style sheets recursively until a sheet is null or reports
 * isDefault2. Each merge step only fills fields that isUnset or isUnsetChecked report as unset, so
 * the first source to supply a field wins. Unset is decided per value type by sentinel values, by
 * a reflective isDefault flag and, when requested, by a reflective isThemed flag. Collections
 * keyed by IX, name or index are merged entry by entry, and unmatched entries are cloned in.
 */
package com.belvovio.viewer.internal.visio;

import java.lang.reflect.Method;

/**
 * Declares no fields, so its static methods share no state and may be called in any order; every
 * getter works on a result it creates or clones itself, and matched entries inside that result are
 * completed in place.
 */
class ShapeMerger {
    /**
     * Looks up a no-argument isDefault method declared directly on obj's runtime class and returns
     * its Boolean result. getDeclaredMethod does not see inherited methods, so a class that only
     * inherits isDefault counts as not default. A null obj makes getClass throw
     * NullPointerException, and exceptions from invoke, or a null result being unboxed, propagate
     * to the caller.
     */
    private static boolean isDefaultSet(Object obj) throws Exception {
        Method defaultMethodName;
        try {
            defaultMethodName = obj.getClass().getDeclaredMethod("isDefault");
        } catch (NoSuchMethodException ignoredException) {
            // A class without its own isDefault is simply treated as carrying no default flag, so
            // the sentinel tests decide.
            return false;
        }
        if (defaultMethodName != null && Boolean.class.cast(defaultMethodName.invoke(obj))){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same reflective probe as isDefaultSet, but for a declared isThemed method; its answer
     * matters only when isUnsetChecked is told to let themed values count as set.
     */
    private static boolean isThemedSet(Object obj) throws Exception {
        Method themedMethodName;
        try {
            themedMethodName = obj.getClass().getDeclaredMethod("isThemed");
        } catch (NoSuchMethodException ignoredException) {
            return false;
        }
        if (themedMethodName != null && Boolean.class.cast(themedMethodName.invoke(obj))){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes true, so a themed flag never protects a value here; coordinates, paragraphs, tabs,
     * theme props, text blocks and transforms are merged through this form.
     */
    private static boolean isUnset(Object obj) throws Exception {
        return isUnsetChecked(obj, true);
    }

    // A value counts as unset when it is flagged default or still holds its type's sentinel value.
    private static boolean isUnsetChecked(Object obj, boolean isThemedSetNeedCheck) throws Exception {
        // The default flag is tested first, so a value flagged default counts as unset even when
        // it is also themed.
        if (isDefaultSet(obj)) {
            return true;
        } else if (isThemedSet(obj)&&!isThemedSetNeedCheck){
            return false;
        }

        // Starts false, so any object that matches none of the branches below is reported as set.
        boolean isUnset = false;

        // Each type has its own sentinel: 0 for ConditionalOperand, -Double.MAX_VALUE for
        // MeasureValue, and Integer.MIN_VALUE for ThemeValue and TypedIntValue. Any type
        // not listed here is never unset, so a merge never overwrites it.
        if (obj != null) {
            if (obj instanceof ConditionalOperand) {
                isUnset = (((ConditionalOperand) obj).getValue() == 0);
            } else if (obj instanceof MeasureValue) {
                isUnset = (((MeasureValue) obj).getValue() == -Double.MAX_VALUE);
            } else if (obj instanceof ThemeValue) {
                isUnset = (((ThemeValue) obj).getValue() == Integer.MIN_VALUE);
            }
            else if (obj instanceof TypedIntValue) {
                isUnset = (((TypedIntValue) obj).getValue() == Integer.MIN_VALUE);
            }
            else if (obj instanceof ColorValue) {
                // A color is unset only when its formula contains THEMEVAL() and its value is the
                // empty string; a color with any other formula stays set whatever its value is.
                ColorValue colorValue = (ColorValue) obj;
                if(colorValue.getUfe().getFormula().indexOf("THEMEVAL()")!=-1){
                    isUnset = "".equals(colorValue.getValue());
                }
                else{
                    isUnset = false;
                }
            }
            else if (obj instanceof String) {
                // A String has no declared isDefault and always reaches this branch as set, so
                // String fields keep whichever value the result already holds.
                String stringValue = (String) obj;
                isUnset = false;
            }
        }

        return isUnset;
    }

    /**
     * Pairs the shape's and master's geometries by position from 0 up to the larger count minus
     * one. A geometry on one side only is deep-cloned as it is; when both exist, a clone of the
     * shape's geometry is merged with the master's by mergePath and then passed through the two
     * fixups below. getMasterShape() is dereferenced without a check, so it must be non-null.
     * Example: a shape with 1 geometry and a master with 3 gives 3 results, the first merged and
     * the other two cloned from the master.
     */
    public static GeometryCollection mergeGeometry(Shape shape) throws Exception {
        int geomCount = Math.max(shape.getGeoms().getCount(), shape.getMasterShape().getGeoms().getCount());
        GeometryCollection result = new GeometryCollection(shape.getNode());
        for (int i = 0; i < geomCount; i++) {
            Geometry2 shapeGeom = shape.getGeoms().findByIndex(i);
            Geometry2 masterGeom = shape.getMasterShape().getGeoms().findByIndex(i);
            if (shapeGeom != null && masterGeom == null) {
                result.add(Geometry2.class.cast(shapeGeom.deepClone()));
            } else if (shapeGeom == null && masterGeom != null) {
                result.add(Geometry2.class.cast(masterGeom.deepClone()));
            } else if (shapeGeom != null && masterGeom != null) {
                Geometry2 shapeGeomClone = Geometry2.class.cast(((Object)shapeGeom.deepClone()));
                // mergePath returns a new Geometry2 built from the clone's node, its cells and the
                // paired coordinate rows of both sides.
                Geometry2 mergedGeom = mergePath(shapeGeomClone, masterGeom);
                // First fixup applies only to a single straight segment: master and merged result
                // must each hold exactly one MoveTo and one LineTo.
                if (masterGeom.getCoordinates().getMoveToCol().getCount() ==
                        mergedGeom.getCoordinates().getMoveToCol().getCount() &&
                        masterGeom.getCoordinates().getLineToCol().getCount() ==
                                mergedGeom.getCoordinates().getLineToCol().getCount() &&
                        mergedGeom.getCoordinates().getMoveToCol().getCount() == 1 &&
                        mergedGeom.getCoordinates().getLineToCol().getCount() == 1) {
                    // Index 0 is the only entry in each list, as the count test above guarantees.
                    MoveTo mergedMove = mergedGeom.getCoordinates().getMoveToCol().getMoveAt(0);
                    MoveTo mergedMasterMove = masterGeom.getCoordinates().getMoveToCol().getMoveAt(0);
                    LineTo mergedLine = mergedGeom.getCoordinates().getLineToCol().getLineAt(0);
                    LineTo mergedMasterLine = masterGeom.getCoordinates().getLineToCol().getLineAt(0);
                    // Y values are realigned when the merged segment is not horizontal, the
                    // shape's Data1 text is non-empty, the merged start X is 0 and differs from
                    // the end X, and the master's segment is horizontal. Example: master (0,5) to
                    // (10,5) and merged (0,2) to (10,8) end up with Y 5 at both ends; a merged
                    // start X of 3 leaves them unchanged.
                    if (mergedMove.getY().getValue() != mergedLine.getY().getValue() &&
                            (shape.getData1().length() > 0 && mergedMove.getX().getValue() == 0 &&
                                    mergedMove.getX().getValue() != mergedLine.getX().getValue() &&
                                    mergedMasterMove.getY().getValue() == mergedMasterLine.getY().getValue())) {
                        // Both ends take the master's start Y, which by the condition above equals
                        // the master's end Y, so the merged segment becomes horizontal.
                        mergedMove.getY().setValue(mergedMasterMove.getY().getValue());
                        mergedLine.getY().setValue(mergedMasterMove.getY().getValue());
                    }
                }

                // Second fixup: when the master holds two MoveTos, three LineTos and a MoveTo at
                // position 2 of its coordinates, the merged geometry's second MoveTo is replaced
                // by a LineTo with the same IX, X and Y.
                if (masterGeom.getCoordinates().getMoveToCol().getCount() == 2 &&
                        masterGeom.getCoordinates().getLineToCol().getCount() == 3 &&
                        (masterGeom.getCoordinates().get(2) instanceof MoveTo)){
                    MoveTo m = mergedGeom.getCoordinates().getMoveToCol().getMoveAt(1);
                    // The new LineTo copies only IX and the numeric X and Y values, not their
                    // formulas or other cells.
                    LineTo l = new LineTo();
                    l.setIX(m.getIX());
                    l.getX().setValue(m.getX().getValue());
                    l.getY().setValue( m.getY().getValue());
                    // Removal runs before the insert, so position 2 is counted in the list without
                    // the old MoveTo.
                    mergedGeom.getCoordinates().remove(m);
                    mergedGeom.getCoordinates().insert(2, l);
                }
                result.add(mergedGeom);
            }
        }
        return result;
    }

    /**
     * Merges the coordinate rows of m, the shape side, over n, the master side, into a new
     * Geometry2. The new geometry's node is a copy of m's node, and its IX, Del and Adj1 to Adj5
     * values come from m only; the master's geometry-level cells are never consulted. Rows are
     * paired by getAt position starting at 1.
     */
    private static Geometry2 mergePath(Geometry2 m, Geometry2 n) throws Exception {
        Geometry2 result = new Geometry2(m.getNode().copyNode());
        result.setIX(m.getIX());
        result.setDel(m.getDel());
        result.getAdj1().setValue(m.getAdj1().getValue());
        result.getAdj2().setValue(m.getAdj2().getValue());
        result.getAdj5().setValue(m.getAdj5().getValue());
        result.getAdj3().setValue(m.getAdj3().getValue());
        result.getAdj4().setValue(m.getAdj4().getValue());
        // Example: counts 3 and 5 give coordCount 6, so i runs from 1 to 6 inclusive; any position
        // where both getAt calls return null adds nothing.
        int coordCount = Math.max(m.getCoordinates().getCount() + 1, n.getCoordinates().getCount() + 1);
        for (int i = 1; i <= coordCount; i++) {
            Coordinate shapeCoord = m.getCoordinates().getAt(i);
            // A shape row whose Del is 2 drops that position entirely, so the master's row at the
            // same position is not inherited either; a missing shape row or any other Del value
            // proceeds.
            if (shapeCoord == null || shapeCoord.getDel() != 2) {
                Coordinate masterCoord = n.getCoordinates().getAt(i);
                if (shapeCoord != null && masterCoord == null) {
                    // A row present on one side only is added as a deep clone and keeps its own
                    // IX.
                    addCoordinate(result, (Coordinate) shapeCoord.deepClone());
                } else if (shapeCoord == null && masterCoord != null) {
                    addCoordinate(result, (Coordinate) masterCoord.deepClone());
                } else if (shapeCoord != null && masterCoord != null) {
                    Coordinate shapeCoordClone = (Coordinate) shapeCoord.deepClone();
                    // Cells are inherited only when both rows are the same concrete class;
                    // otherwise the shape's clone is kept as it is, so a shape LineTo over a
                    // master ArcTo keeps only its own cells.
                    if (masterCoord.getClass().equals(shapeCoordClone.getClass())) {
                        mergeCoordinate(shapeCoordClone, masterCoord);
                    }
                    // After adding, the clone's IX is set to addCoordinate's return value plus
                    // one, so a merged row's IX follows its place in the new list rather than the
                    // IX it inherited from either side.
                    shapeCoordClone.setIX(addCoordinate(result, shapeCoordClone) + 1);
                }
            }
        }
        return result;
    }

    /**
     * Fills each unset cell of shape, a clone owned by mergePath, from master. mergePath calls it
     * only when both rows have the same class, so every cast of master below matches shape's cast.
     * The instanceof chain takes the first matching type; a type not listed only gets Del and IX.
     */
    private static void mergeCoordinate(Coordinate shape, Coordinate master) throws Exception {
        // Del and IX are inherited for every coordinate type before the type-specific cells.
        if (isUnset(shape.getDel())) {
            shape.setDel(master.getDel());
        }

        if (isUnset(shape.getIX())) {
            shape.setIX(master.getIX());
        }

        if (shape instanceof ArcTo) {
            if (isUnset(ArcTo.class.cast(shape).getX()))
                ArcTo.class.cast(shape).setX(ArcTo.class.cast(master).getX());
            if (isUnset(ArcTo.class.cast(shape).getY()))
                ArcTo.class.cast(shape).setY(ArcTo.class.cast(master).getY());
            if (isUnset(ArcTo.class.cast(shape).getA()))
                ArcTo.class.cast(shape).setA(ArcTo.class.cast(master).getA());
        } else if (shape instanceof Ellipse) {
            if (isUnset(Ellipse.class.cast(shape).getX()))
                Ellipse.class.cast(shape).setX(Ellipse.class.cast(master).getX());
            if (isUnset(Ellipse.class.cast(shape).getY()))
                Ellipse.class.cast(shape).setY(Ellipse.class.cast(master).getY());
            if (isUnset(Ellipse.class.cast(shape).getA()))
                Ellipse.class.cast(shape).setA(Ellipse.class.cast(master).getA());
            if (isUnset(Ellipse.class.cast(shape).getB()))
                Ellipse.class.cast(shape).setB(Ellipse.class.cast(master).getB());
            if (isUnset(Ellipse.class.cast(shape).getC()))
                Ellipse.class.cast(shape).setC(Ellipse.class.cast(master).getC());
            if (isUnset(Ellipse.class.cast(shape).getD()))
                Ellipse.class.cast(shape).setD(Ellipse.class.cast(master).getD());
        } else if (shape instanceof EllipticalArcTo) {
            if (isUnset(EllipticalArcTo.class.cast(shape).getX()))
                EllipticalArcTo.class.cast(shape).setX(EllipticalArcTo.class.cast(master).getX());
            if (isUnset(EllipticalArcTo.class.cast(shape).getY()))
                EllipticalArcTo.class.cast(shape).setY(EllipticalArcTo.class.cast(master).getY());
            if (isUnset(EllipticalArcTo.class.cast(shape).getA()))
                EllipticalArcTo.class.cast(shape).setA(EllipticalArcTo.class.cast(master).getA());
            if (isUnset(EllipticalArcTo.class.cast(shape).getB()))
                EllipticalArcTo.class.cast(shape).setB(EllipticalArcTo.class.cast(master).getB());
            if (isUnset(EllipticalArcTo.class.cast(shape).getC()))
                EllipticalArcTo.class.cast(shape).setC(EllipticalArcTo.class.cast(master).getC());
            if (isUnset(EllipticalArcTo.class.cast(shape).getD()))
                EllipticalArcTo.class.cast(shape).setD(EllipticalArcTo.class.cast(master).getD());
        } else if (shape instanceof ArcToCoordinate) {
            if (isUnset(ArcToCoordinate.class.cast(shape).getX()))
                ArcToCoordinate.class.cast(shape).setX(ArcToCoordinate.class.cast(master).getX());
            if (isUnset(ArcToCoordinate.class.cast(shape).getY()))
                ArcToCoordinate.class.cast(shape).setY(ArcToCoordinate.class.cast(master).getY());
            if (isUnset(ArcToCoordinate.class.cast(shape).getA()))
                ArcToCoordinate.class.cast(shape).setA(ArcToCoordinate.class.cast(master).getA());
            if (isUnset(ArcToCoordinate.class.cast(shape).getB()))
                ArcToCoordinate.class.cast(shape).setB(ArcToCoordinate.class.cast(master).getB());
        } else if (shape instanceof LineTo) {
            if (isUnset(LineTo.class.cast(shape).getX()))
                LineTo.class.cast(shape).setX(LineTo.class.cast(master).getX());
            if (isUnset(LineTo.class.cast(shape).getY()))
                LineTo.class.cast(shape).setY(LineTo.class.cast(master).getY());
        } else if (shape instanceof MoveTo) {
            if (isUnset(MoveTo.class.cast(shape).getX()))
                MoveTo.class.cast(shape).setX(MoveTo.class.cast(master).getX());
            if (isUnset(MoveTo.class.cast(shape).getY()))
                MoveTo.class.cast(shape).setY(MoveTo.class.cast(master).getY());
        } else if (shape instanceof NURBSTo) {
            if (isUnset(NURBSTo.class.cast(shape).getX()))
                NURBSTo.class.cast(shape).setX(NURBSTo.class.cast(master).getX());
            if (isUnset(NURBSTo.class.cast(shape).getY()))
                NURBSTo.class.cast(shape).setY(NURBSTo.class.cast(master).getY());
            if (isUnset(NURBSTo.class.cast(shape).getA()))
                NURBSTo.class.cast(shape).setA(NURBSTo.class.cast(master).getA());
            if (isUnset(NURBSTo.class.cast(shape).getB()))
                NURBSTo.class.cast(shape).setB(NURBSTo.class.cast(master).getB());
            if (isUnset(NURBSTo.class.cast(shape).getC()))
                NURBSTo.class.cast(shape).setC(NURBSTo.class.cast(master).getC());
            if (isUnset(NURBSTo.class.cast(shape).getD()))
                NURBSTo.class.cast(shape).setD(NURBSTo.class.cast(master).getD());
            // The NURBSTo weight bypasses isUnset: it is taken from the master only when the
            // shape's weight value is the empty string and its formula is empty.
            if (NURBSTo.class.cast(shape).getWeightValue().getValue().equals("") &&
                NURBSTo.class.cast(shape).getWeightValue().getUfe().isFormulaEmpty())
               NURBSTo.class.cast(shape).setWeightValue(NURBSTo.class.cast(master).getWeightValue());
        } else if (shape instanceof PathPolylineTo) {
            if (isUnset(PathPolylineTo.class.cast(shape).getX()))
                PathPolylineTo.class.cast(shape).setX(PathPolylineTo.class.cast(master).getX());
            if (isUnset(PathPolylineTo.class.cast(shape).getY()))
                PathPolylineTo.class.cast(shape).setY(PathPolylineTo.class.cast(master).getY());
            if (isUnset(PathPolylineTo.class.cast(shape).getZ()))
                PathPolylineTo.class.cast(shape).setZ(PathPolylineTo.class.cast(master).getZ());
        } else if (shape instanceof RelCubicBezierSegment) {
            if (isUnset(RelCubicBezierSegment.class.cast(shape).getX()))
                RelCubicBezierSegment.class.cast(shape).setX(RelCubicBezierSegment.class.cast(master).getX());
            if (isUnset(RelCubicBezierSegment.class.cast(shape).getY()))
                RelCubicBezierSegment.class.cast(shape).setY(RelCubicBezierSegment.class.cast(master).getY());
            if (isUnset(RelCubicBezierSegment.class.cast(shape).getA()))
                RelCubicBezierSegment.class.cast(shape).setA(RelCubicBezierSegment.class.cast(master).getA());
            if (isUnset(RelCubicBezierSegment.class.cast(shape).getB()))
                RelCubicBezierSegment.class.cast(shape).setB(RelCubicBezierSegment.class.cast(master).getB());
            if (isUnset(RelCubicBezierSegment.class.cast(shape).getC()))
                RelCubicBezierSegment.class.cast(shape).setC(RelCubicBezierSegment.class.cast(master).getC());
            if (isUnset(RelCubicBezierSegment.class.cast(shape).getD()))
                RelCubicBezierSegment.class.cast(shape).setD(RelCubicBezierSegment.class.cast(master).getD());
        } else if (shape instanceof RelEllipticalArcSegment) {
            if (isUnset(RelEllipticalArcSegment.class.cast(shape).getX()))
                RelEllipticalArcSegment.class.cast(shape).setX(RelEllipticalArcSegment.class.cast(master).getX());
            if (isUnset(RelEllipticalArcSegment.class.cast(shape).getY()))
                RelEllipticalArcSegment.class.cast(shape).setY(RelEllipticalArcSegment.class.cast(master).getY());
            if (isUnset(RelEllipticalArcSegment.class.cast(shape).getA()))
                RelEllipticalArcSegment.class.cast(shape).setA(RelEllipticalArcSegment.class.cast(master).getA());
            if (isUnset(RelEllipticalArcSegment.class.cast(shape).getB()))
                RelEllipticalArcSegment.class.cast(shape).setB(RelEllipticalArcSegment.class.cast(master).getB());
            if (isUnset(RelEllipticalArcSegment.class.cast(shape).getC()))
                RelEllipticalArcSegment.class.cast(shape).setC(RelEllipticalArcSegment.class.cast(master).getC());
            if (isUnset(RelEllipticalArcSegment.class.cast(shape).getD()))
                RelEllipticalArcSegment.class.cast(shape).setD(RelEllipticalArcSegment.class.cast(master).getD());
        } else if (shape instanceof RelLineSegment) {
            if (isUnset(RelLineSegment.class.cast(shape).getX()))
                RelLineSegment.class.cast(shape).setX(RelLineSegment.class.cast(master).getX());
            if (isUnset(RelLineSegment.class.cast(shape).getY()))
                RelLineSegment.class.cast(shape).setY(RelLineSegment.class.cast(master).getY());
        } else if (shape instanceof RelMoveTo) {
            if (isUnset(RelMoveTo.class.cast(shape).getX()))
                RelMoveTo.class.cast(shape).setX(RelMoveTo.class.cast(master).getX());
            if (isUnset(RelMoveTo.class.cast(shape).getY()))
                RelMoveTo.class.cast(shape).setY(RelMoveTo.class.cast(master).getY());
        } else if (shape instanceof RelQuadBezTo) {
            if (isUnset(RelQuadBezTo.class.cast(shape).getX()))
                RelQuadBezTo.class.cast(shape).setX(RelQuadBezTo.class.cast(master).getX());
            if (isUnset(RelQuadBezTo.class.cast(shape).getY()))
                RelQuadBezTo.class.cast(shape).setY(RelQuadBezTo.class.cast(master).getY());
            if (isUnset(RelQuadBezTo.class.cast(shape).getA()))
                RelQuadBezTo.class.cast(shape).setA(RelQuadBezTo.class.cast(master).getA());
            if (isUnset(RelQuadBezTo.class.cast(shape).getB()))
                RelQuadBezTo.class.cast(shape).setB(RelQuadBezTo.class.cast(master).getB());
        } else if (shape instanceof SplineKnot) {
            if (isUnset(SplineKnot.class.cast(shape).getX()))
                SplineKnot.class.cast(shape).setX(SplineKnot.class.cast(master).getX());
            if (isUnset(SplineKnot.class.cast(shape).getY()))
                SplineKnot.class.cast(shape).setY(SplineKnot.class.cast(master).getY());
            if (isUnset(SplineKnot.class.cast(shape).getA()))
                SplineKnot.class.cast(shape).setA(SplineKnot.class.cast(master).getA());
        } else if (shape instanceof SplineStart) {
            if (isUnset(SplineStart.class.cast(shape).getX()))
                SplineStart.class.cast(shape).setX(SplineStart.class.cast(master).getX());
            if (isUnset(SplineStart.class.cast(shape).getY()))
                SplineStart.class.cast(shape).setY(SplineStart.class.cast(master).getY());
            if (isUnset(SplineStart.class.cast(shape).getA()))
                SplineStart.class.cast(shape).setA(SplineStart.class.cast(master).getA());
            if (isUnset(SplineStart.class.cast(shape).getB()))
                SplineStart.class.cast(shape).setB(SplineStart.class.cast(master).getB());
            if (isUnset(SplineStart.class.cast(shape).getC()))
                SplineStart.class.cast(shape).setC(SplineStart.class.cast(master).getC());
            if (isUnset(SplineStart.class.cast(shape).getD()))
                SplineStart.class.cast(shape).setD(SplineStart.class.cast(master).getD());
        }

        // This check does not depend on isUnset, so it can replace a Z that the general fill above
        // kept: a shape Z whose formula is exactly Inh takes a deep clone of the master's Z when
        // the master's Z formula is non-empty and not Inh.
        if (shape instanceof PathPolylineTo)
        {
            if(PathPolylineTo.class.cast(master).getZ().getUfe().getFormula().length()>0&&
                    !"Inh".equals(PathPolylineTo.class.cast(master).getZ().getUfe().getFormula())&&
                    "Inh".equals(PathPolylineTo.class.cast(shape).getZ().getUfe().getFormula()))
                PathPolylineTo.class.cast(shape).setZ((StrValue) PathPolylineTo.class.cast(master).getZ().deepClone());
        }
    }

    /**
     * Dispatches on the runtime type so that the typed add overload for each coordinate kind is
     * called, and returns whatever that add returns; mergePath adds one to this value to set the
     * row's IX. The first matching type wins. An unlisted type is not added, and the current count
     * is returned instead.
     */
    public static int addCoordinate(Geometry2 parent, Coordinate source) {
        if (source instanceof MoveTo) {
            return parent.getCoordinates().add(MoveTo.class.cast(source));
        } else if (source instanceof LineTo) {
            return parent.getCoordinates().add(LineTo.class.cast(source));
        } else if (source instanceof RelMoveTo) {
            return parent.getCoordinates().add(RelMoveTo.class.cast(source));
        } else if (source instanceof RelLineSegment) {
            return parent.getCoordinates().add(RelLineSegment.class.cast(source));
        } else if (source instanceof RelEllipticalArcSegment) {
            return parent.getCoordinates().add(RelEllipticalArcSegment.class.cast(source));
        } else if (source instanceof ArcTo) {
            return parent.getCoordinates().add(ArcTo.class.cast(source));
        } else if (source instanceof ArcToCoordinate) {
            return parent.getCoordinates().add(ArcToCoordinate.class.cast(source));
        } else if (source instanceof Ellipse) {
            return parent.getCoordinates().add(Ellipse.class.cast(source));
        } else if (source instanceof EllipticalArcTo) {
            return parent.getCoordinates().add(EllipticalArcTo.class.cast(source));
        } else if (source instanceof SplineStart) {
            return parent.getCoordinates().add(SplineStart.class.cast(source));
        } else if (source instanceof SplineKnot) {
            return parent.getCoordinates().add(SplineKnot.class.cast(source));
        } else if (source instanceof PathPolylineTo) {
            return parent.getCoordinates().add(PathPolylineTo.class.cast(source));
        } else if (source instanceof NURBSTo) {
            return parent.getCoordinates().add(NURBSTo.class.cast(source));
        } else if (source instanceof RelCubicBezierSegment) {
            return parent.getCoordinates().add(RelCubicBezierSegment.class.cast(source));
        } else if (source instanceof RelQuadBezTo) {
            return parent.getCoordinates().add(RelQuadBezTo.class.cast(source));
        } else {
            return parent.getCoordinates().getCount();
        }
    }

    /**
     * Starts from an empty collection on the shape's node and fills it first from the shape,
     * meaning its rows and then its text-style chain, and then from the master in the same way.
     * For each IX the earliest source that sets a field wins. Example: a shape paragraph IX 0 with
     * unset LineHeight and a master paragraph IX 0 with LineHeight set yields IX 0 with the
     * master's LineHeight, and a master-only IX 1 is added as a clone.
     */
    public static ParagraphCollection mergeParagraphs(Shape shape) throws Exception {
        ParagraphCollection result = new ParagraphCollection(shape.getNode());
        mergeParagraphList(result, shape);
        if (shape.getMasterShape() != null) {
            mergeParagraphList(result, shape.getMasterShape());
        }
        return result;
    }

    /**
     * Rebuilds the whole merged collection on every call, exactly as mergeParagraphs does, and
     * returns what findByIx gives for index; repeated lookups on one shape repeat the full merge
     * each time.
     */
    public static Paragraph getParagraph(int index, Shape shape) throws Exception {
        ParagraphCollection allParas =new ParagraphCollection(shape.getNode());
        mergeParagraphList(allParas, shape);
        if (shape.getMasterShape() != null) {
            mergeParagraphList(allParas, shape.getMasterShape());
        }
        return allParas.findByIx(index);
    }

    /**
     * For each of shape's paragraphs, an entry already in result with the same IX is completed by
     * mergeParagraph, and otherwise a deep clone is appended. The shape's text-style chain is
     * applied afterwards, which gives the shape's own rows precedence over its sheets.
     */
    private static void mergeParagraphList(ParagraphCollection result, Shape shape) throws Exception {
        for (Paragraph paragraph : (Iterable<Paragraph>) shape.getParas()) {
            Paragraph p = result.findByIx(paragraph.getIX());
            if (p != null) {
                mergeParagraph(p, paragraph);
            } else {
                // Cloning keeps later in-place merges on result from touching the shape's own
                // paragraph.
                result.add((Paragraph) paragraph.deepClone());
            }
        }
        mergeParagraphSheet(result, shape.getTextStyle());
    }

    /**
     * Recurses through getTextStyle and stops at a null sheet or one whose isDefault2 is true.
     * Each level can only fill fields that are still unset, so a sheet nearer the shape wins over
     * the sheets it inherits from.
     */
    private static void mergeParagraphSheet(ParagraphCollection result, StyleSheet sheet) throws Exception {
        if (sheet == null || sheet.isDefault2()) {
            return;
        }
        for (Paragraph paragraph : (Iterable<Paragraph>) sheet.getParas()) {
            Paragraph p = result.findByIx(paragraph.getIX());
            if (p != null) {
                mergeParagraph(p, paragraph);
            } else {
                result.add((Paragraph) paragraph.deepClone());
            }
        }
        mergeParagraphSheet(result, sheet.getTextStyle());
    }

    /**
     * Copies each field of master into shape only where isUnset reports shape's field as unset;
     * fields already set are left alone, and themed values get no protection here.
     */
    private static void mergeParagraph(Paragraph shape, Paragraph master) throws Exception {
        if (isUnset(shape.getDropCap())) {
            shape.setDropCap(master.getDropCap());
        }
        if (isUnset(shape.getSpaceAfter())) {
            shape.setSpaceAfter(master.getSpaceAfter());
        }
        if (isUnset(shape.getStyleName())) {
            shape.setStyleName(master.getStyleName());
        }
        if (isUnset(shape.getLevel())) {
            shape.setLevel(master.getLevel());
        }
        if (isUnset(shape.getKeepWithNext())) {
            shape.setKeepWithNext(master.getKeepWithNext());
        }
        if (isUnset(shape.getTabStops())) {
            shape.setTabStops(master.getTabStops());
        }
        if (isUnset(shape.getTopMargin())) {
            shape.setTopMargin(master.getTopMargin());
        }
        if (isUnset(shape.getBottomMargin())) {
            shape.setBottomMargin(master.getBottomMargin());
        }
        if (isUnset(shape.getLeftMargin())) {
            shape.setLeftMargin(master.getLeftMargin());
        }
        if (isUnset(shape.getSpaceBefore())) {
            shape.setSpaceBefore(master.getSpaceBefore());
        }
        if (isUnset(shape.getFirstLineIndent())) {
            shape.setFirstLineIndent(master.getFirstLineIndent());
        }
        if (isUnset(shape.getRightMargin())) {
            shape.setRightMargin(master.getRightMargin());
        }
        if (isUnset(shape.getLineHeight())) {
            shape.setLineHeight(master.getLineHeight());
        }
    }

    /**
     * Builds a merged TabsCollection from the shape and then its master and returns the tab group
     * with IX index; like getParagraph, it rebuilds the whole merge on every call.
     */
    public static Tabs getTabs(int index, Shape shape) throws Exception {
        TabsCollection result = new TabsCollection(shape.getNode());
        mergeTabList(result, shape);
        if (shape.getMasterShape() != null) {
            mergeTabList(result, shape.getMasterShape());
        }
        return result.findTabsByIx(index);
    }

    /**
     * Tabs are matched at two levels: groups by IX within result, then tabs by IX within the
     * matched group. A matched tab is completed by mergeTab and an unmatched tab is cloned into
     * the group. An unmatched group becomes a new Tabs on the shape's node with the same IX and
     * clones of all its tabs.
     */
    private static void mergeTabList(TabsCollection result, Shape shape) throws Exception {
        for (Tabs tabs : (Iterable<Tabs>) shape.getTabsCollection()) {
            Tabs r = result.findTabsByIx(tabs.getIX());
            if (r != null) {
                for (Tab tab : (Iterable<Tab>) tabs) {
                    Tab t = r.findTabByIx(tab.getIX());
                    if (t != null) {
                        mergeTab(t, tab);
                    } else {
                        r.add((Tab) tab.deepClone());
                    }
                }
            } else {
                Tabs tabsClone = new Tabs(shape.getNode());
                tabsClone.setIX(tabs.getIX());
                for (Tab tab : (Iterable<Tab>) tabs) {
                    tabsClone.add((Tab) tab.deepClone());
                }
                result.add(tabsClone);
            }
        }
        // The shape's own groups are merged before its text-style chain, so its tabs take
        // precedence over tabs from its sheets.
        mergeTabSheet(result, shape.getTextStyle());
    }

    /**
     * Applies the same two-level merge to a style sheet's tab groups, creating new groups on the
     * sheet's node, and then recurses into the sheet's text style until that is null or reports
     * isDefault2.
     */
    private static void mergeTabSheet(TabsCollection result, StyleSheet sheet) throws Exception {
        if (sheet == null || sheet.isDefault2()) {
            return;
        }
        for (Tabs tabs : (Iterable<Tabs>) sheet.getTabsCollection()) {
            Tabs r = result.findTabsByIx(tabs.getIX());
            if (r != null) {
                for (Tab tab : (Iterable<Tab>) tabs) {
                    Tab t = r.findTabByIx(tab.getIX());
                    if (t != null) {
                        mergeTab(t, tab);
                    } else {
                        r.add((Tab) tab.deepClone());
                    }
                }
            } else {
                Tabs tabsClone = new Tabs(sheet.getNode());
                tabsClone.setIX(tabs.getIX());
                for (Tab tab : (Iterable<Tab>) tabs) {
                    tabsClone.add((Tab) tab.deepClone());
                }
                result.add(tabsClone);
            }
        }
        mergeTabSheet(result, sheet.getTextStyle());
    }

    /**
     * Fills alignment, name and position from master only where shape's value is unset under
     * isUnset.
     */
    private static void mergeTab(Tab shape, Tab master) throws Exception {
        if (isUnset(shape.getAlignment())) {
            shape.setAlignment(master.getAlignment());
        }
        if (isUnset(shape.getName())) {
            shape.setName(master.getName());
        }
        if (isUnset(shape.getPosition())) {
            shape.setPosition(master.getPosition());
        }
    }

    /**
     * Starts from a clone of the shape's ThemeProps and fills its unset effect, text, font, fill
     * and line styles from each ancestor reached through getParentShape, nearest first. It then
     * merges sheets and the master, and returns a further deep clone, so the caller's copy is
     * separate from the working result.
     */
    public static ThemeProps getShapeStyle(Shape shape) throws Exception {
        ThemeProps result = (ThemeProps) shape.getThemeProps().deepClone();
        while (shape.getParentShape() != null) {
            // Because shape is reassigned, after the loop it refers to the outermost ancestor, and
            // the sheet and master merges below read that ancestor rather than the starting shape;
            // without a parent it stays the starting shape.
            shape = shape.getParentShape();
            mergeParentThemeProps(result, shape);
        }
        mergeShapeThemeProps(result, shape);
        if (shape.getMasterShape() != null) {
            mergeShapeThemeProps(result, shape.getMasterShape());
        }
        return (ThemeProps) result.deepClone();
    }

    /**
     * Replaces each of seven style indices in result that holds 65534 with def's index, unless
     * def's index is Integer.MIN_VALUE; only the line style also takes def's formula. It tests
     * 65534 directly instead of calling isUnset, so a result index of Integer.MIN_VALUE is left as
     * it is. Example: a result fill of 65534 and a def fill of 3 give 3, while a def fill of
     * Integer.MIN_VALUE leaves 65534.
     */
    public static void mergeStyleValues(ThemeProps result,ThemeProps def)
    {
        //line
        if((result.getLineStyle().getValue()==65534)&&(def.getLineStyle().getValue()!=Integer.MIN_VALUE)) {
            result.getLineStyle().setValue(def.getLineStyle().getValue());
            result.getLineStyle().getUfe().setFormula(def.getLineStyle().getUfe().getFormula());
        }
        result.getLineStyle().setValue(
                (result.getLineStyle().getValue() == 65534) && (def.getLineStyle().getValue() != Integer.MIN_VALUE) ? def.getLineStyle().getValue() :
                        (result.getLineStyle().getValue()));
        //effect
        result.getEffectStyle().setValue((result.getEffectStyle().getValue()==65534)&&(def.getEffectStyle().getValue()!=Integer.MIN_VALUE)?def.getEffectStyle().getValue():
                (result.getEffectStyle().getValue()));
        //text
        result.getTextStyle().setValue((result.getTextStyle().getValue()==65534)&&(def.getTextStyle().getValue()!=Integer.MIN_VALUE)?def.getTextStyle().getValue():
                (result.getTextStyle().getValue()));
        //font
        result.getFontStyle().setValue((result.getFontStyle().getValue()==65534)&&(def.getFontStyle().getValue()!=Integer.MIN_VALUE)?def.getFontStyle().getValue():
                (result.getFontStyle().getValue()));
        //fill
        result.getFillStyle().setValue((result.getFillStyle().getValue()==65534)&&(def.getFillStyle().getValue()!=Integer.MIN_VALUE)?def.getFillStyle().getValue():
                (result.getFillStyle().getValue()));
        //bold
        result.getBoldStyle().setValue((result.getBoldStyle().getValue()==65534)&&(def.getBoldStyle().getValue()!=Integer.MIN_VALUE)?def.getBoldStyle().getValue():
                (result.getBoldStyle().getValue()));
        //shadow
        result.getShadowStyle().setValue((result.getShadowStyle().getValue()==65534)&&(def.getShadowStyle().getValue()!=Integer.MIN_VALUE)?def.getShadowStyle().getValue():
                (result.getShadowStyle().getValue()));
    }

    /**
     * Works like getShapeStyle without the ancestor walk: the clone of the shape's ThemeProps is
     * merged with the shape's sheets, then with the master's props and sheets, and a clone of the
     * result is returned.
     */
    public static ThemeProps getStyleCopy(Shape shape) throws Exception {
        ThemeProps result = (ThemeProps) shape.getThemeProps().deepClone();
        mergeShapeThemeProps(result, shape);
        if (shape.getMasterShape() != null) {
            mergeShapeThemeProps(result, shape.getMasterShape());
        }
        return (ThemeProps) result.deepClone();
    }

    /**
     * Works on a page sheet instead of a shape: it clones the page's SheetExtra, fills unset theme
     * values from the page's fill, line and text style chains, and returns the working object
     * itself without a further clone.
     */
    public static ThemeProps getStyleFromRef(PageSheet shape) throws Exception {
        ThemeProps result = (ThemeProps) shape.getSheetExtra().deepClone();
        mergePageThemeProps(result, shape);
        return result;
    }

    /**
     * Merges the shape's own ThemeProps unless they report isDefault, then follows its fill, line
     * and text style sheets in that order, so a value found in the fill chain wins over the same
     * value in the line or text chain.
     */
    private static void mergeShapeThemeProps(ThemeProps result, Shape shape) throws Exception {
        if (!shape.getThemeProps().isDefault()) {
            mergeThemeValues(result, shape.getThemeProps());
        }
        mergeSheetThemeProps(result, shape.getFillStyle());
        mergeSheetThemeProps(result, shape.getLineStyle());
        mergeSheetThemeProps(result, shape.getTextStyle());
    }

    /**
     * Page-sheet counterpart of mergeShapeThemeProps: SheetExtra takes the place of ThemeProps,
     * and the same three sheet chains follow in the same order.
     */
    private static void mergePageThemeProps(ThemeProps result, PageSheet shape) throws Exception {
        if (!shape.getSheetExtra().isDefault()) {
            mergeThemeValues(result, shape.getSheetExtra());
        }
        mergeSheetThemeProps(result, shape.getFillStyle());
        mergeSheetThemeProps(result, shape.getLineStyle());
        mergeSheetThemeProps(result, shape.getTextStyle());
    }

    /**
     * Only the effect, text, font, fill and line styles are inherited from ancestors, and only
     * when result's style is unset and the ancestor's is set, so an unset ancestor value never
     * overwrites anything. A null or default ancestor ThemeProps is skipped.
     */
    private static void mergeParentThemeProps(ThemeProps result, Shape shape) throws Exception {
        ThemeProps s = shape.getThemeProps();
        if (s == null || s.isDefault()) {
            return;
        }
        if (isUnset(result.getEffectStyle()) && !isUnset(s.getEffectStyle())) {
            result.setEffectStyle((ArrayBase) s.getEffectStyle().deepClone());
        }
        if (isUnset(result.getTextStyle()) && !isUnset(s.getTextStyle())) {
            result.setTextStyle((ArrayBase) s.getTextStyle().deepClone());
        }
        if (isUnset(result.getFontStyle()) && !isUnset(s.getFontStyle())) {
            result.setFontStyle((ArrayBase) s.getFontStyle().deepClone());
        }
        if (isUnset(result.getFillStyle()) && !isUnset(s.getFillStyle())) {
            result.setFillStyle((ArrayBase) s.getFillStyle().deepClone());
        }
        if (isUnset(result.getLineStyle()) && !isUnset(s.getLineStyle())) {
            result.setLineStyle((ArrayBase) s.getLineStyle().deepClone());
        }
    }

    /**
     * A sheet contributes its Effects props unless they report isDefault, and then its fill, line
     * and text style sheets are followed depth first. A sheet whose NameU is exactly Theme
     * contributes its effects but stops the walk there.
     */
    private static void mergeSheetThemeProps(ThemeProps result, StyleSheet sheet) throws Exception {
        if (sheet == null || sheet.isDefault2()) {
            return;
        }
        if (!sheet.getEffects().isDefault()) {
            mergeThemeValues(result, sheet.getEffects());
        }
        if (!"Theme".equals(sheet.getNameU())) {
            mergeSheetThemeProps(result, sheet.getFillStyle());
            mergeSheetThemeProps(result, sheet.getLineStyle());
            mergeSheetThemeProps(result, sheet.getTextStyle());
        }
    }

    /**
     * Each unset style in shape is replaced by a deep clone of master's style, so later edits of
     * the result do not reach master's objects; styles already set, including those set by an
     * earlier source, are kept.
     */
    private static void mergeThemeValues(ThemeProps shape, ThemeProps master) throws Exception {
        if (isUnset(shape.getLineStyle())) {
            shape.setLineStyle((ArrayBase) master.getLineStyle().deepClone());
        }
        if (isUnset(shape.getEffectStyle())) {
            shape.setEffectStyle((ArrayBase) master.getEffectStyle().deepClone());
        }
        if (isUnset(shape.getTextStyle())) {
            shape.setTextStyle((ArrayBase) master.getTextStyle().deepClone());
        }
        if (isUnset(shape.getFontStyle())) {
            shape.setFontStyle((ArrayBase) master.getFontStyle().deepClone());
        }
        if (isUnset(shape.getMaterialStyle())) {
            shape.setMaterialStyle((ArrayBase) master.getMaterialStyle().deepClone());
        }
        if (isUnset(shape.getReflectStyle())) {
            shape.setReflectStyle((ArrayBase) master.getReflectStyle().deepClone());
        }
        if (isUnset(shape.getLightStyle())) {
            shape.setLightStyle((ArrayBase) master.getLightStyle().deepClone());
        }
        if (isUnset(shape.getBevelStyle())) {
            shape.setBevelStyle((ArrayBase) master.getBevelStyle().deepClone());
        }
        if (isUnset(shape.getCameraStyle())) {
            shape.setCameraStyle((ArrayBase) master.getCameraStyle().deepClone());
        }
        if (isUnset(shape.getGlowStyle())) {
            shape.setGlowStyle((ArrayBase) master.getGlowStyle().deepClone());
        }
        if (isUnset(shape.getThreeDStyle())) {
            shape.setThreeDStyle((ArrayBase) master.getThreeDStyle().deepClone());
        }
        if (isUnset(shape.getSoftEdgeStyle())) {
            shape.setSoftEdgeStyle((ArrayBase) master.getSoftEdgeStyle().deepClone());
        }
        if (isUnset(shape.getOutlineStyle())) {
            shape.setOutlineStyle((ArrayBase) master.getOutlineStyle().deepClone());
        }
        if (isUnset(shape.getBackgroundStyle())) {
            shape.setBackgroundStyle((ArrayBase) master.getBackgroundStyle().deepClone());
        }
        if (isUnset(shape.getBoldStyle())) {
            shape.setBoldStyle((ArrayBase) master.getBoldStyle().deepClone());
        }
        if (isUnset(shape.getShadowStyle())) {
            shape.setShadowStyle((ArrayBase) master.getShadowStyle().deepClone());
        }
        if (isUnset(shape.getFillStyle())) {
            shape.setFillStyle((ArrayBase) master.getFillStyle().deepClone());
        }
    }

    /**
     * Gradient merge with themed checking switched on, which means the themed flag is ignored and
     * only default flags and sentinels mark a cell unset.
     */
    public static GradientFill getFillCopy(Shape shape) throws Exception {
        return getFillMerged(shape,true);
    }

    /**
     * Starts from a new GradientFill on the node of the shape's Fill, merges the shape's gradient
     * and its fill-style chain, and then the master's. With themedCheck false, themed cells count
     * as set and are not replaced by later sources.
     */
    public static GradientFill getFillMerged(Shape shape,boolean themedCheck) throws Exception {
        GradientFill result = new GradientFill(shape.getFill().getNode());
        mergeGradientFromShape(result, shape,themedCheck);
        if (shape.getMasterShape() != null) {
            mergeGradientFromShape(result, shape.getMasterShape(),themedCheck);
        }
        return result;
    }

    private static void mergeGradientFromShape(GradientFill result, Shape shape,boolean themedCheck) throws Exception {
        mergeGradientValues(result, shape.getFill().getGradientFill(),themedCheck);
        mergeGradientFromSheet(result, shape.getFillStyle(),themedCheck);
    }

    /**
     * Recurses through getFillStyle until a sheet is null or reports isDefault2; a sheet whose
     * gradient reports isDefaultGradient contributes nothing, but its own fill style is still
     * followed.
     */
    private static void mergeGradientFromSheet(GradientFill result, StyleSheet sheet,boolean themedCheck) throws Exception {
        if (sheet == null || sheet.isDefault2()) {
            return;
        }
        if (!sheet.getFill().getGradientFill().isDefaultGradient()) {
            mergeGradientValues(result, sheet.getFill().getGradientFill(),themedCheck);
        }
        mergeGradientFromSheet(result, sheet.getFillStyle(),themedCheck);
    }

    /**
     * Scale, angle and offset are replaced by deep clones of source's values only when unset under
     * themedCheck. Stops are then matched by their own index rather than by list order.
     */
    private static void mergeGradientValues(GradientFill result, GradientFill source, boolean themedCheck) throws Exception {
        if (isUnsetChecked(result.getScale(),themedCheck)) {
            result.setScale((MeasureValue) source.getScale().deepClone());
        }
        if (isUnsetChecked(result.getAngle(),themedCheck)) {
            result.setAngle((ThemeValue) source.getAngle().deepClone());
        }
        if (isUnsetChecked(result.getOffset(),themedCheck)) {
            result.setOffset((ConditionalOperand) source.getOffset().deepClone());
        }
        for (FillGradient stop : (Iterable<FillGradient>) source.getStops()) {
            // Example: result holding 2 stops and source stops with indices 0, 1 and 2 merges
            // stops 0 and 1 in place and appends 2, leaving 3 stops.
            if (stop.getIndex() < result.getStops().getCount()) {
                FillGradient gradient = result.getStops().getStopAt(stop.getIndex());
                // When getStopAt returns null for an index below the count, that source stop is
                // neither merged nor appended.
                if (gradient != null) {
                    if (isUnsetChecked(gradient.getColor(),themedCheck)) {
                        gradient.setColor((ColorValue) stop.getColor().deepClone());
                    }
                    if (isUnsetChecked(gradient.getStart(),themedCheck)) {
                        gradient.setStart((MeasureValue) stop.getStart().deepClone());
                    }
                    if (isUnsetChecked(gradient.getEnd(),themedCheck)) {
                        gradient.setEnd((MeasureValue) stop.getEnd().deepClone());
                    }
                }
            } else {
                result.getStops().add((FillGradient) stop.deepClone());
            }
        }
    }

    /**
     * Works on a clone of the shape's TextBlock and fills its unset cells from the shape's block,
     * the shape's text-style chain, then the master's block and chain, in that order.
     */
    public static TextBlock getTextBlockCopy(Shape shape) throws Exception {
        TextBlock result = (TextBlock) shape.getTextBlock().deepClone();
        mergeTextBlockFromShape(result, shape);
        if (shape.getMasterShape() != null) {
            mergeTextBlockFromShape(result, shape.getMasterShape());
        }
        return result;
    }

    /**
     * The shape's own block is skipped when it reports isDefault, but its text-style chain is
     * still merged.
     */
    private static void mergeTextBlockFromShape(TextBlock result, Shape shape) throws Exception {
        if (!shape.getTextBlock().isDefault()) {
            mergeTextBlockValues(result, shape.getTextBlock());
        }
        mergeTextBlockFromSheet(result, shape.getTextStyle());
    }

    /**
     * Recurses through getTextStyle, merging each non-default sheet TextBlock, and stops at a null
     * sheet or one that reports isDefault2.
     */
    private static void mergeTextBlockFromSheet(TextBlock result, StyleSheet sheet) throws Exception {
        if (sheet == null || sheet.isDefault2()) {
            return;
        }
        if (!sheet.getTextBlock().isDefault()) {
            mergeTextBlockValues(result, sheet.getTextBlock());
        }
        mergeTextBlockFromSheet(result, sheet.getTextStyle());
    }

    /**
     * Fills margins, size, fill color, fill index and vertical alignment from master wherever
     * shape's cell is unset under isUnset.
     */
    private static void mergeTextBlockValues(TextBlock shape, TextBlock master) throws Exception {
        if (isUnset(shape.getMarginBottom())) {
            shape.setMarginBottom(master.getMarginBottom());
        }
        if (isUnset(shape.getWidth())) {
            shape.setWidth(master.getWidth());
        }
        if (isUnset(shape.getMarginLeft())) {
            shape.setMarginLeft(master.getMarginLeft());
        }
        if (isUnset(shape.getMarginTop())) {
            shape.setMarginTop(master.getMarginTop());
        }
        if (isUnset(shape.getFillColor())) {
            shape.setFillColor(master.getFillColor());
        }
        if (isUnset(shape.getHeight())) {
            shape.setHeight(master.getHeight());
        }
        if (isUnset(shape.getFillIndex())) {
            shape.setFillIndex(master.getFillIndex());
        }
        if (isUnset(shape.getMarginRight())) {
            shape.setMarginRight(master.getMarginRight());
        }
        if (isUnset(shape.getVerticalAlign())) {
            shape.setVerticalAlign(master.getVerticalAlign());
        }
    }

    /**
     * Fill merge with themed checking switched on, so a themed cell does not count as set.
     */
    public static Fill getFillStyleCopy(Shape shape) throws Exception {
        return getFillStyleMerged(shape, true);
    }

    /**
     * Clones the shape's Fill, then merges the shape's fill and fill-style chain, then the
     * master's; themedIsSet is passed down to isUnsetChecked unchanged.
     */
    public static Fill getFillStyleMerged(Shape shape, boolean themedIsSet) throws Exception {
        Fill result = (Fill) shape.getFill().deepClone();
        mergeFillFromShape(result, shape, themedIsSet);
        if (shape.getMasterShape() != null) {
            mergeFillFromShape(result, shape.getMasterShape(), themedIsSet);
        }
        return result;
    }

    /**
     * The shape's own Fill is merged only when it does not report isDefault; its fill-style chain
     * follows in either case.
     */
    private static void mergeFillFromShape(Fill result, Shape shape, boolean themedIsSet) throws Exception {
        if (!shape.getFill().isDefault()) {
            mergeFillValues(result, shape.getFill(), themedIsSet);
        }
        mergeFillFromSheet(result, shape.getFillStyle(), themedIsSet);
    }

    /**
     * Recurses through getFillStyle and stops at a null sheet or one that reports isDefault2; a
     * default sheet Fill is skipped, but its own fill style is still followed.
     */
    private static void mergeFillFromSheet(Fill result, StyleSheet sheet, boolean themedIsSet) throws Exception {
        if (sheet == null || sheet.isDefault2()) {
            return;
        }
        if (!sheet.getFill().isDefault()) {
            mergeFillValues(result, sheet.getFill(), themedIsSet);
        }
        mergeFillFromSheet(result, sheet.getFillStyle(), themedIsSet);
    }


    /**
     * Fills each unset transform cell of result from source's cell; themed values get no
     * protection, and the caller decides which sources are applied and in what order.
     */
    static void mergeXForm(XForm result, XForm source) throws Exception {
        if (isUnset(result.getPinX())) {
            result.setPinX(source.getPinX());
        }
        if (isUnset(result.getPinY())) {
            result.setPinY(source.getPinY());
        }
        if (isUnset(result.getWidth())) {
            result.setWidth(source.getWidth());
        }
        if (isUnset(result.getHeight())) {
            result.setHeight(source.getHeight());
        }
        if (isUnset(result.getAngle())) {
            result.setAngle(source.getAngle());
        }
        if (isUnset(result.getLocPinX())) {
            result.setLocPinX(source.getLocPinX());
        }
        if (isUnset(result.getLocPinY())) {
            result.setLocPinY(source.getLocPinY());
        }
        if (isUnset(result.getFlipX())) {
            result.setFlipX(source.getFlipX());
        }
        if (isUnset(result.getRotation())) {
            result.setRotation(source.getRotation());
        }
        if (isUnset(result.getFlipY())) {
            result.setFlipY(source.getFlipY());
        }
    }

    /**
     * Same fill-unset-from-source rule as mergeXForm, applied to the text transform's pin, local
     * pin, size and angle cells.
     */
    static void mergeTextTransform(TextTransform result, TextTransform source) throws Exception {
        if (isUnset(result.getLocPinY())) {
            result.setLocPinY(source.getLocPinY());
        }
        if (isUnset(result.getHeight())) {
            result.setHeight(source.getHeight());
        }
        if (isUnset(result.getAngle())) {
            result.setAngle(source.getAngle());
        }
        if (isUnset(result.getLocPinX())) {
            result.setLocPinX(source.getLocPinX());
        }
        if (isUnset(result.getPinX())) {
            result.setPinX(source.getPinX());
        }
        if (isUnset(result.getPinY())) {
            result.setPinY(source.getPinY());
        }
        if (isUnset(result.getWidth())) {
            result.setWidth(source.getWidth());
        }
    }

    /**
     * Copies each background, foreground, pattern and shadow cell from source wherever result's
     * cell is unset under themedIsSet.
     */
    private static void mergeFillValues(Fill result, Fill source, boolean themedIsSet) throws Exception {
        if (isUnsetChecked(result.getDel(),themedIsSet)) {
            result.setDel(source.getDel());
        }
        if (isUnsetChecked(result.getFillBkgnd(),themedIsSet)) {
            result.setFillBkgnd(source.getFillBkgnd());
        }
        if (isUnsetChecked(result.getFillBkgndTrans(),themedIsSet)) {
            result.setFillBkgndTrans(source.getFillBkgndTrans());
        }
        if (isUnsetChecked(result.getFillForegnd(),themedIsSet)) {
            result.setFillForegnd(source.getFillForegnd());
        }
        if (isUnsetChecked(result.getFillForegndTrans(),themedIsSet)) {
            result.setFillForegndTrans(source.getFillForegndTrans());
        }
        if (isUnsetChecked(result.getFillPattern(),themedIsSet)) {
            result.setFillPattern(source.getFillPattern());
        }
        if (isUnsetChecked(result.getShapeShdwObliqueAngle(),themedIsSet)) {
            result.setShapeShdwObliqueAngle(source.getShapeShdwObliqueAngle());
        }
        if (isUnsetChecked(result.getShapeShdwOffsetX(),themedIsSet)) {
            result.setShapeShdwOffsetX(source.getShapeShdwOffsetX());
        }
        if (isUnsetChecked(result.getShapeShdwOffsetY(),themedIsSet)) {
            result.setShapeShdwOffsetY(source.getShapeShdwOffsetY());
        }
        if (isUnsetChecked(result.getShapeShdwScaleFactor(),themedIsSet)) {
            result.setShapeShdwScaleFactor(source.getShapeShdwScaleFactor());
        }
        if (isUnsetChecked(result.getShapeShdwType(),themedIsSet)) {
            result.setShapeShdwType(source.getShapeShdwType());
        }
        if (isUnsetChecked(result.getShapeShdwShow(),themedIsSet)) {
            result.setShapeShdwShow(source.getShapeShdwShow());
        }
        if (isUnsetChecked(result.getShdwBkgnd(),themedIsSet)) {
            result.setShdwBkgnd(source.getShdwBkgnd());
        }
        if (isUnsetChecked(result.getShdwBkgndTrans(),themedIsSet)) {
            result.setShdwBkgndTrans(source.getShdwBkgndTrans());
        }
        if (isUnsetChecked(result.getShdwForegnd(),themedIsSet)) {
            result.setShdwForegnd(source.getShdwForegnd());
        }
        if (isUnsetChecked(result.getShdwForegndTrans(),themedIsSet)) {
            result.setShdwForegndTrans(source.getShdwForegndTrans());
        }
        if (isUnsetChecked(result.getShdwPattern(),themedIsSet)) {
            result.setShdwPattern(source.getShdwPattern());
        }
    }

    /**
     * Line merge with themed checking switched on, so a themed cell does not count as set.
     */
    public static Line2 getLineCopy(Shape shape) throws Exception {
        return getLineMerged(shape,true);
    }

    /**
     * Clones the shape's Line2 and merges the shape's line and line-style chain, then the
     * master's. Each mergeLineFromShape pass may turn a zero width into the MeasureValue sentinel
     * before its sheets are read.
     */
    public static Line2 getLineMerged(Shape shape,boolean themedIsSet) throws Exception {
        Line2 result = (Line2) shape.getLine().deepClone();
        mergeLineFromShape(result, shape,themedIsSet);
        if (shape.getMasterShape() != null) {
            mergeLineFromShape(result, shape.getMasterShape(),themedIsSet);
        }
        // Style sheet 0 of the diagram is used only when the merged line still reports isDefault,
        // so it never overrides anything supplied by the shape, its master or their sheets.
        if (result.isDefault()) {
            if ((shape.getDiagram() != null) && (shape.getDiagram().getDiagramData().getStyleSheet(0) != null)) {
                mergeLineFromSheet(result, shape.getDiagram().getDiagramData().getStyleSheet(0),themedIsSet);
            }
        }
        return result;
    }

    /**
     * Merges the shape's own line unless it reports isDefault, then its line-style sheet chain.
     */
    private static void mergeLineFromShape(Line2 result, Shape shape,boolean themedIsSet) throws Exception {
        if (!shape.getLine().isDefault()) {
            mergeLineValues(result, shape.getLine(),themedIsSet);
        }
        // A zero width is replaced with -Double.MAX_VALUE, the sentinel isUnsetChecked tests for
        // MeasureValue values, so the style sheets merged next can supply a width. This runs after the
        // shape's own line merge and before its sheets.
        if(result.getLineWidth().getValue()==0)
            result.getLineWidth().setValue(-Double.MAX_VALUE);

        mergeLineFromSheet(result, shape.getLineStyle(),themedIsSet);
    }

    /**
     * Merges the sheet's line unless it reports isDefault, then follows getLineStyle, stopping at
     * a null sheet or one that reports isDefault2.
     */
    private static void mergeLineFromSheet(Line2 result, StyleSheet sheet, boolean themedIsSet) throws Exception {
        if (sheet == null || sheet.isDefault2()) {
            return;
        }
        Line2 line = sheet.getLine();
        if (!sheet.getLine().isDefault()) {
            mergeLineValues(result, line, themedIsSet);
        }

        // Recursion stops when the next sheet's own line style has this sheet's ID. Example: sheet
        // 3 whose line style is sheet 5, whose line style is sheet 3 again, stops at sheet 3, and
        // sheet 5 is not merged.
        if (!((sheet.getLineStyle() != null) && (sheet.getLineStyle().getLineStyle() != null) &&
                sheet.getID() == sheet.getLineStyle().getLineStyle().getID())) {
            mergeLineFromSheet(result, sheet.getLineStyle(), themedIsSet);
        }
    }

    /**
     * Copies arrows, dash pattern, width, shadow, transparency, opacity and color from source
     * wherever result's cell is unset under themedIsSet.
     */
    private static void mergeLineValues(Line2 result, Line2 source, boolean themedIsSet) throws Exception {
        if (isUnsetChecked(result.getEndArrow(),themedIsSet)) {
            result.setEndArrow(source.getEndArrow());
        }
        if (isUnsetChecked(result.getShadow(),themedIsSet)) {
            result.setShadow(source.getShadow());
        }
        if (isUnsetChecked(result.getDel(),themedIsSet)) {
            result.setDel(source.getDel());
        }
        if (isUnsetChecked(result.getEndArrowWidth(),themedIsSet)) {
            result.setEndArrowWidth(source.getEndArrowWidth());
        }
        if (isUnsetChecked(result.getDashPattern(),themedIsSet)) {
            result.setDashPattern(source.getDashPattern());
        }
        if (isUnsetChecked(result.getLineWidth(),themedIsSet)) {
            result.setLineWidth(source.getLineWidth());
        }
        if (isUnsetChecked(result.getBeginArrowLength(),themedIsSet)) {
            result.setBeginArrowLength(source.getBeginArrowLength());
        }
        if (isUnsetChecked(result.getBeginArrow(),themedIsSet)) {
            result.setBeginArrow(source.getBeginArrow());
        }
        if (isUnsetChecked(result.getTransparency(),themedIsSet)) {
            result.setTransparency(source.getTransparency());
        }
        if (isUnsetChecked(result.getColor(),themedIsSet)) {
            // Color is copied by value into result's existing color object rather than replaced as
            // an object, unlike the other cells.
            result.getColor().setValue(source.getColor().getValue());
        }
        if (isUnsetChecked(result.getOpacity(),themedIsSet)) {
            result.setOpacity(source.getOpacity());
        }
    }

    /**
     * Builds a new CharCollection on the shape's node and fills it from the shape and its
     * text-style chain, then from the master and its chain, with the themed flag ignored. The
     * returned entries are the working objects, not further clones.
     */
    public static CharCollection getCharsCopy(Shape shape) throws Exception {
        CharCollection result = new CharCollection(shape.getNode());
        mergeCharsFromShape(result, shape);
        if (shape.getMasterShape() != null) {
            mergeCharsFromShape(result, shape.getMasterShape());
        }
        return result;
    }

    /**
     * Themed checking is switched on here, so a themed cell does not count as set.
     */
    public static Char getCharAt(int index, Shape shape) throws Exception {
        return getCharMerged(index, shape, true);
    }

    /**
     * Rebuilds the whole char merge on every call and returns a deep clone of the char with IX
     * index, or null when no source has a char at or before that index.
     */
    public static Char getCharMerged(int index, Shape shape, boolean isThemedValueNeedToBeChecked) throws Exception {
        CharCollection result = new CharCollection(shape.getNode());
        mergeCharsFromShapeChecked(result, shape,isThemedValueNeedToBeChecked);
        if (shape.getMasterShape() != null) {
            mergeCharsFromShapeChecked(result, shape.getMasterShape(),isThemedValueNeedToBeChecked);
        }
        Char c = result.findCharByIx(index);
        return c != null ? (Char) c.deepClone() : null;
    }

    /**
     * Themed checking is switched on, matching getCharsCopy.
     */
    private static void mergeCharsFromShape(CharCollection result, Shape shape) throws Exception {
        mergeCharsFromShapeChecked(result, shape, true);
    }

    // Each index without its own char in mergeCollection inherits the last one found before it.
    private static void mergeCharCollections(CharCollection baseCollection, CharCollection mergeCollection, boolean isThemedValueNeedToBeChecked) throws Exception {
        // maxIX starts at 0 and takes the largest IX across both collections, so negative IX
        // values never widen the range.
        int maxIX = 0;
        for (Char ch : (Iterable<Char>) baseCollection) {
            maxIX = Math.max(maxIX, ch.getIX());
        }

        for (Char ch : (Iterable<Char>) mergeCollection) {
            maxIX = Math.max(maxIX, ch.getIX());
        }

        Char lastChar = null;
        // Example: base with IX 0 and merge with IX 0 and 2: i=0 merges merge's char 0 into base's
        // char 0, i=1 adds a clone of merge's char 0 renumbered to 1, and i=2 adds a clone of
        // merge's char 2.
        for (int i = 0; i <= maxIX; i++) {
            Char baseChar = baseCollection.findCharByIx(i);
            Char mergeChar = mergeCollection.findCharByIx(i);
            if (mergeChar != null)
                lastChar = mergeChar;
            // Indices below the first char found in mergeCollection have no lastChar and are left
            // untouched.
            if (lastChar != null) {
                if (baseChar == null) {
                    baseChar = (Char) lastChar.deepClone();
                    // Renumbering to i lets later findCharByIx calls, including those by later
                    // sources, find the clone at this index.
                    baseChar.setIX(i);
                    baseCollection.add(baseChar);
                } else mergeCharValues(baseChar, lastChar, isThemedValueNeedToBeChecked);
            }
        }
    }

    /**
     * The shape's own chars are merged before its text-style chain, so they take precedence over
     * chars from its sheets.
     */
    private static void mergeCharsFromShapeChecked(CharCollection result, Shape shape, boolean themedIsSet) throws Exception {
        mergeCharCollections(result, shape.getChars(), themedIsSet);
        mergeCharsFromSheet(result, shape.getTextStyle(), themedIsSet);
    }

    /**
     * Recurses through getTextStyle and stops at a null sheet or one that reports isDefault2.
     */
    private static void mergeCharsFromSheet(CharCollection result, StyleSheet sheet, boolean themedIsSet) throws Exception {
        if (sheet == null || sheet.isDefault2()) {
            return;
        }
        mergeCharCollections(result, sheet.getChars(), themedIsSet);
        mergeCharsFromSheet(result, sheet.getTextStyle(), themedIsSet);
    }

    /**
     * Copies each font, color, spacing and style cell from source wherever result's cell is unset
     * under themedIsSet.
     */
    private static void mergeCharValues(Char result, Char source, boolean themedIsSet) throws Exception {
        if (isUnsetChecked(result.getAsianFont(),themedIsSet)) {
            result.setAsianFont(source.getAsianFont());
        }
        if (isUnsetChecked(result.getFontName(),themedIsSet)) {
            result.setFontName(source.getFontName());
        }
        if (isUnsetChecked(result.getComplexScriptFontName(),themedIsSet)) {
            result.setComplexScriptFontName(source.getComplexScriptFontName());
        }
        if (isUnsetChecked(result.getCase(),themedIsSet)) {
            result.setCase(source.getCase());
        }
        if (isUnsetChecked(result.getLevel(),themedIsSet)) {
            result.setLevel(source.getLevel());
        }
        if (isUnsetChecked(result.getColor(),themedIsSet)) {
            // Color is copied by value into result's existing color object rather than replaced as
            // an object.
            result.getColor().setValue(source.getColor().getValue());
        }
        if (isUnsetChecked(result.getColorTrans(),themedIsSet)) {
            result.setColorTrans(source.getColorTrans());
        }
        if (isUnsetChecked(result.getComplexScriptFont(),themedIsSet)) {
            result.setComplexScriptFont(source.getComplexScriptFont());
        }
        if (isUnsetChecked(result.getComplexScriptSize(),themedIsSet)) {
            result.setComplexScriptSize(source.getComplexScriptSize());
        }
        if (isUnsetChecked(result.getDblUnderline(),themedIsSet)) {
            result.setDblUnderline(source.getDblUnderline());
        }
        if (isUnsetChecked(result.getDel(),themedIsSet)) {
            result.setDel(source.getDel());
        }
        if (isUnsetChecked(result.getDoubleStrikethrough(),themedIsSet)) {
            result.setDoubleStrikethrough(source.getDoubleStrikethrough());
        }
        if (isUnsetChecked(result.getFont(),themedIsSet)) {
            result.setFont(source.getFont());
        }
        if (isUnsetChecked(result.getFontScale(),themedIsSet)) {
            result.setFontScale(source.getFontScale());
        }
        if (isUnsetChecked(result.getHighlight(),themedIsSet)) {
            result.setHighlight(source.getHighlight());
        }
        if (isUnsetChecked(result.getIX(),themedIsSet)) {
            result.setIX(source.getIX());
        }
        if (isUnsetChecked(result.getLangID(),themedIsSet)) {
            result.setLangID(source.getLangID());
        }
        if (isUnsetChecked(result.getLetterspace(),themedIsSet)) {
            result.setLetterspace(source.getLetterspace());
        }
        if (isUnsetChecked(result.getLocale(),themedIsSet)) {
            result.setLocale(source.getLocale());
        }
        if (isUnsetChecked(result.getLocalizeFont(),themedIsSet)) {
            result.setLocalizeFont(source.getLocalizeFont());
        }
        if (isUnsetChecked(result.getOverline(),themedIsSet)) {
            result.setOverline(source.getOverline());
        }
        if (isUnsetChecked(result.getPerpendicular(),themedIsSet)) {
            result.setPerpendicular(source.getPerpendicular());
        }
        if (isUnsetChecked(result.getPos(),themedIsSet)) {
            result.setPos(source.getPos());
        }
        if (isUnsetChecked(result.getRTLText(),themedIsSet)) {
            result.setRTLText(source.getRTLText());
        }
        if (isUnsetChecked(result.getSize(),themedIsSet)) {
            // Size is inherited only when it is unset and its formula is also empty, so a size
            // driven by a formula is kept even if its value reads as unset.
            if(result.getSize().getUfe().isFormulaEmpty())
                result.setSize(source.getSize());
        }
        if (isUnsetChecked(result.getStrikethru(),themedIsSet)) {
            result.setStrikethru(source.getStrikethru());
        }
        if (isUnsetChecked(result.getStyle(),themedIsSet)) {
            result.setStyle(source.getStyle());
        }
        if (isUnsetChecked(result.getUseVertical(),themedIsSet)) {
            result.setUseVertical(source.getUseVertical());
        }
    }

    /**
     * Starts from an empty list on the shape's node and merges the shape's properties before the
     * master's, so a master property fills only names the shape lacks or cells the shape left
     * empty.
     */
    public static ShapePropertyList getPropsCopy(Shape shape) throws Exception {
        ShapePropertyList result = new ShapePropertyList(shape.getNode());
        mergeShapeProperties(result, shape);
        if (shape.getMasterShape() != null) {
            mergeShapeProperties(result, shape.getMasterShape());
        }
        return result;
    }

    /**
     * Properties are matched by name. For a match, each empty cell takes source's value together
     * with its formula, local formula and flags. Invisible, Verify and LangID are tested with
     * isDefault instead of isEmpty. Unmatched properties are added through copy().
     */
    private static void mergeShapeProperties(ShapePropertyList result, Shape shape) throws Exception {
        for (int i = 0; i < shape.getProps().getCount(); i++) {
            ShapeProperty property = shape.getProps().getAt(i);
            // result is searched by name for every source entry, so a second property with the
            // same name in one source merges into the entry the first one added.
            ShapeProperty r = result.findByName(property.getName());
            if (r != null) {
                if (r.getValue().isEmpty()) {
                    r.getValue().setVal(property.getValue().getVal());
                    r.getValue().getUfev().setFormula(property.getValue().getUfev().getFormula());
                    r.getValue().getUfev().setFormulaLocal(property.getValue().getUfev().getFormulaLocal());
                    r.getValue().getUfev().setFormulaFlags(property.getValue().getUfev().getFormulaFlags());
                }
                if (r.getPrompt().isEmpty()) {
                    r.getPrompt().setValue(property.getPrompt().getValue());
                    r.getPrompt().getUfev().setFormula(property.getPrompt().getUfev().getFormula());
                    r.getPrompt().getUfev().setFormulaLocal(property.getPrompt().getUfev().getFormulaLocal());
                    r.getPrompt().getUfev().setFormulaFlags(property.getPrompt().getUfev().getFormulaFlags());
                }
                if (r.getFormat().isEmpty()) {
                    r.getFormat().setValue(property.getFormat().getValue());
                    r.getFormat().getUfev().setFormula(property.getFormat().getUfev().getFormula());
                    r.getFormat().getUfev().setFormulaLocal(property.getFormat().getUfev().getFormulaLocal());
                    r.getFormat().getUfev().setFormulaFlags(property.getFormat().getUfev().getFormulaFlags());
                }
                if (r.getSortKey().isEmpty()) {
                    r.getSortKey().setValue(property.getSortKey().getValue());
                    r.getSortKey().getUfe().setFormula(property.getSortKey().getUfe().getFormula());
                    r.getSortKey().getUfe().setFormulaLocal(property.getSortKey().getUfe().getFormulaLocal());
                    r.getSortKey().getUfe().setFormulaFlags(property.getSortKey().getUfe().getFormulaFlags());
                }
                if (r.getLabel().isEmpty()) {
                    r.getLabel().setValue(property.getLabel().getValue());
                    r.getLabel().getUfe().setFormula(property.getLabel().getUfe().getFormula());
                    r.getLabel().getUfe().setFormulaLocal(property.getLabel().getUfe().getFormulaLocal());
                    r.getLabel().getUfe().setFormulaFlags(property.getLabel().getUfe().getFormulaFlags());
                }
                if (r.getType().isEmpty()) {
                    r.getType().setValue(property.getType().getValue());
                    r.getType().getUfe().setFormula(property.getType().getUfe().getFormula());
                    r.getType().getUfe().setFormulaLocal(property.getType().getUfe().getFormulaLocal());
                    r.getType().getUfe().setFormulaFlags(property.getType().getUfe().getFormulaFlags());
                }
                if (r.getInvisible().isDefault()) {
                    r.getInvisible().setValue(property.getInvisible().getValue());
                    r.getInvisible().getUfe().setFormula(property.getInvisible().getUfe().getFormula());
                    r.getInvisible().getUfe().setFormulaLocal(property.getInvisible().getUfe().getFormulaLocal());
                    r.getInvisible().getUfe().setFormulaFlags(property.getInvisible().getUfe().getFormulaFlags());
                }
                if (r.getVerify().isDefault()) {
                    r.getVerify().setValue(property.getVerify().getValue());
                    r.getVerify().getUfe().setFormula(property.getVerify().getUfe().getFormula());
                    r.getVerify().getUfe().setFormulaLocal(property.getVerify().getUfe().getFormulaLocal());
                    r.getVerify().getUfe().setFormulaFlags(property.getVerify().getUfe().getFormulaFlags());
                }
                if (r.getLangID().isDefault()) {
                    r.getLangID().setValue(property.getLangID().getValue());
                    r.getLangID().getUfe().setFormula(property.getLangID().getUfe().getFormula());
                    r.getLangID().getUfe().setFormulaLocal(property.getLangID().getUfe().getFormulaLocal());
                    r.getLangID().getUfe().setFormulaFlags(property.getLangID().getUfe().getFormulaFlags());
                }
                if (r.getCalendar().isEmpty()) {
                    r.getCalendar().setValue(property.getCalendar().getValue());
                    r.getCalendar().getUfe().setFormula(property.getCalendar().getUfe().getFormula());
                    r.getCalendar().getUfe().setFormulaLocal(property.getCalendar().getUfe().getFormulaLocal());
                    r.getCalendar().getUfe().setFormulaFlags(property.getCalendar().getUfe().getFormulaFlags());
                }
            } else {
                result.add(property.copy());
            }
        }
    }

    /**
     * Starts from an empty collection on the shape's node and merges the shape's records before
     * the master's, so the shape's non-empty values take precedence.
     */
    public static UserCollection getUsersCopy(Shape shape) throws Exception {
        UserCollection result = new UserCollection(shape.getNode());
        mergeUserRecords(result, shape);
        if (shape.getMasterShape() != null) {
            mergeUserRecords(result, shape.getMasterShape());
        }
        return result;
    }

    /**
     * Records are matched through findAnyName. For a match, only an empty Value takes the source's
     * value, formula, local formula and flags; no other cell is merged. Unmatched records are
     * deep-cloned in.
     */
    private static void mergeUserRecords(UserCollection result, Shape shape) throws Exception {
        for (int i = 0; i < shape.getUsers().getCount(); i++) {
            UserRecord user = shape.getUsers().getAt(i);
            UserRecord r = result.findAnyName(user.getName());
            if (r != null) {
                if (r.getValue().isEmpty()) {
                    r.getValue().setVal(user.getValue().getVal());
                    r.getValue().getUfev().setFormula(user.getValue().getUfev().getFormula());
                    r.getValue().getUfev().setFormulaLocal(user.getValue().getUfev().getFormulaLocal());
                    r.getValue().getUfev().setFormulaFlags(user.getValue().getUfev().getFormulaFlags());
                }
            } else {
                result.add((UserRecord) user.deepClone());
            }
        }
    }
}
