package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

public final class StarNode extends CategoryItem {
	/**
	 * depth is the number of levels below the context node the navigator has gone. At 0, the next
	 * context node is fetched.
	 */
	private int depth;
	// set after the context node itself was returned, until its descendants are walked
	private boolean selfReturned;

	public StarNode(Expression context, boolean self, String nspace, String name, int tag, boolean test) {
		super(context, nspace, name, tag, self, test);
		depth = 0;
	}

	private StarNode(StarNode e) {
		super(e);
		depth = e.depth;
		selfReturned = e.selfReturned;
	}

	@Override
	public void reset() {
		depth = 0;
		selfReturned = false;
		super.reset();
	}

	@Override
	public NodeNavigator next() {
		do {
			if (depth == 0) {
				if (!selfReturned) {
				currentNode = context.next();
				position = 0;
				if (currentNode == null)
					return null;
				// When self is included and the context node matches, it is returned first, with
				// position 1; the next call walks its descendants.
				if (includeSelf && matches(currentNode)) {
					position = 1;
					selfReturned = true;
					return currentNode;
				}
				}
				selfReturned = false;
				// Works on a duplicate, so walking the tree does not move the navigator the
				// context returned.
				currentNode = currentNode.duplicate();
				if (!descend())
					continue;
				// Otherwise on from the match returned last: its children first, then its next sibling.
			} else if (!descend() && !ascend())
				continue;
			// Walks down through first children and returns the first match.
			do {
				if (matches(currentNode)) {
					position++;
					return currentNode;
				}
			} while (descend());
		} while (true);
	}

	/**
	 * depth grows only when a child exists; otherwise the navigator stays where it is.
	 */
	private boolean descend() {
		if (currentNode.moveToFirstChild()) {
			depth++;
			return true;
		} else
			return false;
	}

	// Moves to the next sibling, climbing up until one exists; false once back at the start level.
	private boolean ascend() {
		while (!currentNode.moveToNext()) {
			depth--;
			// Back at the context node's level, so it is not moved to its parent.
			if (depth == 0)
				return false;
			currentNode.moveToParent();
		}
		return true;
	}

	@Override
	public NodeSetIterator copy() {
		return new StarNode(this);
	}

	@Override
	public Object deepClone() {
		return copy();
	}

}
