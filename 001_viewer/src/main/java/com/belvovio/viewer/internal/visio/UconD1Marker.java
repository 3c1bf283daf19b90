/*
 * Named function _UCON_D1, which passes 5 and its name to NamedFunction.
 */
package com.belvovio.viewer.internal.visio;

class UconD1Marker extends NamedFunction 
{
    public UconD1Marker() 
    {
        super(5, "_UCON_D1");
    }
}
