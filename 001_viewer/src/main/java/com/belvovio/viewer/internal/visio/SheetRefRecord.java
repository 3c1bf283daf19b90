package com.belvovio.viewer.internal.visio;

/**
 * Custom %SHEETREF function.
 */
class SheetRefRecord extends NamedFunction2
{
	/**
	 * Initializes new instance of the class
	 *
	 * @param fmla Buffer that contains formula
	 * @param id   Index of the first byte of %SHEETREF function
	 */
	public SheetRefRecord(byte[] fmla, int id) throws Exception
	{
		// The name SHEETREF is fixed. fmla and id go to the base unchanged.
		super(fmla, id, "SHEETREF");
	}
}
