/*
 * A NamedFunction named _UCON_Y2, built with the number 8.
 */
package com.belvovio.viewer.internal.visio;

class UconY2Function extends NamedFunction {

	public UconY2Function() {
		super(8, "_UCON_Y2");
	}
}
