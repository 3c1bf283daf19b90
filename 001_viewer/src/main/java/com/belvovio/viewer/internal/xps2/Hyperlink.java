/*
 * Element that can carry a link target read from the FixedPage.NavigateUri attribute. Page targets
 * are registered with the registry, and document links and link changes are recorded as undo
 * records. getFlags encodes whether the element has a name and a target, and updateLinkTarget
 * moves registrations from the old target to the new one.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

public abstract class Hyperlink extends Element2 {
    private LinkTarget linkTarget;

    Hyperlink(XpsResourceRegistry registry) {
        this(registry, 0);
    }

    Hyperlink(XpsResourceRegistry registry, int flags) {
        super(registry, flags);
    }

    Hyperlink(XpsResourceRegistry registry, LinkTarget target) {
        // Unlike readXaml, this constructor does not register a page target with the registry.
        super(registry);

        linkTarget = target;
    }

    @Override
    void readXaml(XmlElement2 node) {
        // create returns null for an empty attribute; then neither branch below runs.
        linkTarget = LinkTarget.create(
                this.registry,
                ((XpsFixedDocument) this.registry.getContexts().getCurrent()).getPath(),
                ((ResourcePart) this.registry.getStyles().getResource()).getPartName(),
                XpsAttributeParser.getString(node, "FixedPage.NavigateUri"));

        if (linkTarget instanceof XpsDocumentLink) {
            registerUndo(new UndoRecord(2, this));
        } else if (linkTarget instanceof PageTarget) {
            registry.addPageTarget((PageTarget) linkTarget);
        }

        super.readXaml(node);
    }

    @Override
    void notifyChanged(boolean appearance) {
        // The undo record captures the flags before the superclass handles the change.
        registerUndo(new UndoRecord(getFlags(), this, appearance));

        super.notifyChanged(appearance);
    }

    @Override
    int getFlags() {
        int result = 0;
        // The bits add up, so an element with a name and a target gives 6, and one with neither
        // gives 0.
        if (!StringHelper.isNullOrEmpty(name)) result |= 4;
        if (linkTarget != null) result |= 2;

        return result;
    }

    void updateLinkTarget(LinkTarget newLinkTarget) {
        // Passing the same object again does nothing, so no duplicate undo records or page targets
        // are made.
        if (newLinkTarget == linkTarget) return;

        XpsDocumentLink prevXpsDoc;
        prevXpsDoc = TypeHelper.tryCast(linkTarget, XpsDocumentLink.class);
        if (prevXpsDoc != null && prevXpsDoc.getTarget() != null) {
            prevXpsDoc.getTarget().registerUndo(new UndoRecord(4, prevXpsDoc.getTarget(), false));
        }

        PageTarget prevPageTarget;
        prevPageTarget = TypeHelper.tryCast(linkTarget, PageTarget.class);
        if (prevPageTarget != null) registry.removePageTarget(prevPageTarget, false);

        XpsDocumentLink newXpsDoc;
        newXpsDoc = TypeHelper.tryCast(newLinkTarget, XpsDocumentLink.class);
        // The third argument records whether the new target is a document link.
        registerUndo(new UndoRecord(2, this, newXpsDoc != null));
        if (newXpsDoc != null && newXpsDoc.getTarget() != null){
            newXpsDoc.getTarget().registerUndo(new UndoRecord(4, newXpsDoc.getTarget()));
        }

        PageTarget newPageTarget;
        newPageTarget = TypeHelper.tryCast(newLinkTarget, PageTarget.class);
        if (newPageTarget != null) registry.addPageTarget(newPageTarget);
    }

    public LinkTarget getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(LinkTarget value) {
        // updateLinkTarget reads the old value from the field, so the field must be assigned only
        // after it returns.
        updateLinkTarget(value);
        linkTarget = value;
    }
}
