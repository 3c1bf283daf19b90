package com.belvovio.viewer.internal.lib.imaging.dotnet.system.records;

import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;

/**
 * A record whose body is one 16-bit value. Some of these records may carry a reserved word after
 * it; bytes after the value are kept as read.
 */
public abstract class ShortValueRecord extends BaseRecord
{
    protected int value;
    private byte[] reserved = new byte[0];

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
        reserved = new byte[Math.max(0, length - 2)];
        System.arraycopy(bytes, offset + 2, reserved, 0, reserved.length);
    }

    @Override
    public int getLength()
    {
        return 2 + reserved.length;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        ByteUtils.writeShort(bytes, offset, (short) value);
        System.arraycopy(reserved, 0, bytes, offset + 2, reserved.length);
        return offset + 2 + reserved.length;
    }
}
