package com.belvovio.viewer.internal.c.a.pd.internal.opc;

/**
 * Sets the package's own "being written" flag.
 */
public final class OpcPackageHelper {
    private OpcPackageHelper() {
    }

    public static void setFlag(OpcPackage opcPackage, boolean value) {
        opcPackage.setFlag(value);
    }
}
