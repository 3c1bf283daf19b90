package com.belvovio.viewer.internal.c.a.pd.internal.emf;

/**
 * An item of a vector image's record list: its function code and its body bytes, as the file
 * stores them after the record header.
 */
public interface ImagePath {
    int getRecordType();

    byte[] getBody();
}
