package com.belvovio.viewer.internal.visio;

/**
 * A cell formula that also carries its local form (the formula in the user's language) from the
 * start.
 */
class MeasureExt extends Measure {
    MeasureExt(int unit, String text, String suffix, String formulaLocal) {
        super(unit, text, suffix);
        setFormulaLocal(formulaLocal);
    }
}
