package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.c.a.s.c.stylesheet.StyleContext;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

/**
 * One location step: an axis walked from each node of the context expression, with a node test.
 * The test is a name (local name, and namespace when one is given) or a node type (9 for any).
 */
public abstract class StepExpression extends Expression {
    protected Expression context;
    private String testNamespace;
    private final String testName;
    private final int testNodeType;

    protected StepExpression(Expression context, String namespace, String name, int nodeType) {
        this.context = context;
        this.testNamespace = namespace;
        this.testName = name;
        this.testNodeType = nodeType;
    }

    protected StepExpression(StepExpression other) {
        super(other);
        this.context = cloneExpression(other.context);
        this.testNamespace = other.testNamespace;
        this.testName = other.testName;
        this.testNodeType = other.testNodeType;
    }

    public final boolean hasNameTest() {
        return testName != null && testName.length() != 0;
    }

    public final String getTestName() {
        return testName;
    }

    public final String getTestNamespace() {
        return testNamespace;
    }

    public final int getTestNodeType() {
        return testNodeType;
    }

    public boolean matches(NodeNavigator nav) {
        if (hasNameTest()) {
            return nav.getNodeType() == testNodeType && StringUtil.equals(testName, nav.getLocalName())
                    && (testNamespace == null || StringUtil.equals(testNamespace, nav.getNamespaceURI()));
        }
        return testNodeType == 9 || nav.getNodeType() == testNodeType;
    }

    /**
     * The node when it passes the test and the context expression accepts it.
     */
    @Override
    public NodeNavigator matchNode(NodeNavigator node) {
        return node != null && matches(node) ? context.matchNode(node) : null;
    }

    @Override
    public void reset() {
        context.reset();
        super.reset();
    }

    @Override
    public Object bindContext(NodeSetIterator ctx) {
        context.bindContext(ctx);
        reset();
        return this;
    }

    /**
     * A test namespace that the context maps as a prefix is replaced by its namespace URI.
     */
    @Override
    public void setContext(StyleContext ctx) {
        if (ctx != null && testNamespace != null && ctx.lookupNamespace(testNamespace) != null)
            testNamespace = ctx.lookupNamespace(testNamespace);
        context.setContext(ctx);
    }

    @Override
    public int getFlags() {
        return 16;
    }
}
