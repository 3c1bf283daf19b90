package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.fonts4.ValueFormatter;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

/*
* Represents an arc segment of a figure in a path.
* 
* <img src="{@docRoot}/resources/xps/XpsGeometry.png"></img>
*/
public class XpsArcSegment extends XpsSegment {	
	
	/**
	 * Destination point of the arc.
	 */
	private Point2D point = new Point2D.Float();;
	
	/**
	 * Size of the arc
	 */
	private Dimension2D size = new Sizes.Size();
	
	/**
	 * Angle between X axis and arc rotation:
	 * <IMG src="{@docRoot}/resources/xps/XpsEllipseWithAxis.png"></IMG>
	 */
	private float rotationAngle = 0;
	
	/**
	 * Indicates whether arc curve should have a large amount of curvature.
	 */
	private boolean largeArc;
	
	/**
	 * Direction in which arc is drawed.
	 */
	private XpsSweepDirection sweepDirection = XpsSweepDirection.Counterclockwise;
	
	/**
	 * Initializes a new instance of the {@code XpsArcSegment} class.
	 */
	XpsArcSegment(XpsResourceRegistry registry, Point2D point, Dimension2D size, float rotationAngle, boolean largeArc, XpsSweepDirection sweepDirection) {
		// Delegates with register set to true.
		this(registry, point, size, rotationAngle, largeArc, sweepDirection, true);
	}
	
	/**
	 * Initializes a new instance of the {@code XpsArcSegment} class.
	 * 
	 * @param registry The registry.
	 * @param point The point.
	 * @param size The size.
	 * @param rotationAngle The rotation angle.
	 * @param largeArc if set to {@code true} [large arc].
	 * @param sweepDirection The sweep direction.
	 * @param register if set to {@code true} [register].
	 */
	XpsArcSegment(XpsResourceRegistry registry, Point2D point, Dimension2D size, float rotationAngle, boolean largeArc, XpsSweepDirection sweepDirection, boolean register) {
		super(registry, register);
		setPoint(point);
		setSize(size);
		this.rotationAngle = rotationAngle;
		this.largeArc = largeArc;
		this.sweepDirection = sweepDirection;
	}
	
	XpsArcSegment(XpsResourceRegistry registry) {
		super(registry);
	}
	
	/**
	 * Initializes a new instance of the {@code XpsArcSegment} class.
	 * 
	 * @param element The element.
	 * @param context The context.
	 */
	XpsArcSegment(XmlElement2 element, XpsSegmentContext context) {
		// Registration goes through the context rather than the base constructor, and it happens
		// before the attributes are read.
		super(context.registry);
		context.register(this);
		readFields(element);
	};
	
	/**
	 * Reads the attributes of the {@code XpsArcSegment} from specified {@code element}.
	 * 
	 * @param element The element.
	 */
	@Override	
	void readFields(XmlElement2 element) {
		setPoint(XpsAttributeParser.getPoint(element, "Point", true));
		setSize(XpsAttributeParser.getOffset(element, "Size", true));
		rotationAngle = XpsAttributeParser.getFloat(element, "RotationAngle", 0f, true);
		largeArc = XpsAttributeParser.getBoolean(element, "IsLargeArc", true);
		// An absent or empty SweepDirection keeps the Counterclockwise default. Otherwise the text
		// must match a constant name.
		String value = XpsAttributeParser.getString(element, "SweepDirection");
		if (!StringHelper.isNullOrEmpty(value))
			sweepDirection = XpsSweepDirection.valueOf(value);
		super.readFields(element);
	}
	
	/**
	 * Accepts the specified visitor. 
	 * 
	 * @param visitor The resource visitor.
	 */
	@Override	
	void accept(ResourceVisitor visitor) {
		visitor.visit(this);
	}
	
	/**
	 * Gets the end point of the arc.
	 * 
	 * @return The point.
	 */
	public Point2D getPoint() {
		// Returns the stored object itself, unlike getSize, so changing the returned point changes
		// the segment.
		return point;
	}

	/**
	 * Sets the end point of the arc.
	 * 
	 * @param value The value.
	 */
	public void setPoint(Point2D value) {
		// Stores a clone, so later changes to the caller's point don't reach the segment. The
		// clone keeps the caller's Point2D subtype.
		point = (Point2D)value.clone();
	}
	
	/**
	 * Gets the size of the <see cref="XpsArcSegment"/>.
	 * 
	 * @return The size.
	 */
	public Dimension2D getSize() {
		// Returns a copy, so changes to the result don't affect the segment.
		return (Dimension2D)size.clone();
	}

	/**
	 * Sets the size of the <see cref="XpsArcSegment"/>.
	 * 
	 * @param value The value.
	 */
	public void setSize(Dimension2D value) {
		size = (Dimension2D)value.clone();
	}

	/**
	 * Gets the rotation angle of the <see cref="XpsArcSegment"/>, measured in degrees.
	 * <IMG src="{@docRoot}/resources/xps/XpsEllipseWithAxis.png"></IMG>
	 * 
	 * @return The rotation angle.
	 */
	public float getRotationAngle() {
		return rotationAngle;
	}

