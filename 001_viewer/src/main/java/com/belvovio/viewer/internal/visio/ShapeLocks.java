/*
 * Reads and applies the twenty lock cells of a shape's protection section. registerHandlers ties
 * each cell's element name to a handler made from this loader and a method-name string. applyLock
 * turns a cell name into its position in lockNames and calls the matching applyLock method. Each
 * of those methods fetches one cell from the ShapeProtection held in locks and passes it to the
 * inherited applyFraction. The loader works on the node that the protection object supplies.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

class ShapeLocks extends ElementLoader {

	/**
	 * The protection section whose cells every applyLock method reads; it is set once, in the
	 * constructor.
	 */
	private ShapeProtection locks;
	/**
	 * The position of each name here is its case number in applyLock, so this list and the switch
	 * must change together. Inserting a name in the middle would shift every later name onto the
	 * wrong method.
	 */
	private static final StringIndex lockNames = new StringIndex("LockWidth", "LockHeight", "LockMoveX", "LockMoveY", "LockAspect", "LockDelete", "LockBegin", "LockEnd",
			"LockRotate", "LockCrop", "LockVtxEdit", "LockTextEdit", "LockFormat", "LockGroup", "LockCalcWH", "LockSelect", "LockCustProp", "LockFromGroupFormat",
			"LockThemeColors", "LockThemeEffects");

	/**
	 * locks.getNode() is evaluated for the super call before the field is set, so a null locks
	 * fails at once with a NullPointerException.
	 */
	public ShapeLocks(final ShapeProtection locks, final ReadContext readContext) {
		super(locks.getNode(), readContext);
		this.locks = locks;
	}

	// Dispatches by cell name, in the order of lockNames.
	public void applyLock(final String s) {
		// For example, "LockRotate" sits at position 8 and reaches applyLockRotate. A name whose
		// index falls outside 0 to 19 matches no case, so the call does nothing.
		switch (ShapeLocks.lockNames.indexOf(s)) {
			case 0: {
				this.applyLockWidth();
				break;
			}
			case 1: {
				this.applyLockHeight();
				break;
			}
			case 2: {
				this.applyLockMoveX();
				break;
			}
			case 3: {
				this.applyLockMoveY();
				break;
			}
			case 4: {
				this.applyLockAspect();
				break;
			}
			case 5: {
				this.applyLockDelete();
				break;
			}
			case 6: {
				this.applyLockBegin();
				break;
			}
			case 7: {
				this.applyLockEnd();
				break;
			}
			case 8: {
				this.applyLockRotate();
				break;
			}
			case 9: {
				this.applyLockCrop();
				break;
			}
			case 10: {
				this.applyLockVtxEdit();
				break;
			}
			case 11: {
				this.applyLockTextEdit();
				break;
			}
			case 12: {
				this.applyLockFormat();
				break;
			}
			case 13: {
				this.applyLockGroup();
				break;
			}
			case 14: {
				this.applyLockCalcWH();
				break;
			}
			case 15: {
				this.applyLockSelect();
				break;
			}
			case 16: {
				this.applyLockCustProp();
				break;
			}
			case 17: {
				this.applyLockFromGroupFormat();
				break;
			}
			case 18: {
				this.applyLockThemeColors();
				break;
			}
			case 19: {
				this.applyLockThemeEffects();
				break;
			}
		}
	}

	@Override
	protected void registerHandlers() throws Exception {
		// Registers the same twenty names as lockNames, with one handler each. The handler's
		// second argument is a method name held as a string, so the compiler does not catch a
		// misspelt name.
		this.getHandlers().register("LockWidth", new ElementHandler[] { new ElementHandler(this, "LoadLockWidth") });
		this.getHandlers().register("LockHeight", new ElementHandler[] { new ElementHandler(this, "LoadLockHeight") });
		this.getHandlers().register("LockMoveX", new ElementHandler[] { new ElementHandler(this, "LoadLockMoveX") });
		this.getHandlers().register("LockMoveY", new ElementHandler[] { new ElementHandler(this, "LoadLockMoveY") });
		this.getHandlers().register("LockAspect", new ElementHandler[] { new ElementHandler(this, "LoadLockAspect") });
		this.getHandlers().register("LockDelete", new ElementHandler[] { new ElementHandler(this, "LoadLockDelete") });
		this.getHandlers().register("LockBegin", new ElementHandler[] { new ElementHandler(this, "LoadLockBegin") });
		this.getHandlers().register("LockEnd", new ElementHandler[] { new ElementHandler(this, "LoadLockEnd") });
		this.getHandlers().register("LockRotate", new ElementHandler[] { new ElementHandler(this, "LoadLockRotate") });
		this.getHandlers().register("LockCrop", new ElementHandler[] { new ElementHandler(this, "LoadLockCrop") });
		this.getHandlers().register("LockVtxEdit", new ElementHandler[] { new ElementHandler(this, "LoadLockVtxEdit") });
		this.getHandlers().register("LockTextEdit", new ElementHandler[] { new ElementHandler(this, "LoadLockTextEdit") });
		this.getHandlers().register("LockFormat", new ElementHandler[] { new ElementHandler(this, "LoadLockFormat") });
		this.getHandlers().register("LockGroup", new ElementHandler[] { new ElementHandler(this, "LoadLockGroup") });
		this.getHandlers().register("LockCalcWH", new ElementHandler[] { new ElementHandler(this, "LoadLockCalcWH") });
		this.getHandlers().register("LockSelect", new ElementHandler[] { new ElementHandler(this, "LoadLockSelect") });
		this.getHandlers().register("LockCustProp", new ElementHandler[] { new ElementHandler(this, "LoadLockCustProp") });
		this.getHandlers().register("LockFromGroupFormat", new ElementHandler[] { new ElementHandler(this, "LoadLockFromGroupFormat") });
		this.getHandlers().register("LockThemeColors", new ElementHandler[] { new ElementHandler(this, "LoadLockThemeColors") });
		this.getHandlers().register("LockThemeEffects", new ElementHandler[] { new ElementHandler(this, "LoadLockThemeEffects") });
	}

	/**
	 * Like every applyLock method below, this reads its cell from locks at call time, so it sees
	 * whatever the section holds then, and it leaves the rest of the work to applyFraction.
	 */
	public void applyLockWidth() {
		this.applyFraction(this.locks.getLockWidth());
	}

	public void applyLockHeight() {
		this.applyFraction(this.locks.getLockHeight());
	}

	public void applyLockMoveX() {
		this.applyFraction(this.locks.getLockMoveX());
	}

	public void applyLockMoveY() {
		this.applyFraction(this.locks.getLockMoveY());
	}

	public void applyLockAspect() {
		this.applyFraction(this.locks.getLockAspect());
	}

	public void applyLockDelete() {
		this.applyFraction(this.locks.getLockDelete());
	}

	public void applyLockBegin() {
		this.applyFraction(this.locks.getLockBegin());
	}

	public void applyLockEnd() {
		this.applyFraction(this.locks.getLockEnd());
	}

	public void applyLockRotate() {
		this.applyFraction(this.locks.getLockRotate());
	}

	public void applyLockCrop() {
		this.applyFraction(this.locks.getLockCrop());
	}

	public void applyLockVtxEdit() {
		this.applyFraction(this.locks.getLockVtxEdit());
	}

	public void applyLockTextEdit() {
		this.applyFraction(this.locks.getLockTextEdit());
	}

	public void applyLockFormat() {
		this.applyFraction(this.locks.getLockFormat());
	}

	public void applyLockGroup() {
		this.applyFraction(this.locks.getLockGroup());
	}

	public void applyLockCalcWH() {
		this.applyFraction(this.locks.getLockCalcWH());
	}

	public void applyLockSelect() {
		this.applyFraction(this.locks.getLockSelect());
	}

	public void applyLockCustProp() {
		this.applyFraction(this.locks.getLockCustProp());
	}

	public void applyLockFromGroupFormat() {
		this.applyFraction(this.locks.getLockFromGroupFormat());
	}

	public void applyLockThemeColors() {
		this.applyFraction(this.locks.getLockThemeColors());
	}

	/**
	 * The last name in lockNames, reached from case 19 of applyLock.
	 */
	public void applyLockThemeEffects() {
		this.applyFraction(this.locks.getLockThemeEffects());
	}
}
