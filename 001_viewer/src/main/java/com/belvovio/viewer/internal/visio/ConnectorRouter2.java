package com.belvovio.viewer.internal.visio;

/**
 * Places a glued connector's ends on the shapes it is glued to: each end goes to the middle of
 * the side of its shape that faces the other end (the other shape, or the connector's other end
 * when that end is free).
 */
final class ConnectorRouter2 {
    private ConnectorRouter2() {
    }

    /**
     * Moves BeginX/BeginY of the connector onto begin and EndX/EndY onto end; a null shape leaves
     * that end where it is. The page is the one all three shapes lie on.
     */
    static void routeConnectorFallback(Shape begin, Shape end, Shape connector, Page2 page) {
        XForm1D line = connector.getXForm1D();
        double[] beginTarget = begin == null ? null : facingSide(begin,
                end != null ? centre(end) : new double[]{line.getEndX().getValue(), line.getEndY().getValue()});
        double[] endTarget = end == null ? null : facingSide(end,
                begin != null ? centre(begin) : new double[]{line.getBeginX().getValue(), line.getBeginY().getValue()});
        if (beginTarget != null) {
            line.getBeginX().setValue(beginTarget[0]);
            line.getBeginY().setValue(beginTarget[1]);
        }
        if (endTarget != null) {
            line.getEndX().setValue(endTarget[0]);
            line.getEndY().setValue(endTarget[1]);
        }
    }

    /**
     * The middle of the shape's box, from its pin, local pin and size.
     */
    private static double[] centre(Shape shape) {
        XForm xForm = shape.getXForm();
        return new double[]{xForm.getPinX().getValue() - xForm.getLocPinX().getValue() + xForm.getWidth().getValue() / 2,
                xForm.getPinY().getValue() - xForm.getLocPinY().getValue() + xForm.getHeight().getValue() / 2};
    }

    /**
     * The middle of the side of the shape's box that faces the point: left or right when the
     * point lies more to the side than above or below, else top or bottom.
     */
    private static double[] facingSide(Shape shape, double[] towards) {
        double[] c = centre(shape);
        double dx = towards[0] - c[0];
        double dy = towards[1] - c[1];
        if (Math.abs(dx) >= Math.abs(dy)) {
            return new double[]{c[0] + Math.signum(dx) * shape.getXForm().getWidth().getValue() / 2, c[1]};
        }
        return new double[]{c[0], c[1] + Math.signum(dy) * shape.getXForm().getHeight().getValue() / 2};
    }
}
