package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import java.awt.Color;

/**
 * A record whose body is one colour reference: red, green, blue and a reserved byte.
 */
public abstract class ColorRefRecord extends BaseRecord
{
    int colorRef;

    @Override
    public void read(byte[] bytes, int offset, int length)
    {
        colorRef = ByteUtils.readInt(bytes, offset);
    }

    @Override
    public int getLength()
    {
        return 4;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        ByteUtils.writeInt(bytes, offset, colorRef);
        return offset + 4;
    }

    /**
     * The colour of a colour reference.
     */
    public static Color toColor(int colorRef)
    {
        return new Color(colorRef & 0xFF, (colorRef >> 8) & 0xFF, (colorRef >> 16) & 0xFF);
    }
}
