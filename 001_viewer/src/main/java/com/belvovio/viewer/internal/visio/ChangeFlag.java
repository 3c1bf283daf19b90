package com.belvovio.viewer.internal.visio;

/**
 * A boolean a callee sets for its caller (an out parameter).
 */
class ChangeFlag {
    private boolean flag;

    boolean isFlag() {
        return flag;
    }

    void setFlag(boolean flag) {
        this.flag = flag;
    }
}
