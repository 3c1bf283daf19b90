/*
 * Visits the attributes of each context node in turn and returns those that pass matches. The
 * pending flag links calls: while it is true, next advances along the same node's attributes; once
 * they run out, the next context node is fetched.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;
import com.belvovio.viewer.internal.arrays2.StringUtil;

public final class RepeatNode extends StepExpression {

	public RepeatNode(Expression context, String nspace, String name, int tag) {
		super(context, nspace, name, tag);
	}

	private RepeatNode(RepeatNode e) {
		super(e);
		pending = e.pending;
	}

	// True while the current node still has attributes to visit.
	private boolean pending;

	@Override
	public void reset() {
		pending = false;
		super.reset();
	}

	@Override
	public NodeNavigator next() {
		do {
			if (!pending) {
				currentNode = context.next();
				if (currentNode == null)
					return null;
				// position restarts for every owner node, so it counts matching attributes within
				// one node.
				position = 0;
				currentNode = currentNode.duplicate();
				pending = currentNode.moveToFirstAttribute();
			} else
				pending = currentNode.moveToNextAttribute();
			if (pending && matches(currentNode)) {
				position++;
				return currentNode;
			}
		} while (true);
	}

	@Override
	public boolean matches(NodeNavigator v) {
		// Attributes with an empty name never match. A name test compares only the local name and
		// ignores the namespace.
		if (v.getName().length() == 0)
			return false;
		else if (hasNameTest())
			return StringUtil.areEqual(getTestName(), v.getLocalName());
		else
			return true;
	}

	@Override
	public NodeSetIterator copy() {
		return new RepeatNode(this);
	}

	@Override
	public Object deepClone() {
		return copy();
	}

}
