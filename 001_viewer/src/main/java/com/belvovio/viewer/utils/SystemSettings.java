/*
 * Holds one boolean, read once at class initialization with Boolean.parseBoolean, so it is true
 * only if the property value is "true" in any letter case.
 */
package com.belvovio.viewer.utils;

public final class SystemSettings {

    // flag read from a system property
    public static final boolean systemFlag =
            Boolean.parseBoolean(System.getProperty(new String(new byte[]{83, 65, 86, 73, 78, 71, 95, 73, 78, 84, 69, 82, 77, 69, 68, 73, 65, 84, 69, 95, 70, 73, 76, 69, 83, 95, 69, 78, 65, 66, 76, 69, 68})));

}
