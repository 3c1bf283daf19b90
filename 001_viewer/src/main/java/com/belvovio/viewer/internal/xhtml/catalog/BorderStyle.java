/*
 * Defines border style codes as int constants from 0 to 9 and registers each one under its name
 * with EnumHelper in a static initializer, so the helper can map between names and values. The
 * private constructor keeps the class a holder of constants only.
 */
package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Enumeration of border styles.
 */
public class BorderStyle extends EnumHelper {
    /**
     * No border.
     */
    public static int NONE = 0;
    /**
     * Hidden border.
     */
    public static int HIDDEN = 1;
    /**
     * Dotted border.
     */
    public static int DOTTED = 2;
    /**
     * Dashed border.
     */
    public static int DASHED = 3;
    /**
     * Solid border.
     */
    public static int SOLID = 4;
    /**
     * Double border.
     */
    public static int DOUBLE = 5;
    /**
     * Grooved border.
     */
    public static int GROOVE = 6;
    /**
     * Ridged border.
     */
    public static int RIDGE = 7;
    /**
     * Inset border.
     */
    public static int INSET = 8;
    /**
     * Outset border.
     */
    public static int OUTSET = 9;

    /**
     * Private, so no instances are ever created.
     */
    private BorderStyle() {
    }

    static {
        // Registration runs once, when the class is first initialized, with Integer as the value
        // type.
        EnumHelper.register(new EnumHelper.ValueEnumInfo(BorderStyle.class, Integer.class) {
            {
                // Each registered name matches its field name, so the value 4 is registered as
                // SOLID.
                addValue("NONE", BorderStyle.NONE);
                addValue("HIDDEN", BorderStyle.HIDDEN);
                addValue("DOTTED", BorderStyle.DOTTED);
                addValue("DASHED", BorderStyle.DASHED);
                addValue("SOLID", BorderStyle.SOLID);
                addValue("DOUBLE", BorderStyle.DOUBLE);
                addValue("GROOVE", BorderStyle.GROOVE);
                addValue("RIDGE", BorderStyle.RIDGE);
                addValue("INSET", BorderStyle.INSET);
                addValue("OUTSET", BorderStyle.OUTSET);
            }
        });
    }
}
