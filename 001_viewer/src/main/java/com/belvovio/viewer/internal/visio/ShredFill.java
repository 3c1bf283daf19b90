package com.belvovio.viewer.internal.visio;

/**
 * Formula function written as IF; the 3 goes unchanged to FormulaFunction.
 */
class ShredFill extends FormulaFunction {
    public ShredFill(){
        super(3, "IF");
    }
}
