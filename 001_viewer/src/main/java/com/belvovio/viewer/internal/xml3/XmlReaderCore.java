/*
 * Parses XML one node at a time from a stream, a text reader, a URL opened through the resolver,
 * or a string fragment. On the first read, load takes in the whole input and decodes it into buf.
 * Each read then calls next, which looks at the characters at pos and hands off to a routine for
 * text, comments, CDATA, processing instructions, the document type, or start and end tags. Each
 * routine sets the current node through setNode and moves pos on. Start tags push a name, an
 * xml:space value and a namespace scope, and end tags pop them. Attribute navigation only moves
 * attrIndex over the attributes parsed with the current node.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.arrays2.UriScheme;
import com.belvovio.viewer.internal.c.a.connector.collections.ICollectionWrapper;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.TextReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.encoding6.Decoder;
import com.belvovio.viewer.internal.exceptions.ImageFormatException;
import com.belvovio.viewer.internal.shapes3.exceptions.InvalidControlException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pull parser behind XmlDocument2. The whole input is taken in first (bytes are decoded after
 * their byte order mark or the encoding of the XML declaration); read() then moves from node to
 * node. Namespaces are resolved through an XmlNamespaceStack, names come from the name table.
 */
public class XmlReaderCore {
    /**
     * The namespace given to every xmlns and xmlns:p attribute when namespaces are on.
     */
    private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
    /**
     * Matches the encoding pseudo-attribute of a declaration at the very start of the text; group
     * 1 is the charset name.
     */
    private static final Pattern ENCODING = Pattern.compile("^<\\?xml[^>]*encoding\\s*=\\s*[\"']([A-Za-z0-9._-]+)[\"']");

    private KeywordSource nameTable;
    private XmlNamespaceStack namespaces;
    private String baseUri = StringUtil.DEFAULT_FONT;
    /**
     * Used only when neither a stream nor a text reader was given, to turn baseUri into an open
     * stream.
     */
    private BaseRecord resolver = new XmlSerializer();
    private XmlDocument2 owner;
    private boolean standalone;
    private int dtdMode;
    private int whitespaceHandling;

    private AsyncStream stream;
    private TextReader textReader;
    private char[] buf;
    private int pos;
    /**
     * 0 for a whole document; 1 allows text outside any element; 2 reads the whole input as one
     * attribute value.
     */
    private int fragmentType;

    /**
     * The same codes as the reader base: 0 initial, 1 interactive, 2 error, 3 end of file, 4
     * closed. read refuses to go on from 2 upward.
     */
    private int readState;
    private int nodeType;
    private String prefix = StringUtil.DEFAULT_FONT;
    private String localName = StringUtil.DEFAULT_FONT;
    private String name = StringUtil.DEFAULT_FONT;
    private String namespaceUri = StringUtil.DEFAULT_FONT;
    private String value = StringUtil.DEFAULT_FONT;
    private boolean emptyElement;
    private int depth;
    /**
     * The index in buf where the current node starts; it feeds line info and requires the XML
     * declaration to sit at index 0.
     */
    private int nodeStart;
    private final ArrayList<Attr> attrs = new ArrayList<>();
    /**
     * -1 while on the node itself; otherwise the attribute being visited, and onAttributeValue
     * marks the step onto that attribute's value.
     */
    private int attrIndex = -1;
    private boolean onAttributeValue;
    /**
     * An empty element's scope stays pushed until the next read, so namespace lookups and
     * xml:space still see its declarations while it is the current node.
     */
    private boolean popPending;
    /**
     * A stack of open element names that end tags are matched against; xmlSpaces runs alongside it
     * with one entry per open element.
     */
    private final ArrayList<String> openElements = new ArrayList<>();
    private final ArrayList<Integer> xmlSpaces = new ArrayList<>();
    private DtdInfo dtdInfo;

    private static final class Attr {
        String prefix;
        String localName;
        String name;
        String namespaceUri = StringUtil.DEFAULT_FONT;
        String value;
        char quote;
        /**
         * The buffer index of the attribute's name, used for line info.
         */
        int start;
    }

    public XmlReaderCore() {
        this((KeywordSource) null);
    }

    private XmlReaderCore(KeywordSource nt) {
        this.nameTable = nt != null ? nt : new AbstractTextWalker();
        this.namespaces = new XmlNamespaceStack(this.nameTable);
    }

