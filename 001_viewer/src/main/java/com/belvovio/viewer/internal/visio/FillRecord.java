/*
 * Maps the sixteen cells of a Fill element to the Fill getters that supply their values,
 * registering each name and getter pair with the CellTableMapper base in the constructor; a Fill
 * cell with no call here is not mapped by this class.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes the Fill element of a shape or style sheet: fill and shadow colours, patterns,
 * transparencies and the shadow placement.
 */
class FillRecord extends CellTableMapper<Fill> {
    FillRecord(Fill fill, WriteContext context) throws Exception {
        super(fill, context);
        // Fill colours and pattern come first, then the shadow colours and pattern, then the four
        // transparencies, then the shape-shadow cells.
        cell("FillForegnd", Fill::getFillForegnd);
        cell("FillBkgnd", Fill::getFillBkgnd);
        cell("FillPattern", Fill::getFillPattern);
        cell("ShdwForegnd", Fill::getShdwForegnd);
        cell("ShdwBkgnd", Fill::getShdwBkgnd);
        cell("ShdwPattern", Fill::getShdwPattern);
        cell("FillForegndTrans", Fill::getFillForegndTrans);
        cell("FillBkgndTrans", Fill::getFillBkgndTrans);
        cell("ShdwForegndTrans", Fill::getShdwForegndTrans);
        cell("ShdwBkgndTrans", Fill::getShdwBkgndTrans);
        cell("ShapeShdwType", Fill::getShapeShdwType);
        cell("ShapeShdwOffsetX", Fill::getShapeShdwOffsetX);
        cell("ShapeShdwOffsetY", Fill::getShapeShdwOffsetY);
        cell("ShapeShdwObliqueAngle", Fill::getShapeShdwObliqueAngle);
        cell("ShapeShdwScaleFactor", Fill::getShapeShdwScaleFactor);
        cell("ShapeShdwShow", Fill::getShapeShdwShow);
    }
}
