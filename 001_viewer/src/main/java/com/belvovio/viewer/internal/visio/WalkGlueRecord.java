package com.belvovio.viewer.internal.visio;

class WalkGlueRecord extends Paragraph
{
    /**
     * Fixed record: the base paragraph receives 3 and the name "_WALKGLUE".
     */
    public WalkGlueRecord()
    {
        super(3, "_WALKGLUE");
    }
}
