/*
 * Reads the closing xpacket processing instruction of a loaded XMP document and turns its end
 * value into an XmpTrailer that records whether the packet is writable. The instruction must be
 * the document's last child, or sit just before a last child of node type 13. Every other shape,
 * and every bad name or end value, throws Countable.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.xml.PiNode;
import com.belvovio.viewer.internal.xml.XPathNode;
import com.belvovio.viewer.internal.xmp.core.XmpTrailer;
import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;

class XmpTrailerParser extends ParserBase implements XmpTrailerReader {
    /**
     * Positions matter: index 0 ("r") maps to read-only and index 1 ("w") to writable in the
     * switch below.
     */
    private static final StringIndex readWriteModes = new StringIndex("r", "w");

    /**
     * Throws Countable when the trailer is missing, is not named xpacket, or has no
     * "end" value or one other than r or w.
     */
    public final XmpTrailer readTrailer(ArrayBase xmlDocument) {
        if (xmlDocument == null)
            throw new ArgumentNullException2("xmlDocument");
        XPathNode processingInstructionNode = xmlDocument.getLastChild();
        XPathNode piNode = null;
        // A null last child maps to 0 and falls through to default, leaving piNode null so the
        // not-found error is thrown.
        switch (processingInstructionNode == null ? 0 : processingInstructionNode.getNodeType()) {
            // A type 7 node is the one later cast to PiNode, so only that type is accepted as the
            // trailer.
            case 7:
                piNode = processingInstructionNode;
                break;
            case 13:
                // Only the immediate previous sibling is tried, and only if it is also of type 7;
                // deeper trailing nodes are not skipped.
                if (processingInstructionNode != null && processingInstructionNode.getNodeType() == 13
                        && processingInstructionNode.getPreviousSibling() != null
                        && processingInstructionNode.getPreviousSibling().getNodeType() == 7)
                    piNode = processingInstructionNode.getPreviousSibling();
                break;
            default:
                break;
        }
        if (piNode == null)
            throw new Countable(StringUtils.format("Invalid XMP structure. Trailer not found. XMP: {0}",
                    new Object[] { xmlDocument.getOuterXml() }));
        PiNode xpacketNode = (PiNode) piNode;
        // The name is compared with areEqual's mode 5, so matching depends on that comparison
        // rather than plain equals.
        if (!StringUtils.areEqual(xpacketNode.getName(), "xpacket", (short) 5))
            throw new Countable(StringUtils.format("Invalid XMP structure. Invalid trailer. XMP: {0}",
                    new Object[] { xmlDocument.getOuterXml() }));
        String[] endValueArray = { null };
        // The inherited parser writes the value into slot 0 of the one-element array and returns
        // whether the attribute was found.
        boolean notFoundEndAttributeValue = !parser.readPiAttribute(xpacketNode, "end", endValueArray);
        String endValue = endValueArray[0];
        if (notFoundEndAttributeValue)
            throw new Countable(StringUtils.format("Invalid XMP structure. Read-write attribute not found. XMP: {0}",
                    new Object[] { xmlDocument.getOuterXml() }));
        // A present but empty end value gets its own error, distinct from a missing attribute.
        if (StringUtils.isNullOrEmpty(endValue))
            throw new Countable(StringUtils.format("Invalid XMP structure. Invalid trailer. XMP: {0}",
                    new Object[] { xmlDocument.getOuterXml() }));
        boolean isXmpWritable = false;
        // The value is lowercased first, so end="W" becomes "w", index 1, and a writable trailer;
        // any value other than r or w falls to default and throws.
        switch (readWriteModes.indexOf(StringUtils.toLower(endValue))) {
            case 0:
                isXmpWritable = false;
                break;
            case 1:
                isXmpWritable = true;
                break;
            default:
                throw new Countable(
                        StringUtils.format("Invalid XMP structure. Invalid read-write attribute. XMP: {0}",
                                new Object[] { xmlDocument.getOuterXml() }));
        }

        return new XmpTrailer(isXmpWritable);
    }
}
