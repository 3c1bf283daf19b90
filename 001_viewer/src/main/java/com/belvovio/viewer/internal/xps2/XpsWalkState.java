package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;

import java.util.List;
import java.util.Map;

/**
 * Where a walk over a document stands: the selected document (row, page number) and page
 * (column, element index), the pass, and the names and outlines of the document it reads. The
 * visitors reach it as walker, progress, getContext() or getState(); the pairs of method names
 * do the same thing.
 */
final class XpsWalkState
{
	private final XpsDocument document;
	private final XpsResourceRegistry registry;
	private boolean running;
	private boolean stopped;
	private int pagesDone;
	private OpcPackage output;
	private final XpsWriteStatistics statistics = new XpsWriteStatistics();
	boolean loggingEnabled;

	XpsWalkState(XpsDocument document)
	{
		this.document = document;
		this.registry = document == null ? null : document.getRegistry();
	}

	XpsResourceRegistry getRegistry()
	{
		return registry;
	}

	XpsWriteStatistics getStatistics()
	{
		return statistics;
	}

	void setContext(OpcPackage value)
	{
		output = value;
	}

	OpcPackage getOutput()
	{
		return output;
	}

	// Documents (rows) and pages (columns).

	int getPageCount()
	{
		return document.getDocumentCount();
	}

	int getRows()
	{
		return getPageCount();
	}

	void setPageNumber(int number)
	{
		document.setDocument(number);
	}

	void setPage(int number)
	{
		setPageNumber(number);
	}

	void setRow(int number)
	{
		setPageNumber(number);
	}

	int getPageElementCount()
	{
		return document.getPageCount();
	}

	int getColumns()
	{
		return getPageElementCount();
	}

	void setPageElementIndex(int number)
	{
		document.selectPage(number);
	}

	void setElement(int number)
	{
		setPageElementIndex(number);
	}

	void setColumn(int number)
	{
		setPageElementIndex(number);
	}

	// The selection.

	XpsWalkState getContext()
	{
		return this;
	}

	XpsWalkState getCurrentContext()
	{
		return this;
	}

	XpsWalkState getCurrentHolder()
	{
		return this;
	}

	XpsWalkState currentPage()
	{
		return this;
	}

	XpsWalkState getPageHolder()
	{
		return this;
	}

	XpsWalkState getCurrentPart()
	{
		return this;
	}

	XpsFixedDocument getDocument()
	{
		return document.getCurrentDocument();
	}

	ResourcePart getPart()
	{
		DictionaryEntry2<Integer, ResourcePart> styles = registry.getStyles();
		return styles == null ? null : styles.getValue();
	}

	// Names and outlines.

	Map<XpsFixedDocument, List<XpsOutlineEntry>> getResources()
	{
		return registry.getOutlines();
	}

	Map<XpsFixedDocument, List<XpsOutlineEntry>> getElementsMap()
	{
		return registry.getOutlines();
	}

	Map<XpsFixedDocument, Map<String, String>> getResolvedNames()
	{
		return registry.getResourceNames();
	}

	String resolveName(String name)
	{
		return registry.getResourceName(name);
	}

	String nextName(String prefix)
	{
		return registry.nextNumber(prefix);
	}

	/** Gives generated names to the current page's elements of one kind (2 = links, 4 = named). */
	void setState(int kind)
	{
		registry.processLinks(kind);
	}

	// The pass.

	void begin()
	{
		running = true;
		stopped = false;
		pagesDone = 0;
	}

	void beginPass()
	{
		begin();
	}

	void end()
	{
		running = false;
	}

	void completePass()
	{
		end();
	}

	void advance()
	{
		pagesDone++;
		if (registry.isOutOfRange(pagesDone + 1))
			stopped = true;
	}

	void advancePage()
	{
		advance();
	}

	boolean isStopped()
	{
		return stopped;
	}

	boolean isStopRequested()
	{
		return stopped;
	}

	boolean isRunning()
	{
		return running;
	}

	/** True when the 1-based page is a target of a page link of the current document. */
	boolean isPageRequested(int pageNumber)
	{
		for (PageTarget target : registry.getPageTargets())
		{
			if (target.getPageIndex() == pageNumber)
				return true;
		}
		return false;
	}

	void closeDocument()
	{
		running = false;
	}

	void releaseResources()
	{
		registry.clearStringCache();
	}
}
