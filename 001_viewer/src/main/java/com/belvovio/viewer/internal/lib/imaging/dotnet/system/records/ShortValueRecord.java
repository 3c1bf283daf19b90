package com.belvovio.viewer.internal.lib.imaging.dotnet.system.records;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;

/**
 * A record whose body is one 16-bit value.
 */
public abstract class ShortValueRecord extends BaseRecord
{
    protected int value;

    protected ShortValueRecord()
    {
    }

    protected ShortValueRecord(int value)
    {
        this.value = value;
    }

    @Override
    public void read(byte[] bytes, int offset, int length)
    {
        value = ByteUtils.readUnsignedShort(bytes, offset);
    }

    @Override
    public int getLength()
    {
        return 2;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        ByteUtils.writeShort(bytes, offset, (short) value);
        return offset + 2;
    }
}
