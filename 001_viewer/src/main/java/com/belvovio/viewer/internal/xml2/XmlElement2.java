/*
 * Builds an XML element tree in memory and serializes it to markup. The constructors, setText and
 * addAttribute check their input against small sets of forbidden characters, then store text and
 * attribute values unescaped. toString walks the tree through writeTo, which escapes those values
 * again as it writes them. The attribute and child lists are created on first add, and
 * getAttribute and getChild scan them in order and return the first match.
 */
package com.belvovio.viewer.internal.xml2;

import com.belvovio.viewer.internal.arrays2.ReflectedAttribute;
import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.arrays2.SystemFolders;
import com.belvovio.viewer.internal.common.dotnet.system.collections.ObjectArrayList;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.encoding6.MutableString;

import java.util.Iterator;

@ReflectedAttribute
public final class XmlElement2 {

    /**
     * Each set is checked with StringUtil.indexOfAny by the matching isValid method below, and a
     * string passes only if it contains none of the listed characters.
     */
    private static final char[] invalidTagChars = { ' ', '<', '>' };
    private static final char[] invalidTextChars = { '<', '>' };
    private static final char[] invalidAttributeNameChars = { ' ', '<', '>' };
    private static final char[] invalidAttributeValueChars = { '"', '<', '>' };
    /**
     * These are the five characters that escape maps to predefined XML entities.
     */
    private static final char[] escapedChars = { '<', '>', '"', '\'', '&' };

    private String tag;
    private String text;
    /**
     * Both lists stay null until the first addAttribute or addChild, so getChildren can return
     * null, while writeTo and the lookups treat null as empty.
     */
    private ObjectArrayList attributes;
    private ObjectArrayList children;

    public XmlElement2(String tag) {
        this(tag, null);
    }

    /**
     * The text is routed through setText, so it is validated and unescaped exactly as a later
     * change would be.
     */
    public XmlElement2(String tag, String text) {
        if (tag == null) {
            throw new ArgumentNullException2("tag");
        }

        if (!isValidTagName(tag)) {
            throw new ArgumentException2("Invalid XML string: " + tag);
        }

        this.tag = tag;
        setText(text);
    }

    public ObjectArrayList getChildren() {
        return children;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The text is validated before unescaping, so a raw '<' or '>' is rejected while "&lt;" is
     * accepted and stored as '<'. Null clears the text.
     */
    public void setText(String text){
        if (text != null && !isValidText(text)) {
           throw new ArgumentException2("Invalid XML string: " + text);
        }
        this.text = unescape(text);
    }

    /**
     * The duplicate check compares names exactly and runs before the list is created. Name and
     * value characters are checked afterwards by the XmlAttribute2 constructor, which also
     * unescapes the value.
     */
    public void addAttribute(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        if (value == null) {
            throw new ArgumentNullException2("value");
        }

        if (getAttribute(name) != null) {
            throw new ArgumentException2(StringUtil.concat("Duplicate attribute : ", name));
        }

        if (attributes == null) {
            attributes = new ObjectArrayList();
        }

        attributes.addItem(new XmlAttribute2(name, value));
    }

    /**
     * Children keep insertion order, which is the order writeTo emits them in.
     */
    public void addChild(XmlElement2 child) {
        if (child == null) {
            throw new ArgumentNullException2("child");
        }

        if (children == null) {
            children = new ObjectArrayList();
        }

        children.addItem(child);
    }

    /**
     * Null passes through as null. Example: "a<b" becomes "a&lt;b".
     */
    public static String escape(String s) {
        if (s == null) {
            return null;
        }

        // When nothing needs escaping, the same string instance is returned without building a
        // copy.
        if (StringUtil.indexOfAny(s, escapedChars) == -1) {
            return s;
        }

        MutableString stringBuilder = new MutableString();
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<':
                    stringBuilder.appendString("&lt;");
                    break;
                case '>':
                    stringBuilder.appendString("&gt;");
                    break;
                case '"':
                    stringBuilder.appendString("&quot;");
                    break;
                case '\'':
                    stringBuilder.appendString("&apos;");
                    break;
                case '&':
                    stringBuilder.appendString("&amp;");
                    break;
                default:
                    stringBuilder.appendChar(c);
                    break;
            }
        }

