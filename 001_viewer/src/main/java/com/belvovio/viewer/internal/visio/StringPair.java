/*
 * Holds a mutable pair of strings, a key and a value, each readable and replaceable through its
 * own getter and setter.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Represents key-value pair.
 */
public class StringPair {
    private String key;
    private String value;

    /**
     * Stores both arguments as given, without checks, so either may be null.
     */
    public StringPair(String initialKey, String initialValue) {
        this.key = initialKey;
        this.value = initialValue;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
