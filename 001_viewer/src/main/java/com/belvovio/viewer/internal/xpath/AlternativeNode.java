/*
 * Merges two node-set expressions into one stream. next pulls a node from each side, returns one
 * of them according to comparePositions, and parks the other in previous. The next call then
 * reuses the parked node instead of fetching again from that side. Once a side runs out, the other
 * side is drained alone. matchNode tries the left expression and falls back to the right.
 * bindContext and reset clear the parked state before a new walk.
 */
package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.exceptions.ImageFormatException;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeNavigator;
import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;
import com.belvovio.viewer.internal.c.a.s.c.stylesheet.StyleContext;

public final class AlternativeNode extends Expression {
	public Expression left;
	public Expression right;

	public AlternativeNode(Expression left, Expression right) {
		this.left = left;
		this.right = right;
		leftValid = true;
		rightValid = true;
	}

	private AlternativeNode(AlternativeNode e) {
		super(e);
		left = cloneExpression(e.left);
		right = cloneExpression(e.right);
		leftValid = e.leftValid;
		rightValid = e.rightValid;
		current = cloneNavigator(e.current);
		previous = cloneNavigator(e.previous);
	}

	@Override
	public void reset() {
		left.reset();
		right.reset();
		leftValid = true;
		rightValid = true;
		previous = null;
	}

	@Override
	public void setContext(StyleContext context) {
		left.setContext(context);
		right.setContext(context);
	}

	@Override
	public Object bindContext(NodeSetIterator context) {
		left.bindContext(context);
		right.bindContext(context);
		leftValid = true;
		rightValid = true;
		previous = null;
		super.resetPosition();
		return this;
	}

	// When false, the pending node kept in "previous" is used instead of fetching from that side.
	private boolean leftValid;
	private boolean rightValid;
	private NodeNavigator current;
	/**
	 * Holds the single parked node. After any call at most one of leftValid and rightValid is
	 * false, so only one side ever reads it.
	 */
	private NodeNavigator previous;

	private NodeNavigator selectLeft(NodeNavigator result) {
		current = result;
		rightValid = true;
		leftValid = true;
		return result;
	}

	private NodeNavigator selectFirst(NodeNavigator left, NodeNavigator right) {
		previous = right;
		rightValid = false;
		leftValid = true;
		current = left;
		return left;
	}

	private NodeNavigator selectSecond(NodeNavigator left, NodeNavigator right) {
		previous = left;
		leftValid = false;
		rightValid = true;
		current = right;
		return right;
	}

	@Override
	public NodeNavigator next() {
		NodeNavigator v = leftValid ? left.next() : previous;
		NodeNavigator u = rightValid ? right.next() : previous;
		// Worked cases: when comparePositions gives 0, v is returned and u parked. When it gives
		// 1, u is returned and v parked. Any other value returns v and sets both sides to fetch on
		// the next call.
		if (v != null && u != null) {
			int ret = comparePositions(v, u);
			if (ret == 0)
				return selectFirst(v, u);
			else if (ret == 1)
				return selectSecond(v, u);
			else
				return selectLeft(v);
		} else if (u == null) {
			// Right side exhausted: previous is cleared, so later right reads yield null. Each
			// call then returns the next left node, or null once left is empty too.
			leftValid = true;
			rightValid = false;
			current = v;
			previous = null;
			return v;
		} else {
			// Left side exhausted: mirrors the branch above with the roles swapped.
			leftValid = false;
			rightValid = true;
			current = u;
			previous = null;
			return u;
		}
	}

	@Override
	public NodeNavigator matchNode(NodeNavigator p) {
		NodeNavigator result;
		// A null node matches nothing. Otherwise the first non-null match from left, then right,
		// is returned.
		if (p != null) {
			result = left.matchNode(p);
			if (result != null)
				return result;
			else
				return right.matchNode(p);
		} else
			return null;
	}

	@Override
	public int getKind() {
		return 3;
	}

	@Override
	public NodeSetIterator copy() {
		return new AlternativeNode(this);
	}

	@Override
	public NodeNavigator current() {
		return current;
	}

	@Override
	public int position() {
		throw new ImageFormatException();
	}

	@Override
	public Object deepClone() {
		return copy();
	}

}