        return stringBuilder.toString();
    }

    /**
     * This reverses escape for the same five entities. For example, "&amp;lt;" becomes "&lt;" and
     * not "<", because the ampersand is restored only after the other entities are replaced.
     */
    private static String unescape(String s) {
        if (s == null) {
            return null;
        }

        MutableString builder = new MutableString(s);
        builder.replaceString("&lt;", "<");
        builder.replaceString("&gt;", ">");
        builder.replaceString("&quot;", "\"");
        builder.replaceString("&apos;", "'");
        // "&amp;" goes last so that an escaped entity is not decoded twice
        builder.replaceString("&amp;", "&");

        return builder.toString();
    }

    /**
     * Null fails every one of these checks, while an empty string passes because it contains no
     * forbidden character.
     */
    public static boolean isValidAttributeName(String name) {
        return name != null && StringUtil.indexOfAny(name, invalidAttributeNameChars) == -1;
    }

    public static boolean isValidAttributeValue(String value) {
        return value != null && StringUtil.indexOfAny(value, invalidAttributeValueChars) == -1;
    }

    public static boolean isValidTagName(String tag) {
        return tag != null && StringUtil.indexOfAny(tag, invalidTagChars) == -1;
    }

    public static boolean isValidText(String text) {
        return text != null && StringUtil.indexOfAny(text, invalidTextChars) == -1;
    }

    /**
     * Returns the first child whose tag equals name exactly, or null when none matches or no child
     * was ever added.
     */
    public XmlElement2 getChild(String name) {
        if (name == null) {
            throw new ArgumentNullException2("tag");
        }

        if (children == null) {
            return null;
        }

        for (int i = 0; i < children.size(); i++) {
            XmlElement2 child = (XmlElement2) children.get_Item(i);
            if (StringUtil.equals(child.tag, name)) {
                return child;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        MutableString stringBuilder = new MutableString();
        // writeTo receives the builder inside a one-element array, and each recursive call appends
        // to that same builder, so the whole subtree ends up in temp[0].
        MutableString[] temp ={stringBuilder};
        writeTo(temp, 0);
        return temp[0].toString();
    }

    private void writeTo(MutableString[] stringBuilder, int level) {

        stringBuilder[0].appendString("<");
        stringBuilder[0].appendString(tag);

        // One space follows the tag only when attributes exist. SystemFolders.rootDir is appended
        // between consecutive attributes but not after the last one.
        if (attributes != null) {
            stringBuilder[0].appendString(" ");
            for (int i = 0; i < attributes.size(); i++) {
                XmlAttribute2 attribute = (XmlAttribute2) attributes.get_Item(i);
                stringBuilder[0].appendString(attribute.getName()).appendString("=\"").appendString(escape(attribute.getValue())).appendString("\"");
                if (i != attributes.size() - 1) {
                    stringBuilder[0].appendString(SystemFolders.rootDir);
                }
            }
        }

        // The element is self-closed when its text is null or equal to StringUtil.DEFAULT_FONT and
        // it has no children, where an empty children list counts as none.
        if ((text == null || StringUtil.equals(text, StringUtil.DEFAULT_FONT)) && ( children == null || children.size() == 0)) {
            stringBuilder[0].appendString("/>").appendString(SystemFolders.rootDir);
        } else {
            stringBuilder[0].appendString(">").appendString(escape(text));

            // Children begin after SystemFolders.rootDir, and each child ends with its own
            // rootDir, so the closing tag follows the last child's separator.
            if (children != null) {
                stringBuilder[0].appendString(SystemFolders.rootDir);

                Iterator iterator = children.iterator();
    
                while (iterator.hasNext()) {
                    XmlElement2 child = (XmlElement2) iterator.next();
                    child.writeTo(stringBuilder,level + 1);
                }
            }

            stringBuilder[0].appendString("</").appendString(tag).appendString(">").appendString(SystemFolders.rootDir);
        }
    }

    /**
     * addAttribute uses this for its duplicate check, and it returns null when no attributes have
     * been added.
     */
    XmlAttribute2 getAttribute(String name) {
        if (attributes != null) {

            for (XmlAttribute2 attribute : (Iterable<XmlAttribute2>) attributes) {

                if (  StringUtil.equals(attribute.getName(), name)) {
                    return attribute;
                }
            }

        }

        return null;
    }

    /**
     * Holds a single name and value pair, which is validated once at construction and exposed only
     * through getters.
     */
    static class XmlAttribute2 {

        private String name;

        public String getName() {
            return name;
        }

        private String value;

        public String getValue() {
            return value;
        }

        public XmlAttribute2(String name, String value) {

            if (!isValidAttributeName(name)) {
                throw new ArgumentException2("Invalid XML attribute name: " + name);
            }

            if (!isValidAttributeValue(value)) {
                throw new ArgumentException2("Invalid XML attribute value: " + value);
            }

            this.name = name;
            // A raw '"' is rejected by the check above, but "&quot;" passes and is stored here as
            // a quote character, which escape turns back into "&quot;" when writeTo serializes it.
            this.value = unescape(value);
        }
    }


}
