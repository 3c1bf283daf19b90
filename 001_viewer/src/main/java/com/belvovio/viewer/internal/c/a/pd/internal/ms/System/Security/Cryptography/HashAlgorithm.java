/*
 * Wraps one SHA-1 MessageDigest per instance; computeHash hashes a whole array in a single call,
 * after which the digest is ready for the next one, and dispose only resets it.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Security.Cryptography;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The default hash algorithm (SHA-1, as HashAlgorithm.Create() in .NET).
 */
public final class HashAlgorithm {
    private final MessageDigest digest;

    private HashAlgorithm(MessageDigest digest) {
        this.digest = digest;
    }

    public static HashAlgorithm create() {
        try {
            return new HashAlgorithm(MessageDigest.getInstance("SHA-1"));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must offer SHA-1.
            throw new IllegalStateException(e);
        }
    }

    public byte[] computeHash(byte[] data) {
        return digest.digest(data);
    }

    public void dispose() {
        digest.reset();
    }
}
