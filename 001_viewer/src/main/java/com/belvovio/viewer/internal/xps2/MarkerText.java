package com.belvovio.viewer.internal.xps2;

/**
 * The text of the evaluation mark put on the first pages of an unlicensed document.
 */
final class MarkerText
{
	private MarkerText()
	{
	}

	static String create(XpsDocument document)
	{
		return "Evaluation copy. Created with an unlicensed version.";
	}
}
