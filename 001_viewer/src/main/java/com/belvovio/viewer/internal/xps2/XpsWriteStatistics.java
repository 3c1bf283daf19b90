package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.RenderOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Counters kept while a document is written (pages and documents seen, by kind), and whether the
 * writer may go on under the evaluation limits.
 */
final class XpsWriteStatistics
{
	/** Prints path statistics after writing. */
	boolean enabled;
	private final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
	private boolean finished;

	void increment(int kind)
	{
		Integer count = counts.get(kind);
		counts.put(kind, count == null ? 1 : count + 1);
	}

	int getCount(int kind)
	{
		Integer count = counts.get(kind);
		return count == null ? 0 : count;
	}

	/** False once the evaluation limit of four pages (kind 2) is reached without a licence. */
	boolean shouldContinue(RenderOptions options)
	{
		return getCount(2) < 4 || com.belvovio.viewer.internal.c.a.pd.internal.drawing5.LicenseAccessor.isLicensed();
	}

	void finish()
	{
		finished = true;
	}

	boolean isFinished()
	{
		return finished;
	}

	void reset()
	{
		counts.remove(4);
	}
}
