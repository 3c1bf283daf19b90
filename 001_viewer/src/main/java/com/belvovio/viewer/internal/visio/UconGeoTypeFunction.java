/*
 * Defines the named function _UCON_GEOTYP, passing 2 to NamedFunction.
 */
package com.belvovio.viewer.internal.visio;

class UconGeoTypeFunction extends NamedFunction
{
	public UconGeoTypeFunction()
	{
		super(2, "_UCON_GEOTYP");
	}
}
