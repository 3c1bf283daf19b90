package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pull reader over an XML stream, one token at a time. Token types: 1 start element, 3 text,
 * 4 end element, 13 whitespace-only text (reported only in mode 1). An empty element such as
 * {@code <A/>} is one start token with {@link #isEmptyElement()} true and no end token. Names are
 * local names unless namespaces are used, then prefixed names ("v14:Shape"). javax.xml.stream does
 * the parsing.
 */
class SettingsReader {
    static final int NONE = 0;
    static final int ELEMENT = 1;
    static final int TEXT = 3;
    static final int END_ELEMENT = 4;
    static final int WHITESPACE = 13;

    /**
     * Number of elements open after the current token.
     */
    int depth;

    private final List<Token> tokens = new ArrayList<>();
    private int position = -1;
    private int mode;
    private boolean useNamespaces;

    SettingsReader(Stream2 stream) throws Exception {
        XMLInputFactory factory = XMLInputFactory.newFactory();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        XMLStreamReader xml = factory.createXMLStreamReader(stream.toInputStream());
        try {
            tokenize(xml);
        } finally {
            xml.close();
        }
    }

    void setUseNamespaces(boolean value) {
        useNamespaces = value;
    }

    /**
     * Mode 1 reports whitespace-only text as tokens of type 13; mode 0 passes over it.
     */
    void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Moves to the next token; false at the end of the input.
     */
    boolean advance() {
        while (position < tokens.size()) {
            position++;
            if (position >= tokens.size()) {
                depth = 0;
                return false;
            }
            Token token = tokens.get(position);
            depth = token.depthAfter;
            if (token.type != WHITESPACE || mode == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves past the subtree of the current start element, onto the token after its end.
     */
    void skip() {
        Token token = current();
        if (token == null || token.type != ELEMENT) {
            advance();
            return;
        }
        int level = token.depthAfter;
        boolean empty = token.empty;
        while (advance()) {
            if (empty || (current().type == END_ELEMENT && current().depthAfter == level - 1)) {
                if (!empty) {
                    advance();
                }
                return;
            }
        }
    }

    int getTokenType() {
        Token token = current();
        return token == null ? NONE : token.type;
    }

    String getName() {
        Token token = current();
        return token == null ? "" : useNamespaces ? qualifiedName(token.prefix, token.name) : token.name;
    }

    String getText() {
        Token token = current();
        return token == null ? "" : token.text;
    }

    boolean isEmptyElement() {
        Token token = current();
        return token != null && token.empty;
    }

    /**
     * The value of the attribute of that name (its local name, or its prefixed name) on the
     * current start element, or null when it has none.
     */
    String getAttribute(String name) {
        Token token = current();
        if (token == null || token.attributes == null) {
            return null;
        }
        String value = token.attributes.get(name);
        if (value == null) {
            for (Map.Entry<String, String> a : token.attributes.entrySet()) {
                if (a.getKey().endsWith(":" + name) && !a.getKey().startsWith("xmlns")) {
                    return a.getValue();
                }
            }
        }
        return value;
    }

    boolean hasAttributes() {
        Token token = current();
        return token != null && token.attributes != null && !token.attributes.isEmpty();
    }

    /**
     * The markup of the current token (text escaped), then moves to the next token.
     */
    String getRawToken() {
        Token token = current();
        advance();
        return token == null ? "" : token.markup();
    }

    /**
     * The unescaped value of a text token or the markup of any other token, then moves to the
     * next token.
     */
    String getRawValue() {
        Token token = current();
        advance();
        if (token == null) {
            return "";
        }
        return token.type == TEXT || token.type == WHITESPACE ? token.text : token.markup();
    }

    void close() {
        tokens.clear();
        position = -1;
        depth = 0;
    }

    private Token current() {
        return position >= 0 && position < tokens.size() ? tokens.get(position) : null;
    }

    private void tokenize(XMLStreamReader xml) throws Exception {
        int level = 0;
        StringBuilder text = new StringBuilder();
        while (xml.hasNext()) {
            int event = xml.next();
            if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA
                    || event == XMLStreamConstants.SPACE || event == XMLStreamConstants.ENTITY_REFERENCE) {
                text.append(xml.getText());
                continue;
            }
            flushText(text, level);
            if (event == XMLStreamConstants.START_ELEMENT) {
                Token token = new Token(ELEMENT, xml.getPrefix(), xml.getLocalName());
                token.attributes = new LinkedHashMap<>();
                for (int i = 0; i < xml.getNamespaceCount(); i++) {
                    String prefix = xml.getNamespacePrefix(i);
                    token.attributes.put(prefix == null || prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix,
                            xml.getNamespaceURI(i));
                }
                for (int i = 0; i < xml.getAttributeCount(); i++) {
                    token.attributes.put(qualifiedName(xml.getAttributePrefix(i), xml.getAttributeLocalName(i)),
                            xml.getAttributeValue(i));
                }
                token.depthAfter = ++level;
                tokens.add(token);
            } else if (event == XMLStreamConstants.END_ELEMENT) {
                level--;
                Token start = tokens.get(tokens.size() - 1);
                if (start.type == ELEMENT && !start.empty && start.depthAfter == level + 1) {
                    // nothing came between start and end: report one empty element
                    start.empty = true;
                    start.depthAfter = level;
                } else {
                    Token token = new Token(END_ELEMENT, xml.getPrefix(), xml.getLocalName());
                    token.depthAfter = level;
                    tokens.add(token);
                }
            }
        }
        flushText(text, level);
    }

    private void flushText(StringBuilder text, int level) {
        if (text.length() == 0) {
            return;
        }
        Token token = new Token(text.toString().isBlank() ? WHITESPACE : TEXT, null, "");
        token.text = text.toString();
        token.depthAfter = level;
        tokens.add(token);
        text.setLength(0);
    }

    private static String qualifiedName(String prefix, String localName) {
        return prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
    }

    private static final class Token {
        final int type;
        final String prefix;
        final String name;
        String text = "";
        Map<String, String> attributes;
        boolean empty;
        int depthAfter;

        Token(int type, String prefix, String name) {
            this.type = type;
            this.prefix = prefix;
            this.name = name;
        }

        String markup() {
            switch (type) {
                case ELEMENT:
                    StringBuilder sb = new StringBuilder("<").append(qualifiedName(prefix, name));
                    for (Map.Entry<String, String> a : attributes.entrySet()) {
                        sb.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
                    }
                    return sb.append(empty ? " />" : ">").toString();
                case END_ELEMENT:
                    return "</" + qualifiedName(prefix, name) + ">";
                default:
                    return escape(text);
            }
        }

        private static String escape(String value) {
            return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }
}
