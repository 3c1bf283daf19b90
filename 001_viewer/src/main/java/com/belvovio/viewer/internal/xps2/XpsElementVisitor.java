/*
 * Drives a walk over the document and turns the model's generic visit/leave calls into named hooks
 * that subclasses override. prepare() starts the walk state and, when that state has an output,
 * names link targets and writes the package. It then nests sequence, document and page begin/end
 * calls around each page part, whose page tree calls back into the visit/leave overloads below.
 * Every position in the walk (document and page index, current part, stop flag) lives in one
 * XpsWalkState, which is reached under both the progress and layout names. Most hooks do nothing
 * by default. The boolean hooks return true, so the walk descends, except visitResource, which
 * returns false.
 */
package com.belvovio.viewer.internal.xps2;

/**
 * Walks a whole document: every fixed document, and every page's element tree. The model calls
 * the visit/leave overloads; by default they hand on to the named hooks (visitPath, leavePath,
 * ...), so a subclass overrides whichever of the two it prefers.
 */
abstract class XpsElementVisitor extends ResourceVisitor
{
	/**
	 * Kept so that prepare() can write the package to the walk state's output.
	 */
	final XpsDocument document;
	/** The walk state, under the names the subclasses use. */
	final XpsWalkState progress;
	/**
	 * This is the same object as progress, assigned in the constructor, so a change made through
	 * one name is seen through the other.
	 */
	final XpsWalkState layout;

	XpsElementVisitor(XpsDocument document)
	{
		super(document);
		this.document = document;
		// A null document leaves progress and layout null, and every method here that reads
		// progress then throws NullPointerException.
		this.progress = document == null ? null : new XpsWalkState(document);
		this.layout = progress;
	}

	/**
	 * getContext and getState return the same shared walk state.
	 */
	XpsWalkState getContext()
	{
		return progress;
	}

	XpsWalkState getState()
	{
		return progress;
	}

	XpsWriteStatistics getStatistics()
	{
		return progress.getStatistics();
	}

	/** Runs the walk: begin, then each document and page, then end. */
	void prepare()
	{
		// begin() runs before anything else reads the walk state, and end() runs last, after
		// endSequence().
		begin();
		if (progress.getOutput() != null)
		{
			// Names are generated before writePackage so that the parts being written can refer to
			// them.
			nameLinkTargets();
			document.writePackage(progress.getOutput());
		}
		beginSequence();
		// The outer index is set with setPageNumber but is wrapped by beginDocument/endDocument,
		// and the inner index selects a page within it. Both count from 1. getPageElementCount is
		// read after setPageNumber, so it counts for the selected outer index.
		for (int i = 1; i <= progress.getPageCount(); i++)
		{
			progress.setPageNumber(i);
			beginDocument();
			for (int j = 1; j <= progress.getPageElementCount(); j++)
			{
				progress.setPageElementIndex(j);
				beginPage();
				// The part for the current indices is bracketed by visitResourcePart and
				// leaveResourcePart, and its page tree is walked with this visitor in between.
				ResourcePart part = progress.getPart();
				visitResourcePart(part);
				part.getPage().accept(this);
				leaveResourcePart(part);
				endPage();
				progress.advancePage();
				// A stop request lets the current page finish. It then breaks the inner loop, runs
				// endDocument, and breaks the outer loop, so endSequence and end still run.
				if (progress.isStopRequested())
					break;
			}
			endDocument();
			if (progress.isStopRequested())
				break;
		}
		endSequence();
		end();
	}

	/**
	 * Gives generated names to link targets without one, page by page, so the document parts
	 * written next can refer to them. Pages past the evaluation limit are not named.
	 */
	private void nameLinkTargets()
	{
		for (int i = 1; i <= progress.getPageCount(); i++)
		{
			// The loop breaks at the first index the registry rejects, so later indices are not
			// tried. The same check is applied to page indices at the inner loop.
			if (progress.getRegistry().isOutOfRange(i))
				break;
			progress.setPageNumber(i);
			for (int j = 1; j <= progress.getPageElementCount(); j++)
			{
				if (progress.getRegistry().isOutOfRange(j))
					break;
				progress.setPageElementIndex(j);
				progress.setState(2);
				progress.setState(4);
			}
		}
	}

	void begin()
	{
		progress.begin();
	}

	void end()
	{
		progress.end();
	}

	void beginSequence()
	{
	}

	void endSequence()
	{
	}

	void beginDocument()
	{
	}

	void endDocument()
	{
	}

	void beginPage()
	{
	}

	void endPage()
	{
	}

	void visitResourcePart(ResourcePart part)
	{
	}

	void leaveResourcePart(ResourcePart part)
	{
	}

	// The model's calls, handed on to the named hooks.

	@Override
	boolean visit(XpsPage2 page)
	{
		// The result goes back to XpsPage2.accept, where false skips both the page's children and
		// the matching leave call.
		return visitPage(page);
	}

