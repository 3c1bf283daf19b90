/*
 * Grows a page so that its eligible shapes fit, and picks the side on which one shape faces
 * another. normalizeShapePositions scans the shape transforms to find the extent they cover. Where
 * that extent exceeds the page size divided by the scale ratio, it shifts the pins of this page
 * and of the previous page by one shared offset and enlarges the page. getConnectionSide compares
 * two shapes' boxes, optionally steered by a connection point, and returns a side code from 0 to
 * 4.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;

class ShapeLayoutUtil {
    /**
     * Works in place on pin values and page size, and treats the X and Y axes independently. The
     * extent starts as the page box (0 to width, 0 to height), so it can only grow.
     */
    public static void normalizeShapePositions(Page2 page, boolean withComment) throws Exception {
        double maxX = page.getSheet().getPageProps().getPageWidth().getValue();
        double minX = 0;
        double xPadding = 0;
        double maxY = page.getSheet().getPageProps().getPageHeight().getValue();
        double minY = 0;
        double yPadding = 0;
        double tabStartValue = page.getSheet().getPageProps().getPageScale().getValue();
        double tabStopValue = page.getSheet().getPageProps().getDrawingScale().getValue();
        if (page.getSheet().getPageProps().getPageScale().getUfe().getUnit() == 66)
            tabStartValue /= 12;
        if (page.getSheet().getPageProps().getDrawingScale().getUfe().getUnit() == 66)
            tabStopValue /= 12;
        // ratio between drawing units and page units
        double coeff = (1 / tabStartValue) * tabStopValue;
        // For example, a page scale of 1 and a drawing scale of 4 give coeff 4, so the later test
        // compares the extent with a quarter of the page size; this combination of unit codes
        // multiplies the ratio by a further 100.
        if (page.getSheet().getPageProps().getDrawingScale().getUfe().getUnit() == 69 &&
                page.getSheet().getPageProps().getPageScale().getUfe().getUnit() == 70 &&
                page.getSheet().getPageProps().getPageWidth().getUfe().getUnit() == 70) {
            coeff *= 100;
        }
        // Shapes of type 2, with a set non-zero angle, with Del 2, or on no visible layer do not
        // count toward the extent, yet the later loops still shift them.
        for (Shape shape : (Iterable<Shape>) page.getShapes()) {
            if (shape.getType() == 2) {
                continue;
            }
            if ((!shape.getXForm().getAngle().isDefault()) && (shape.getXForm().getAngle().getValue() != 0))
                continue;
            if (shape.getDel() == 2)
                continue;
            if (!StyleHelper.hasVisibleLayer(shape, page, false))
                continue;

            // calcX and calcY are the shape's lower-left corner, pin minus local pin; a cell still
            // at its default never moves a bound.
            double calcX = shape.getXForm().getPinX().getValue() - shape.getXForm().getLocPinX().getValue();
            double calcY = shape.getXForm().getPinY().getValue() - shape.getXForm().getLocPinY().getValue();
            if ((shape.getXForm().getPinX().getValue() + shape.getXForm().getWidth().getValue() - shape.getXForm().getLocPinX().getValue() > maxX) &&
                    (!shape.getXForm().getPinX().isDefault() && !shape.getXForm().getWidth().isDefault() && !shape.getXForm().getLocPinX().isDefault()))
                maxX = calcX + shape.getXForm().getWidth().getValue();
            // When the local pin is 0 and the converted geometry is a single section passing the
            // Adj checks, continue skips the shape, so its Y bounds are not checked either.
            if (calcX < minX && !shape.getXForm().getPinX().isDefault() && !shape.getXForm().getLocPinX().isDefault()) {
                if (shape.getXForm().getLocPinX().getValue() == 0) {
                    ShapeConverter converter = new ShapeConverter(shape, shape.getPage(), false);
                    if ((converter.getTextBlock2() == null && converter.getGeometryList().getCount() == 1 &&
                            (converter.getGeometryList().getGeom(0).getAdj2().getValue() == 2))
                            || (converter.getGeometryList().getCount() == 1 &&
                            (converter.getGeometryList().getGeom(0).getAdj1().getValue() == 2 && converter.getGeometryList().getGeom(0).getAdj2().getValue() == 2)))
                        continue;
                }
                minX = calcX;
            }
            if (calcY + shape.getXForm().getHeight().getValue() > maxY &&
                    (!shape.getXForm().getPinY().isDefault() && !shape.getXForm().getHeight().isDefault() && !shape.getXForm().getLocPinY().isDefault()))
                maxY = calcY + shape.getXForm().getHeight().getValue();
            if (calcY < minY && !shape.getXForm().getPinY().isDefault() && !shape.getXForm().getLocPinY().isDefault()) {
                minY = calcY;
            }
        }
        double diffX = maxX - minX;
        double diffY = maxY - minY;
        // Extents beyond Long.MAX_VALUE, infinity included, leave the page unchanged.
        if (diffX > Long.MAX_VALUE || diffY > Long.MAX_VALUE) {
            return;
        }
        // shift shapes so that none lies outside the page and enlarge the page to fit them
        if (diffX > (page.getSheet().getPageProps().getPageWidth().getValue() / coeff) + 0.000001) {
            double offsetX = -minX + 0.25;
            for (Shape shape : (Iterable<Shape>) page.getShapes()) {
                shape.getXForm().getPinX().setValue(shape.getXForm().getPinX().getValue() + offsetX);
            }

            // The previous page's shapes get this page's offset, not one computed from their own
            // extent.
            if (page.getPrevPage() != null) {
                for (Shape shape : (Iterable<Shape>) page.getPrevPage().getShapes()) {
                    shape.getXForm().getPinX().setValue(shape.getXForm().getPinX().getValue() + offsetX);
                }
            }
            page.getSheet().getPageProps().getPageWidth().setValue(diffX + 0.5);
        }

        // Mirrors the horizontal pass, using minY and the page height.
        if (diffY > (page.getSheet().getPageProps().getPageHeight().getValue() / coeff) + 0.000001) {
            double offsetY = -minY + 0.25;
            for (Shape shape : (Iterable<Shape>) page.getShapes()) {
                shape.getXForm().getPinY().setValue(shape.getXForm().getPinY().getValue() + offsetY);
            }

            if (page.getPrevPage() != null) {
                for (Shape shape : (Iterable<Shape>) page.getPrevPage().getShapes()) {
                    shape.getXForm().getPinY().setValue(shape.getXForm().getPinY().getValue() + offsetY);
                }
            }
            page.getSheet().getPageProps().getPageHeight().setValue(diffY + 0.5);
        }
    }

    public static int getConnectionSide(Shape shape, Shape secondShape) {
        return getConnectionSide(shape, secondShape, null);
    }

    public static int getConnectionSide(Shape shape, Shape secondShape, PointF2 conPoint) {
        // Stays 4 when no rule matches, for example when the boxes overlap on both axes. Boxes are
        // taken as centred on the pin, and the local pin is not used.
        int result = 4;
        double top = shape.getXForm().getPinY().getValue() + shape.getXForm().getHeight().getValue() / 2d;
        double bottom = shape.getXForm().getPinY().getValue() - shape.getXForm().getHeight().getValue() / 2d;
        double left = shape.getXForm().getPinX().getValue() - shape.getXForm().getWidth().getValue() / 2d;
        double right = shape.getXForm().getPinX().getValue() + shape.getXForm().getWidth().getValue() / 2d;
        double secondTop = secondShape.getXForm().getPinY().getValue() + secondShape.getXForm().getHeight().getValue() / 2d;
        double secondBottom = secondShape.getXForm().getPinY().getValue() - secondShape.getXForm().getHeight().getValue() / 2d;
        double secondLeft = secondShape.getXForm().getPinX().getValue() - secondShape.getXForm().getWidth().getValue() / 2d;
        double secondRight = secondShape.getXForm().getPinX().getValue() + secondShape.getXForm().getWidth().getValue() / 2d;
        // Point X 0 with Y 0 or 1 tests vertical separation first. Point X 1 always yields a side:
        // Y 5 or 6 gives 2 or 3, and any other Y gives 0 or 1, even for overlapping boxes.
        if (conPoint != null && conPoint.getX() == 0 && (conPoint.getY() == 0 || conPoint.getY() == 1)) {
            if (bottom > secondTop) {
                result = 1; // top
            } else if (top < secondBottom) {
                result = 0; // bottom
            } else if (right < secondLeft) {
                result = 3; // 90 left
            } else if (left > secondRight) {
                result = 2; // 90 right
            }
        } else if (conPoint != null && conPoint.getX() == 1) {
            if (conPoint.getY() == 5) {
                result = right < secondLeft ? 3 : 2;
            } else if (conPoint.getY() == 6) {
                result = left > secondRight ? 2 : 3;
            } else {
                result = bottom > secondTop ? 1 : 0;
            }
        } else if (right < secondLeft) {
            result = 3; // 90 left
        } else if (left > secondRight) {
            result = 2; // 90 right
        } else if (bottom > secondTop) {
            result = 1; // top
        } else if (top < secondBottom) {
            result = 0; // bottom
        }
        return result;
    }
}
