package com.belvovio.viewer.internal.xps2;

/**
 * How a gradient continues past its start and end.
 */
public enum XpsSpreadMethod {
    Pad,
    Reflect,
    Repeat
}