    public XmlReaderCore(AsyncStream stream) {
        this(null, stream, null);
    }

    public XmlReaderCore(String path, AsyncStream stream) {
        this(path, stream, null);
    }

    public XmlReaderCore(AsyncStream stream, KeywordSource nt) {
        this(null, stream, nt);
    }

    public XmlReaderCore(String path, AsyncStream stream, KeywordSource nt) {
        this(nt);
        this.stream = stream;
        if (path != null)
            this.baseUri = path;
    }

    public XmlReaderCore(TextReader reader) {
        this(reader, null);
    }

    public XmlReaderCore(TextReader reader, KeywordSource nt) {
        this(nt);
        this.textReader = reader;
    }

    /**
     * Reads the fragment xml, of node type fragmentType (1 element content, 2 attribute value, 9
     * document), with the name table, bindings and base URI of the context.
     */
    public XmlReaderCore(String xml, int fragmentType, ParserContext context) {
        this(context == null ? null : context.getNameTable());
        // The fragment reuses the context's namespace stack, so its prefixes resolve against the
        // context's bindings.
        if (context != null && context.getNamespaces() != null)
            this.namespaces = context.getNamespaces();
        if (context != null && context.getBaseURI() != null)
            this.baseUri = context.getBaseURI();
        this.fragmentType = fragmentType;
        // Filling buf here makes load skip all input handling.
        this.buf = xml.toCharArray();
    }

    /**
     * Reads the document at url, opened through the resolver on the first read.
     */
    public XmlReaderCore(String url, KeywordSource nt) {
        this(nt);
        this.baseUri = url;
    }

    public void setOwner(XmlDocument2 owner) {
        this.owner = owner;
    }

    public void setResolver(BaseRecord resolver) {
        this.resolver = resolver;
    }

    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    /**
     * 0 reads with namespaces; any other mode reads names as they are written.
     */
    public void setDtdMode(int mode) {
        this.dtdMode = mode;
    }

    public boolean isNamespaceFlagSet() {
        return dtdMode == 0;
    }

    /**
     * 0 reports all whitespace, 1 only significant whitespace, 2 none.
     */
    public void setWhitespaceHandling(int value) {
        this.whitespaceHandling = value;
    }

    public KeywordSource getNameTable() {
        return nameTable;
    }

    public DtdInfo getDtdInfo() {
        return dtdInfo;
    }

    public ColorHolder getColorHolder() {
        return dtdInfo;
    }

    // ---- input ----

