/*
 * Exercises ShapeMerger, which combines an instance shape's cells with those of its master and its
 * style sheets. Merged line, fill, char and style results take each unset cell from the master and
 * keep the cells the instance set. mergeGeometry pairs geometry rows by position, drops deleted
 * rows and leaves rows of differing kinds unmerged. What happens to themed cells depends on the
 * boolean passed to the merge calls, a zero line weight counts as unset, and ShapeSheet2 equality
 * is checked by value.
 */
package com.belvovio.viewer.internal.visio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ShapeMergerTest {
    /**
     * Creates an empty shape whose only link is the given master, so every merged value not set
     * later comes from that master.
     */
    private static Shape instanceOf(Shape master) {
        Shape shape = new Shape(null);
        shape.setMasterShape(master);
        return shape;
    }

    /**
     * Sets X and Y on the given row and returns the same object, so rows can be built inline
     * inside add calls.
     */
    private static <T extends Coordinate> T row(T row, double x, double y) {
        row.getX().setValue(x);
        row.getY().setValue(y);
        return row;
    }

    @Test
    void fillsUnsetCellsFromTheMasterAndKeepsTheInstancesOwn() throws Exception {
        Shape master = new Shape(null);
        master.getLine().getLineWeight().setValue(0.02);
        master.getLine().getLinePattern().setValue(3);
        master.getFill().getFillForegnd().setValue("#FF0000");
        master.getFill().getGradientFill().getAngle().setValue(90);
        Char masterChar = new Char();
        masterChar.setIX(0);
        masterChar.getSize().setValue(0.25);
        master.getChars().add(masterChar);

        Shape shape = instanceOf(master);
        // With nothing set on the instance, the merged line and the line copy both report the
        // master's weight 0.02 and pattern 3.
        assertEquals(0.02, ShapeMerger.getLineMerged(shape, true).getLineWeight().getValue());
        assertEquals(3, ShapeMerger.getLineCopy(shape).getLinePattern().getValue());
        assertEquals("#FF0000", ShapeMerger.getFillStyleCopy(shape).getFillForegnd().getValue());
        assertEquals(90, ShapeMerger.getFillMerged(shape, true).getAngle().getValue());
        assertEquals(0.25, ShapeMerger.getCharMerged(0, shape, true).getSize().getValue());

        shape.getLine().getLineWeight().setValue(0.05);
        // Merging works per cell: the instance's weight 0.05 replaces the master's, while the
        // unset pattern still comes back as 3 from the master.
        assertEquals(0.05, ShapeMerger.getLineMerged(shape, true).getLineWeight().getValue());
        assertEquals(3, ShapeMerger.getLineMerged(shape, true).getLinePattern().getValue());

        // Geometry: rows are paired by position; the instance's set X stays, its unset Y and the
        // rows it lacks come from the master.
        Geometry2 masterGeom = new Geometry2();
        masterGeom.getCoordinates().add(row(new MoveTo(), 0, 0));
        masterGeom.getCoordinates().add(row(new LineTo(), 2, 0));
        masterGeom.getCoordinates().add(row(new ArcTo(), 2, 2));
        master.getGeoms().add(masterGeom);
        Geometry2 geom = new Geometry2();
        MoveTo move = new MoveTo();
        move.getX().setValue(1);
        geom.getCoordinates().add(move);
        shape.getGeoms().add(geom);

        GeometryCollection merged = ShapeMerger.mergeGeometry(shape);
        CoordinateCollection rows = merged.getGeom(0).getCoordinates();
        // The instance has one row against the master's three, so the merged section holds three:
        // row 0 pairs the instance's X 1.0 with the master's Y 0.0, and rows 1 and 2 come from the
        // master.
        assertEquals(3, rows.getCount());
        assertEquals(1.0, rows.get(0).getX().getValue());
        assertEquals(0.0, rows.get(0).getY().getValue());
        assertTrue(rows.get(2) instanceof ArcTo);
        assertEquals(2.0, rows.get(2).getY().getValue());
        // The merge builds new rows, so the instance's own MoveTo keeps its Y unset.
        assertTrue(move.getY().isDefault());

        // A section only the master has is copied with rows of its own.
        Geometry2 masterOnly = new Geometry2();
        masterOnly.getCoordinates().add(row(new MoveTo(), 1, 1));
        masterOnly.getCoordinates().add(row(new SplineKnot(), 2, 2));
        master.getGeoms().add(masterOnly);
        // The master-only section is the second section in the merged result, so it is read at
        // index 1.
        CoordinateCollection copied = ShapeMerger.mergeGeometry(shape).getGeom(1).getCoordinates();
        copied.get(0).getX().setValue(3);
        copied.add(new LineTo());
        // Setting X on the copied section and adding a row to it leave the master's section at X
        // 1.0 with two rows.
        assertEquals(1.0, masterOnly.getCoordinates().get(0).getX().getValue());
        assertEquals(2, masterOnly.getCoordinates().getCount());
        // After the copy, the master's rows still hang under the master section's own node.
        assertSame(masterOnly.getNode(), masterOnly.getCoordinates().get(1).getNode().getParent());
    }

    @Test
    void deletedRowsStayOutAndRowsOfAnotherKindAreNotMerged() throws Exception {
        Shape master = new Shape(null);
        Geometry2 masterGeom = new Geometry2();
        masterGeom.getCoordinates().add(row(new MoveTo(), 0, 0));
        masterGeom.getCoordinates().add(row(new LineTo(), 2, 0));
        masterGeom.getCoordinates().add(row(new LineTo(), 2, 2));
        master.getGeoms().add(masterGeom);

        Shape shape = instanceOf(master);
        Geometry2 geom = new Geometry2();
        geom.getCoordinates().add(new MoveTo());
        LineTo deleted = new LineTo();
        deleted.setDel(2);
        geom.getCoordinates().add(deleted);
        RelLineSegment relative = new RelLineSegment();
        relative.getX().setValue(0.5);
        geom.getCoordinates().add(relative);
        shape.getGeoms().add(geom);

        // Of the instance's three rows, the deleted LineTo is dropped, leaving two. The empty
        // MoveTo takes the master's X 0.0. The RelLineSegment pairs by position with a master
        // LineTo but keeps its unset Y instead of taking 2.
        CoordinateCollection rows = ShapeMerger.mergeGeometry(shape).getGeom(0).getCoordinates();
        assertEquals(2, rows.getCount());
        assertEquals(0.0, rows.get(0).getX().getValue());
        assertTrue(rows.get(1) instanceof RelLineSegment);
        assertTrue(rows.get(1).getY().isDefault());

        // A char index without its own row takes the last row before it; an index past every
        // row has none.
        Char first = new Char();
        first.setIX(0);
        first.getFont().setValue(4);
        shape.getChars().add(first);
        assertEquals(4, ShapeMerger.getCharMerged(0, shape, true).getFont().getValue());
        // With only an IX 0 row present, index 1 lies past every row and gives null.
        assertNull(ShapeMerger.getCharMerged(1, shape, true));
        Char third = new Char();
        third.setIX(2);
        shape.getChars().add(third);
        // Once an IX 2 row exists, index 1 falls between rows and takes font 4 from the IX 0 row
        // before it.
        assertEquals(4, ShapeMerger.getCharMerged(1, shape, true).getFont().getValue());
    }

    @Test
    void themedCellsAreKeptOnlyWhenAskedAndStyleSheetsFillWhatIsLeft() throws Exception {
        Shape master = new Shape(null);
        master.getLine().getLineWeight().setValue(0.02);
        master.getLine().getBeginArrow().setValue(5);
        Shape shape = instanceOf(master);
        shape.getLine().getBeginArrow().getUfe().setText("THEMEVAL()");
        // The instance's BeginArrow carries a THEMEVAL formula. With false the merged value is
        // Integer.MIN_VALUE even though the master holds 5; with true it is the master's 5.
        assertEquals(Integer.MIN_VALUE, ShapeMerger.getLineMerged(shape, false).getBeginArrow().getValue());
        assertEquals(5, ShapeMerger.getLineMerged(shape, true).getBeginArrow().getValue());

        // A zero weight on the instance counts as unset, so its line sheet supplies one.
        StyleSheet sheet = new StyleSheet();
        sheet.getLine().getLineWeight().setValue(0.03);
        shape.setLineStyle(sheet);
        shape.getLine().getLineWeight().setValue(0);
        // Once the instance's weight is 0, the line sheet's 0.03 wins over the master's 0.02.
        assertEquals(0.03, ShapeMerger.getLineMerged(shape, true).getLineWeight().getValue());

        // A sheet whose only set part is its theme props still supplies them.
        StyleSheet themed = new StyleSheet();
        themed.getEffects().getLineStyle().setValue(3);
        Shape plain = new Shape(null);
        plain.setFillStyle(themed);
        // The sheet is set only as the fill style, yet getStyleCopy still returns its effects'
        // LineStyle of 3.
        assertEquals(3, ShapeMerger.getStyleCopy(plain).getLineStyle().getValue());
    }

    @Test
    void sheetsAreEqualOnlyWithTheSameValues() {
        ShapeSheet2 sheet = new ShapeSheet2(null);
        ShapeSheet2 other = new ShapeSheet2(null);
        // Two fresh sheets compare equal; setting Width on one alone makes them differ, and a
        // sheet never equals a String.
        assertEquals(sheet, other);
        other.getWidth().setValue(2);
        assertNotEquals(sheet, other);
        assertNotEquals(sheet, "sheet");
    }
}
