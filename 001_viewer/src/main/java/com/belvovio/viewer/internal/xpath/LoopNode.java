package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.c.a.s.c.navigation.XPathNavigator;
import com.belvovio.viewer.internal.c.a.s.c.navigation.XPathNodeIterator;

/**
 * Yields the matching children of each context node in turn.
 */
public class LoopNode extends StepExpression {
	private XPathNodeIterator state;

	public LoopNode(Expression context, String nspace, String name, int tag) {
		super(context, nspace, name, tag);
		// This is a placeholder; nextNode replaces it once its moveNext fails.
		state = NullExpression.INSTANCE;
	}

	protected LoopNode(LoopNode e) {
		super(e);
		state = cloneIterator(e.state);
	}

	@Override
	public void reset() {
		state = NullExpression.INSTANCE;
		super.reset();
	}

	@Override
	public XPathNavigator nextNode() {
		XPathNavigator p;
		while (!state.moveNext()) {
			p = context.nextNode();
			if (p == null)
				return null;
			if (hasNameTest()) {
				// For node type 7 with a name test, the type-based selection is wrapped together
				// with the name.
				if (getTestNodeType() == 7)
					state = new License2(p.selectChildrenOfType(getTestNodeType()), getTestName());
				else
					state = p.selectChildren(getTestName(), getTestNamespace());
			} else
				state = p.selectChildrenOfType(getTestNodeType());
			// position restarts for each context node, so it indexes that node's matching
			// children.
			position = 0;
		}
		position++;
		currentNode = state.getCurrent();
		return currentNode;
	}

	@Override
	public final XPathNavigator matchNode(XPathNavigator p) {
		if (p == null || !matches(p))
			return null;
		// Works on a duplicate, so the caller's navigator is not moved to the parent.
		p = p.duplicate();
		// Type 2 nodes and nodes without a parent never match.
		if (p.getNodeType() == 2 || !p.moveToParent())
			return null;
		else
			return context.matchNode(p);
	}

	@Override
	public XPathNodeIterator copy() {
		return new LoopNode(this);
	}

	@Override
	public Object deepClone() {
		return copy();
	}

}
