package com.belvovio.viewer.internal.visio;

/**
 * Marks cells whose value was worked out from the master's formula: their formula text becomes
 * "Inh", so that later evaluations and writers treat them as inherited.
 */
final class FormulasHelper {
    static final String INHERITED = "Inh";

    private FormulasHelper() {
    }

    static void setInheritedFormulas(MeasureValue cell) {
        cell.getUfe().setText(INHERITED);
    }

    static void setInheritedFormulas(TypedIntValue cell) {
        cell.getUfe().setText(INHERITED);
    }

    static void setInheritedFormulas(ValueRecord cell) {
        cell.getUfev().setText(INHERITED);
    }

    /**
     * The X and Y cells of a geometry row, the cells whose formulas a row copies from its master.
     */
    static void setInheritedFormulas(Coordinate row) {
        setInheritedFormulas(row.getX());
        setInheritedFormulas(row.getY());
    }
}
