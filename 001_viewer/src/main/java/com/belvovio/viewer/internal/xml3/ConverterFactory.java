package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.shapes3.exceptions.InvalidControlException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills entity and entity reference nodes from the replacement text, and splits the text of an
 * XML declaration.
 */
public class ConverterFactory {
    private static final Pattern PSEUDO_ATTRIBUTE = Pattern.compile("\\s*([A-Za-z]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");

    /**
     * Builds the children of an entity from its replacement text.
     */
    public void initialize(BufferWriter entity) {
        AdaptiveResampler doc = entity.getOwnerDocument();
        boolean wasLoading = doc.isLoading();
        doc.setLoading(true);
        try {
            load(entity, entity.getReplacementText());
        } finally {
            doc.setLoading(wasLoading);
        }
    }

    /**
     * Builds the children of an entity reference: the declared entity's content, the character of
     * a predefined entity, or an empty text node when the entity is unknown.
     */
    public void expand(DefaultState ref) {
        AdaptiveResampler doc = ref.getOwnerDocument();
        EntityDecl entity = doc.findEntity(ref.getName());
        boolean wasLoading = doc.isLoading();
        doc.setLoading(true);
        try {
            if (entity != null)
                load(ref, entity.getReplacementText());
            if (ref.getFirstChildNode() == null) {
                char c = XmlReaderCore.predefined(ref.getName());
                ref.appendChild(doc.createTextNode(c == 0 ? "" : String.valueOf(c)));
            }
        } finally {
            doc.setLoading(wasLoading);
        }
    }

    /**
     * Reads xml as element content and appends the nodes it gives to parent.
     */
    private void load(SlideRef parent, String xml) {
        if (xml == null || xml.isEmpty())
            return;
        AdaptiveResampler doc = parent.getOwnerDocument();
        XmlDocument2 reader = new XmlDocument2(xml, 1, new ParserContext(doc.getNameTable(), null, parent.getBaseURI()));
        SlideRef current = parent;
        while (reader.read()) {
            SlideRef node = null;
            switch (reader.getNodeType()) {
                case 1:
                    CoordinateIndexer e = doc.createElement(reader.getPrefix(), reader.getLocalName(), reader.getNamespaceURI());
                    while (reader.moveToNextAttribute()) {
                        PairOperandsB a = doc.createAttribute(reader.getPrefix(), reader.getLocalName(), reader.getNamespaceURI());
                        a.appendChild(doc.createTextNode(reader.getValue()));
                        e.setAttributeNode(a);
                    }
                    reader.moveToElement();
                    current.appendChild(e);
                    if (!reader.isEmptyElement())
                        current = e;
                    break;
                case 15:
                    current = current.getParentNode();
                    break;
                case 3:
                case 4:
                case 13:
                case 14:
                    node = doc.createTextNode(reader.getValue());
                    break;
                default:
                    break;
            }
            if (node != null)
                current.appendChild(node);
        }
    }

    /**
     * Splits 'version="1.0" encoding="UTF-8" standalone="yes"' into the three out slots; a part
     * that is absent leaves its slot null.
     */
    public static void parseDeclaration(String text, String[] version, String[] encoding, String[] standalone) {
        Matcher m = PSEUDO_ATTRIBUTE.matcher(text);
        int end = 0;
        while (m.lookingAt()) {
            String v = m.group(3) != null ? m.group(3) : m.group(4);
            switch (m.group(1)) {
                case "version":
                    version[0] = v;
                    break;
                case "encoding":
                    encoding[0] = v;
                    break;
                case "standalone":
                    standalone[0] = v;
                    break;
                default:
                    throw new InvalidControlException("'{0}' is an unexpected token in the XML declaration.", m.group(1));
            }
            end = m.end();
            m.region(end, text.length());
        }
        if (!text.substring(end).trim().isEmpty())
            throw new InvalidControlException("Syntax error in the XML declaration '{0}'.", text);
    }
}
