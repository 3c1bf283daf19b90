/*
 * Holds one public mutable int that callers read and write directly.
 */
package com.belvovio.viewer.internal.xml3;

public class XmlNodeCounter
{
    public int count;
}
