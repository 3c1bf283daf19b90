/*
 * Groups validation handlers: invoke passes the same validation object and error to each child
 * container in list order, while getDelegateId reports a fixed identifier and owner keeps the
 * constructor argument.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.schema.types.ParticleContainer;
import com.belvovio.viewer.internal.schema.types.ValidationError;

class ArgbPacker extends ParticleContainer {
    final Object owner;

    ArgbPacker(Object owner) {
        this.owner = owner;
    }

    @Override
    public String getDelegateId() {
        return
                "com.belvovio.viewer.internal.c.a.s.ms.System.Xml.XmlValidatingReaderImpl.ValidationEventHandling";
    }

    @Override
    public void invoke(Object validationObject, ValidationError error) {
        for (ParticleContainer child : children)
            child.invoke(validationObject, error);
    }
}
