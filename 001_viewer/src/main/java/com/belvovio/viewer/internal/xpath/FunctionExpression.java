package com.belvovio.viewer.internal.xpath;

/**
 * A function call; its value comes from evaluate.
 */
public abstract class FunctionExpression extends Expression {
    protected FunctionExpression() {
    }

    protected FunctionExpression(FunctionExpression other) {
        super(other);
    }
}
