/*
 * Routing control of a shape, identified to callers by type 6.
 */
package com.belvovio.viewer.internal.visio;

public class ShapeRoute extends ActiveXControl {

    ShapeRoute(Shape parentShape)
    {
        super(parentShape);
    }

    @Override
    public int getType()
    {
        return 6;
    }
}
