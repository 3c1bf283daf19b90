/*
 * Reads and writes a shape's protection cells, adding three lock cells for group format, theme
 * colors and theme effects to those the ProtectionSerializer base handles. The read methods load
 * each boolean cell into the matching lock on the held ShapeProtection. The write path lets the
 * base write its own cells first, then emits the extra three inside one element.
 */
package com.belvovio.viewer.internal.visio;

class ShapeLockReader extends ProtectionSerializer {
    private ShapeProtection shape;

    public ShapeLockReader(ShapeProtection shape, WriteContext context) throws Exception {
        super(shape, context);
        this.shape = shape;
    }

    @Override
    protected void registerLockHandlers() throws Exception {
        // Base handlers are registered before the three extra lock cells are added to the same
        // cell table.
        super.registerLockHandlers();
        this.getCellHandlers().register("LockFromGroupFormat", new ElementHandler[]{new ElementHandler(this, "LoadGroupFormatLock")});
        this.getCellHandlers().register("LockThemeColors", new ElementHandler[]{new ElementHandler(this, "LoadThemeColorsLock")});
        this.getCellHandlers().register("LockThemeEffects", new ElementHandler[]{new ElementHandler(this, "LoadThemeEffectsLock")});
    }

    @Override
    public void readElements() throws Exception {
        super.readElements();
    }

    @Override
    public void writeElements() throws Exception {
        // When the context marks this part as skipped nothing is written, not even the base cells.
        if (!this.getContext().isSkipped()) {
            super.writeElements();
            // The wrapping element is written only if at least one of the three locks is
            // non-default. When all three are default no element is emitted, but once any one
            // differs all three are written.
            if (!this.shape.getLockFromGroupFormat().isDefault() || !this.shape.getLockThemeColors().isDefault() || !this.shape.getLockThemeEffects().isDefault()) {
                this.getWriter().startElement(this.getContext().getElementName(), 1);
                this.writeGroupFormatLock("LockFromGroupFormat");
                this.writeThemeColorsLock("LockThemeColors");
                this.writeThemeEffectsLock("LockThemeEffects");
                this.getWriter().writeEndElement();
            }

        }
    }

    @Override
    public void readGroupFormatLock() throws Exception {
        this.loadBoolValue(this.shape.getLockFromGroupFormat());
    }

    @Override
    public void readThemeColorsLock() throws Exception {
        this.loadBoolValue(this.shape.getLockThemeColors());
    }

    @Override
    public void readThemeEffectsLock() throws Exception {
        this.loadBoolValue(this.shape.getLockThemeEffects());
    }

    public void writeGroupFormatLock(String name) throws Exception {
        this.saveBoolValue(name, this.shape.getLockFromGroupFormat(), 1);
    }

    public void writeThemeColorsLock(String name) throws Exception {
        this.saveBoolValue(name, this.shape.getLockThemeColors(), 1);
    }

    public void writeThemeEffectsLock(String name) throws Exception {
        this.saveBoolValue(name, this.shape.getLockThemeEffects(), 1);
    }
}
