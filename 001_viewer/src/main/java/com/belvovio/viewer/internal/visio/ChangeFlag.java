package com.belvovio.viewer.internal.visio;

/**
 * An output flag of the text walk: set when the step gave text rather than an element.
 */
class ChangeFlag {
    private boolean flag;

    boolean isFlag() {
        return flag;
    }

    void setFlag(boolean value) {
        flag = value;
    }
}
