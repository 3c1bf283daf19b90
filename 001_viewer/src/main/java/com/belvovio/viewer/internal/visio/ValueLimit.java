/*
 * Pairs a CalendarDate with an int. isValid is true only for Defaults.defaultMode and 0, the
 * values ValidationGroup creates it with.
 */
package com.belvovio.viewer.internal.visio;

public class ValueLimit {

	private CalendarDate comparison;
	private int level;

	boolean isValid() {
		return CalendarDate.areEqual(this.comparison, Defaults.defaultMode) && this.level == 0;
	}

	public CalendarDate getFlag() {
		return this.comparison;
	}

	public void setFlag(final CalendarDate comparison) {
		this.comparison = comparison;
	}

	public int getCount() {
		return this.level;
	}

	public void setCount(final int level) {
		this.level = level;
	}

	public ValueLimit(final CalendarDate comparison, final int level) {
		this.comparison = comparison;
		this.level = level;
	}
}
