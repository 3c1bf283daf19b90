/*
 * Defines the TITLE named function, passing 0 and its name to NamedFunction.
 */
package com.belvovio.viewer.internal.visio;

class TitleElement extends NamedFunction
{
	public TitleElement()
	{
		super(0, "TITLE");
	}
}
