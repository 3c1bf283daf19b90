/*
 * Evaluates the number functions chosen by a function code over one operand. Code 9 converts a
 * value to a number, 23 sums a node set, 24 and 25 apply MathUtils.floor and MathUtils.ceiling,
 * and 26 applies ValueConverter.round. Strings convert through ValueConverter and boxed values
 * through TypeUtil.unbox. Node sets are read by evaluating the operand and then calling next() on
 * it, so the operand's own iteration state is used. setContext is passed down to the operand, and
 * the copy constructor clones it.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.c.a.ps.internal.array.MathUtils;
import com.belvovio.viewer.internal.core.base.system.platform.lang.convert.ValueConverter;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.c.a.s.c.stylesheet.StyleContext;

public final class NumberFunctionExpression extends FunctionExpression {
    private Expression operand = null;
    private int functionCode;

    public NumberFunctionExpression(int functionCode, Expression arg) {
        this.operand = arg;
        this.functionCode = functionCode;
    }

    private NumberFunctionExpression(NumberFunctionExpression other) {
        super(other);
        this.operand = cloneExpression(other.operand);
        this.functionCode = other.functionCode;
    }

    @Override
    public void setContext(StyleContext stylesheet) {
        // operand is null only when code 9 is built with no argument, so the context is passed
        // down just when an operand exists.
        if (this.operand != null) {
            this.operand.setContext(stylesheet);
        }
    }

    public static double booleanToNumber(boolean value) {
        return value ? 1.0 : 0.0;
    }

    public static double stringToNumber(String value) {
        return ValueConverter.toDouble(value);
    }

    @Override
    public Object evaluate(NodeSetIterator context) {
        switch (this.functionCode) {
            case 9: {
                return this.toNumber(context);
            }
            case 23: {
                return this.sumValues(context);
            }
            case 24: {
                return this.floorValue(context);
            }
            case 25: {
                return this.ceilingValue(context);
            }
            case 26: {
                return this.roundValue(context);
            }
        }
        // Any function code other than these five produces null instead of a number.
        return null;
    }

    private double toNumber(NodeSetIterator context) {
        // With no operand, the string value of the context's current node is converted.
        if (this.operand == null) {
            String value = context.current().getValue();
            return ValueConverter.toDouble(value);
        }
        Object value = this.operand.evaluate(context);
        // The casts show the branches take type code 0 as a boxed number, 1 as a string, 2 as a
        // boolean (true gives 1.0), 3 as a node set and 4 as a single navigator.
        switch (getTypeCode(value)) {
            case 0: {
                return TypeUtil.unbox(value, double.class).doubleValue();
            }
            case 1: {
                return NumberFunctionExpression.stringToNumber((String)value);
            }
            case 2: {
                return NumberFunctionExpression.booleanToNumber(TypeUtil.unbox(value, boolean.class).booleanValue());
            }
            case 3: {
                // Only the first node of the set counts. An empty set falls through to NaN, as
                // does any unlisted type code.
                NodeNavigator nav = this.operand.next();
                if (nav != null) {
                    return NumberFunctionExpression.stringToNumber(nav.getValue());
                }
                break;
            }
            case 4: {
                return NumberFunctionExpression.stringToNumber(((NodeNavigator)value).getValue());
            }
        }
        return Double.NaN;
    }

    private double sumValues(NodeSetIterator context) {
        // An empty node set sums to 0.0. Each node's string value goes through stringToNumber
        // before it is added.
        double sum = 0.0;
        // Evaluating the operand prepares its node set, which the next() calls below then walk.
        this.operand.evaluate(context);
        NodeNavigator nav;
        while ((nav = this.operand.next()) != null) {
            sum += NumberFunctionExpression.stringToNumber(nav.getValue());
        }
        return sum;
    }

    private double floorValue(NodeSetIterator context) {
        double arg = TypeUtil.unbox(this.operand.evaluate(context), double.class).doubleValue();
        return MathUtils.floor(arg);
    }

    private double ceilingValue(NodeSetIterator context) {
        double arg = TypeUtil.unbox(this.operand.evaluate(context), double.class).doubleValue();
        return MathUtils.ceiling(arg);
    }

    private double roundValue(NodeSetIterator context) {
        double arg = ValueConverter.toDouble(this.operand.evaluate(context));
        return ValueConverter.round(arg);
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public NodeSetIterator copy() {
        return new NumberFunctionExpression(this);
    }

    @Override
    public Object deepClone() {
        return this.copy();
    }
}
