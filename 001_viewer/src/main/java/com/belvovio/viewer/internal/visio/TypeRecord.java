package com.belvovio.viewer.internal.visio;

/**
 * Passes the name TYPE to NamedFunction2, which reads from buffer at offset.
 */
class TypeRecord extends NamedFunction2 {

	/** Initializes a new instance of the {@code TypeRecord} class. **/
	public TypeRecord(byte[] buffer, int offset) throws Exception {
		super(buffer, offset, "TYPE");
	}
}
