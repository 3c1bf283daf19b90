/*
 * Empty marker interface; WarpResource implements it and WarpDescriptor extends it.
 */
package com.belvovio.viewer.internal.warp;

public interface WarpElement {
}
