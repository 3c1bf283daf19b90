/*
 * Points a link at an element of the fixed document, holding either the element itself or only its
 * name, and renders it as a fragment URI on the fixed document part.
 */
package com.belvovio.viewer.internal.xps2;

/// Link to an element of the fixed document, given directly or by its name.
public final class XpsDocumentLink extends LinkTarget
{
    private Element2 target;
    private String targetName;

    Element2 getTarget()
    {
        return target;
    }

    void setTarget(Element2 value)
    {
        target = value;
    }

    String getTargetName() {
        return targetName;
    }

    void setTargetName(String value) {
        targetName = value;
    }

    public XpsDocumentLink(XpsPage2 target)
    {
        this((Element2) target);
    }

    public XpsDocumentLink(XpsPath target)
    {
        this((Element2) target);
    }

    public XpsDocumentLink(PathElement target)
    {
        this((Element2) target);
    }

    public XpsDocumentLink(ResourceReference target)
    {
        this((Element2) target);
    }

    private XpsDocumentLink(Element2 target)
    {
        this.target = target;
    }

    XpsDocumentLink(String targetName)
    {
        this.targetName = targetName;
    }

    @Override
    String resolveUri(XpsResourceRegistry context)
    {
        // The held element's own name wins; a name-only link goes through the registry's
        // generated-name table, so a target element named N3 gives ../FixedDocument.fdoc#N3.
        return "../FixedDocument.fdoc#" + (target != null ? target.name : context.getResourceName(targetName));
    }
}
