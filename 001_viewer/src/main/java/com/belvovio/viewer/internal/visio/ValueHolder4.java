/*
 * Holds one string; every setValue call, even one with an unchanged value, marks the holder
 * modified.
 */
package com.belvovio.viewer.internal.visio;

class ValueHolder4
{
    private String value;
    private boolean modified;
    
    public String getValue()
    {
        return value;
    }
    
    public void setValue(String value)
    {
        modified = true;
        this.value = value;
    }
}
