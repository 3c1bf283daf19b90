/*
 * Named function called VERSION, passing 0 to the superclass constructor.
 */
package com.belvovio.viewer.internal.visio;

class VersionRecord extends NamedFunction
{
    public VersionRecord()
    {
        super(0, "VERSION");
    }
}
