package com.belvovio.viewer.internal.c.a.pd.internal.xmlschema;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An element; iterating it gives its child elements.
 */
public class XmlElement2 extends XmlNode2 implements Iterable<XmlElement2> {
    XmlElement2(Element element) {
        super(element);
    }

    @Override
    public Iterator<XmlElement2> iterator() {
        return getChildren().iterator();
    }

    /**
     * The child elements of a name "prefix:local": the local part must match, and the namespace too
     * when one is given.
     */
    public XmlElement2Collection selectElements(String name, String namespace) {
        String local = name.substring(name.indexOf(':') + 1);
        List<XmlElement2> found = new ArrayList<>();
        for (XmlElement2 child : getChildren()) {
            if (child.getLocalName().equals(local)
                    && (namespace == null || namespace.isEmpty() || namespace.equals(child.node.getNamespaceURI()))) {
                found.add(child);
            }
        }
        return new XmlElement2Collection(found);
    }

    public ItemCollection selectNodes(String name, String namespace) {
        return new ItemCollection(selectElements(name, namespace).toList());
    }
}
