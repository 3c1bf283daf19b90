/*
 * Holds a plain text run: getValue returns the text after encodeValue, setText replaces it, and
 * accept hands this object to the builder's applyShapeElement.
 */
package com.belvovio.viewer.internal.visio;

public class StringTxt extends FormatTxt {

	private String text;

	public StringTxt(final String text) {
		this.text = text;
	}

	@Override
	public String getValue() {
		return encodeValue(this.text);
	}

	public String getText() {
		return this.text;
	}

	public void setText(final String text) {
		this.text = text;
	}

	@Override
	void accept(final FieldTextBuilder builder) throws Exception {
		builder.applyShapeElement(this);
	}
}
