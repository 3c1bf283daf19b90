/*
 * Iterates over exactly one node. state is 0 before moveNext and 1 after, and position reports it
 * directly. Passing true for current starts the iterator as already consumed, so moveNext returns
 * false at once. last is always 1, and current returns the node whatever the state.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

public class SingleNode extends NodeIterator {

	private NodeNavigator node;
	private int state;

	public SingleNode(NodeNavigator node) {
		this.node = node;
	}

	public SingleNode(NodeNavigator node, boolean current) {
		this(node);
		if (current)
			state = 1;
	}

	public SingleNode(SingleNode e) {
		super();
		node = e.node.duplicate();
		state = e.state;
	}

	@Override
	public NodeSetIterator copy() {
		return new SingleNode(this);
	}

	@Override
	public NodeNavigator current() {
		return node;
	}

	@Override
	public int position() {
		return state;
	}

	@Override
	public int last() {
		return 1;
	}

	@Override
	public boolean moveNext() {
		if (state == 0) {
			state = 1;
			return true;
		} else
			return false;
	}

	@Override
	public void reset() {
		state = 0;
	}

	@Override
	public Object deepClone() {
		return copy();
	}

}
