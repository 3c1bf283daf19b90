package com.belvovio.viewer.internal.core.imaging.codepages.support.records;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;

/**
 * A record kept as its function code and the unparsed bytes of its body; the reader makes one for
 * every function code it has no typed record for.
 */
public class RawRecord extends BaseRecord
{
    private final int type;
    protected byte[] data = new byte[0];

    public RawRecord(int type)
    {
        this.type = type;
    }

    @Override
    public int getType()
    {
        return type;
    }

    @Override
    public void read(byte[] bytes, int offset, int length)
    {
        data = new byte[length];
        System.arraycopy(bytes, offset, data, 0, length);
    }

    @Override
    public int getLength()
    {
        return data.length;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        System.arraycopy(data, 0, bytes, offset, data.length);
        return offset + data.length;
    }
}
