package com.belvovio.viewer.internal.wmf.reader2;

public abstract class ObjectReader {
}
