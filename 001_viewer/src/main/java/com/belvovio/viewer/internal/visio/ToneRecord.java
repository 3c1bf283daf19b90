/*
 * Names the function TONE, passing 2 to the NamedFunction base constructor.
 */
package com.belvovio.viewer.internal.visio;

class ToneRecord extends NamedFunction
{
    public ToneRecord()
    {
        super(2, "TONE");
    }
}
