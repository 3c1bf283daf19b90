/*
 * Yields nodes reached by moving from a start node to its next sibling, or to an ancestor's next
 * sibling, and walking descendants from there. The start node is chosen once per reset from the
 * context. After that, state never returns to null, so the context is not read again until reset.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

public final class OptionalNode extends StepExpression {
	public OptionalNode(Expression context, String nspace, String name, int tag) {
		super(context, nspace, name, tag);
	}

	private OptionalNode(OptionalNode e) {
		super(e);
		current = cloneNavigator(e.current);
		state = cloneIterator(e.state);
	}

	@Override
	public void reset() {
		state = null;
		super.reset();
	}

	private NodeNavigator current;
	private NodeSetIterator state;

	@Override
	public NodeNavigator next() {
		boolean descending;

		if (state == null) {
			current = context.next();
			if (current == null)
				return null;
			// Skip context nodes lying below the previous one.
			NodeNavigator p;
			do {
				p = current.duplicate();
				current = context.next();
			} while (p.isDescendant(current));
			current = p;
			state = NullExpression.INSTANCE;
		}

		// Each time the descendant iterator runs dry, current moves on. For types other than 2 and
		// 3, it goes to the next sibling, climbing parents until one exists, and the step ends
		// when no parent is left. For types 2 and 3, it goes to the parent with descending set to
		// false.
		while (!state.moveNext()) {
			if (current.getNodeType() != 2 && current.getNodeType() != 3) {
				while (!current.moveToNext()) {
					if (!current.moveToParent())
						return null;
				}
				descending = true;
			} else {
				current.moveToParent();
				descending = false;
			}
			if (hasNameTest())
				state = current.selectDescendants(getTestName(), getTestNamespace(), descending);
			else
				state = current.selectDescendantsOfType(getTestNodeType(), descending);

		}
		position++;
		currentNode = state.current();
		return currentNode;
	}

	@Override
	public NodeSetIterator copy() {
		return new OptionalNode(this);
	}

	@Override
	public Object deepClone() {
		return copy();
	}

}
