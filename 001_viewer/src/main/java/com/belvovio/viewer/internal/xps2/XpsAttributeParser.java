/*
 * Turns attribute text from XML elements into numbers, points, sizes, rectangles, matrices, enum
 * codes, line cap and join codes and path figures, and adds a few stream and string helpers. The
 * get* methods read a named attribute of an XmlElement2, throw IllegalArgumentException when a
 * mandatory value is missing or empty, and otherwise fall back to a default before handing the
 * text to the parse* helpers; numeric parsing uses the invariant culture. Path markup flows from
 * parseFillRule, which splits the text into command characters and number lists, to appendSegment,
 * which builds PathFigure objects and their segments into the caller's list. The two share the
 * current point and last control point through one-element arrays, so each command continues where
 * the previous one ended. The static fields are constant lookup tables and regex patterns.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Security.Cryptography.HashAlgorithm;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.File2;
import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.ArrayUtil;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.BitConverter2;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.EnumBase;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.FloatHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.viewer.internal.exceptions.NotSupportedException2;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.n.internal.globalization.CultureInfo2;
import com.belvovio.viewer.internal.c.a.pd.internal.fonts4.ValueFormatter;
import com.belvovio.viewer.internal.text.encodings.TextBuilder;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.ItemCollection;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlAttribute2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlDocument2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlNode2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.xps2.Sizes.Size;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class XpsAttributeParser {

    static String evaluationModeMessage() {
        return StringHelper.concat(new String[]{"4 elements maximum (for any page or composite element children collection) ", "can be added or accessed in evaluation mode."});
    }

    /**
     * Prepends a slash when the first character is not one, so "a/b" becomes "/a/b" and "/a/b"
     * comes back unchanged; charAt(0) is read first, so the argument must not be empty.
     */
    static String ensureLeadingSlash(String s) {
        String result = s;
        if (s.charAt(0) != '/') {
            result = StringHelper.concat(new Object[]{TypeHelper.asString('/'), s});
        }
        return result;
    }

    /**
     * Throws IllegalArgumentException rather than a file-not-found exception when File2 reports
     * the path missing; the message embeds the given name.
     */
    static void checkFileExists(String fileName) {
        if (!File2.exists(fileName)) {
            throw new IllegalArgumentException(StringHelper.format("File not found: {0}.", new Object[]{fileName}));
        }
    }

    // Hashes ten evenly spaced samples of the stream instead of its whole content.
    static String computeSampledHash(Stream stream) {
        String hash = null;
        long streamLength = stream.getLength();
        // Samples a tenth of the bytes for streams over 50000 bytes and half for smaller ones:
        // 100000 bytes gives a 10000-byte buffer filled with ten 1000-byte chunks.
        float sampleFraction = streamLength > 50000L ? 0.1F : 0.5F;
        int maxValuesNumber = 10;
        int bufferSize = (int) (streamLength * sampleFraction);
        // Integer division can leave the buffer longer than ten chunks: 1005 bytes gives
        // bufferSize 502 and chunkSize 50, so the last 2 bytes stay zero and are still hashed.
        int chunkSize = bufferSize / maxValuesNumber;
        byte[] buffer = new byte[bufferSize];
        int bufferPointer = 0;
        for (int i = 0; i < maxValuesNumber; i++) {
            // Chunk i starts at i tenths of the length (positions 0, 10000, ..., 90000 for 100000
            // bytes) and lands at offset i * chunkSize in the buffer; the stream position is not
            // restored afterwards.
            stream.setPosition(i * (streamLength / maxValuesNumber));
            stream.read(buffer, bufferPointer, chunkSize);
            bufferPointer += chunkSize;
        }

        // The algorithm is disposed in finally so it is released even if hashing throws; the
        // result is BitConverter2's string form of the digest.
        HashAlgorithm hashAlgorithm = HashAlgorithm.create();
        try {
            byte[] computeHash = hashAlgorithm.computeHash(buffer);
            hash = BitConverter2.toString(computeHash);
        } finally {
            if (hashAlgorithm != null) hashAlgorithm.dispose();
        }
        return hash;
    }

    static void copyStream(Stream source, Stream destination) {
        // Remembers the source position and restores it after copying, so the caller keeps its
        // place; the copy starts from offset 0 whatever the position was.
        long position = source.getPosition();

        source.seek(0, 0);
        final int bufferSize = 4 * 1024;
        byte[] buffer = new byte[bufferSize];
        int read;
        // Copies in 4 KiB blocks until read returns zero or less; the destination is written at
        // its own current position and is not rewound.
        while ((read = source.read(buffer, 0, buffer.length)) > 0)
            destination.write(buffer, 0, read);
        source.seek(position, 0);
    }

    /**
     * Captures an optional sign, digits, an optional dot and more digits after optional blanks;
     * every part is optional, so the pattern also matches an empty string.
     */
    static final String NUMBER_PATTERN = "[\\p{Blank}]*([-+]?[0-9]*\\.?[0-9]*)";
    /**
     * appendSegment looks up a command character here and switches on its index among these 20
     * entries; indexes 0 and 1 have no case there, so such commands change neither the figure nor
     * the points.
     */
    private static final StringIndex COMMAND_LETTERS = new StringIndex("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");

    /**
     * Same as NUMBER_PATTERN plus an optional exponent, so "-1.5e-3" matches whole; group 1 holds
     * the full number and group 2 the exponent part.
     */
    static final String NUMBER_EXPONENT_PATTERN = "[\\p{Blank}]*([-+]?[0-9]*\\.?[0-9]*([Ee]?[-+]?[0-9]+)?)";

    static String unescapeXml(String input) {
        return input.replace("", "&").replace("", "<").replace("", ">").replace("&quot;", "\"").replace("&apos;", "'");
    }

    /**
     * Multiplies by 0.75 whatever unit the argument is in, so 4 becomes 3; unlike the other
     * helpers this is an instance method.
     */
    float toPoints(float cm) {
        return cm * 0.75F;
    }


    /**
     * Creates an XML 1.0 declaration with utf-8 encoding, appends it as a child of the document
     * and returns the appended node; it only ends up first if the document has no children yet.
     */
    static XmlNode2 readDocument(XmlDocument2 xmlDoc) {
        XmlNode2 declarationNode = (XmlNode2) xmlDoc.createDeclaration("1.0", "utf-8", null);
        declarationNode = xmlDoc.appendChild(declarationNode);
        return declarationNode;
    }

    /**
     * The invariant culture makes a dot the decimal separator whatever the default locale; the
     * other numeric helpers route through here or pass the same arguments.
     */
    static float parseFloat(String value) {
        return FloatHelper.parse(value, 511, CultureInfo2.getInvariantCulture());
    }

    static float[] parseFloatArray(String value) {
        float[] floats = null;
        // Values may be separated by a space or by the second delimiter character; the text is
        // trimmed of both before splitting, so its ends carry no separators.
        char[] delimiters = {' ', TypeHelper.castToChar(160, 9)};
        String str = StringHelper.trim(value, delimiters);
        String[] strArr = StringHelper.split(str, delimiters);
        floats = new float[strArr.length];
        for (int i = 0; i < strArr.length; i++) {
            floats[i] = parseFloat(strArr[i]);
        }
        return floats;
    }

    static Point2D[] parsePoints(String POINTS) {
        // Pairs are split on the same two delimiters as parseFloatArray and each pair is "x,y":
        // "1,2 3.5,4" gives (1,2) and (3.5,4); unlike parseFloatArray the text is not trimmed
        // first.
        String[] pointsStrs = StringHelper.split(POINTS, ' ', TypeHelper.castToChar(Integer.valueOf(160), 9));
        // The array is built through ArrayUtil from a type token and cast back to Point2D.Float[];
        // every slot is filled by the loop below.
        Point2D.Float[] ps = (Point2D.Float[]) ArrayUtil.toJavaArray(ArrayUtil.createInstance(TypeHelper.toType(Point2D.Float.class), pointsStrs.length));

        for (int i = 0; i < pointsStrs.length; i++) {
            String pointStr = pointsStrs[i];
            String[] xyStrs = StringHelper.split(pointStr, ',');
            ps[i] = new Point2D.Float(FloatHelper.parse(xyStrs[0], 511, CultureInfo2.getInvariantCulture()), FloatHelper.parse(xyStrs[1], 511, CultureInfo2.getInvariantCulture()));
        }

        return ps;
    }

    static String formatFloats(float[] floats) {
        TextBuilder builder = new TextBuilder();

        // Each value is written with two decimals and followed by a space, so the text ends with a
        // separator before trimEnd runs.
        for (float number : floats) {
            builder.append(ValueFormatter.formatDouble2Decimals(number)).append(" ");
        }

        return StringHelper.trimEnd(builder.toString(), new char[]{});
    }

    static int parseInt(String value) {
        return IntParser.parse(value, 511, CultureInfo2.getInvariantCulture());
    }

    /**
     * True only when the text parses to exactly 1: "1" gives true, "0" and "2" give false.
     */
    static boolean parseBit(String value) {
        return IntParser.parse(value, 511, CultureInfo2.getInvariantCulture()) == 1;
    }

    /**
     * True only for a non-empty value whose trimmed, lower-cased text is "true": "TRUE" gives
     * true, while "1", "yes" and null give false.
     */
    static boolean parseBooleanText(String value) {
        return (!StringHelper.isNullOrEmpty(value)) && ("true".equals(StringHelper.toLowerInvariant(StringHelper.trim(value, new char[]{})))) ? true : false;
    }

    /**
     * Splits on commas and parses exactly the first count parts: "1, 2, 3" with count 2 gives [1,
     * 2] and the third part is ignored. Fewer than count parts makes parts[index - 1] throw
     * ArrayIndexOutOfBoundsException, which is not translated; only NotSupportedException2 from
     * number parsing becomes an IllegalArgumentException naming the whole text.
     */
    private static float[] parseFloats(String text, int count) {
        float[] parseFloats = new float[count];

        int index = 0;

        String[] parts = text.split(",");
        try {
            // index is post-incremented in the test, so the body sees it already one higher and
            // writes slot index - 1; with count 2 the body fills slots 0 and 1.
            while (index++ < count) {
                parseFloats[index - 1] = parseFloat(StringHelper.trim(parts[index - 1], new char[]{}));
            }
            return parseFloats;
        } catch (NotSupportedException2 e) {
            throw new IllegalArgumentException(StringHelper.format("The attribute contains invalid symbols: {0}", new Object[]{text}));
        }
    }

    /**
     * Null or empty text yields null; otherwise six comma-separated values are passed to Matrix2
     * in their written order.
     */
    static Matrix2 parseMatrix(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            return null;
        }
        float[] floats = parseFloats(text, 6);
        return new Matrix2(floats[0], floats[1], floats[2], floats[3], floats[4], floats[5]);
    }

    /**
     * Expects "x,y"; parseSize and parseRectangle read the same comma format with two and four
     * values.
     */
    static Point2D.Float parsePoint(String text) {
        float[] points = parseFloats(text, 2);
        return new Point2D.Float(points[0], points[1]);
    }

    static Size parseSize(String text) {
        float[] sizes = parseFloats(text, 2);
        return new Size(sizes[0], sizes[1]);
    }

    /**
     * The four values are x, y, width and height in Rectangle2D order: "0,0,10,20" is a 10 by 20
     * rectangle at the origin.
     */
    static Rectangle2D.Float parseRectangle(String text) {
        float[] values = parseFloats(text, 4);
        return new Rectangle2D.Float(values[0], values[1], values[2], values[3]);
    }

    /**
     * A property can be given either as an attribute or as a child element named "fpage:" +
     * element name + "." + property, e.g. "fpage:Path.Data" for property Data on element Path; the
     * prefix is resolved through the namespace manager of the registry's style resources. Returns
     * the attribute when only it exists, the single child when only it exists, and null when
     * neither does. An empty attribute, both forms together, or more than one child element throw
     * IllegalArgumentException.
     */
    static XmlNode2 findElement(XpsResourceRegistry node, XmlElement2 commandElementNode, String propertyName) {
        XmlAttribute2 elemPropAttr = commandElementNode.getAttributes().getNamedItem(propertyName);
        if ((elemPropAttr != null) && (StringHelper.isNullOrEmpty(elemPropAttr.getValue())))
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{propertyName, commandElementNode.getName()}));
        ItemCollection elemPropNodes = commandElementNode.selectNodes(StringHelper.concat(new String[]{"fpage:", commandElementNode.getName(), ".", propertyName}), ((ResourcePart) node.getStyles().getResources()).getNamespaces().getManager());
        // Ambiguity covers two cases: an attribute plus any child, or two or more children even
        // without an attribute.
        if (((elemPropAttr != null) && (elemPropNodes.getCount() > 0)) || (elemPropNodes.getCount() > 1)) {
            throw new IllegalArgumentException(StringHelper.format("Property {0} ambiguously defined: {1}", new Object[]{propertyName, commandElementNode.getName()}));
        }
        if (elemPropAttr == null) {
            if (elemPropNodes.getCount() == 1)
                return elemPropNodes.item(0);
            return null;
        }
        return elemPropAttr;
    }

    static float getFloat(XmlElement2 commandElementNode, String propertyName) {
        return getFloat(commandElementNode, propertyName, 0);
    }

    static float getFloat(XmlElement2 commandElementNode, String propertyName, float default1) {
        return getFloat(commandElementNode, propertyName, default1, false);
    }

    /**
     * A missing attribute and an empty value are treated alike: both return default1 unless
     * isMandatory, in which case the exception names the property and element. The two shorter
     * overloads use 0 as default and are not mandatory.
     */
    static float getFloat(XmlElement2 commandElementNode, String propertyName, float default1, boolean isMandatory) {
        String value = commandElementNode.getAttributes().getNamedItem(propertyName) != null ? commandElementNode.getAttributes().getNamedItem(propertyName).getValue() : null;
        if ((isMandatory) && (StringHelper.isNullOrEmpty(value)))
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{propertyName, commandElementNode.getName()}));
        return StringHelper.isNullOrEmpty(value) ? default1 : parseFloat(value);
    }

    /**
     * Returns null only when the attribute is absent; a present value, even an empty one, goes to
     * parseFloatArray.
     */
    static float[] getFloatArray(XmlElement2 commandElementNode, String propertyName) {
        return commandElementNode.getAttributes().getNamedItem(propertyName) == null ? null : parseFloatArray(commandElementNode.getAttributes().getNamedItem(propertyName).getValue());
    }

    static String readString(XmlElement2 commandElementNode, String propertyName) {
        return getString(commandElementNode, propertyName);
    }

    static String getString(XmlElement2 commandElementNode, String propertyName) {
        return getString(commandElementNode, propertyName, false);
    }

    /**
     * Never returns null: a missing or empty attribute yields StringHelper.EMPTY, so callers
     * cannot tell absent from empty here.
     */
    static String getString(XmlElement2 commandElementNode, String propertyName, boolean isMandatory) {
        String value = commandElementNode.getAttributes().getNamedItem(propertyName) != null ? commandElementNode.getAttributes().getNamedItem(propertyName).getValue() : null;
        if ((isMandatory) && (StringHelper.isNullOrEmpty(value))) {
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{propertyName, commandElementNode.getName()}));
        }
        return StringHelper.isNullOrEmpty(value) ? StringHelper.EMPTY : value;
    }

    static String getRawString(XmlElement2 commandElementNode, String propertyName) {
        return getRawString(commandElementNode, propertyName, false);
    }

    /**
     * Same missing, empty and mandatory rules as getString, but the text comes from getRawValue
     * instead of getValue.
     */
    static String getRawString(XmlElement2 commandElementNode, String propertyName, boolean isMandatory) {
        String value = commandElementNode.getAttributes().getNamedItem(propertyName) != null ? commandElementNode.getAttributes().getNamedItem(propertyName).getRawValue() : null;
        if ((isMandatory) && (StringHelper.isNullOrEmpty(value))) {
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{propertyName, commandElementNode.getName()}));
        }
        return StringHelper.isNullOrEmpty(value) ? StringHelper.EMPTY : value;
    }

    static boolean getBoolean(XmlElement2 commandElementNode, String propertyName) {
        return getBoolean(commandElementNode, propertyName, false);
    }

    /**
     * A missing attribute or any text other than "true" gives false; the mandatory check runs on
     * the text from getString, so an empty attribute counts as undefined.
     */
    static boolean getBoolean(XmlElement2 commandElementNode, String propertyName, boolean isMandatory) {
        String value = commandElementNode.getAttributes().getNamedItem(propertyName) != null ? getString(commandElementNode, propertyName) : null;
        if ((isMandatory) && (StringHelper.isNullOrEmpty(value))) {
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{propertyName, commandElementNode.getName()}));
        }
        return parseBooleanText(value);
    }

    static <T> int getEnumValue(Class<T> enumType, XmlElement2 commandElementNode, String propertyName) {
        return getEnumValue(enumType, commandElementNode, propertyName, false);
    }

    /**
     * The mandatory check happens inside getString; a missing or empty value then yields 0 instead
     * of an enum value. Text that EnumBase.parse rejects with ArgumentException is rethrown as
     * IllegalArgumentException naming the element and attribute.
     */
    static <T> int getEnumValue(Class<T> enumType, XmlElement2 commandElementNode, String propertyName, boolean isMandatory) {
        String value = getString(commandElementNode, propertyName, isMandatory);
        int r = 0;
        try {
            r = StringHelper.isNullOrEmpty(value) ? 0 : (int) EnumBase.parse(TypeHelper.toType(enumType), value);
        } catch (ArgumentException e) {
            throw new IllegalArgumentException(StringHelper.format("Invalid value. Object: {0}, attribute: {1}.", new Object[]{commandElementNode.getName(), propertyName}));
        }
        return r;
    }

    static Point2D.Float getPoint(XmlElement2 commandElementNode, String propertyName) {
        return getPoint(commandElementNode, propertyName, false);
    }

    /**
     * An absent or empty attribute yields (0,0) unless mandatory; a present value is read as "x,y"
     * by parsePoint.
     */
    static Point2D.Float getPoint(XmlElement2 commandElementNode, String propertyName, boolean isMandatory) {
        String value = commandElementNode.getAttributes().getNamedItem(propertyName) != null ? getString(commandElementNode, propertyName) : null;
        if ((isMandatory) && (StringHelper.isNullOrEmpty(value))) {
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{propertyName, commandElementNode.getName()}));
        }
        return StringHelper.isNullOrEmpty(value) ? new Point2D.Float() : parsePoint(value);
    }

    static Size getOffset(XmlElement2 commandElementNode, String propertyName) {
        return getOffset(commandElementNode, propertyName, false);
    }

    static Size getOffset(XmlElement2 commandElementNode, String propertyName, boolean isMandatory) {
        return getOffset(commandElementNode, propertyName, isMandatory, null);
    }

    /**
     * Error messages use nodeName, not the element's own name, and the shorter overloads pass null
     * for it. A missing value gives new Size(), a present one two comma-separated values.
     */
    static Size getOffset(XmlElement2 commandElementNode, String propertyName, boolean isMandatory, String nodeName) {
        String value = commandElementNode.getAttributes().getNamedItem(propertyName) != null ? getString(commandElementNode, propertyName) : null;
        if ((isMandatory) && (StringHelper.isNullOrEmpty(value))) {
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{propertyName, nodeName}));
        }
        return StringHelper.isNullOrEmpty(value) ? new Size() : parseSize(value);
    }

    static Rectangle2D.Float getRectangle(XmlElement2 commandElementNode, String propertyName) {
        return getRectangle(commandElementNode, propertyName, false);
    }

    static Rectangle2D.Float getRectangle(XmlElement2 commandElementNode, String propertyName, boolean isMandatory) {
        return getRectangle(commandElementNode, propertyName, isMandatory, null);
    }

    /**
     * Same pattern as getOffset: a missing value gives an empty Rectangle2D.Float, a present one
     * four comma-separated values, and the message names nodeName.
     */
    static Rectangle2D.Float getRectangle(XmlElement2 commandElementNode, String propertyName, boolean isMandatory, String nodeName) {
        String value = commandElementNode.getAttributes().getNamedItem(propertyName) != null ? getString(commandElementNode, propertyName) : null;
        if ((isMandatory) && (StringHelper.isNullOrEmpty(value))) {
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{propertyName, nodeName}));
        }
        return StringHelper.isNullOrEmpty(value) ? new Rectangle2D.Float() : parseRectangle(value);
    }

    /**
     * Indexes 0 to 3 are cap names and 4 to 5 join names, while "Round" at index 1 serves both;
     * the three mapping methods below switch on these indexes.
     */
    private static final StringIndex LINE_CAP_AND_JOIN_NAMES = new StringIndex("Flat", "Round", "Square", "Triangle", "Bevel", "Miter");

    /**
     * Maps the trimmed name by index: Flat to 0, Square to 1, Round to 2, Triangle to 3; join
     * names and unknown text fall to 0.
     */
    static int toCapStyle(String capStyleName) {
        switch (LINE_CAP_AND_JOIN_NAMES.indexOf(StringHelper.trim(capStyleName, new char[]{}))) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 3;
            case 0:
                return 0;
        }

        return 0;
    }

    /**
     * Miter gives 0, Bevel 1, Round 2 and anything else 0; unlike the cap methods the name is
     * looked up without trimming.
     */
    static int toJoinStyle(String joinStyleName) {
        switch (LINE_CAP_AND_JOIN_NAMES.indexOf(joinStyleName)) {
            case 5:
                return 0;
            case 1:
                return 2;
            case 4:
                return 1;
        }

        return 0;
    }

    /**
     * A second cap mapping: Triangle to 3, Round to 2, and Flat, Square and unknown names all to
     * 0.
     */
    static int toCapStyleAlt(String capStyleName) {
        switch (LINE_CAP_AND_JOIN_NAMES.indexOf(StringHelper.trim(capStyleName, new char[]{}))) {
            case 3:
                return 3;
            case 1:
                return 2;
            case 0:
            case 2:
                return 0;
        }

        return 0;
    }

    /**
     * Parses the attribute's value; figures are appended to the caller's list and the return value
     * is only the fill rule.
     */
    static XpsFillRule parseFillRule(XpsResourceRegistry parent, XmlAttribute2 node, List<PathFigure> figures) {
        return parseFillRule(parent, node.getValue(), figures);
    }

    // Parses path markup: each letter starts a command, the numbers after it are its arguments.
    static XpsFillRule parseFillRule(XpsResourceRegistry parent, String nodeValue, List<PathFigure> figures1) {
        // Starts as EvenOdd and changes only through an f or F command in the loop.
        XpsFillRule f = XpsFillRule.EvenOdd;

        PathFigure currentFigure = null;

        // One-element arrays act as in/out slots: appendSegment reads the current point and last
        // control point from them and writes the updated ones back.
        Point2D.Float[] controlPointRef = new Point2D.Float[]{new Point2D.Float(0, 0)};
        Point2D.Float[] currentPointRef = new Point2D.Float[]{new Point2D.Float(0, 0)};

        char currentCommand = 0;

        List<Float> values = new ArrayList<>();

        StringHelper.replace(StringHelper.replace(nodeValue, '\t', ' '), '\n', ' ').toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < nodeValue.length(); i++) {
            char ch = nodeValue.charAt(i);
            // Tabs and newlines count as spaces for the splitting below.
            if (ch == '\t')
                ch = ' ';
            else if (ch == '\n')
                ch = ' ';
            // E and e are excluded from command letters so exponents such as 1E3 stay inside the
            // number being built.
            if ((Character.isLetter(ch)) && (!((ch == 'E') || (ch == 'e')))) {
                // A new letter closes the previous command: the pending number is flushed and all
                // numbers collected since are passed as that command's arguments.
                if (currentCommand != 0) {
                    if (builder.length() > 0) {
                        values.add(parseFloat(builder.toString()));
                        builder = new StringBuilder();
                    }
                    Float[] coordinates = values.toArray(new Float[0]);

                    // f and F never reach appendSegment from here: a first argument of 0 selects
                    // EvenOdd, anything else NonZero, and no figure is touched.
                    if ((currentCommand == 'f') || (currentCommand == 'F')) {
                        f = FloatHelper.isEqual(coordinates[0], 0) ? XpsFillRule.EvenOdd : XpsFillRule.NonZero;
                    } else {
                        currentFigure = appendSegment(parent, currentCommand, coordinates, figures1, currentFigure, currentPointRef, controlPointRef);
                    }

                    values.clear();
                }

                currentCommand = ch;
            } else if (((ch == ',') || (Character.isWhitespace(ch)))) {
                if (builder.length() > 0) {
                    values.add(parseFloat(builder.toString()));
                    builder = new StringBuilder();
                }
            } else {
                // Any other character, such as a digit, sign or dot, joins the current number
                // token.
                builder.append(ch);
            }

        }


        // The loop dispatches a command only when the next letter arrives, so the last command is
        // sent to appendSegment here.
        if (currentCommand != 0) {
            if (builder.length() > 0) {
                values.add(parseFloat(builder.toString()));
                builder = new StringBuilder();
            }

            Float[] coordinates = values.toArray(new Float[0]);
            currentFigure = appendSegment(parent, currentCommand, coordinates, figures1, currentFigure, currentPointRef, controlPointRef);
        }
        // The figure still open is kept if it has segments or would be the only figure, so a lone
        // start point still yields one figure; an empty figure left after a trailing close is
        // dropped when earlier figures exist.
        if (currentFigure != null) {
            if ((currentFigure.getSegmentCount() > 0) || (figures1.size() == 0)) {
                figures1.add(currentFigure);
            }
        }

        return f;
    }

    /**
     * Applies one command and returns the figure open afterwards, which may be a new one; starting
     * or closing a figure pushes the previous one onto figures. x and y begin at the current point
     * and end as the new current point, and controlPoint1 ends as the point a following smooth
     * curve mirrors. The drawing and closing cases add to currentFigure, so a figure must have
     * been started first.
     */
    private static PathFigure appendSegment(XpsResourceRegistry parent, char currentCommand, Float[] coordinates, List<PathFigure> figures, PathFigure currentFigure, Point2D.Float[] currentPoint, Point2D.Float[] controlPoint) {
        // Cloned so work here never aliases the caller's stored control point until it is written
        // back at the end.
        Point2D.Float controlPoint1 = (Point2D.Float) controlPoint[0].clone();
        float x = currentPoint[0].x;
        float y = currentPoint[0].y;
        switch (COMMAND_LETTERS.indexOf(String.valueOf(currentCommand))) {
            // Starts a new filled figure; pairs are relative and summed: from (5,5), arguments
            // 1,2,3,4 give a start point of (9,11). The previous figure is kept only if it has
            // segments.
            case 2: {
                if ((currentFigure != null) &&
                        (currentFigure.getSegmentCount() > 0)) {
                    figures.add(currentFigure);
                }
                currentFigure = new PathFigure(parent);
                currentFigure.setFilled(true);
                for (int i = 0; i < coordinates.length; i += 2) {
                    x += coordinates[i];
                    y += coordinates[(i + 1)];
                }
                currentFigure.setStartPoint(new Point2D.Float(x, y));
                controlPoint1 = (Point2D.Float) currentFigure.getStartPoint().clone();
                break;
            }
            // Absolute variant of the start case: only the last pair counts, the figure is not
            // marked filled, and with no arguments it starts at the current point.
            case 3: {
                if ((currentFigure != null) &&
                        (currentFigure.getSegmentCount() > 0)) {
                    figures.add(currentFigure);
                }
                currentFigure = new PathFigure(parent);

                for (int i = 0; i < coordinates.length; i += 2) {
                    x = coordinates[i];
                    y = coordinates[(i + 1)];
                }
                currentFigure.setStartPoint(new Point2D.Float(x, y));
                controlPoint1 = (Point2D.Float) currentFigure.getStartPoint().clone();
                break;
            }
            // Relative pairs, each added to the previous point, become one PolyQuadBezierSegment
            // marked stroked; the last point becomes the control point, or the old one is kept
            // when there are no arguments.
            case 4: {
                List<Point2D> points = new ArrayList<>();
                Point2D.Float p = controlPoint1;

                for (int i = 0; i < coordinates.length; i += 2) {
                    x += coordinates[i];
                    y += coordinates[(i + 1)];
                    p = new Point2D.Float(x, y);
                    points.add(p);
                }

                if (points.size() > 0) {
                    XpsSegment segment2 = new PolyQuadBezierSegment(parent, (Point2D[]) points.toArray(new Point2D[0]));
                    currentFigure.addSegment(segment2);
                    segment2.setStroked(true);
                }
                controlPoint1 = p;
                break;
            }
            // Absolute pairs into a PolyQuadBezierSegment; unlike the relative case the stroked
            // flag is not set here.
            case 5: {
                List<Point2D> points = new ArrayList<>();
                Point2D.Float p = controlPoint1;
                for (int i = 0; i < coordinates.length; i += 2) {
                    x = coordinates[i];
                    y = coordinates[(i + 1)];
                    p = new Point2D.Float(x, y);
                    points.add(p);
                }
                if (points.size() > 0) {
                    currentFigure.addSegment(new PolyQuadBezierSegment(parent, (Point2D[]) points.toArray(new Point2D[0])));
                }
                controlPoint1 = p;
                break;
            }
            // Each single argument moves x relative to the previous point while y stays: from
            // (0,0), arguments 3,4 give points (3,0) and (7,0).
            case 6: {
                List<Point2D> points = new ArrayList<>();
                Point2D.Float p = controlPoint1;

                for (int i = 0; i < coordinates.length; i++) {
                    x += coordinates[i];
                    p = new Point2D.Float(x, y);
                    points.add(p);
                }
                if (points.size() > 0) {
                    XpsSegment segment3 = new PolyQuadBezierSegment(parent, (Point2D[]) points.toArray(new Point2D[0]));
                    currentFigure.addSegment(segment3);
                    segment3.setStroked(true);
                }
                controlPoint1 = p;
                break;
            }
            // Absolute x values with y unchanged.
            case 7: {
                List<Point2D> points = new ArrayList<>();
                Point2D.Float p = controlPoint1;

                for (int i = 0; i < coordinates.length; i++) {
                    x = coordinates[i];
                    p = new Point2D.Float(x, y);
                    points.add(p);
                }
                if (points.size() > 0) {
                    currentFigure.addSegment(new PolyQuadBezierSegment(parent, (Point2D[]) points.toArray(new Point2D[0])));
                }
                controlPoint1 = p;
                break;
            }
            // Relative y steps with x unchanged, mirroring the horizontal case.
            case 8: {
                List<Point2D> points = new ArrayList<>();
                Point2D.Float p = controlPoint1;

                for (int i = 0; i < coordinates.length; i++) {
                    y += coordinates[i];
                    p = new Point2D.Float(x, y);
                    points.add(p);
                }
                if (points.size() > 0) {
                    XpsSegment segment4 = new PolyQuadBezierSegment(parent, (Point2D[]) points.toArray(new Point2D[0]));
                    currentFigure.addSegment(segment4);
                    segment4.setStroked(true);
                }
                controlPoint1 = p;
                break;
            }
            // Absolute y values; the control point is rebuilt from the final x,y, which equals the
            // last point or the current point when there are no arguments.
            case 9: {
                List<Point2D> points = new ArrayList<>();
                Point2D.Float p = controlPoint1;

                for (int i = 0; i < coordinates.length; i++) {
                    y = coordinates[i];
                    p = new Point2D.Float(x, y);
                    points.add(p);
                }
                if (points.size() > 0) {
                    currentFigure.addSegment(new PolyQuadBezierSegment(parent, (Point2D[]) points.toArray(new Point2D[0])));
                }
                p = new Point2D.Float(x, y);
                controlPoint1 = p;
                break;
            }
            // Relative cubic curves in groups of six numbers, each group relative to the end of
            // the previous one held in xt,yt; a trailing group with fewer than six numbers is
            // dropped. From (10,10), arguments 1,1,2,2,3,3 give points (11,11), (12,12), (13,13),
            // control (12,12) and current point (13,13).
            case 10: {
                List<Point2D> points = new ArrayList<>();
                float xt = x;
                float yt = y;
                for (int i = 0; i < coordinates.length; i += 2) {
                    if ((i % 6 == 0) && (i + 6 > coordinates.length)) {
                        break;
                    }
                    x = xt + coordinates[i];
                    y = yt + coordinates[(i + 1)];
                    Point2D.Float p = new Point2D.Float(x, y);
                    points.add(p);
                    // (i + 1) % 3 hits i = 2, 8, 14, the second control pair of each group; (i +
                    // 2) % 3 hits i = 4, 10, 16, the end pair, which rebases the next group.
                    if ((i + 1) % 3 == 0) controlPoint1 = p;
                    if ((i + 2) % 3 == 0) {
                        xt = x;
                        yt = y;
                    }
                }
                if (points.size() > 0) {
                    XpsSegment bezierSegment = new PolyBezierSegment(parent, (Point2D[]) points.toArray(new Point2D[0]));
                    currentFigure.addSegment(bezierSegment);
                    bezierSegment.setStroked(true);
                }
                break;
            }
            // Absolute cubic curves with the same six-number grouping and control point choice,
            // without the stroked flag.
            case 11: {
                List<Point2D> points = new ArrayList<>();

                for (int i = 0; i < coordinates.length; i += 2) {
                    if ((i % 6 == 0) && (i + 6 > coordinates.length)) {
                        break;
                    }
                    x = coordinates[i];
                    y = coordinates[(i + 1)];
                    points.add(new Point2D.Float(x, y));
                    if ((i + 1) % 3 == 0) {
                        controlPoint1 = new Point2D.Float(x, y);
                    }
                }

                if (points.size() > 0) {
                    currentFigure.addSegment(new PolyBezierSegment(parent, (Point2D[]) points.toArray(new Point2D[0])));

                }
                break;
            }
            // Relative quadratic curves in groups of four: the pair at i % 4 == 0 is the control
            // point, the pair at i % 4 == 2 is the end and rebases the next group. From (0,0),
            // arguments 1,2,3,4 give control (1,2) and end (3,4); a trailing group of fewer than
            // four is dropped.
            case 12: {
                List<Point2D> points = new ArrayList<>();
                float xt = x;
                float yt = y;

                for (int i = 0; i < coordinates.length; i += 2) {
                    if ((i % 4 == 0) && (i + 4 > coordinates.length)) {
                        break;
                    }
                    x = xt + coordinates[i];
                    y = yt + coordinates[(i + 1)];
                    Point2D.Float p = new Point2D.Float(x, y);
                    points.add(p);
                    if ((i % 4) == 0) {
                        controlPoint1 = p;
                    }

                    if ((i % 4) == 2) {
                        xt = x;
                        yt = y;
                    }
                }
                if (points.size() > 0) {
                    XpsSegment qBezierSegment = new PolyQuadraticBezierSegment(parent, (Point2D[]) points.toArray(new Point2D[0]));
                    currentFigure.addSegment(qBezierSegment);
                    qBezierSegment.setStroked(true);
                }
                break;
            }
            // Absolute quadratic curves with the same grouping and control point choice.
            case 13: {
                List<Point2D> points = new ArrayList<>();
                for (int i = 0; i < coordinates.length; i += 2) {
                    if ((i % 4 == 0) && (i + 4 > coordinates.length)) {
                        break;
                    }
                    x = coordinates[i];
                    y = coordinates[(i + 1)];

                    Point2D.Float p = new Point2D.Float(x, y);
                    points.add(p);
                    if ((i % 4) == 0) {
                        controlPoint1 = p;
                    }

                }
                if (points.size() > 0) {
                    currentFigure.addSegment(new PolyQuadraticBezierSegment(parent, (Point2D[]) points.toArray(new Point2D[0])));
                }
                break;
            }

            // Relative smooth cubic curves, four numbers each: the first control point is the
            // previous control point mirrored through the current point, then the second control
            // point and the end, both relative to the group's start. From (10,10) with control
            // (8,8), arguments 1,0,4,0 give points (12,12), (11,10) and (14,10).
            case 14: {
                List<Point2D> points = new ArrayList<>();

                for (int i = 0; i < coordinates.length; i += 4) {
                    float xt = x;
                    float yt = y;

                    float xc2 = 2.0F * x - controlPoint1.x;
                    float yc2 = 2.0F * y - controlPoint1.y;

                    x += coordinates[(i + 2)];
                    y += coordinates[(i + 3)];

                    controlPoint1 = new Point2D.Float(xt + coordinates[i].floatValue(), yt + coordinates[(i + 1)]
                            .floatValue());


                    points.add(new Point2D.Float(xc2, yc2));
                    points.add(controlPoint1);
                    points.add(new Point2D.Float(x, y));
                }

                if (points.size() > 0) {
                    XpsSegment bezierSegment = new PolyBezierSegment(parent, (Point2D[]) points.toArray(new Point2D[0]));
                    currentFigure.addSegment(bezierSegment);
                    bezierSegment.setStroked(true);
                }
                break;
            }
            // Absolute smooth cubic: the mirrored first control point, then the given control and
            // end points, stored as a PolyBezierSegment without the stroked flag.
            case 15: {
                List<Point2D> points = new ArrayList<>();

                for (int i = 0; i < coordinates.length; i += 4) {
                    float xc2 = 2.0F * x - controlPoint1.x;
                    float yc2 = 2.0F * y - controlPoint1.y;
                    x = coordinates[(i + 2)];
                    y = coordinates[(i + 3)];

                    controlPoint1 = new Point2D.Float(coordinates[i], coordinates[(i + 1)]);


                    points.add(new Point2D.Float(xc2, yc2));
                    points.add(controlPoint1);
                    points.add(new Point2D.Float(x, y));
                }

                if (points.size() > 0) {
                    currentFigure.addSegment(new PolyBezierSegment(parent, (Point2D[]) points.toArray(new Point2D[0])));
                }
                break;
            }

            // Relative arcs, seven numbers each: radii x and y, rotation angle, large-arc flag,
            // sweep flag and the end offset. A flag counts as set only when it equals 1, selecting
            // a large arc or Clockwise; any other value gives the small arc or Counterclockwise.
            case 16: {
                for (int i = 0; i < coordinates.length; i += 7) {
                    XpsArcSegment arc = new XpsArcSegment(parent);

                    arc.setStroked(true);
                    x += coordinates[(i + 5)];
                    y += coordinates[(i + 6)];
                    arc.setPoint(new Point2D.Float(x, y));
                    arc.setSize(new Size(coordinates[i], coordinates[(i + 1)]));
                    arc.setRotationAngle(coordinates[(i + 2)]);
                    arc.setLargeArc(FloatHelper.isEqual(coordinates[(i + 3)], 1.0F));
                    arc.setSweepDirection(FloatHelper.isEqual(coordinates[(i + 4)], 1.0F) ? XpsSweepDirection.Clockwise : XpsSweepDirection.Counterclockwise);
                    currentFigure.addSegment(arc);
                }
                break;
            }
            // Absolute arcs with the same seven-number layout; the stroked flag is not set.
            case 17:
                for (int i = 0; i < coordinates.length; i += 7) {
                    XpsArcSegment arc = new XpsArcSegment(parent);
                    x = coordinates[(i + 5)];
                    y = coordinates[(i + 6)];
                    arc.setPoint(new Point2D.Float(x, y));
                    arc.setSize(new Size(coordinates[i], coordinates[(i + 1)]));
                    arc.setRotationAngle(coordinates[(i + 2)]);
                    arc.setLargeArc(FloatHelper.isEqual(coordinates[(i + 3)], 1.0F));
                    arc.setSweepDirection(FloatHelper.isEqual(coordinates[(i + 4)], 1.0F) ? XpsSweepDirection.Clockwise : XpsSweepDirection.Counterclockwise);
                    currentFigure.addSegment(arc);
                }
                break;
            // Closes and stores the open figure, then opens an empty figure at the same start
            // point and moves the current point there, so drawing after a close continues from the
            // start; the control point is left unchanged.
            case 19:
            case 18: {
                currentFigure.setClosed(true);
                figures.add(currentFigure);
                x = (float) currentFigure.getStartPoint().getX();
                y = (float) currentFigure.getStartPoint().getY();
                currentFigure = new PathFigure(parent);
                currentFigure.setStartPoint(new Point2D.Float(x, y));
            }
        }

        // Written back for the next command; after a close the current point is the closed
        // figure's start point.
        controlPoint[0] = (Point2D.Float) controlPoint1.clone();
        currentPoint[0] = new Point2D.Float(x, y);

        return currentFigure;
    }
}
