package com.belvovio.viewer.internal.xpath;

/**
 * A node of the parse tree. Categories: 0 axis, 1 operator, 2 filter, 3 constant, 4 function
 * call, 5 group, 6 root, 7 variable.
 */
public abstract class ValueExpression {
    public abstract int getCategory();

    /**
     * Result type: 0 number, 1 string, 2 boolean, 3 node set, 5 any.
     */
    public int getResultType() {
        return 5;
    }

    /**
     * Binding strength of an operator; higher binds tighter.
     */
    public int getPrecedence() {
        return 0;
    }
}
