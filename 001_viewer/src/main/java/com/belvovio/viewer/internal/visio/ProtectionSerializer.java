package com.belvovio.viewer.internal.visio;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Reads and writes the Protection element: the Del attribute and the lock cells of the core
 * format. A subclass adds lock cells of a format extension by registering handlers for them in
 * registerLockHandlers; a child element with a registered handler goes to it, the others to the
 * core lock of that name.
 */
class ProtectionSerializer extends StyleValueSerializer {
    private static final Map<String, Function<ShapeProtection, ConditionalOperand>> LOCKS = new LinkedHashMap<>();

    static {
        LOCKS.put("LockWidth", ShapeProtection::getLockWidth);
        LOCKS.put("LockHeight", ShapeProtection::getLockHeight);
        LOCKS.put("LockMoveX", ShapeProtection::getLockMoveX);
        LOCKS.put("LockMoveY", ShapeProtection::getLockMoveY);
        LOCKS.put("LockAspect", ShapeProtection::getLockAspect);
        LOCKS.put("LockDelete", ShapeProtection::getLockDelete);
        LOCKS.put("LockBegin", ShapeProtection::getLockBegin);
        LOCKS.put("LockEnd", ShapeProtection::getLockEnd);
        LOCKS.put("LockRotate", ShapeProtection::getLockRotate);
        LOCKS.put("LockCrop", ShapeProtection::getLockCrop);
        LOCKS.put("LockVtxEdit", ShapeProtection::getLockVtxEdit);
        LOCKS.put("LockTextEdit", ShapeProtection::getLockTextEdit);
        LOCKS.put("LockFormat", ShapeProtection::getLockFormat);
        LOCKS.put("LockGroup", ShapeProtection::getLockGroup);
        LOCKS.put("LockCalcWH", ShapeProtection::getLockCalcWH);
        LOCKS.put("LockSelect", ShapeProtection::getLockSelect);
        LOCKS.put("LockCustProp", ShapeProtection::getLockCustProp);
        LOCKS.put("LockTheme", ShapeProtection::getLockTheme);
        LOCKS.put("LockShapeSplit", ShapeProtection::getLockShapeSplit);
        LOCKS.put("LockText", ShapeProtection::getLockText);
    }

    private final ShapeProtection protection;

    ProtectionSerializer(ShapeProtection protection, WriteContext context) throws Exception {
        super(protection.getNode(), context);
        this.protection = protection;
    }

    /**
     * The core locks need no handlers; extensions register theirs here.
     */
    protected void registerLockHandlers() throws Exception {
    }

    @Override
    protected void initialize() throws Exception {
        getCellHandlers().clear();
        registerLockHandlers();
    }

    @Override
    protected void readAttributes() {
        protection.setDel(getElement().readAttribute("Del", protection.getDel()));
    }

    @Override
    protected void afterRead() throws Exception {
        readElements();
    }

    public void readElements() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        while (getElement().nextChild(holder, getContext().getElementName())) {
            ElementHandler[] handlers = getCellHandlers().get(holder.getValue());
            if (handlers != null) {
                handlers[0].invoke();
            } else if (LOCKS.containsKey(holder.getValue())) {
                loadBoolValue(LOCKS.get(holder.getValue()).apply(protection));
            }
        }
    }

    @Override
    public void finish() throws Exception {
        initialize();
        writeElements();
    }

    /**
     * Writes the element with the core locks that are set.
     */
    public void writeElements() throws Exception {
        if (getContext().isSkipped()) {
            return;
        }
        getWriter().startElement(getContext().getElementName(), 0);
        getWriter().writeAttribute("Del", protection.getDel());
        for (Map.Entry<String, Function<ShapeProtection, ConditionalOperand>> lock : LOCKS.entrySet()) {
            ConditionalOperand value = lock.getValue().apply(protection);
            if (!value.isDefault()) {
                saveBoolValue(lock.getKey(), value, 0);
            }
        }
        getWriter().endElement();
    }

    // Hooks of the extension locks, which the core format does not have.

    public void readGroupFormatLock() throws Exception {
    }

    public void readThemeColorsLock() throws Exception {
    }

    public void readThemeEffectsLock() throws Exception {
    }

    protected void loadBoolValue(ConditionalOperand value) throws Exception {
        readThemableInt(value);
    }

    /**
     * Writes the lock cell as an element in the given namespace (see
     * VisioXmlWriter.openNamespacedElement), default or not.
     */
    protected void saveBoolValue(String name, ConditionalOperand value, int namespace) throws Exception {
        getWriter().writeStartElement(name, namespace);
        writeFormula(value.getUfe());
        getWriter().writeText(value.getValue());
        getWriter().writeEndElement();
    }
}
