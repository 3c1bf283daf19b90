package com.belvovio.viewer.internal.visio;

/**
 * Formula function written as IF; the 3 goes unchanged to NamedFunction.
 */
class ShredFill extends NamedFunction {
    public ShredFill(){
        super(3, "IF");
    }
}
