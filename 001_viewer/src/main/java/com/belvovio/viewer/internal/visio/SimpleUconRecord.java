/*
 * Passes the fixed pair 8 and "_UCON_SIMPLE" to the NamedFunction constructor.
 */
package com.belvovio.viewer.internal.visio;

class SimpleUconRecord extends NamedFunction {

    public SimpleUconRecord() {
        super(8, "_UCON_SIMPLE");
    }
}
