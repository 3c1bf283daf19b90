/*
 * The named function _UCON_Y1, built with the count 10 and passed to NamedFunction.
 */
package com.belvovio.viewer.internal.visio;

class UconY1Function extends NamedFunction
{
    public UconY1Function()
    {
        super(10, "_UCON_Y1");
    }
}