    private void load() {
        // Input is taken in only once; a fragment or an earlier read has already filled buf.
        if (buf != null)
            return;
        if (textReader != null) {
            buf = textReader.readToEnd().toCharArray();
            return;
        }
        if (stream == null) {
            // The URL is resolved against no base, baseUri becomes the resolved form, and the
            // entity returned is used as an AsyncStream.
            UriScheme uri = resolver.resolveUri(null, baseUri);
            baseUri = uri.toString();
            stream = TypeUtil.castTo(resolver.getEntity(uri, null, null), AsyncStream.class);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        // Chunks are gathered until read gives 0 or less; then all the bytes are decoded in one
        // step.
        while ((n = stream.read(chunk, 0, chunk.length)) > 0)
            bytes.write(chunk, 0, n);
        buf = decode(bytes.toByteArray()).toCharArray();
    }

    private static String decode(byte[] b) {
        int len = b.length;
        // The UCS-4 big-endian mark is 00 00 FE FF; its 4 bytes are skipped.
        if (len >= 4 && b[0] == 0 && b[1] == 0 && (b[2] & 0xFF) == 0xFE && (b[3] & 0xFF) == 0xFF)
            return new Ucs4BigEndianEncoding().getString(b, 4, len - 4);
        // UTF-16 marks: FE FF means big-endian and FF FE little-endian; the 2 mark bytes are
        // skipped.
        if (len >= 2 && ((b[0] & 0xFF) == 0xFE && (b[1] & 0xFF) == 0xFF || (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xFE))
            return decodeUtf16(b, 2, (b[0] & 0xFF) == 0xFE);
        // With no mark, a first '<' written in two bytes shows the byte order: 00 3C is
        // big-endian, 3C 00 little-endian.
        if (len >= 2 && b[0] == 0 && b[1] == '<')
            return decodeUtf16(b, 0, true);
        if (len >= 2 && b[0] == '<' && b[1] == 0)
            return decodeUtf16(b, 0, false);
        // A UTF-8 mark is skipped, and UTF-8 is the default. Up to 200 bytes are read as
        // ISO-8859-1, one char per byte, so an ASCII declaration can be matched before the real
        // encoding is known. Charset.forName throws on a name it does not support.
        int start = len >= 3 && (b[0] & 0xFF) == 0xEF && (b[1] & 0xFF) == 0xBB && (b[2] & 0xFF) == 0xBF ? 3 : 0;
        Charset cs = StandardCharsets.UTF_8;
        Matcher m = ENCODING.matcher(new String(b, start, Math.min(len - start, 200), StandardCharsets.ISO_8859_1));
        if (m.find())
            cs = Charset.forName(m.group(1));
        return new String(b, start, len - start, cs);
    }

    private static String decodeUtf16(byte[] b, int start, boolean bigEndian) {
        Decoder d = new SplitByteDecoder(bigEndian);
        // Sized for one char per two bytes of UTF-16: 10 bytes give room for 5 chars.
        char[] chars = new char[(b.length - start) / 2];
        int n = d.getChars(b, start, b.length - start, chars, 0);
        return new String(chars, 0, n);
    }

    // ---- reading ----

    /**
     * Moves to the next node; false at the end, after close, or once a read has failed.
     */
    public boolean read() {
        if (readState >= 2)
            return false;
        load();
        // The first read switches the state to interactive; an attribute-value fragment is read
        // whole as one text node.
        if (readState == 0) {
            readState = 1;
            if (fragmentType == 2)
                return readAttributeFragment();
        }
        moveToElement();
        if (popPending) {
            // Pops the scope that an empty element kept while it was current.
            popElement();
            popPending = false;
        }
        try {
            while (true) {
                if (!next())
                    return false;
                // Handling 0 keeps both kinds of whitespace; 1 skips plain whitespace (13) but
                // keeps significant whitespace (14); 2 skips both.
                if ((nodeType == 13 && whitespaceHandling != 0) || (nodeType == 14 && whitespaceHandling == 2))
                    continue;
                return true;
            }
        } catch (RuntimeException e) {
            // A failed read puts the reader in the error state, so every later read returns false.
            readState = 2;
            throw e;
        }
    }

    private boolean readAttributeFragment() {
        // Entity and character references are expanded, but whitespace is not turned into spaces
        // as it is for attributes read from a tag.
        setNode(3, StringUtil.DEFAULT_FONT, StringUtil.DEFAULT_FONT, expand(new String(buf), 0, false));
        pos = buf.length;
        return true;
    }

    private boolean next() {
        attrs.clear();
        emptyElement = false;
        prefix = StringUtil.DEFAULT_FONT;
        namespaceUri = StringUtil.DEFAULT_FONT;
        nodeStart = pos;
        if (pos >= buf.length) {
            // Input that ends inside an element is an error naming the innermost open element.
            if (!openElements.isEmpty())
                throw error("Unexpected end of file while parsing " + openElements.get(openElements.size() - 1) + " has occurred.");
            readState = 3;
            setNode(0, StringUtil.DEFAULT_FONT, StringUtil.DEFAULT_FONT, StringUtil.DEFAULT_FONT);
            return false;
        }
        if (buf[pos] != '<') {
            readText();
            return true;
        }
        if (startsWith("<?")) {
            readProcessingInstruction();
        } else if (startsWith("<!--")) {
            // indexOf throws when the terminator is missing.
            int end = indexOf("-->", pos + 4);
            setNode(8, StringUtil.DEFAULT_FONT, StringUtil.DEFAULT_FONT, new String(buf, pos + 4, end - pos - 4));
            pos = end + 3;
        } else if (startsWith("<![CDATA[")) {
            // CDATA content is kept raw, with no reference expansion.
            int end = indexOf("]]>", pos + 9);
            setNode(4, StringUtil.DEFAULT_FONT, StringUtil.DEFAULT_FONT, new String(buf, pos + 9, end - pos - 9));
            pos = end + 3;
        } else if (startsWith("<!DOCTYPE")) {
            readDocumentType();
        } else if (startsWith("</")) {
            readEndElement();
        } else {
            readStartElement();
        }
        return true;
    }

    private void readText() {
        int end = pos;
        boolean white = true;
        while (end < buf.length && buf[end] != '<') {
            if (!XmlChars.isWhitespace(buf[end]))
                white = false;
            end++;
        }
        String raw = new String(buf, pos, end - pos);
        pos = end;
        if (white) {
            // Whitespace-only text is significant (14) where xml:space is preserve and plain
            // whitespace (13) elsewhere; it is allowed outside the root.
            setNode(getXmlSpace() == 2 ? 14 : 13, StringUtil.DEFAULT_FONT, StringUtil.DEFAULT_FONT, raw);
            return;
        }
        // Any other text outside every element is allowed only in an element-content fragment.
        if (openElements.isEmpty() && fragmentType != 1)
            throw error("Data at the root level is invalid.");
        setNode(3, StringUtil.DEFAULT_FONT, StringUtil.DEFAULT_FONT, expand(raw, nodeStart, false));
    }

    private void readProcessingInstruction() {
        int end = indexOf("?>", pos + 2);
        int i = pos + 2;
        // The target ends at the first whitespace; the data starts after the whitespace that
        // follows it.
        while (i < end && !XmlChars.isWhitespace(buf[i]))
            i++;
        String target = new String(buf, pos + 2, i - pos - 2);
        while (i < end && XmlChars.isWhitespace(buf[i]))
            i++;
        String data = new String(buf, i, end - i);
        if (target.equals("xml")) {
            // Only a declaration at index 0 is accepted; decode has already removed any byte order
            // mark.
            if (nodeStart != 0)
                throw error("Unexpected XML declaration. The XML declaration must be the first node in the document.");
            setNode(17, StringUtil.DEFAULT_FONT, "xml", data);
            // Goes back to just after the target so that version, encoding and the rest are read
            // as attributes up to "?>".
            pos = i;
            readAttributes(end);
        } else {
            // Other spellings of xml, such as "XML", are refused as targets.
            if (target.equalsIgnoreCase("xml"))
                throw error("'" + target + "' is an invalid name for processing instructions.");
            setNode(7, StringUtil.DEFAULT_FONT, target, data);
        }
        pos = end + 2;
    }

    private void readDocumentType() {
        pos += 9;
        skipWhitespace();
        String rootName = readName();
        skipWhitespace();
        String publicId = null;
        String systemId = null;
        if (startsWith("PUBLIC")) {
            pos += 6;
            skipWhitespace();
            publicId = readQuoted();
            skipWhitespace();
            systemId = readQuoted();
        } else if (startsWith("SYSTEM")) {
            pos += 6;
            skipWhitespace();
            systemId = readQuoted();
        }
        skipWhitespace();
        String subset = StringUtil.DEFAULT_FONT;
        if (pos < buf.length && buf[pos] == '[') {
            // Example: in [<!ENTITY e "a]b">] the quote branch jumps to the closing quote, so the
            // ']' inside the quotes does not end the subset.
            int start = ++pos;
            // a "]" inside a quoted literal or a comment does not end the subset
            while (pos < buf.length && buf[pos] != ']') {
                // For a comment, pos lands on the '>' of "-->" and the pos++ below steps past it;
                // for a quote, pos lands on the closing quote and then steps past it.
                if (startsWith("<!--"))
                    pos = indexOf("-->", pos) + 2;
                else if (buf[pos] == '"' || buf[pos] == '\'')
                    pos = indexOf(String.valueOf(buf[pos]), pos + 1);
                pos++;
            }
            // pos already sits on ']' here; indexOf throws if the input ran out first.
            int end = indexOf("]", pos);
            subset = new String(buf, start, end - start);
            pos = end + 1;
            skipWhitespace();
        }
        if (pos >= buf.length || buf[pos] != '>')
            throw error("Expected DTD markup was not found.");
        pos++;
        // expand looks declared entities up through this DtdInfo.
        dtdInfo = new DtdInfo(rootName, subset);
        setNode(10, StringUtil.DEFAULT_FONT, rootName, subset);
        // The public and system identifiers are exposed as attributes named PUBLIC and SYSTEM on
        // the document type node.
        if (publicId != null)
            addAttr("PUBLIC", publicId);
        if (systemId != null)
            addAttr("SYSTEM", systemId);
    }

    private void addAttr(String attrName, String attrValue) {
        Attr a = new Attr();
        a.prefix = StringUtil.DEFAULT_FONT;
        a.localName = a.name = nameTable.add(attrName);
        a.value = attrValue;
        a.quote = '"';
        attrs.add(a);
    }

    private void readStartElement() {
        pos++;
        String qname = readName();
        setNode(1, StringUtil.DEFAULT_FONT, qname, StringUtil.DEFAULT_FONT);
        int end = pos;
        char quote = 0;
        // A '>' inside a quoted value does not end the tag: in <a t="x>y"> the scan stops at the
        // last '>'.
        while (end < buf.length && (quote != 0 || buf[end] != '>')) {
            if (quote == 0 && (buf[end] == '"' || buf[end] == '\''))
                quote = buf[end];
            else if (buf[end] == quote)
                quote = 0;
            end++;
        }
        if (end >= buf.length)
            throw error("Unexpected end of file while parsing Name has occurred.");
        // A tag ending in "/>" is empty, and the '/' is kept out of the attribute scan.
        emptyElement = buf[end - 1] == '/';
        readAttributes(emptyElement ? end - 1 : end);
        pos = end + 1;
        // Depth is the number of open ancestors, taken before this element is pushed.
        depth = openElements.size();
        openElements.add(qname);
        // The scope is pushed before the declarations are added, so they apply to this element
        // itself and to its attributes.
        namespaces.pushScope();
        // xml:space is inherited from the parent; a "preserve" value gives 2 and any other value
        // gives 1.
        int space = getXmlSpace();
        for (Attr a : attrs) {
            if (a.name.equals("xml:space"))
                space = a.value.equals("preserve") ? 2 : 1;
            if (isNamespaceFlagSet()) {
                if (a.prefix.equals("xmlns"))
                    namespaces.addNamespace(a.localName, a.value);
                else if (a.prefix.isEmpty() && a.localName.equals("xmlns"))
                    namespaces.addNamespace(StringUtil.DEFAULT_FONT, a.value);
            }
        }
        xmlSpaces.add(space);
        // Prefixes are resolved only after every declaration on the tag is in scope, so <p:a
        // xmlns:p="u"> resolves p to u.
        if (isNamespaceFlagSet()) {
            namespaceUri = resolve(prefix, true);
            for (Attr a : attrs) {
                // Attributes without a prefix keep the empty namespace; a default namespace does
                // not apply to them.
                if (a.prefix.equals("xmlns") || (a.prefix.isEmpty() && a.localName.equals("xmlns")))
                    a.namespaceUri = nameTable.add(XMLNS_NS);
                else if (!a.prefix.isEmpty())
                    a.namespaceUri = resolve(a.prefix, false);
            }
        }
        popPending = emptyElement;
    }

    /**
     * An unbound empty prefix on an element gives the empty namespace; any other unbound prefix is
     * an error.
     */
    private String resolve(String p, boolean element) {
        String ns = namespaces.lookupNamespace(p);
        if (ns == null) {
            if (!p.isEmpty() || !element)
                throw error("'" + p + "' is an undeclared prefix.");
            return StringUtil.DEFAULT_FONT;
        }
        return ns;
    }

    private void readAttributes(int end) {
        while (true) {
            skipWhitespaceTo(end);
            if (pos >= end)
                return;
            Attr a = new Attr();
            a.start = pos;
            String qname = readName();
            skipWhitespaceTo(end);
            if (pos >= end || buf[pos] != '=')
                throw error("'" + qname + "' is missing an equals sign.");
            pos++;
            skipWhitespaceTo(end);
            // The quote is kept for getQuoteChar; it is 0 when nothing is left, and readQuoted
            // then throws.
            a.quote = pos < end ? buf[pos] : 0;
            String raw = readQuoted();
            splitName(qname, a);
            for (Attr other : attrs) {
                // Duplicates are detected by qualified name.
                if (other.name.equals(a.name))
                    throw error("'" + a.name + "' is a duplicate attribute name.");
            }
            // Literal tabs and line breaks become spaces before references are expanded, so in
            // "a&#10;b" the reference gives a real newline, while a literal newline would become a
            // space.
            a.value = expand(raw.replace('\t', ' ').replace('\n', ' ').replace('\r', ' '), a.start, true);
            attrs.add(a);
        }
    }

    private void readEndElement() {
        pos += 2;
        String qname = readName();
        skipWhitespace();
        if (pos >= buf.length || buf[pos] != '>')
            throw error("Expected '>' after the end tag " + qname + ".");
        pos++;
        if (openElements.isEmpty())
            throw error("Unexpected end tag.");
        String open = openElements.get(openElements.size() - 1);
        // The end tag must repeat the innermost open name exactly, prefix included.
        if (!open.equals(qname))
            throw error("The '" + open + "' start tag does not match the end tag of '" + qname + "'.");
        setNode(15, StringUtil.DEFAULT_FONT, qname, StringUtil.DEFAULT_FONT);
        // Resolved before the pop, while the element's own declarations are still in scope.
        if (isNamespaceFlagSet())
            namespaceUri = resolve(prefix, true);
        popElement();
        // setNode counted the element as still open; after the pop the end tag gets its start
        // tag's depth, for example 1 for </b> in <a><b></b></a>.
        depth = openElements.size();
    }

    private void popElement() {
        openElements.remove(openElements.size() - 1);
        xmlSpaces.remove(xmlSpaces.size() - 1);
        namespaces.popScope();
    }

    private void setNode(int type, String p, String qname, String v) {
        nodeType = type;
        value = v;
        depth = openElements.size();
        attrIndex = -1;
        onAttributeValue = false;
        // Element and end-element names are split according to the namespace mode; other nodes
        // take the given prefix, and one atomized name serves as both local and qualified name.
        if (type == 1 || type == 15) {
            Attr tmp = new Attr();
            splitName(qname, tmp);
            prefix = tmp.prefix;
            localName = tmp.localName;
            name = tmp.name;
        } else {
            prefix = p;
            localName = name = qname.isEmpty() ? qname : nameTable.add(qname);
        }
    }

    private void splitName(String qname, Attr into) {
        // With namespaces off, the colon is not split, so "x:y" stays the local name with an empty
        // prefix; with them on, it gives prefix x and local name y.
        int colon = isNamespaceFlagSet() ? qname.indexOf(':') : -1;
        into.name = nameTable.add(qname);
        into.prefix = colon < 0 ? StringUtil.DEFAULT_FONT : nameTable.add(qname.substring(0, colon));
        into.localName = colon < 0 ? into.name : nameTable.add(qname.substring(colon + 1));
    }

    private String readName() {
        int start = pos;
        // The message shows the offending character, or a space when the input has ended.
        if (pos >= buf.length || !XmlChars.isNameStartChar(buf[pos]))
            throw error("Name cannot begin with the '" + (pos < buf.length ? buf[pos] : ' ') + "' character.");
        while (pos < buf.length && XmlChars.isNameChar(buf[pos]))
            pos++;
        return nameTable.add(buf, start, pos - start);
    }

    private String readQuoted() {
        if (pos >= buf.length || (buf[pos] != '"' && buf[pos] != '\''))
            throw error("There is no quote character at the start of the value.");
        char q = buf[pos];
        // Only the same quote character closes the value.
        int end = indexOfChar(q, pos + 1, buf.length);
        if (end < 0)
            throw error("There is no closing quote for the value.");
        String s = new String(buf, pos + 1, end - pos - 1);
        pos = end + 1;
        return s;
    }

    /**
     * Replaces the predefined entities, character references and the entities declared in the
     * internal subset. In an attribute value the whitespace of an entity's text becomes spaces.
     */
    private String expand(String raw, int at, boolean attribute) {
        if (raw.indexOf('&') < 0)
            return raw;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < raw.length()) {
            char c = raw.charAt(i);
            if (c != '&') {
                sb.append(c);
                i++;
                continue;
            }
            // A reference with no ';' after it, or with a name that is neither predefined nor
            // declared in the internal subset, is an error.
            int semi = raw.indexOf(';', i);
            if (semi < 0)
                throw error("An error occurred while parsing EntityName.");
            String ref = raw.substring(i + 1, semi);
            // "&#x41;" and "&#65;" both give 'A': the number is hex after "#x" and decimal after
            // "#".
            if (ref.startsWith("#x"))
                sb.appendCodePoint(Integer.parseInt(ref.substring(2), 16));
            else if (ref.startsWith("#"))
                sb.appendCodePoint(Integer.parseInt(ref.substring(1)));
            else if (predefined(ref) != 0)
                sb.append(predefined(ref));
            else if (dtdInfo != null && dtdInfo.findShape(ref) != null) {
                // An entity's text is expanded in turn, so entities may refer to other entities.
                String text = expand(dtdInfo.findShape(ref).getText(), at, false);
                sb.append(attribute ? text.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ') : text);
            } else
                throw error("Reference to undeclared entity '" + ref + "'.");
            i = semi + 1;
        }
        return sb.toString();
    }

    /**
     * The character a predefined entity (lt, gt, amp, apos, quot) stands for, or 0 for any other
     * name.
     */
    static char predefined(String ref) {
        switch (ref) {
            case "lt":
                return '<';
            case "gt":
                return '>';
            case "amp":
                return '&';
            case "apos":
                return '\'';
            case "quot":
                return '"';
            default:
                return 0;
        }
    }

    /**
     * Entities are expanded as they are read, so the reader never stops on a reference to
     * resolve.
     */
    public void resolveEntity() {
        throw new ImageFormatException("The current node is not an entity reference.");
    }

    public void skip() {
        moveToElement();
        // On a non-empty element, reads until the end tag at the same depth: for <a><a></a></a>
        // the inner end tag has depth 1, so only the outer one stops the loop.
        if (nodeType == 1 && !emptyElement) {
            int d = depth;
            while (read() && !(nodeType == 15 && depth == d))
                ;
        }
        // One more read moves past the skipped node.
        read();
    }

    public void prepareReadString() {
        moveToElement();
    }

    public void close() {
        readState = 4;
        if (stream != null)
            stream.close();
        if (textReader != null)
            textReader.close();
    }

    // ---- current node ----

    public int getNodeType() {
        // The step onto an attribute's value reports text (3), an attribute reports 2, and
        // otherwise the node's own type is given.
        if (onAttributeValue)
            return 3;
        return attrIndex >= 0 ? 2 : nodeType;
    }

    public String getName() {
        if (onAttributeValue)
            return StringUtil.DEFAULT_FONT;
        return attrIndex >= 0 ? attrs.get(attrIndex).name : name;
    }

    public String getLocalName() {
        if (onAttributeValue)
            return StringUtil.DEFAULT_FONT;
        return attrIndex >= 0 ? attrs.get(attrIndex).localName : localName;
    }

    public String getPrefix() {
        if (onAttributeValue)
            return StringUtil.DEFAULT_FONT;
        return attrIndex >= 0 ? attrs.get(attrIndex).prefix : prefix;
    }

    public String getNamespaceURI() {
        if (onAttributeValue)
            return StringUtil.DEFAULT_FONT;
        return attrIndex >= 0 ? attrs.get(attrIndex).namespaceUri : namespaceUri;
    }

    public String getValue() {
        // On an attribute's value, the attribute value itself is given.
        return attrIndex >= 0 ? attrs.get(attrIndex).value : value;
    }

    public boolean hasValue() {
        switch (getNodeType()) {
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 10:
            case 13:
            case 14:
            case 17:
                return true;
        }
        return false;
    }

    public boolean isEmptyElement() {
        return attrIndex < 0 && nodeType == 1 && emptyElement;
    }

    public char getQuoteChar() {
        return attrIndex >= 0 ? attrs.get(attrIndex).quote : '"';
    }

    public int getDepth() {
        // An attribute lies one level below its element, and the attribute's value two levels
        // below.
        return depth + (attrIndex >= 0 ? 1 : 0) + (onAttributeValue ? 1 : 0);
    }

    public String getBaseURI() {
        return baseUri;
    }

    public int getReadState() {
        return readState;
    }

    public boolean isEndOfFile() {
        return readState == 3;
    }

    /**
     * 0 none, 1 default, 2 preserve: the innermost xml:space in force.
     */
    public int getXmlSpace() {
        return xmlSpaces.isEmpty() ? 0 : xmlSpaces.get(xmlSpaces.size() - 1);
    }

    public int getAttributeCount() {
        // Only elements, the document type and the XML declaration carry attributes.
        return nodeType == 1 || nodeType == 10 || nodeType == 17 ? attrs.size() : 0;
    }

    public String getAttribute(String attrName) {
        // Looks up by qualified name without moving the reader.
        for (Attr a : attrs) {
            if (a.name.equals(attrName))
                return a.value;
        }
        return null;
    }

    public boolean moveToAttribute(String attrName) {
        for (int i = 0; i < attrs.size(); i++) {
            if (attrs.get(i).name.equals(attrName)) {
                attrIndex = i;
                onAttributeValue = false;
                return true;
            }
        }
        return false;
    }

    public void moveToAttribute(int index) {
        if (index < 0 || index >= getAttributeCount())
            throw new com.belvovio.viewer.internal.shapes3.exceptions.ArgumentOutOfRangeException2("i");
        attrIndex = index;
        onAttributeValue = false;
    }

    public boolean moveToElement() {
        // Returns whether the reader was on an attribute.
        boolean moved = attrIndex >= 0;
        attrIndex = -1;
        onAttributeValue = false;
        return moved;
    }

    public boolean moveToFirstAttribute() {
        if (getAttributeCount() == 0)
            return false;
        attrIndex = 0;
        onAttributeValue = false;
        return true;
    }

    public boolean moveToNextAttribute() {
        if (attrIndex + 1 >= getAttributeCount())
            return false;
        attrIndex++;
        onAttributeValue = false;
        return true;
    }

    /**
     * On an attribute, moves onto its value as a text node; false once that has been done.
     */
    public boolean readAttributeValue() {
        // Works only on an attribute and only once per visit; moving to any attribute resets it.
        if (attrIndex < 0 || onAttributeValue)
            return false;
        onAttributeValue = true;
        return true;
    }

    // ---- namespaces and line info ----

    public String lookupNamespace(String p) {
        // The stack still holds the current element's scope; an empty element's scope stays until
        // the next read.
        return namespaces.lookupNamespace(p);
    }

    public String lookupPrefix(String ns) {
        return namespaces.lookupPrefix(ns);
    }

    public ICollectionWrapper<String, String> getNamespacesInScope(int scope) {
        return namespaces.getNamespaceScope(scope);
    }

    public int getLineNumber() {
        int line = 1;
        // Counts the newlines before the attribute's name or the node's start; the result is 0
        // when nothing has been loaded.
        int at = attrIndex >= 0 ? attrs.get(attrIndex).start : nodeStart;
        for (int i = 0; i < at && i < buf.length; i++) {
            if (buf[i] == '\n')
                line++;
        }
        return buf == null ? 0 : line;
    }

    public int getLinePosition() {
        if (buf == null)
            return 0;
        int at = attrIndex >= 0 ? attrs.get(attrIndex).start : nodeStart;
        int col = 1;
        // The column counts back to the previous newline, so a node at the start of a line is in
        // column 1.
        for (int i = at - 1; i >= 0 && buf[i] != '\n'; i--)
            col++;
        // Markup nodes report one more, the column of the name after '<': "<a>" at the start of a
        // line gives 2, while text there gives 1.
        return attrIndex >= 0 || nodeType == 3 || nodeType == 13 || nodeType == 14 ? col : col + 1;
    }

    // ---- scanning helpers ----

    private boolean startsWith(String s) {
        if (pos + s.length() > buf.length)
            return false;
        for (int i = 0; i < s.length(); i++) {
            if (buf[pos + i] != s.charAt(i))
                return false;
        }
        return true;
    }

    private int indexOf(String s, int from) {
        int saved = pos;
        // Moves pos to use startsWith and always puts it back; a missing string throws with the
        // position at which the search began.
        for (pos = from; pos <= buf.length - s.length(); pos++) {
            if (startsWith(s)) {
                int found = pos;
                pos = saved;
                return found;
            }
        }
        pos = saved;
        throw error("Unexpected end of file: '" + s + "' expected.");
    }

    private int indexOfChar(char c, int from, int to) {
        for (int i = from; i < to; i++) {
            if (buf[i] == c)
                return i;
        }
        return -1;
    }

    private void skipWhitespace() {
        skipWhitespaceTo(buf.length);
    }

    private void skipWhitespaceTo(int end) {
        while (pos < end && XmlChars.isWhitespace(buf[pos]))
            pos++;
    }

    private RuntimeException error(String message) {
        // The position reported is the scan position, not the node's start: nodeStart and
        // attrIndex are swapped for the count and restored afterwards.
        int saved = nodeStart;
        nodeStart = Math.min(pos, buf.length);
        int saveAttr = attrIndex;
        attrIndex = -1;
        String where = " Line " + getLineNumber() + ", position " + getLinePosition() + ".";
        nodeStart = saved;
        attrIndex = saveAttr;
        return new InvalidControlException(message + where, null);
    }
}
