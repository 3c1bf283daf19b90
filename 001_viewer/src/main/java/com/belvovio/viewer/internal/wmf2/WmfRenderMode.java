/*
 * Four integer constants, 0 to 3, in a class that cannot be instantiated; the static initializer
 * registers each value under its name with EnumBase.
 */
package com.belvovio.viewer.internal.wmf2;

import com.belvovio.viewer.internal.c.a.pd.internal.core2.EnumBase;

public final class WmfRenderMode extends EnumBase {
    public static final int WMF_RECORDS_ONLY = 0;
    public static final int EMBEDDED_EMF_ONLY = 1;
    public static final int BOTH = 2;
    public static final int AUTO = 3;

    private WmfRenderMode() {
    }

    static {
        // Registration runs once, when the class is first initialized.
        register(new RenderModeRegistration());
    }

    private static final class RenderModeRegistration extends ConstantEnumBuilder {
        RenderModeRegistration() {
            super(WmfRenderMode.class, Integer.class);
            // Each registered value must match the int constant above.
            this.addConstant("WmfRecordsOnly", 0L);
            this.addConstant("EmbeddedEmfOnly", 1L);
            this.addConstant("Both", 2L);
            this.addConstant("Auto", 3L);
        }
    }
}
