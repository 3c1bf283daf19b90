package com.belvovio.viewer.internal.visio;

/**
 * A Paragraph fixed to 1 and "THEMERESTORE" for every instance.
 */
class ThemeRestoreType extends Paragraph {
	public ThemeRestoreType() {
		super(1, "THEMERESTORE");
	}
}
