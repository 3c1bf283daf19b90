package com.belvovio.viewer.internal.visio;

class UconNamespace extends NamedFunction {
    public UconNamespace() {
        // Passes the fixed pair 8 and "_UCON_X2"; only NamedFunction gives them meaning.
        super(8, "_UCON_X2");
    }
}
