package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.regex.GroupCollection;
import com.belvovio.viewer.internal.c.a.pd.internal.regex.Match2;
import com.belvovio.viewer.internal.c.a.pd.internal.regex.Regex2;

import java.awt.Color;

/**
 * Base of parsed XPS colors. After dispose, checkNotDisposed throws, and nothing clears the flag
 * again.
 */
@SuppressWarnings("deprecation")
public abstract class XpsColor   {
    /*
    * The pattern of the number.
    */

    private final static String NUMBER_PATTERN = "(\\-?(([0-9]+(\\.[0-9]+)?)|(\\.[0-9]+)))";


    /*
    * The color pattern that describes a hexadecimal color value.
    */
    private final static Regex2 HASH_PATTERN = new Regex2("(?:#)+(.*)?$", 66);
    /*
* The color pattern, used to extract ScRgb color parts from the text.
*/
    private final static Regex2 SC_COLOR_PATTERN = new Regex2(StringHelper.format("sc#({0}[ ]*,)?{1}[ ]*,{2}[ ]*,{3}", new Object[]{("[\\p{Blank}]*" + "([-+]?[0-9]*\\.?[0-9]*)"), ("[\\p{Blank}]*" + "([-+]?[0-9]*\\.?[0-9]*)"), ("[\\p{Blank}]*" + "([-+]?[0-9]*\\.?[0-9]*)"), ("[\\p{Blank}]*" + "([-+]?[0-9]*\\.?[0-9]*)")}), 66);
    /*
* Gets the value of the ContextColor part of the color (if present).
*/
    private final static Regex2 CONTEXT_COLOR_PATTERN = new Regex2(("[ ]*ContextColor[ ]+(.*)[ ]+" + (NUMBER_PATTERN + "?,?(((\\-?(([0-9]+(\\.[0-9]+)?)|(\\.[0-9]+)))),?)+")), 66);
    private boolean disposed = false;
    float[] components;

    XpsColor(){
    }

    public abstract Color toColor();

    Color getColor() {
        return toColor();
    }

    /*
    * Parses the color value
    */
    static XpsColor parse(XpsResourceRegistry registry, String value)  {
        // Formats are tried in order: hex, then ScRgb, then ContextColor. Text matching none of
        // them throws ArgumentException. Each helper clears color[0] before it reports through
        // it.
        XpsColor[] color = new XpsColor[1];

        // try to process Hex only
        if (parseHex(value, color))
            return color[0];

        // try to process ScRgb only
        if (parseScRgb(value, color))
            return color[0];

        // color is not hex or ScRgb, process with context
        Match2 m = CONTEXT_COLOR_PATTERN.match(value);
        if (m.isSuccess()) {
            String uri = m.getGroups().get(1).getValue();
            float alpha;

            // -1 marks an absent alpha and selects the IccBasedColor constructor without one.
            alpha = -1;

            if (m.getGroups().get(2).getCaptures().getCount() > 0)
                alpha = XpsAttributeParser.parseFloat(m.getGroups().get(2).getCaptures().get(0).getValue());
            // Group 2 holds the alpha. A repeated group keeps only its last capture, so the
            // components are split from the numbers after the last space, past the alpha.
            String numbers = m.getGroups().get(0).getValue();
            String[] cc = numbers.substring(numbers.lastIndexOf(' ') + 1 + m.getGroups().get(2).getValue().length()).replaceFirst("^,", "").split(",");
            float[] comp = new float[cc.length];
            for (int i = 0; i < cc.length; i++) {
                comp[i] = XpsAttributeParser.parseFloat(cc[i]);
            }
            if (alpha < 0) {
                return new IccBasedColor(ColorProfileSource.load(registry, registry.openResource(uri).getStream(), false), comp);
            } else {
                return new IccBasedColor(ColorProfileSource.load(registry, registry.openResource(uri).getStream(), false), alpha, comp);
            }
        }

        throw new ArgumentException(StringHelper.format("The color contains incorrect symbols: {0}", new Object[]{value}));
    }

    private static boolean parseHex(String value, XpsColor[] color) {
        String trimmed = value.trim();

        color[0] = null;
        if (!trimmed.startsWith("#"))
            return false;

        // Seven characters is #RRGGBB. Color(int) ignores the top byte, so the result is opaque. A
        // parse error propagates from here.
        if (trimmed.length() == 7) {
            Color c = new Color(IntParser.parse(trimmed.substring(1), 515));
            color[0] = new SolidColor(c.getRed(), c.getGreen(), c.getBlue());
            return true;
        } else if (trimmed.length() == 9) {
            // Nine characters is #AARRGGBB, and Color(int, true) takes alpha from the top byte.
            // Digits that don't parse leave opaque blue instead of throwing.
            Color c = Color.BLUE;
            try {
                c = new Color(IntParser.parse(trimmed.substring(1), 515),true);
            } catch (Exception ex) {
                ;
            }
            color[0] = new SolidColor(c.getAlpha(), c.getRed(), c.getGreen(), c.getBlue());
            return true;
        }

        // Other lengths, such as #RGB, fall through to the later parsers.
        return false;
    }

    private static boolean parseScRgb(String value, XpsColor[] color) {
        String trimmed = value.trim();

        color[0] = null;
        if (!trimmed.startsWith("sc#"))
            return false;
        Match2 rx = SC_COLOR_PATTERN.match(value);
        if (rx.isSuccess()) {
            GroupCollection matchedGroups = rx.getGroups();
            // Group 2 is the optional leading alpha and groups 3 to 5 are red, green and blue.
            // Alpha stays 1 for input such as sc#0.5,0.2,0.1.
            float alpha = 1;
            float red;

            float green;

            float blue;

            // Parse alpha value
            if (!matchedGroups.get(2).getValue().equals(""))
                alpha = XpsAttributeParser.parseFloat(matchedGroups.get(2).getValue());

            // Parse RGB values
            red = XpsAttributeParser.parseFloat(matchedGroups.get(3).getValue());

            green = XpsAttributeParser.parseFloat(matchedGroups.get(4).getValue());

            blue = XpsAttributeParser.parseFloat(matchedGroups.get(5).getValue());

            color[0] = new SolidColor(alpha, red, green, blue);
            return true;
        }
        return false;
    }

    static int toByte(double value) {
        // Scales a 0..1 component to 0..255 and clamps values above. For example, 0.5 gives 127
        // (127.5 truncated) and 1.2 gives 255.
        value = value * 255;
        return value > 255 ? 255 : (int)value;
    }

    abstract XpsColor copy();

    void checkNotDisposed() {
        if (disposed)
            throw new IllegalStateException("The color is disposed! No operation allowed on it.");
    }

    void dispose() {
        disposed = true;
    }
}
