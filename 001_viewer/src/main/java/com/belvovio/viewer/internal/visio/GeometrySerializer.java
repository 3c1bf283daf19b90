package com.belvovio.viewer.internal.visio;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Reads and writes one Geom element: its IX, its NoFill, NoLine, NoShow, NoSnap and NoQuickDrag
 * cells (Adj1 to Adj5), then its rows, each an element named after its type (MoveTo, LineTo…)
 * holding the row's cells. Rows of a type not listed here are passed over.
 */
class GeometrySerializer extends CellTableMapper<Geometry2> {
    /**
     * The row types: element name, a new row of that type, and the names of its cells.
     */
    private static final Map<String, Supplier<Coordinate>> rowTypes = new LinkedHashMap<>();
    private static final Map<String, String[]> rowCells = new LinkedHashMap<>();

    static {
        rowType("MoveTo", MoveTo::new, "X", "Y");
        rowType("LineTo", LineTo::new, "X", "Y");
        rowType("ArcTo", ArcTo::new, "X", "Y", "A");
        rowType("EllipticalArcTo", EllipticalArcTo::new, "X", "Y", "A", "B", "C", "D");
        rowType("Ellipse", Ellipse::new, "X", "Y", "A", "B", "C", "D");
        rowType("InfiniteLine", ArcToCoordinate::new, "X", "Y", "A", "B");
        rowType("PolylineTo", PathPolylineTo::new, "X", "Y", "A");
        rowType("NURBSTo", NURBSTo::new, "X", "Y", "A", "B", "C", "D", "E");
        // SplineStart rows have their own mapper, SplineStartParser
        rowType("SplineStart", SplineStart::new);
        rowType("SplineKnot", SplineKnot::new, "X", "Y", "A");
        rowType("RelMoveTo", RelMoveTo::new, "X", "Y");
        rowType("RelLineTo", RelLineSegment::new, "X", "Y");
        rowType("RelCubBezTo", RelCubicBezierSegment::new, "X", "Y", "A", "B", "C", "D");
        rowType("RelEllipticalArcTo", RelEllipticalArcSegment::new, "X", "Y", "A", "B", "C", "D");
        rowType("RelQuadBezTo", RelQuadBezTo::new, "X", "Y", "A", "B");
    }

    private final Geometry2 geometry;

    GeometrySerializer(Geometry2 geometry, WriteContext context) throws Exception {
        super(geometry, context);
        this.geometry = geometry;
        index(Geometry2::getIX, Geometry2::setIX);
        cell("NoFill", Geometry2::getAdj1);
        cell("NoLine", Geometry2::getAdj2);
        cell("NoShow", Geometry2::getAdj3);
        cell("NoSnap", Geometry2::getAdj4);
        cell("NoQuickDrag", Geometry2::getAdj5);
    }

    private static void rowType(String name, Supplier<Coordinate> factory, String... cells) {
        rowTypes.put(name, factory);
        rowCells.put(name, cells);
    }

    @Override
    protected void readChild(String name) throws Exception {
        Supplier<Coordinate> factory = rowTypes.get(name);
        if (factory != null) {
            Coordinate row = factory.get();
            rowMapper(row, getElement()).execute();
            geometry.getCoordinates().add(row);
        }
    }

    @Override
    protected void writeChildren() throws Exception {
        for (Object row : geometry.getCoordinates()) {
            if (rowCells.containsKey(((Coordinate) row).getTypeName())) {
                rowMapper((Coordinate) row, getWriter()).finish();
            }
        }
    }

    private static ElementSectionBase rowMapper(Coordinate row, WriteContext context) throws Exception {
        return row instanceof SplineStart ? new SplineStartParser((SplineStart) row, context) : new RowMapper(row, context);
    }

    /**
     * One row: its IX and Del, and its cells, found by name (getX() for "X"; the E cell of a
     * NURBSTo row is its getElement()).
     */
    private static final class RowMapper extends CellTableMapper<Coordinate> {
        RowMapper(Coordinate row, WriteContext context) throws Exception {
            super(row, context);
            index(Coordinate::getIX, Coordinate::setIX);
            for (String name : rowCells.get(row.getTypeName())) {
                cell(name, r -> getCell(r, name));
            }
        }

        private static Object getCell(Coordinate row, String name) {
            try {
                return row.getClass().getMethod("E".equals(name) ? "getElement" : "get" + name).invoke(row);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
