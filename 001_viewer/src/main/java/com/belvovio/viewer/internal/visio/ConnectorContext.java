package com.belvovio.viewer.internal.visio;

/**
 * The cell values a shape's formulas read while ShapeFormulas applies them: a ShapeUpdateContext
 * that collects the values again whenever an applied formula changed a cell.
 */
class ConnectorContext extends ShapeUpdateContext {
    ConnectorContext(Shape shape) throws Exception {
        super(shape);
    }

    /**
     * A cell of the shape changed, so the values are collected again for the formulas after it.
     */
    void markDirty() throws Exception {
        populate();
    }

    /**
     * The text block's size changed: TxtWidth and TxtHeight are collected again.
     */
    void markTextDirty() {
        addTextSize();
    }

    /**
     * Keeps the value measured for a formula under the formula's text, so that the evaluator
     * gives it for that text.
     */
    void recordFormula(String formula, Double value) {
        put(formula, value);
    }

    void setCurrentShape(Shape shape) throws Exception {
        setShape(shape);
    }
}
