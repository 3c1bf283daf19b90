/*
 * Walks the children of each node produced by the context expression, keeping the child iterator
 * for the current parent in state. matchNode works upward: it checks a node against this step,
 * then hands its parent to the context for matching.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

public class LoopNode extends StepExpression {
	private NodeSetIterator state;

	public LoopNode(Expression context, String nspace, String name, int tag) {
		super(context, nspace, name, tag);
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
	public NodeNavigator next() {
		NodeNavigator p;
		// Whenever the child iterator runs dry, the next context node is fetched and its matching
		// children become the new state. A null context ends the walk.
		while (!state.moveNext()) {
			p = context.next();
			if (p == null)
				return null;
			if (hasNameTest()) {
				if (getTestNodeType() == 7)
					state = new License2(p.selectChildrenOfType(getTestNodeType()), getTestName());
				else
					state = p.selectChildren(getTestName(), getTestNamespace());
			} else
				state = p.selectChildrenOfType(getTestNodeType());
			// position restarts per parent, so it counts children within one context node.
			position = 0;
		}
		position++;
		currentNode = state.current();
		return currentNode;
	}

	@Override
	public final NodeNavigator matchNode(NodeNavigator p) {
		if (p == null || !matches(p))
			return null;
		p = p.duplicate();
		// A node of type 2, or one without a parent, cannot match. Otherwise the parent is checked
		// against the context.
		if (p.getNodeType() == 2 || !p.moveToParent())
			return null;
		else
			return context.matchNode(p);
	}

	@Override
	public NodeSetIterator copy() {
		return new LoopNode(this);
	}

	@Override
	public Object deepClone() {
		return copy();
	}

}
