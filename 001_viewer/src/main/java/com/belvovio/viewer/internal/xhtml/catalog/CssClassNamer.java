package com.belvovio.viewer.internal.xhtml.catalog;

/**
 * Represents css classes namer.
 */
public class CssClassNamer {
    
    /**
     * There is no setter, so every instance returns "stl_".
     */
    private String prefix = "stl_";
    
    /**
     * Gets the css styles prefix.
     *
     * @return String.
     */
    public String getPrefix() {
        return this.prefix;
    }
}