	@Override
	void leave(XpsPage2 page)
	{
		leavePage(page);
	}

	@Override
	void visit(XpsPath path)
	{
		visitPath(path);
	}

	@Override
	void leave(XpsPath path)
	{
		leavePath(path);
	}

	@Override
	boolean visit(PathElement element)
	{
		return visitPathElement(element);
	}

	@Override
	void leave(PathElement element)
	{
		leavePathElement(element);
	}

	@Override
	void visit(ResourceReference glyphs)
	{
		visitResourceReference(glyphs);
	}

	@Override
	void leave(ResourceReference glyphs)
	{
		leaveResourceReference(glyphs);
	}

	@Override
	void visit(XpsPath2 geometry)
	{
		visitPathData(geometry);
	}

	@Override
	void leave(XpsPath2 geometry)
	{
		leavePathData(geometry);
	}

	@Override
	boolean visit(PathFigure figure)
	{
		return visitFigure(figure);
	}

	@Override
	void leave(PathFigure figure)
	{
		leaveFigure(figure);
	}

	@Override
	void visit(XpsArcSegment segment)
	{
		visitArcSegment(segment);
	}

	@Override
	void visit(PolyQuadBezierSegment segment)
	{
		visitPolyQuadBezier(segment);
	}

	@Override
	void visit(PolyBezierSegment segment)
	{
		visitPolyBezier(segment);
	}

	@Override
	void visit(PolyQuadraticBezierSegment segment)
	{
		visitPolyQuadraticBezier(segment);
	}

	@Override
	void visit(BrushTransform transform)
	{
		visitTransform(transform);
	}

	@Override
	void visit(SolidColorBrush2 brush)
	{
		visitSolidColorBrush(brush);
	}

	@Override
	void visit(LinearGradientBrush2 brush)
	{
		visitLinearGradientBrush(brush);
	}

	@Override
	void visit(RadialGradientBrush brush)
	{
		visitRadialGradientBrush(brush);
	}

	@Override
	void visit(GradientStop2 stop)
	{
		visitGradientStop(stop);
	}

	@Override
	void visit(TiledImageBrush brush)
	{
		visitTiledImageBrush(brush);
	}

	@Override
	void visit(VisualBrush brush)
	{
		visitVisualBrush(brush);
	}

	@Override
	void leave(VisualBrush brush)
	{
		leaveVisualBrush(brush);
	}

	@Override
	<T extends Resource2> boolean visit(ResourceLink<T> link)
	{
		return visitResource(link);
	}

	@Override
	<T extends Resource2> void leave(ResourceLink<T> link)
	{
		leaveResource(link);
	}

	// Named hooks.

	boolean visitPage(XpsPage2 page)
	{
		// Returning true lets XpsPage2.accept walk the page's children and then call leave.
		return true;
	}

	void leavePage(XpsPage2 page)
	{
	}

	void visitPath(XpsPath path)
	{
	}

	void leavePath(XpsPath path)
	{
	}

	boolean visitPathElement(PathElement element)
	{
		return true;
	}

	void leavePathElement(PathElement element)
	{
	}

	void visitResourceReference(ResourceReference glyphs)
	{
		// A subclass that overrides visitResourceReference without calling super no longer reaches
		// visitGlyphs.
		visitGlyphs(glyphs);
	}

	void leaveResourceReference(ResourceReference glyphs)
	{
	}

	void visitGlyphs(ResourceReference glyphs)
	{
	}

	void visitPathData(XpsPath2 geometry)
	{
	}

	void leavePathData(XpsPath2 geometry)
	{
	}

	boolean visitFigure(PathFigure figure)
	{
		return true;
	}

	void leaveFigure(PathFigure figure)
	{
	}

	void visitArcSegment(XpsArcSegment segment)
	{
	}

	void visitPolyQuadBezier(PolyQuadBezierSegment segment)
	{
	}

	void visitPolyBezier(PolyBezierSegment segment)
	{
	}

	void visitPolyQuadraticBezier(PolyQuadraticBezierSegment segment)
	{
	}

	void visitTransform(BrushTransform transform)
	{
	}

	void visitSolidColorBrush(SolidColorBrush2 brush)
	{
	}

	void visitLinearGradientBrush(LinearGradientBrush2 brush)
	{
	}

	void visitRadialGradientBrush(RadialGradientBrush brush)
	{
	}

	void visitGradientStop(GradientStop2 stop)
	{
	}

	void visitTiledImageBrush(TiledImageBrush brush)
	{
	}

	void visitVisualBrush(VisualBrush brush)
	{
	}

	void leaveVisualBrush(VisualBrush brush)
	{
	}

	<T extends Resource2> boolean visitResource(ResourceLink<T> link)
	{
		// Returns false by default, unlike visitPage, visitPathElement and visitFigure, which
		// return true.
		return false;
	}

	<T extends Resource2> void leaveResource(ResourceLink<T> link)
	{
	}
}
