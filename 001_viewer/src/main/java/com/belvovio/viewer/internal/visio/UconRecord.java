/*
 * Defines the named function _UCON_X3, passing 9 to its parent class.
 */
package com.belvovio.viewer.internal.visio;

class UconRecord extends NamedFunction
{
    public UconRecord()
    {
        super(9, "_UCON_X3");
    }
}
