/*
 * A field record whose key is always 17; the constructor passes its data, offset and factory
 * unchanged to AbstractFieldRecord.
 */
package com.belvovio.viewer.internal.visio;

class SizedRecord extends AbstractFieldRecord
{
    public SizedRecord(byte[] data, int offset, SimpleFieldsFactory factory)
    {
        super(data, offset, factory);
    }
    
    @Override
    protected int getKey()
    {
        return 17;
    }
}
