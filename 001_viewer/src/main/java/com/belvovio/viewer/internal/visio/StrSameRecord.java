package com.belvovio.viewer.internal.visio;

/**
 * Passes the name STRSAME to NamedFunction2, which reads from buffer at offset.
 */
class StrSameRecord extends NamedFunction2 {

	// Initializes a new instance of the {@code StrSameRecord} class
	public StrSameRecord(byte[] buffer, int offset) throws Exception {
		super(buffer, offset, "STRSAME");
	}
}
