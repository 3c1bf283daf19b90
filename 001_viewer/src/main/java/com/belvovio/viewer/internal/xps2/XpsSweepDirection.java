package com.belvovio.viewer.internal.xps2;

/**
 * The direction an arc is drawn in.
 */
public enum XpsSweepDirection {
    Counterclockwise,
    Clockwise
}
