package com.belvovio.viewer.internal.visio;

/**
 * State the readers of one binary drawing share: the master of the shape being read.
 */
class CurrencyFormatter {
    private Shape masterShape;

    Shape getMasterShape() {
        return masterShape;
    }

    void setMasterShape(Shape masterShape) {
        this.masterShape = masterShape;
    }
}
