/*
 * Declares the THEMEGUARD named function, passing 1 with its name.
 */
package com.belvovio.viewer.internal.visio;

class ThemeGuardSection extends NamedFunction {
    public ThemeGuardSection() {
        super(1, "THEMEGUARD");
    }
}
