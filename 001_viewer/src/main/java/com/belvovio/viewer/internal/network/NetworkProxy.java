package com.belvovio.viewer.internal.network;

import java.net.Proxy;

/**
 * The proxy through which web resources are fetched.
 */
public class NetworkProxy {
    private final Proxy proxy;

    public NetworkProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public Proxy getProxy() {
        return proxy;
    }
}
