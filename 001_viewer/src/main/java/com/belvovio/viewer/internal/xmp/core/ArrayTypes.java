package com.belvovio.viewer.internal.xmp.core;

import com.belvovio.viewer.internal.xmp.common.InvalidEnumArgumentException;

/**
 * The Class ArrayTypes
 */
public final class ArrayTypes {
    /**
     * Gets the type name.
     *
     * @param arrayType the array kind: 0 for bag, 1 for sequence, 2 for alternative
     * @return String
     */
    public static String getTypeName(int arrayType) {
        // Only 0, 1 and 2 map to names; any other value throws, so no caller ever receives a null
        // type name.
        switch (arrayType) {
            case 0:
                return "rdf:Bag";
            case 1:
                return "rdf:Seq";
            case 2:
                return "rdf:Alt";
            default:
                throw new InvalidEnumArgumentException("Invalid enums argument exception");
        }
    }
}
