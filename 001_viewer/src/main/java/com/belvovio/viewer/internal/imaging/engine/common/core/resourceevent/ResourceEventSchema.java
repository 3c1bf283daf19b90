package com.belvovio.viewer.internal.imaging.engine.common.core.resourceevent;

import com.belvovio.viewer.internal.xml.elements.XmlElementBase;

/**
 * Binds the XMP prefix stEvt to the ResourceEvent type namespace URI.
 */
public final class ResourceEventSchema extends XmlElementBase {
    public ResourceEventSchema() {
        super("stEvt", "http://ns.adobe.com/xap/1.0/sType/ResourceEvent#");
    }
}
