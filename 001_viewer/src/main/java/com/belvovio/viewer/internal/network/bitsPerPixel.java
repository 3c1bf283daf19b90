package com.belvovio.viewer.internal.network;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * User name and password sent with web requests (basic authentication).
 */
public class bitsPerPixel {
    private final String userName;
    private final String password;

    public bitsPerPixel(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     * The value of the Authorization header.
     */
    public String toAuthorization() {
        return "Basic " + Base64.getEncoder().encodeToString((userName + ":" + password).getBytes(StandardCharsets.UTF_8));
    }
}
