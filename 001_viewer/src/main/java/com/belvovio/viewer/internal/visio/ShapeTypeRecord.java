/*
 * Decodes an 18-byte record header from a byte array at a given position and classifies the record
 * from its flags, count and size. The constructor fills count, type, offset and size from four
 * Int32 values at offsets 0 to 12 and flags from an Int16 at 16; the predicates only read those
 * fields.
 */
package com.belvovio.viewer.internal.visio;

class ShapeTypeRecord extends  RecordHeader
{
    static void enableWriterFlag()
    {
        // Sets a static flag shared by all code that reads WriterFlags.enabled; nothing here
        // resets it.
        WriterFlags.enabled = true;
    }
    
    public ShapeTypeRecord(byte[] source, int position) throws Exception
    {
        setCount(BytesReader.readInt32(source, position + 0));  // Int32 at 0
        setType(BytesReader.readInt32(source, position + 4));  // Int32 at 4
        setOffset(BytesReader.readInt32(source, position + 8));  // Int32 at 8
        setSize(BytesReader.readInt32(source, position + 12));  // Int32 at 12
        setFlags(BytesReader.readInt16(source, position + 16));  // Int16 at 16
    }
    
        
    @Override
    public boolean isCompound()
    {
        return 0x00000040 <= getFlags() && getFlags() < 0x00000050;
    }
    
        
    @Override
    public boolean isLeaf()
    {
        switch (getCount())
        {
            case 20:
                return true;            
            case 108:
                if (getSize() > 0)
                    return true;
                // Count 108 with no size falls through to the flag checks instead of returning
                // false.
                break;
        }
        
        if (getCount() == 13)
        {
            if (getSize() > 0 && getFlags() != 0x74)
                return true;
        }
        
        if (getFlags() == 0x1D || getFlags() == 0x1E)
            return true;
        
        // Example: count 13, size 5, flags 0x74 fails the count rule and the 0x1D/0x1E check, and
        // 0x74 is outside 0x50 to 0x5F, so it is not a leaf.
        return 0x00000050 <= getFlags() && getFlags() < 0x00000060;
    }
    
        
    @Override
    public boolean isStream()
    {
        // The upper bound is exclusive, so flags 0xDF is not a stream.
        return 0x000000D0 <= getFlags() && getFlags() < 0x000000DF;
    }
    
        
    @Override
    public boolean isEmpty()
    {
        // Tests bit 1 only: flags 0x02 or 0x43 count as empty, 0x41 does not.
        return (getFlags() & 2) > 0;
    }
    
        
    @Override
    public int getKind()
    {
        return 0x00000012;
    }
}
