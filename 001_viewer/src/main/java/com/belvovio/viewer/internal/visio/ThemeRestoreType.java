package com.belvovio.viewer.internal.visio;

/**
 * A NamedFunction fixed to 1 and "THEMERESTORE" for every instance.
 */
class ThemeRestoreType extends NamedFunction {
	public ThemeRestoreType() {
		super(1, "THEMERESTORE");
	}
}
