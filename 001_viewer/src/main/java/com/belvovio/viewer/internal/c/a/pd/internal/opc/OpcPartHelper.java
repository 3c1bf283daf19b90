package com.belvovio.viewer.internal.c.a.pd.internal.opc;

/**
 * Sets the "being written" flag of every part of a package.
 */
public final class OpcPartHelper {
    private OpcPartHelper() {
    }

    public static void setFlag(OpcPackage opcPackage, boolean value) {
        for (PackagePart part : opcPackage.getParts()) {
            part.setFlag(value);
        }
    }
}
