package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.shapes3.exceptions.InvalidControlException;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Checks names and namespace URIs, throwing on an invalid one.
 */
final class XmlNameChecker {
    private XmlNameChecker() {
    }

    /**
     * A name without a colon (NCName).
     */
    static void checkName(String name) {
        if (!XmlChars.getInstance().isValidName(name) || name.indexOf(':') >= 0)
            throw new InvalidControlException("Invalid name '{0}'.", name);
    }

    static void checkNamespace(String ns) {
        try {
            new URI(ns);
        } catch (URISyntaxException e) {
            throw new InvalidControlException("The namespace '{0}' is not a valid URI.", ns);
        }
    }
}
