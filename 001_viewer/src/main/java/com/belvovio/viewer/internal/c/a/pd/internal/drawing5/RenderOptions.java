package com.belvovio.viewer.internal.c.a.pd.internal.drawing5;

/**
 * Options a renderer is given with its device; subclasses carry the settings of one kind of
 * output.
 */
public class RenderOptions {
}
