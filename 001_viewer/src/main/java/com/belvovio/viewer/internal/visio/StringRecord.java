/*
 * Formula record that reads a Unicode string and always formats as that string.
 */
package com.belvovio.viewer.internal.visio;

class StringRecord extends Formula
{
    private String text;

    public StringRecord(byte[] bytes, int alignment)
    {
        text = BytesReader.readUnicodeStringAt(bytes, alignment + 5);
        // Record size is 5 leading bytes, 2 per character, plus 2, so a 3-character string gives
        // 13.
        setCount(5 + (text.length() * 2) + 2);
    }

    @Override
    public boolean isComposite()
    {
        return true;
    }

    @Override
    public String format(String... values)
    {
        return text;
    }
}
