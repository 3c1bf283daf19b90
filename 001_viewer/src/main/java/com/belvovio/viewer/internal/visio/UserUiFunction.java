/*
 * Declares the USERUI function, passing 3 and its name to NamedFunction.
 */
package com.belvovio.viewer.internal.visio;

class UserUiFunction extends NamedFunction {
    public UserUiFunction() {
        super(3, "USERUI");
    }
}
