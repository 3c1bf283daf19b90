package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.c.a.s.b.ImageFormatException;
import com.belvovio.viewer.internal.c.a.s.c.navigation.XPathNavigator;
import com.belvovio.viewer.internal.c.a.s.c.navigation.XPathNodeIterator;
import com.belvovio.viewer.internal.c.a.s.c.stylesheet.StyleContext;

/**
 * Merges the nodes of two expressions into one sequence. At most one side is pending at a time,
 * because previous can hold only one node.
 */
public final class AlternativeNode extends Expression {
	public Expression left;
	public Expression right;

	public AlternativeNode(Expression left, Expression right) {
		this.left = left;
		this.right = right;
		leftValid = true;
		rightValid = true;
	}

	/**
	 * Clones the sub-expressions and navigators, so the copy advances independently of this one.
	 */
	private AlternativeNode(AlternativeNode e) {
		super(e);
		left = cloneExpression(e.left);
		right = cloneExpression(e.right);
		leftValid = e.leftValid;
		rightValid = e.rightValid;
		current = cloneNavigator(e.current);
		previous = cloneNavigator(e.previous);
	}

	/**
	 * Clears pending state, so no node from an earlier pass is returned.
	 */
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
	public Object bindContext(XPathNodeIterator context) {
		left.bindContext(context);
		right.bindContext(context);
		leftValid = true;
		rightValid = true;
		// The pending node belongs to the old context, so it is dropped.
		previous = null;
		super.resetPosition();
		return this;
	}

	// When false, the pending node kept in "previous" is used instead of fetching from that side.
	private boolean leftValid;
	private boolean rightValid;
	private XPathNavigator current;
	private XPathNavigator previous;

	private XPathNavigator selectLeft(XPathNavigator result) {
		current = result;
		rightValid = true;
		leftValid = true;
		return result;
	}

	private XPathNavigator selectFirst(XPathNavigator left, XPathNavigator right) {
		previous = right;
		rightValid = false;
		leftValid = true;
		current = left;
		return left;
	}

	private XPathNavigator selectSecond(XPathNavigator left, XPathNavigator right) {
		previous = left;
		leftValid = false;
		rightValid = true;
		current = right;
		return right;
	}

	@Override
	public XPathNavigator nextNode() {
		// A side that is not valid contributes the pending node instead of advancing.
		XPathNavigator v = leftValid ? left.nextNode() : previous;
		XPathNavigator u = rightValid ? right.nextNode() : previous;
		if (v != null && u != null) {
			int ret = comparePositions(v, u);
			if (ret == 0)
				return selectFirst(v, u);
			else if (ret == 1)
				return selectSecond(v, u);
			else
				return selectLeft(v);
		} else if (u == null) {
			leftValid = true;
			rightValid = false;
			current = v;
			previous = null;
			return v;
		} else {
			// The mirror case: the left side has run out and stays exhausted.
			leftValid = false;
			rightValid = true;
			current = u;
			previous = null;
			return u;
		}
	}

	@Override
	public XPathNavigator matchNode(XPathNavigator p) {
		// Tries the left side first; the right side is consulted only when the left gives no
		// match. A null input yields null.
		XPathNavigator result;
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
	public int getEvaluationKind() {
		return 3;
	}

	@Override
	public XPathNodeIterator copy() {
		return new AlternativeNode(this);
	}

	@Override
	public XPathNavigator getCurrent() {
		return current;
	}

	/**
	 * No position is kept for merged results, so this always throws.
	 */
	@Override
	public int getCurrentPosition() {
		throw new ImageFormatException();
	}

	@Override
	public Object deepClone() {
		return copy();
	}

}
