package com.belvovio.viewer.internal.visio;

/** 
 <p class="aioken_classdescription">Specifies how a shape is flipped when it is placed.</p>*/
public final class ShapePlaceFlipValue
{
    /** 
     <p class="aioken_value">Use the page default.</p>*/
    public static final int USE_PAGE_DEFAULT = 0;
    /** 
     <p class="aioken_value">Flip the shape horizontally.</p>*/
    public static final int FLIP_HORIZONTAL = 1;
    /** 
     <p class="aioken_value">Flip the shape top to bottom.</p>*/
    public static final int FLIP_VERTICAL = 2;
    /** 
     <p class="aioken_value">Rotate the shape in 90-degree increments between 0 and 270 degrees.</p>*/
    public static final int FLIP_90_DEGREE_INCREMENT_BETWEEN_0_AND_270 = 4;
    /** 
     <p class="aioken_value">No vertical or horizontal Flip</p>*/
    public static final int NO_FLIP = 8;
    /** 
     <p class="aioken_value">Not defined</p>*/
    public static final int UNDEFINED = -2147483648;

    /**
     * Holds constants only and cannot be instantiated. Values 1, 2, 4 and 8 are single bits, 0
     * means the page default, and UNDEFINED is Integer.MIN_VALUE.
     */
    private ShapePlaceFlipValue()
    {
    }
}
