/*
 * Rewrites a regex pattern so that \w matches letters, marks, decimal and letter numbers,
 * connector punctuation and enclosed alphanumeric symbols, while every other escape passes through
 * unchanged.
 */
package com.belvovio.viewer.internal.wildcard;

public class WildcardConverter
{
    public final static String convert(String str)
    {
        // Each backslash adds 100 to the initial capacity, which covers the longer \w expansion.
        int len = str.length();
        for (int i = 0; i < str.length(); i++)
        {
            if (str.charAt(i) == '\\') len += 100;
        }

        StringBuffer sb = new StringBuffer(len);
        boolean escaped = false;
        for (int i = 0; i < str.length(); i++)
        {
            int ch = str.codePointAt(i);

            // A code point above 0xffff spans two chars, so the low surrogate is skipped; for
            // U+1F600 at index 0, the next read is at index 2.
            if (str.codePointAt(i) > 0xffff) i++;

            if (escaped == false)
            {
                if (ch == '\\')
                {
                    escaped = true;
                }
                else
                    sb.append(Character.toChars(ch));
            }
            else

                if (ch == '\\')
                {
                    escaped = false;
                    // A doubled backslash stays an escaped backslash and ends the escape.
                    sb.append("\\\\");
                }
                else
                {
                    switch (ch)
                    {
                        case 'w':
                            sb.append("[\\p{L}\\p{M}\\p{Nd}\\p{Nl}\\p{Pc}[\\p{InEnclosedAlphanumerics}&&\\p{So}]]");
                            break;

                        default:
                            // Other escapes keep their backslash, so \d stays \d.
                            sb.append('\\');
                            sb.append(Character.toChars(ch));
                            break;
                    }
                    escaped = false;
                }
        }

        // Dangling escape at end of string
        if (escaped)
            sb.append("\\\\");

        return sb.toString();
    }
}
