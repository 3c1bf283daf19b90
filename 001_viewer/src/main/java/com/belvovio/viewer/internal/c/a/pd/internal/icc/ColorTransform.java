/*
 * Converts colour components between two colour spaces through CIE XYZ. Each load call reads an
 * ICC profile from a stream, or takes sRGB when the stream is null. The first call fills the
 * source, and every later call replaces the destination. transform needs the source loaded first
 * and uses sRGB as the target while no destination is set.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.icc;

import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Converts colour components between ICC profiles (Java's colour management): the first profile
 * loaded is the source, the second the destination; a missing (null) profile stands for sRGB.
 */
public final class ColorTransform {
    private ColorSpace source;
    private ColorSpace destination;

    public void load(Stream2 profile) {
        // A null stream stands for sRGB, so load(null) twice gives an sRGB-to-sRGB transform.
        ColorSpace space = profile == null ? ColorSpace.getInstance(ColorSpace.CS_sRGB) : read(profile);
        if (source == null) {
            source = space;
        } else {
            destination = space;
        }
    }

    private static ColorSpace read(Stream2 profile) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies 8 KB chunks until read returns 0 or less, so the whole rest of the stream becomes
        // the profile.
        for (int n = profile.read(buffer, 0, buffer.length); n > 0; n = profile.read(buffer, 0, buffer.length)) {
            bytes.write(buffer, 0, n);
        }
        try {
            // ICC_Profile.getInstance rejects bytes that are not a profile with
            // IllegalArgumentException, which is rethrown here with its own message.
            return new ICC_ColorSpace(ICC_Profile.getInstance(bytes.toByteArray()));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Invalid ICC profile.", e);
        }
    }

    /**
     * Converts the source components (0 to 1) to the destination's components.
     */
    public void transform(double[] input, double[] output) {
        // Sized by the source space, so extra input values are ignored and missing ones stay 0.
        // For example, three values into a four-component source leave the fourth at 0.
        float[] in = new float[source.getNumComponents()];
        for (int i = 0; i < in.length && i < input.length; i++) {
            in[i] = (float) input[i];
        }
        float[] xyz = source.toCIEXYZ(in);
        ColorSpace target = destination == null ? ColorSpace.getInstance(ColorSpace.CS_sRGB) : destination;
        float[] out = target.fromCIEXYZ(xyz);
        for (int i = 0; i < output.length && i < out.length; i++) {
            output[i] = out[i];
        }
    }
}
