package com.belvovio.viewer.internal.visio;

/**
 * The glue records of a page, in order.
 */
class ConnectCollection extends Collection {
    int add(Connect connect) {
        getItems().add(connect);
        return getCount() - 1;
    }

    Connect get(int index) {
        return (Connect) getItems().get(index);
    }
}
