/*
 * Defines permission bit flags to combine with bitwise OR: zero allows everything, each deny
 * constant is a distinct bit, and DENY_ALL is 7.
 */
package com.belvovio.viewer.options;

/**
 * document Permissions for document saving
 */
public class Permissions {
    public static final int ALLOW_ALL = 0;
    public static final int DENY_PRINTING = 1;
    public static final int DENY_MODIFICATION = 2;
    public static final int DENY_DATA_EXTRACTION = 4;

    public static final int DENY_ALL = DENY_PRINTING | DENY_MODIFICATION | DENY_DATA_EXTRACTION;
}
