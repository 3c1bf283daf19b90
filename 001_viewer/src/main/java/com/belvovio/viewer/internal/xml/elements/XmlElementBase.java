/*
 * Keeps a namespace prefix and URI, both required to be non-empty, together with a string-keyed
 * attribute dictionary that subclasses can reach directly. getName renders that dictionary as
 * text, one tagged line per attribute whose value is non-null, so its output follows whatever
 * setAttribute or a subclass has stored.
 */
package com.belvovio.viewer.internal.xml.elements;

import com.belvovio.viewer.internal.imaging.common.AbstractNamed;
import com.belvovio.viewer.internal.encoding.codec.TextBuffer;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringComparer;
import com.belvovio.viewer.internal.c.a.a.c.misc.Task;
import com.belvovio.viewer.internal.collections3.Dictionary2;
import com.belvovio.viewer.internal.collections3.KeyValuePair2;
import com.belvovio.viewer.internal.runtime.Operators;

import java.util.Iterator;

public class XmlElementBase extends AbstractNamed {

    private final String prefix, namespaceUri;
    protected final Dictionary2<String, Object> attributes;

    /**
     * Prefix is checked before namespaceUri, so when both are null or empty the exception names
     * prefix.
     */
    public XmlElementBase(String prefix, String namespaceUri) {
        if (StringUtils.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException2("prefix");
        }
        if (StringUtils.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException2("namespaceUri");
        }
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        this.attributes = new Dictionary2<String, Object>(StringComparer.getDefaultComparer());
    }

    public final String getPrefix() {
        return prefix;
    }

    public final String getNamespaceUri() {
        return namespaceUri;
    }

    public final void setAttribute(String key, Object value) {
        if (!this.attributes.containsKey(key)) {
            this.attributes.insert(key, value);
        } else {
            this.attributes.add(key, value);
        }
    }

    public String getName() {
        TextBuffer sb = new TextBuffer();
        Iterator iterator = this.attributes.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair2 kvp = (KeyValuePair2) iterator.next();
                Object value = kvp.getValue();
                // Attributes whose value is null produce no output, so a key set to null is left
                // out of the result.
                if (value != null) {
                    // Placeholder 0 is the key, used twice, 1 the value and 2 a newline; key "a"
                    // with value 5 yields "<a>5</a>" followed by a line break.
                    sb.appendFormat("<{0}>{1}</{0}>{2}", kvp.getKey(), value, '\n');
                }
            }
        } finally {
            // the iterator may hold resources that must be released
            if (Operators.is(iterator, Task.class)) {
                ((Task) iterator).dispose();
            }
        }

        return sb.toString();
    }
}
