/*
 * Holds a type index and renders it as an empty tp element whose IX attribute is the index
 * formatted by IntFormatter; accept hands this object to the builder's applyParagraphByIndex.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.IntFormatter;
public class TypeIndexTxt extends FormatTxt {

	private int typeIndex;

	public TypeIndexTxt(final int typeIndex) {
		this.typeIndex = typeIndex;
	}

	@Override
	public String getValue() {
		return "<tp IX='" + com.belvovio.viewer.internal.visio.runtime.system.IntFormatter.format(this.typeIndex) + "'/>";
	}

	@Override
	void accept(final FieldTextBuilder builder) throws Exception {
		builder.applyParagraphByIndex(this);
	}
}
