/*
 * Names the two output formats, Xps and Aps, in that order.
 */
package com.belvovio.viewer.internal.xps2;

enum RenderFormat
{
    Xps,
    Aps
}
