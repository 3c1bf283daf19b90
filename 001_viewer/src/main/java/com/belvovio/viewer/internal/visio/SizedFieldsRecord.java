/*
 * Field record over bytes, an index and a factory, whose key is always 23.
 */
package com.belvovio.viewer.internal.visio;

class SizedFieldsRecord extends AbstractFieldRecord
{
    public SizedFieldsRecord(byte[] data, int index, SimpleFieldsFactory dict)
    {
        super(data, index, dict);
    }

    @Override
    protected int getKey()
    {
        return 23;
    }
}
