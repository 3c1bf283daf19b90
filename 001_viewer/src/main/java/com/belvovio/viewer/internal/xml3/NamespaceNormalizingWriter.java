/*
 * Writes XML through AttributeKey, built over an AsyncStream with an Encoding3 or over a
 * TextWriter. Before an element or attribute start is passed on, a prefix paired with an empty
 * namespace is cleared, so p:item with no namespace is written as plain item.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.encoding6.Encoding3;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.TextWriter;

public class NamespaceNormalizingWriter extends AttributeKey {

	public NamespaceNormalizingWriter(AsyncStream stream, Encoding3 encoding) {
		super(stream, encoding);
	}

	public NamespaceNormalizingWriter(TextWriter textWriter) {
		super(textWriter);
	}

	@Override
    public void writeStartElement(String prefix, String localName, String ns)
    {
        if (ns.length() == 0 && prefix.length() != 0)
            prefix = "";

        super.writeStartElement(prefix, localName, ns);
    }

	@Override
    public void writeStartAttribute(String prefix, String localName, String ns)
    {
        if (ns.length() == 0 && prefix.length() != 0)
            prefix = "";

        super.writeStartAttribute(prefix, localName, ns);
    }
}
