/*
 * Base for gradient brushes, holding gradient stops, an interpolation mode, a spread method and a
 * mapping mode that stays "Absolute". Stops come either from the list constructor, which rebinds
 * ICC-based stop colors to this brush's registry, or from readXaml, which parses the brush's
 * GradientStops property element. copyStops shares the stop list. deepCopyStops copies every stop
 * into this registry. copyFrom copies only the two modes before handing on to the superclass.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2Collection;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientBrush extends TransformedElement {
    private List<GradientStop2> gradientStops;
    private GradientInterpolation interpolationMode = GradientInterpolation.SRgbLinearInterpolation;
    private XpsSpreadMethod spreadMethod = XpsSpreadMethod.Pad;
    private String mappingMode = "Absolute";

    GradientBrush(XpsResourceRegistry registry, List<GradientStop2> gradientStops) {
        super(registry);

        this.gradientStops = gradientStops;
        // Non-ICC stops are copied. An ICC stop whose color space already belongs to this registry
        // keeps its color object. Any other ICC color is rebuilt with its profile resolved into
        // this registry.
        List<GradientStop2> newGradientStops = new ArrayList<GradientStop2>();
        boolean copied = false;
        for (GradientStop2 gradientStop : gradientStops) {
            if (!(gradientStop.getColor() instanceof IccBasedColor)) {
                newGradientStops.add(gradientStop.copy());
                continue;
            }
            IccBasedColor iccBasedColor = (IccBasedColor) gradientStop.getColor();
            GradientStop2 newGradientStop = new GradientStop2(this.registry, iccBasedColor.getColorSpace().getOwner() == this.registry
                    ? iccBasedColor
                    : new IccBasedColor(ResourceKey.resolve(ColorProfileSource.class, this.registry, iccBasedColor.getColorSpace()), iccBasedColor.getAlpha(),
                    iccBasedColor.components), gradientStop.getOffset());
            newGradientStops.add(newGradientStop);
            if (iccBasedColor.getColorSpace().getOwner() != this.registry)
                copied = true;
        }
        // The rebuilt list replaces the caller's list only when at least one color had to be
        // resolved; otherwise the brush keeps the caller's list object itself.
        if (copied) {
            this.gradientStops = newGradientStops;
        }
    }

    GradientBrush(XmlElement2 node, XpsResourceRegistry registry) {
        // The node is ignored here; the stops stay null until readXaml runs.
        super(registry);
    }

    @Override
    void readXaml(XmlElement2 node) {
        // The property element name is built from the node's own name, so a node named
        // "LinearGradientBrush" is searched for "fpage:LinearGradientBrush.GradientStops" in the
        // styles resource's default namespace.
        XmlElement2Collection gradientStopsNodes = node.selectElements(
                StringHelper.concat(new String[]{"fpage:", node.getName(), ".GradientStops"}),
                ((ResourcePart) registry.getStyles().getResource()).getNamespaces()
                        .getDefaultNamespace());
        // Exactly one GradientStops element is accepted; none or several throws
        // IllegalArgumentException.
        if (gradientStopsNodes.size() == 0 || gradientStopsNodes.size() > 1) {
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{"GradientStops", node.getName()}));
        }
        if (gradientStopsNodes.get(0).selectElements(
                "fpage:GradientStop",
                ((ResourcePart) registry.getStyles().getResource()).getNamespaces()
                        .getDefaultNamespace()).size() == 0) {
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{"GradientStops", node.getName()}));
        }
        gradientStops = readGradientStops((XmlElement2) gradientStopsNodes.get(0), registry);

        String interpolationModeName = XpsAttributeParser.getString(node, "ColorInterpolationMode");
        // Missing or empty attributes keep the defaults. An unknown SpreadMethod name makes
        // valueOf throw IllegalArgumentException.
        if (!StringHelper.isNullOrEmpty(interpolationModeName)) interpolationMode = GradientInterpolation.parse(interpolationModeName);
        String spreadMethodName = XpsAttributeParser.getString(node, "SpreadMethod");
        if (!StringHelper.isNullOrEmpty(spreadMethodName)) spreadMethod = XpsSpreadMethod.valueOf(spreadMethodName);

        // The superclass reads its part only after the stops and modes are set.
        super.readXaml(node);
    }

    private List<GradientStop2> readGradientStops(XmlElement2 node, XpsResourceRegistry registry) {
        List<GradientStop2> gradientStops = new ArrayList<GradientStop2>();
        // Every child element becomes a stop, not only those named GradientStop; the check above
        // only ensures that at least one GradientStop exists.
        for (XmlElement2 element : (Iterable<XmlElement2>) node) {
            gradientStops.add(new GradientStop2(element, registry));
        }

        return gradientStops;
    }

    public List<GradientStop2> getGradientStops() {
        return gradientStops;
    }

    public void setGradientStops(List<GradientStop2> gradientStops) {
        this.gradientStops = gradientStops;
    }

    public GradientInterpolation getInterpolationMode() {
        return interpolationMode;
    }

    public void setInterpolationMode(GradientInterpolation interpolationMode) {
        this.interpolationMode = interpolationMode;
    }

    public XpsSpreadMethod getSpreadMethod() {
        return spreadMethod;
    }

    public void setSpreadMethod(XpsSpreadMethod spreadMethod) {
        this.spreadMethod = spreadMethod;
    }

    String getMappingMode() {
        return mappingMode;
    }

    @Override
    void copyStops(Resource2 from) {
        GradientBrush fromBr = (GradientBrush) from;
        // Both brushes end up sharing one stop list, so changing it through one shows in the
        // other.
        this.setGradientStops(fromBr.getGradientStops());

        super.copyStops(from);
    }

    @Override
    void deepCopyStops(Resource2 from) {
        GradientBrush gradientBrushFrom = (GradientBrush) from;
        // A source with null stops leaves this brush's current list untouched.
        if (gradientBrushFrom.getGradientStops() != null) {
            gradientStops = new ArrayList<GradientStop2>();
            for (GradientStop2 stop : gradientBrushFrom.gradientStops) {
                gradientStops.add((GradientStop2) stop.deepCopy(true, this.registry));
            }
        }

        super.deepCopyStops(from);
    }

    @Override
    void copyFrom(Resource2 from) {
        GradientBrush fromBr = (GradientBrush) from;
        this.interpolationMode = fromBr.interpolationMode;
        this.spreadMethod = fromBr.spreadMethod;

        super.copyFrom(fromBr);
    }

    @Override
    void release() {
        // Requires a non-null stop list; each stop is released before the superclass releases the
        // brush.
        for (GradientStop2 gradientStop : this.getGradientStops()) {
            gradientStop.release();
        }

        super.release();
    }
}
