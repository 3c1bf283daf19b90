package com.belvovio.viewer.internal.visio;

/** 
 <p class="aioken_classdescription">Defines if a shape can be placed near another shape or on the page.</p>*/
public final class ShapeFixedCodeValue
{
    /**
     * Every defined value is a distinct single bit, so an OR of several stays unambiguous.
     * UNDEFINED is Integer.MIN_VALUE, which no combination of these bits produces.
     */
    public static final int NO_MOVE_USING_LAY_OUT_SHAPES = 1;
    public static final int NO_MOVE_AND_NO_ALLOW_SHAPES_PLACED = 2;
    public static final int NO_MOVE_ALLOW_SHAPES_PLACED = 4;
    /** 
     <p class="aioken_value">Ignore connection point.</p>*/
    public static final int IGNORE_CONNECTION_POINT = 32;
    /** 
     <p class="aioken_value">Allow routing to sides with connection points.</p>*/
    public static final int ALLOW_ROUTING_TO_SIDES_WITH_CONNECTION_POINTS = 64;
    /** 
     <p class="aioken_value">No glue to perimeter.</p>*/
    public static final int NO_GLUE_TO_PERIMETER = 128;
    /** 
     <p class="aioken_value">Undefined.</p>*/
    public static final int UNDEFINED = -2147483648;

    private ShapeFixedCodeValue()
    {
    }
}
