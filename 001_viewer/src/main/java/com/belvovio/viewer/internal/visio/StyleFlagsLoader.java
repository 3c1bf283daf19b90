/*
 * Loads a style's four flag cells, EnableLineProps, EnableFillProps, EnableTextProps and
 * HideForApply, into the StyleProp passed in; the loader works on that StyleProp's node and hands
 * each flag's value object to applyFraction.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

class StyleFlagsLoader extends ElementLoader {

	// Initializes instance
	public StyleFlagsLoader(StyleProp styleProps, ReadContext readContext) {
		super(styleProps.getNode(), readContext);
		this.styleProps = styleProps;
	}

	private StyleProp styleProps;
	private static final StringIndex flagNames = new StringIndex
		("EnableLineProps",
		"EnableFillProps",
		"EnableTextProps",
		"HideForApply");

	/**
	 * Looks the name up in flagNames and runs the apply method at that position; any index outside
	 * 0 to 3 falls to the empty default and does nothing.
	 */
	public void dispatchFlag(String flagName) {
		switch (flagNames.indexOf(flagName)) {
			case 0:
				applyLineProps();
				break;
			case 1:
				applyFillProps();
				break;
			case 2:
				applyTextProps();
				break;
			case 3:
				applyHideForApply();
				break;
			default:
		}
	}

	// Register flag handlers
	@Override
	protected void registerHandlers() throws Exception {
		// Each flag element is registered with one handler, bound to this loader and a method
		// name.
		getHandlers().register("EnableLineProps", new ElementHandler[] {
			new ElementHandler(this, "LoadEnableLineProps") });
		getHandlers().register("EnableFillProps", new ElementHandler[] {
			new ElementHandler(this, "LoadEnableFillProps") });
		getHandlers().register("EnableTextProps", new ElementHandler[] {
			new ElementHandler(this, "LoadEnableTextProps") });
		getHandlers().register("HideForApply", new ElementHandler[] {
			new ElementHandler(this, "LoadHideForApply") });
	}

	public void applyLineProps() {
		applyFraction(styleProps.getEnableLineProps());
	}

	public void applyFillProps() {
		applyFraction(styleProps.getEnableFillProps());
	}

	public void applyTextProps() {
		applyFraction(styleProps.getEnableTextProps());
	}

	public void applyHideForApply() {
		applyFraction(styleProps.getHideForApply());
	}
}
