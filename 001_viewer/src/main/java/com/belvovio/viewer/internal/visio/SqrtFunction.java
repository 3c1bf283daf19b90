/*
 * The named function SQRT, built with the count 1 and passed to NamedFunction.
 */
package com.belvovio.viewer.internal.visio;

class SqrtFunction extends NamedFunction
{
    public SqrtFunction()
    {
        super(1, "SQRT");
    }
}
