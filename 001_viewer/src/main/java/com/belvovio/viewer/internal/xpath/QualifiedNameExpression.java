/*
 * Base for expressions named by a prefix and local name whose value can turn out to be a node set.
 * convertValue normalises a computed value: strings, doubles, booleans and single navigators pass
 * through, and the numeric types handled become double. A null or iterator value is stored in
 * inner, and the expression itself is returned to stand for the set. Once inner is set, next,
 * current, position, last and reset delegate to it. Before that, next and current throw, position
 * gives 0 and last gives 1.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.core.base.system.errors.LightingSpec;
import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.arrays2.SystemDecimal;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.CrossPaintContext;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.c.a.s.c.stylesheet.StyleContext;

public abstract class QualifiedNameExpression extends Expression {
    protected String prefix;
    protected String localName;
    /**
     * The copy constructor shares this reference instead of cloning it.
     */
    protected StyleContext cachedValue;
    /**
     * Set only by convertValue. Null means the last converted value was not a node set.
     */
    private NodeIterator inner;

    public QualifiedNameExpression(String prefix, String localName) {
        this.prefix = prefix;
        this.localName = localName;
    }

    protected QualifiedNameExpression(QualifiedNameExpression expr) {
        super(expr);
        this.prefix = expr.prefix;
        this.localName = expr.localName;
        this.cachedValue = expr.cachedValue;
        this.inner = (NodeIterator)cloneIterator(expr.inner);
    }

    @Override
    public void reset() {
        if (this.inner != null) {
            this.inner.reset();
        }
    }

    @Override
    public NodeNavigator current() {
        if (this.inner == null) {
            throw LightingSpec.createException("Expression must evaluate to a node-set.");
        }
        // If inner has not moved yet, current first advances once, so reading current before next
        // yields the first node.
        if (this.inner.position() == 0) {
            this.next();
        }
        return this.inner.current();
    }

    @Override
    public NodeNavigator next() {
        if (this.inner == null) {
            throw LightingSpec.createException("Expression must evaluate to a node-set.");
        }
        if (this.inner.moveNext()) {
            return this.inner.current();
        }
        return null;
    }

    @Override
    public int position() {
        if (this.inner != null) {
            return this.inner.position();
        }
        return 0;
    }

    protected final Object convertValue(Object value) {
        if (TypeUtil.isInstance(value, String.class)) {
            return value;
        }
        if (TypeUtil.isInstance(value, Double.class)) {
            return value;
        }
        if (TypeUtil.isInstance(value, Boolean.class)) {
            return value;
        }
        if (TypeUtil.isInstance(value, NodeNavigator.class)) {
            return value;
        }
        if (TypeUtil.isInstance(value, Integer.class)) {
            // An Integer widens to double, so 5 becomes 5.0.
            return (double)((Integer)value).intValue();
        }
        if (value == null) {
            // A null value becomes an empty node set through the shared NullExpression instance.
            this.inner = NullExpression.INSTANCE;
            return this;
        }
        NodeIterator expr2 = TypeUtil.cast(value, NodeIterator.class);
        if (expr2 != null) {
            // inner holds the result of copy(), not the caller's iterator object itself.
            this.inner = (NodeIterator)expr2.copy();
            return this;
        }
        NodeSetIterator expr3 = TypeUtil.cast(value, NodeSetIterator.class);
        if (expr3 != null) {
            // Any other node-set iterator is wrapped in a LocationPath so that inner is a
            // NodeIterator.
            this.inner = new LocationPath(expr3);
            return this;
        }
        CrossPaintContext stylesheet2 = TypeUtil.cast(value, CrossPaintContext.class);
        if (stylesheet2 != null) {
            // A CrossPaintContext is replaced by its result, which is returned without further
            // conversion.
            return stylesheet2.getResult();
        }
        if (TypeUtil.isInstance(value, Short.class)) {
            // A Short widens to double, so (short)7 becomes 7.0, and a Long becomes its
            // doubleValue.
            return (double)((Short)value).shortValue();
        }
        if (TypeUtil.isInstance(value, Long.class)) {
            return ((Long)value).doubleValue();
        }
        if (TypeUtil.isInstance(value, Long.class)) {
            return (double)((Long)value & 0xFFFFFFFFL);
        }
        if (TypeUtil.isInstance(value, Integer.class)) {
            return (double)(((Integer)value).intValue() & 0xFFFF);
        }
        if (TypeUtil.isInstance(value, Long.class)) {
            return TypeUtil.toDouble((Long)value, 12);
        }
        if (TypeUtil.isInstance(value, Float.class)) {
            return ((Float)value).doubleValue();
        }
        if (TypeUtil.isInstance(value, SystemDecimal.class)) {
            return TypeUtil.toDouble((SystemDecimal)value, 15);
        }
        // Any other value falls back to its toString() text.
        return value.toString();
    }

    protected final String getQualifiedName() {
        // An empty prefix gives just the local name, while prefix "x" with name "y" gives "x:y".
        // The prefix must not be null, or length() throws.
        return this.prefix.length() != 0 ? StringUtil.concat(this.prefix, ":", this.localName) : this.localName;
    }

    @Override
    public int last() {
        // Without inner the value counts as one item, so last is 1.
        return this.inner == null ? 1 : this.inner.last();
    }

    @Override
    public int getKind() {
        return 5;
    }
}
