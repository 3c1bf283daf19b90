package com.belvovio.viewer.internal.xps2;

/**
 * A change recorded on an element: its kind (the element flag bits it concerns, 2 = link,
 * 4 = named target), the element, and whether it changed the appearance.
 */
final class UndoRecord
{
	private final int kind;
	private final Element2 element;
	private final boolean appearance;

	UndoRecord(int kind, Element2 element)
	{
		this(kind, element, true);
	}

	UndoRecord(int kind, Element2 element, boolean appearance)
	{
		this.kind = kind;
		this.element = element;
		this.appearance = appearance;
	}

	int getKind()
	{
		return kind;
	}

	Element2 getElement()
	{
		return element;
	}

	boolean isAppearance()
	{
		return appearance;
	}
}
