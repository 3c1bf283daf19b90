package com.belvovio.viewer.internal.xml3;

/**
 * A node that node tests can be anchored on.
 */
public interface NameTest {
}
