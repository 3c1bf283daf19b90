/*
 * Declares a NamedFunction whose only constructor passes the values 1 and "THEME" to its
 * superclass.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Theme record
 */
class ThemeRecord extends NamedFunction
{

	public ThemeRecord()
	{
		super(1, "THEME");
	}
}
