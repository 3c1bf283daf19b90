/*
 * Empty interface that only extends WarpElement, declaring no members.
 */
package com.belvovio.viewer.internal.warp;

public interface WarpDescriptor extends WarpElement
{
}
