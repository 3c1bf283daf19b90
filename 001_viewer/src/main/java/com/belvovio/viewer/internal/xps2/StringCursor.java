/*
 * Steps through a string by index; current() reads the character at the position and throws once
 * the position is past the end.
 */
package com.belvovio.viewer.internal.xps2;

class StringCursor {

    private String text;
    private int position = 0;

    public StringCursor(String text)
    {
        this.text = text;
    }

    public char current()
    {
        if (isAtEnd())
            throw new IllegalArgumentException("End of line.");

        return text.charAt(position);
    }

    public boolean isAtEnd()
    {
        return position >= text.length();
    }

    public boolean next()  {
        return advance(1);
    }

    public boolean advance(int count)
    {
        // The position still moves when the result is false, so isAtEnd() stays true afterward.
        position += count;
        if (position >= text.length())
            return false;
        return true;
    }
}