	/**
	 * Sets the rotation angle of the <see cref="XpsArcSegment"/>, measured in degrees.
	 * <IMG src="{@docRoot}/resources/xps/XpsEllipseWithAxis.png"></IMG>
	 * 
	 * @param value The value.
	 */
	public void setRotationAngle(float value) {
		rotationAngle = value;
	}

	/**
	 * Indicates whether the arc curve of the <see cref="XpsArcSegment"/> should have a large amount of curvature. A value of 
	 * {@code false} indicates that a segment representing an arc sweep of less than or equal to 180 degrees
	 * should be drawn; {@code true} indicates that a segment representing an arc sweep of 180 degrees or greater
	 * should be drawn.
	 * 
	 * @return The large arc.
	 */
	public boolean isLargeArc() {
		return largeArc;
	}

	/**
	 * Sets the large arc.
	 * @param value The value.
	 */
	public void setLargeArc(boolean value) {
		largeArc = value;
	}

	/**
	 * Gets the direction in which the <see cref="XpsArcSegment"/> is drawn.
	 * 
	 * @return The sweep direction.
	 */
	public XpsSweepDirection getSweepDirection() {
		return sweepDirection;
	}

	/**
	 * Sets the sweep direction.
	 * 
	 * @param value The value.
	 */
	public void setSweepDirection(XpsSweepDirection value) {
		sweepDirection = value;
	}

	//  Overridden members

	/**
	 * Creates text representation of the <see cref="XpsArcSegment"/>.
	 * 
	 * @param buffer The buffer.
	 * @param lastPoint The last point.
	 * @return The path data.
	 */
	@Override	
	String appendPathData(String buffer, Point2D.Float[] lastPoint) {
		// Emits "width,height angle largeArc sweep x,y" with each flag written as 1 or 0;
		// Clockwise is 1. A relative segment writes the end point minus lastPoint, so an end of
		// (30,40) after (10,10) gives 20,30.
		buffer += ValueFormatter.formatDouble2Decimals(getSize().getWidth()) + "," + ValueFormatter.formatDouble2Decimals(getSize().getHeight()) + " " + ValueFormatter.formatDouble2Decimals(getRotationAngle()) + " " + (isLargeArc() ? "1" : "0") + " " + (getSweepDirection() == XpsSweepDirection.Clockwise ? "1" : "0") + " " + ValueFormatter.formatDouble2Decimals(getPoint().getX() - (isRelative() ? lastPoint[0].getX() : 0)) + "," + ValueFormatter.formatDouble2Decimals(getPoint().getY() - (isRelative() ? lastPoint[0].getY() : 0));
		// lastPoint becomes the absolute end point that the next segment measures from. It is
		// stored as a new Point2D.Float whatever the subtype of the stored point.
		lastPoint[0] = new Point2D.Float((float)getPoint().getX(), (float)getPoint().getY());
		return buffer;
	}

	/**
	 * Creates a copy of the arc segment resource and its nested resources. 
	 * Copies then also will be registered in the same registry as the original objects.
	 * 
	 * <p>Use this method if you need to modify the arc and don't modify the original one.
	 * 
	 * @return The copy of the arc.
	 */
	public XpsArcSegment copyArc() {
		// Copies into this segment's own registry.
		return (XpsArcSegment)copy(true, registry);
	}
	
	/**
	 * Creates a copy of the resource and its nested resources. 
	 * Copies then also will be registered in the same registry as the original objects.
	 * 
	 * <p>Use this method if you need to modify the copy of the resource and don't modify the original one.
	 * For example, if you need to create a copy of the path resource in the same document, and modify it,
	 * then you can call {@code copy} method of the original path object. Using the {@code copy} method
	 * is handy, when you need to make a copy of the resource, but don't know its exact type. 
	 * In other words it is polymorphic version of the copy operation.
	 * 
	 * @param deep if set to {@code true} copies all underlying resources and fonts, 
	 * otherwise copied resources may reference original ones.
	 * @param targetRegistry The target registry, where the create copy should be registered.
	 * @return The copy of the resource.
	 */
	@Override	
	Resource2 copy(boolean deep, XpsResourceRegistry targetRegistry) {
		checkNotDisposed();
		// The deep flag makes no difference here: the arc holds only values, and assign copies
		// them.
		XpsArcSegment copy = new XpsArcSegment(targetRegistry);
		copy.assign(this);
		return copy;
	}
	
	/**
	 * Assigns content of ArcSegment object to the current object.
	 * 
	 * @param source The source.
	 */
	@Override	
	void assign(Resource2 source) {
		XpsArcSegment arc = (XpsArcSegment)source;
		// Going through setPoint and setSize gives the copy its own point and size objects.
		setPoint(arc.point);
		setSize(arc.size);
		rotationAngle = arc.rotationAngle;
		largeArc = arc.largeArc;
		sweepDirection = arc.sweepDirection;
		super.assign(arc);
	}	
}
