/*
 * Walks an XPS document and writes it into a new OPC package while optionally tallying path
 * geometry statistics. begin creates the resource writer, lays out pages by rows and columns and
 * hands the package to the shared state; end writes the resource parts, clears two package flags
 * and prints the tallies. Each visit and leave hook forwards to an XpsWriter that
 * visitResourcePart creates, so a resource part must be visited before pages or elements reach the
 * writer. Before an element is written, its brushes, images and color spaces are registered with
 * the resource writer.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.DisposeHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackageHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPartHelper;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.RenderOptions;
import java.util.HashMap;
import java.util.Map;

class XpsPathStatisticsVisitor extends XpsElementVisitor
{
	/**
	 * The package this visitor fills; begin hands it to the state and getPackage exposes it.
	 */
	private final OpcPackage context;
	/**
	 * Created in begin; gathers pages and resources and writes the resource parts in end.
	 */
	private PackageResourceWriter pathWriter;
	/**
	 * Replaced for each resource part; every later visit goes to the newest one.
	 */
	private XpsWriter writer;
	private RenderOptions options;

	/**
	 * Each map counts how often a key occurs: geometry keys, figure keys and point-array lengths,
	 * kept separately for data and clip geometry.
	 */
	private final Map<Integer, Integer> dataPathFigureCounts = new HashMap<>();
	private final Map<Integer, Integer> clipPathFigureCounts = new HashMap<>();
	private final Map<Integer, Integer> dataPathSegmentCounts = new HashMap<>();
	private final Map<Integer, Integer> clipPathSegmentCounts = new HashMap<>();
	private final Map<Integer, Integer> dataPathPointCounts = new HashMap<>();
	private final Map<Integer, Integer> clipPathPointCounts = new HashMap<>();

	XpsPathStatisticsVisitor(XpsDocument document, RenderOptions options)
	{
		super(document);
		this.context = new OpcPackage();
		this.options = options;
	}

	OpcPackage getPackage()
	{
		return this.context;
	}

	@Override
	void begin()
	{
		// The resource writer must exist before traverseDocument, which calls addPage on it.
		this.pathWriter = new PackageResourceWriter(getState().getRegistry(), this.context);
		traverseDocument();
		getState().setContext(this.context);
	}

	@Override
	void end()
	{
		this.pathWriter.writeResourceParts();

		OpcPackageHelper.setFlag(this.context, false);
		OpcPartHelper.setFlag(this.context, false);

		printStatistics();
	}

	@Override
	void beginPage()
	{
	}

	@Override
	void endPage()
	{
		// Per-page statistics are cleared after each page so the next page starts from zero.
		getState().getStatistics().reset();
	}

	@Override
	void visitResourcePart(ResourcePart part)
	{
		this.pathWriter.addResource(part);
		// A fresh XpsWriter per part means elements visited afterwards are written into this part.
		this.writer = new XpsWriter(this.pathWriter);
		this.writer.visit(part);
	}

	@Override
	void leaveResourcePart(ResourcePart part)
	{
		this.pathWriter.endResource(part);
		// The part is written only after endResource has closed it, into the writer's current
		// part.
		part.writeTo(getState().getRegistry(), this.context, this.pathWriter.getCurrentPart());
		this.writer.leave(part);
	}

	@Override
	boolean visitPage(XpsPage2 page)
	{
		this.writer.visit(page);

		return true;
	}

	@Override
	void leavePage(XpsPage2 page)
	{
		this.writer.leave(page);
	}

	@Override
	void visitPath(XpsPath path)
	{
		// For an XpsPath only the fill brush is registered before writing.
		visitBrush(path.getFill());
		this.writer.visit(path);
	}

	@Override
	void leavePath(XpsPath path)
	{
		this.writer.leave(path);
	}

	@Override
	boolean visitPathElement(PathElement element)
	{
		// Geometry is counted before the brushes are registered; countPath returns at once when
		// statistics are disabled.
		countPath(element);
		visitBrush(element.getFill());
		visitBrush(element.getStroke());
		visitBrush(element.getOpacityMask());
		this.writer.visit(element);
		return true;
	}

	@Override
	void leavePathElement(PathElement element)
	{
		this.writer.leave(element);
	}

	@Override
	void visitResourceReference(ResourceReference reference)
	{
		// The reference takes its key from the registered resource before its definition is added.
		writeResourceReference(reference);
		visitBrush(reference.getBrush());
		visitBrush(reference.getOpacityMask());
		this.writer.visit(reference);
	}

	@Override
	void leaveResourceReference(ResourceReference reference)
	{
		this.writer.leave(reference);
	}

	@Override
	void visitPathData(XpsPath2 path)
	{
		this.writer.visit(path);
	}

	@Override
	void leavePathData(XpsPath2 path)
	{
		this.writer.leave(path);
	}

	@Override
	boolean visitFigure(PathFigure figure)
	{
		// A figure is written only when no Figures block is open, and the same flag is returned to
		// the traversal.
		boolean result = !this.writer.isOpen("Figures");

		if (result)
			this.writer.visit(figure);

		return result;
	}

	@Override
	void leaveFigure(PathFigure figure)
	{
		this.writer.leave(figure);
	}

	@Override
	void visitArcSegment(XpsArcSegment segment)
	{
		this.writer.visit(segment);
	}

	@Override
	void visitPolyQuadBezier(PolyQuadBezierSegment segment)
	{
		this.writer.visit(segment);
	}

	@Override
	void visitPolyBezier(PolyBezierSegment segment)
	{
		this.writer.visit(segment);
	}

	@Override
	void visitGlyphs(ResourceReference glyphs)
	{
		this.writer.visit(glyphs);
	}

	@Override
	void visitTransform(BrushTransform transform)
	{
		// The transform is written with an empty name.
		this.writer.visit(transform, "");
	}

	@Override
	void visitSolidColorBrush(SolidColorBrush2 brush)
	{
		this.writer.visit(brush);
	}

	@Override
	void visitTiledImageBrush(TiledImageBrush brush)
	{
		this.writer.visit(brush);
	}

	@Override
	void visitVisualBrush(VisualBrush brush)
	{
		this.writer.visit(brush);
	}

	@Override
	void leaveVisualBrush(VisualBrush brush)
	{
		this.writer.leave(brush);
	}

	@Override
	void visitLinearGradientBrush(LinearGradientBrush2 brush)
	{
		// Gradient brushes open the brush, then a named scope, write every stop inside it, and
		// close both in reverse order.
		this.writer.visit(brush);
		this.writer.visit(brush, "LinearGradientBrush");
		for (GradientStop2 stop : brush.getGradientStops())
			stop.accept(this);
		this.writer.leave(brush, "LinearGradientBrush");
		this.writer.leave(brush);
	}

	@Override
	void visitRadialGradientBrush(RadialGradientBrush brush)
	{
		this.writer.visit(brush);
		this.writer.visit(brush, "RadialGradientBrush");
		for (GradientStop2 stop : brush.getGradientStops())
			stop.accept(this);
		this.writer.leave(brush, "RadialGradientBrush");
		this.writer.leave(brush);
	}

	@Override
	void visitGradientStop(GradientStop2 stop)
	{
		this.writer.visit(stop);
	}

	@Override
	<T extends Resource2> boolean visitResource(ResourceLink<T> link)
	{
		return this.writer.visit(link);
	}

	@Override
	<T extends Resource2> void leaveResource(ResourceLink<T> link)
	{
		this.writer.leave(link);
	}

	private void traverseDocument()
	{
		// The counter rises once per page, so the stop check can apply from the fourth page on:
		// the first page makes it 2, the fourth makes it 5, which passes the greater-than-4 test.
		int pathCounter = 1;

		for (int i = 0; i < this.layout.getRows(); i++)
		{
			// Rows and columns are stored 1-based in the state.
			getState().setRow(i + 1);

			for (int j = 0; j < this.layout.getColumns(); j++)
			{
				getState().setColumn(j + 1);

				getStatistics().increment(2);
				getStatistics().increment(4);

				this.pathWriter.addPage();

				pathCounter++;

				// This break leaves only the column loop; the row loop carries on with the next
				// row.
				if ((!getStatistics().shouldContinue(this.options)) && pathCounter > 4)
					break;
			}
		}

		// After the page grid, parts grouped by type are added and the statistics are closed.
		pathWriter.addPartsByType();
		getStatistics().finish();
		// The call sequence leaves DisposeHelper suspended on return.
		DisposeHelper.suspend();
		DisposeHelper.resume();
		DisposeHelper.suspend();
	}

	private void writeResourceReference(ResourceReference reference)
	{
		this.pathWriter.addResource(reference.getResource());
		reference.setKey((reference.getResource()).getKey());
		this.pathWriter.addResource(reference.getDefinition());
	}

	private void visitBrush(XpsElement brush)
	{
		if (brush == null)
			return;

		TiledImageBrush imageBrush = TypeHelper.tryCast(brush, TiledImageBrush.class);
		// Image brushes register the image, copy its key onto the brush, then register the brush's
		// resource.
		if (imageBrush != null)
		{
			this.pathWriter.addResource(imageBrush.getImage());
			imageBrush.setImageKey(imageBrush.getImage().getKey());

			this.pathWriter.addResource(imageBrush.getResource());

			return;
		}

		SolidColorBrush2 solidBrush = TypeHelper.tryCast(brush, SolidColorBrush2.class);

		// Only solid brushes with an ICC color register anything: the color space and its name.
		if ((solidBrush != null) && TypeHelper.isInstance(solidBrush.getBrush(), IccBasedColor.class))
		{
			this.pathWriter.addResource(((IccBasedColor) solidBrush.getBrush()).getColorSpace());
			this.pathWriter.addResource(((IccBasedColor) solidBrush.getBrush()).getColorSpaceName());
			return;
		}

		GradientBrush gradientBrush = TypeHelper.tryCast(brush, GradientBrush.class);

		// Any other brush type registers nothing.
		if (gradientBrush == null)
			return;

		for (GradientStop2 stop : gradientBrush.getGradientStops())
		{
			// Only stops with ICC colors add their color space and name.
			if (!TypeHelper.isInstance(stop.getColor(), IccBasedColor.class))
				continue;

			this.pathWriter.addResource(((IccBasedColor) stop.getColor()).getColorSpace());
			this.pathWriter.addResource(((IccBasedColor) stop.getColor()).getColorSpaceName());
		}
	}

	private void countPath(PathElement path)
	{
		if (!getState().getStatistics().enabled)
			return;

		if (path.getDataGeometry() != null)
		{
			// Tallies how many paths use each geometry key; two paths with key 7 give the entry 7
			// with count 2.
			int figure = path.getDataGeometry().getKey();

			// Path geometry count
			Integer count = this.dataPathFigureCounts.get(figure);
			this.dataPathFigureCounts.put(figure, count == null ? 1 : count + 1);

			// Figures
			for (PathFigure pathFigure : path.getDataGeometry().getFigures())
			{
				int segment = pathFigure.getKey();

				// Segment count
				count = this.dataPathSegmentCounts.get(segment);
				this.dataPathSegmentCounts.put(segment, count == null ? 1 : count + 1);

				// Points
				for (XpsSegment pathSegment : pathFigure.getSegments())
				{
					// Arc segments are skipped; every other segment is treated as a
					// PolySegmentBase and tallied by point count, so a segment with 3 points
					// raises the entry for 3.
					if (pathSegment instanceof XpsArcSegment)
						continue;

					int points = ((PolySegmentBase) pathSegment).getPoints().length;

					// Points count
					count = this.dataPathPointCounts.get(points);
					this.dataPathPointCounts.put(points, count == null ? 1 : count + 1);
				}
			}
		}

		// Clip geometry is tallied the same way into the clip maps.
		if (path.getClipGeometry() != null)
		{
			int figure = path.getClipGeometry().getKey();

			// Path geometry count
			Integer count = this.clipPathFigureCounts.get(figure);
			this.clipPathFigureCounts.put(figure, count == null ? 1 : count + 1);

			// Figures
			for (PathFigure pathFigure : path.getClipGeometry().getFigures())
			{
				int segment = pathFigure.getKey();

				// Segment count
				count = this.clipPathSegmentCounts.get(segment);
				this.clipPathSegmentCounts.put(segment, count == null ? 1 : count + 1);

				// Points
				for (XpsSegment pathSegment : pathFigure.getSegments())
				{
					if (pathSegment instanceof XpsArcSegment)
						continue;

					int points = ((PolySegmentBase) pathSegment).getPoints().length;

					// Points count
					count = this.clipPathPointCounts.get(points);
					this.clipPathPointCounts.put(points, count == null ? 1 : count + 1);
				}
			}
		}
	}

	private void printStatistics()
	{
		if (!getState().getStatistics().enabled)
			return;

		int sum;
		// sum is reset before each block so each Total counts only that map's occurrences.
		sum = 0;

		// An empty map prints nothing; blocks print in the order data figures, data segments, data
		// points, then the clip equivalents.
		if (this.dataPathFigureCounts.size() > 0)
		{
			System.out.println("------------------------------");
			System.out.println("Data path geometries:");

			// HashMap iteration order is unspecified, so the lines within a block may appear in
			// any order.
			for (Map.Entry<Integer, Integer> item : this.dataPathFigureCounts.entrySet())
			{
				System.out.println(item.getKey() + " figures: " + item.getValue());
				sum += item.getValue();
			}

			System.out.println("------------------------------");
			System.out.println("Total: " + sum);
			System.out.println("------------------------------");
		}

		sum = 0;

		if (this.dataPathSegmentCounts.size() > 0)
		{
			System.out.println("------------------------------");
			System.out.println("Data path segments:");

			for (Map.Entry<Integer, Integer> item : this.dataPathSegmentCounts.entrySet())
			{
				System.out.println(item.getKey() + " segments: " + item.getValue());
				sum += item.getValue();
			}

			System.out.println("------------------------------");
			System.out.println("Total: " + sum);
			System.out.println("------------------------------");
		}

		sum = 0;

		if (this.dataPathPointCounts.size() > 0)
		{
			System.out.println("------------------------------");
			System.out.println("Data path segment points:");

			for (Map.Entry<Integer, Integer> item : this.dataPathPointCounts.entrySet())
			{
				System.out.println(item.getKey() + " points: " + item.getValue());
				sum += item.getValue();
			}

			System.out.println("------------------------------");
			System.out.println("Total: " + sum);
			System.out.println("------------------------------");
		}

		sum = 0;

		if (this.clipPathFigureCounts.size() > 0)
		{
			System.out.println("------------------------------");
			System.out.println("Clip path geometries:");

			for (Map.Entry<Integer, Integer> item : this.clipPathFigureCounts.entrySet())
			{
				System.out.println(item.getKey() + " figures: " + item.getValue());
				sum += item.getValue();
			}

			System.out.println("------------------------------");
			System.out.println("Total: " + sum);
			System.out.println("------------------------------");
		}

		sum = 0;

		if (this.clipPathSegmentCounts.size() > 0)
		{
			System.out.println("------------------------------");
			System.out.println("Clip path segments:");

			for (Map.Entry<Integer, Integer> item : this.clipPathSegmentCounts.entrySet())
			{
				System.out.println(item.getKey() + " segments: " + item.getValue());
				sum += item.getValue();
			}

			System.out.println("------------------------------");
			System.out.println("Total: " + sum);
			System.out.println("------------------------------");
		}

		sum = 0;

		if (this.clipPathPointCounts.size() > 0)
		{
			System.out.println("------------------------------");
			System.out.println("Clip path segment points:");

			for (Map.Entry<Integer, Integer> item : this.clipPathPointCounts.entrySet())
			{
				System.out.println(item.getKey() + " points: " + item.getValue());
				sum += item.getValue();
			}

			System.out.println("------------------------------");
			System.out.println("Total: " + sum);
			System.out.println("------------------------------");
		}
	}
}
