/*
 * Supplies only the fixed arguments 5 and _UCON_ENDTYP to NamedFunction, with no behavior of its
 * own.
 */
package com.belvovio.viewer.internal.visio;

class UconEndTypeConstant extends NamedFunction
{
    public UconEndTypeConstant()
    {
        super(5, "_UCON_ENDTYP");
    }    
}
