/*
 * Names the function _WALKGLUE, passing 3 to the NamedFunction base constructor.
 */
package com.belvovio.viewer.internal.visio;

class WalkGlueRecord extends NamedFunction
{
    public WalkGlueRecord()
    {
        super(3, "_WALKGLUE");
    }
}
