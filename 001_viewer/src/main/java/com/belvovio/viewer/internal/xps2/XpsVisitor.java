package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.pipeline.Pipe;
import com.belvovio.viewer.internal.foundation.rendering.Page2;

/**
 * Base of the page writers: write() runs the writer through a fresh pipe, the writer selects each
 * page through walker and has the page part walk its elements (bindWriter), which arrive at the
 * visitCanvas/visitPath/visitStrokedPath/visitGlyphs hooks.
 */
abstract class XpsVisitor extends ResourceVisitor
{
	/** The walk state, also reached as getContext(). */
	final XpsWalkState walker;

	XpsVisitor(XpsDocument document)
	{
		super(document);
		walker = new XpsWalkState(document);
	}

	XpsWalkState getContext()
	{
		return walker;
	}

	/** Writes the whole document. */
	void write()
	{
		setPipe(new Pipe<Page2>());
		run();
		Exception error = getPipe().getError();
		if (error instanceof RuntimeException)
			throw (RuntimeException) error;
		if (error != null)
			throw new IllegalStateException(error.getMessage(), error);
	}

	abstract void setPipe(Pipe<Page2> value);

	abstract Pipe<Page2> getPipe();

	abstract void run();

	void beginDocument()
	{
	}

	void endDocument()
	{
	}

	void startPage()
	{
	}

	void endPage()
	{
	}

	boolean visitCanvas(XpsPage2 page)
	{
		return true;
	}

	void endCanvas(XpsPage2 page)
	{
	}

	boolean visitPath(XpsPath path)
	{
		return true;
	}

	void endPath(XpsPath path)
	{
	}

	boolean visitStrokedPath(PathElement path)
	{
		return true;
	}

	void endStrokedPath(PathElement path)
	{
	}

	void visitGlyphs(ResourceReference glyphs)
	{
	}

	void endGlyphs(ResourceReference glyphs)
	{
	}

	<T extends Resource2> boolean visitResources(XpsPageHolder<T> resources)
	{
		return true;
	}

	<T extends Resource2> void endResources(XpsPageHolder<T> resources)
	{
	}

	// The model's calls, handed on to the hooks.

	@Override
	boolean visit(XpsPage2 page)
	{
		return visitCanvas(page);
	}

	@Override
	void leave(XpsPage2 page)
	{
		endCanvas(page);
	}

	@Override
	void visit(XpsPath path)
	{
		visitPath(path);
	}

	@Override
	void leave(XpsPath path)
	{
		endPath(path);
	}

	@Override
	boolean visit(PathElement path)
	{
		return visitStrokedPath(path);
	}

	@Override
	void leave(PathElement path)
	{
		endStrokedPath(path);
	}

	@Override
	void visit(ResourceReference glyphs)
	{
		visitGlyphs(glyphs);
	}

	@Override
	void leave(ResourceReference glyphs)
	{
		endGlyphs(glyphs);
	}

	@Override
	<T extends Resource2> boolean visit(XpsPageHolder<T> holder)
	{
		return visitResources(holder);
	}

	@Override
	<T extends Resource2> void leave(XpsPageHolder<T> holder)
	{
		endResources(holder);
	}
}
