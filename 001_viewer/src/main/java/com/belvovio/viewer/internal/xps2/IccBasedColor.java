/*
 * Color given as components in an ICC profile, with an optional alpha where -1 means unset.
 * toColor builds a ColorTransform from the color's profile stream and a bundled output profile
 * held in one static stream shared by all instances. It then converts the components to RGB and
 * builds an AWT Color. copy and dispose work on the shared ColorProfileSource, which dispose
 * releases.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.fonts4.FontPaths;
import com.belvovio.viewer.internal.c.a.n.internal.globalization.CultureInfo2;
import com.belvovio.viewer.internal.c.a.pd.internal.icc.ColorTransform;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.ArrayUtil;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.FloatHelper;
import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

import java.awt.Color;

public final class IccBasedColor extends XpsColor {
    private float alpha = -1F;
    private ColorProfileSource colorSpace;
    /**
     * Shared by every instance, so each conversion must rewind it before reading.
     */
    private static final Stream iccProfile = FontPaths.openFontResource(
            "/com/belvovio/viewer/internal/c/a/pd/internal/xps/resources/sRGB_IEC61966-2-1_black_scaled.icc");

    IccBasedColor(ColorProfileSource colorSpace, float alpha, float... components) {
        this(colorSpace, components);
        // Assigned after the delegated constructor, so an explicit alpha overrides one taken from
        // a five-value array.
        this.alpha = alpha;
    }

    IccBasedColor(ColorProfileSource colorSpace, float... components) {
        colorSpace.ensureLoaded();

        // With five values the first one is the alpha channel
        int length = components.length;
        // Five values (0.5, a, b, c, d) give alpha 0.5 and components [a, b, c, d]; any other
        // count keeps every value and leaves alpha unset.
        if (length == 5) {
            alpha = components[0];
            length--;
        }

        this.colorSpace = colorSpace;
        this.components = new float[length];
        for (int i = components.length - length; i < components.length; i++) {
            this.components[i - components.length + length] = components[i];
        }
    }

    String getColorSpaceName() {
        return this.colorSpace.getProfileName();
    }

    public ColorProfileSource getColorSpace() {
        this.checkNotDisposed();

        this.colorSpace.ensureLoaded();

        return this.colorSpace;
    }

    float getAlpha() {
        return alpha;
    }


    @Override
    public String toString() {
        String color = StringHelper.concat(new String[]{"ContextColor ", colorSpace.getProfileName(), " "});
        // Only a positive alpha is printed, so an alpha of 0 is left out like an unset one.
        // Profile "P", alpha 0.5 and components 0.1 and 0.2 give "ContextColor P 0.5,0.1,0.2" once
        // the trailing comma is trimmed.
        if (alpha > 0) {
            color += FloatHelper.format(this.alpha, "0.#####", CultureInfo2.getInvariant()) + ",";
        }

        for (float component : components) {
            color += FloatHelper.format(component, "0.#####", CultureInfo2.getInvariant()) + ",";
        }

        return StringHelper.trimEnd(color, new char[]{','});
    }

    @Override
    public Color toColor() {
        this.checkNotDisposed();

        this.colorSpace.ensureLoaded();

        double[] doubleComponents = new double[this.components.length];
        for (int i = 0; i < this.components.length; i++) {
            doubleComponents[i] = this.components[i];
        }

        // Rewinds the profile streams so each conversion reads them from the start.
        this.colorSpace.getStream().seek(0, 0);
        // A new transform is built on each call from the color's profile first and the bundled
        // profile second.
        ColorTransform transform = new ColorTransform();
        transform.load(this.colorSpace.getStream());
        if (iccProfile != null)
            iccProfile.seek(0, 0);
        transform.load(iccProfile);

        double[] rgb = new double[3];
        transform.transform(doubleComponents, rgb);

        // An unset alpha is treated as fully opaque.
        return new Color(toByte(rgb[0]), toByte(rgb[1]), toByte(rgb[2]), toByte(this.alpha < 0 ? 1F : this.alpha));
    }

    @Override
    XpsColor copy() {
        this.checkNotDisposed();

        // The components array is cloned so the copy can change its values without touching this
        // color; the color space object itself is shared.
        return new IccBasedColor(this.colorSpace, this.alpha, TypeHelper.<float[]>cast(
                ArrayUtil.wrap(this.components).deepClone(), float[].class));
    }

    @Override
    void dispose() {
        this.colorSpace.release();

        super.dispose();
    }
}
