/*
 * Wraps one operand as a unary expression node with category 5 and a fixed precedence of 3. That
 * is the precedence CallExpression gives code 3.
 */
package com.belvovio.viewer.internal.xpath;

public class UnaryExpression extends ValueExpression {
    private ValueExpression inner;

    public UnaryExpression(ValueExpression inner) {
        this.inner = inner;
    }

    @Override
    public int getCategory() {
        return 5;
    }

    @Override
    public int getPrecedence() {
        return 3;
    }

    public final ValueExpression getInner() {
        return this.inner;
    }
}
