package com.belvovio.viewer.internal.visio;

class StringValueRecord extends Formula {

	private String value;

	/**
	 * Initializes a new instance of the StringValueRecord class
	 **/
	public StringValueRecord(byte[] buffer, int offset) {
		value = BytesReader.readUnicodeStringAt(buffer, offset + 2);
		// The size is a 2-byte type, then 2 bytes per UTF-16 char, then a 2-byte terminator, so
		// "abc" gives 10.
		setCount(2 + value.length() * 2 + 2);

		// 0x0000: Record Type
		// 0x0002: NULL-terminated string (variable size)
	}

	/**
	 * Gets a value indicating whether the UFE is composite
	 **/
	@Override
	public boolean isComposite() {
		return true;
	}

	/**
	 * Formats the UFE.
	 **/
	@Override
	public String format(String... values) {
		// The arguments are not used; the stored string is always returned.
		return value;
	}
}
