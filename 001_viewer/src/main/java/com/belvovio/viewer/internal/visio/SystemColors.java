/*
 * Turns the names drawings use for user-interface colours into colours, read from the Java
 * platform's SystemColor values and converted to the library's Color type.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

import java.awt.SystemColor;
import java.util.Map;

/**
 * The colours of the user interface elements, by the names drawings use for them.
 */
final class SystemColors {
    /**
     * Names are matched exactly, case included, so "ButtonFace" finds a colour and "buttonface"
     * does not; Control and ButtonFace both give SystemColor.control. Map.ofEntries rejects
     * duplicate names when the class loads.
     */
    private static final Map<String, SystemColor> COLORS = Map.ofEntries(
            Map.entry("ActiveBorder", SystemColor.activeCaptionBorder),
            Map.entry("ActiveCaption", SystemColor.activeCaption),
            Map.entry("ActiveCaptionText", SystemColor.activeCaptionText),
            Map.entry("Control", SystemColor.control),
            Map.entry("ButtonFace", SystemColor.control),
            Map.entry("ControlDark", SystemColor.controlShadow),
            Map.entry("ControlDarkDark", SystemColor.controlDkShadow),
            Map.entry("ControlLight", SystemColor.controlHighlight),
            Map.entry("ControlLightLight", SystemColor.controlLtHighlight),
            Map.entry("ControlText", SystemColor.controlText),
            Map.entry("Desktop", SystemColor.desktop),
            Map.entry("GrayText", SystemColor.textInactiveText),
            Map.entry("Highlight", SystemColor.textHighlight),
            Map.entry("HighlightText", SystemColor.textHighlightText),
            Map.entry("InactiveBorder", SystemColor.inactiveCaptionBorder),
            Map.entry("InactiveCaption", SystemColor.inactiveCaption),
            Map.entry("InactiveCaptionText", SystemColor.inactiveCaptionText),
            Map.entry("Info", SystemColor.info),
            Map.entry("InfoText", SystemColor.infoText),
            Map.entry("Menu", SystemColor.menu),
            Map.entry("MenuText", SystemColor.menuText),
            Map.entry("ScrollBar", SystemColor.scrollbar),
            Map.entry("Window", SystemColor.window),
            Map.entry("WindowFrame", SystemColor.windowBorder),
            Map.entry("WindowText", SystemColor.windowText));

    private SystemColors() {
    }

    /**
     * The colour of that name, or the empty colour for a name that is none of them.
     */
    static Color lookup(String name) {
        // A map built by Map.ofEntries does not take null keys, so a null name throws
        // NullPointerException rather than giving the empty colour.
        SystemColor c = COLORS.get(name);
        // All four channels are copied, so the result keeps the system colour's alpha as well as
        // its red, green and blue.
        return c == null ? Color.getEmpty() : Color.fromArgb(c.getAlpha(), c.getRed(), c.getGreen(), c.getBlue());
    }
}
