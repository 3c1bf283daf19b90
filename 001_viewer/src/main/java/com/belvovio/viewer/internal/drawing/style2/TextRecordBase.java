package com.belvovio.viewer.internal.drawing.style2;

import java.awt.Point;

/**
 * A piece of text as a metafile stores it: the bytes of the string and where it starts.
 */
public class TextRecordBase
{
    protected byte[] data = new byte[0];
    protected Point location = new Point();

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    public Point getLocation()
    {
        return location;
    }

    public void setLocation(Point location)
    {
        this.location = location;
    }

    public static byte[] copyBytes(byte[] buffer, int offset, int count)
    {
        byte[] result = new byte[count];
        System.arraycopy(buffer, offset, result, 0, count);
        return result;
    }
}
