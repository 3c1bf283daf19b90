package com.belvovio.viewer.internal.visio;

/**
 * Reads a Geometry section: its Del, its NoFill, NoLine, NoShow, NoSnap and NoQuickDrag cells
 * (Adj1 to Adj5)
 * and its rows by type (T).
 */
class PathSectionLoader extends ElementLoader {
    private final Geometry2 geometry;

    PathSectionLoader(Geometry2 geometry, ReadContext context) {
        super(geometry.getNode(), context);
        this.geometry = geometry;
    }

    @Override
    protected void beforeParse() {
        geometry.setDel(attributes.getFlag("Del", geometry.getDel()));
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        while (attributes.readNextChild(holder, "Section")) {
            switch (holder.getValue()) {
                case "NoFill":
                    applyInt(geometry.getAdj1());
                    break;
                case "NoLine":
                    applyInt(geometry.getAdj2());
                    break;
                case "NoShow":
                    applyInt(geometry.getAdj3());
                    break;
                case "NoSnap":
                    applyInt(geometry.getAdj4());
                    break;
                case "NoQuickDrag":
                    applyInt(geometry.getAdj5());
                    break;
                case "Row":
                    readRow(attributes.getString("T", ""));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A MoveTo row is read by XYRowSerializer, a PolylineTo row by ShapeRowReader, spline rows by
     * SplineStartRow and SplineKnotLoader, a LineTo row through its IX, Del, X and Y cells; rows of
     * other types are passed over.
     */
    private void readRow(String type) throws Exception {
        if ("MoveTo".equals(type)) {
            MoveTo moveTo = new MoveTo();
            new XYRowSerializer(moveTo, attributes).run();
            geometry.getCoordinates().add(moveTo);
        } else if ("PolylineTo".equals(type)) {
            PathPolylineTo polyline = new PathPolylineTo();
            new ShapeRowReader(polyline, attributes).run();
            geometry.getCoordinates().add(polyline);
        } else if ("SplineStart".equals(type)) {
            SplineStart start = new SplineStart();
            new SplineStartRow(start, attributes).run();
            geometry.getCoordinates().add(start);
        } else if ("SplineKnot".equals(type)) {
            SplineKnot knot = new SplineKnot();
            new SplineKnotLoader(knot, attributes).run();
            geometry.getCoordinates().add(knot);
        } else if ("LineTo".equals(type)) {
            LineTo lineTo = new LineTo();
            lineTo.setIX(attributes.getInt("IX", lineTo.getIX()));
            lineTo.setDel(attributes.getFlag("Del", lineTo.getDel()));
            ValueHolder4 holder = new ValueHolder4();
            while (attributes.readNextChild(holder, "Row")) {
                applyNamedCell(lineTo, holder.getValue());
            }
            geometry.getCoordinates().add(lineTo);
        }
    }
}
