/*
 * Holds a constant. The String constructor gives result type 1 and the double constructor gives
 * result type 0; getValue returns the stored object.
 */
package com.belvovio.viewer.internal.xpath;

public class LiteralNode extends ValueExpression {

	public LiteralNode(String s) {
		kind = 1;
		value = s;
	}

	public LiteralNode(double d) {
		kind = 0;
		value = d;
	}

	// 0 for a number, 1 for a string
	private int kind;

	@Override
	public int getResultType() {
		return kind;
	}

	private Object value;

	public final Object getValue() {
		return value;
	}

	@Override
	public int getCategory() {
		return 3;
	}

}
