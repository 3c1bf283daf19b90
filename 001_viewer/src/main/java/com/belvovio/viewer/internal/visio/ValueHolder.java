/*
 * Holds an int value and a formula that starts as a new Measure built from Integer.MIN_VALUE and
 * two empty strings; two holders are equal when both their values and their formulas are equal.
 */
package com.belvovio.viewer.internal.visio;

public class ValueHolder {

	private int value;
	private Measure formula;

	public ValueHolder(int val) {
		this.value = val;
		this.formula = new Measure(Integer.MIN_VALUE, "", "");
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public Measure getUfe() {
		return formula;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof ValueHolder) {
			ValueHolder other = (ValueHolder) obj;
			result = value == other.getValue() && formula.equals(other.getUfe());
		}
		return result;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
