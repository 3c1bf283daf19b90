/*
 * Gives each subclass a processing-instruction attribute reader in the shared parser field.
 */
package com.belvovio.viewer.internal.xmp;

class ParserBase
{
	protected final PiAttributeAccessor parser;

	public ParserBase()
	{
		this.parser = new PiAttributeReader();
	}
}
