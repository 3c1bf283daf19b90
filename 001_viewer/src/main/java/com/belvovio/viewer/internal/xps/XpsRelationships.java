/*
 * Holds the relationship type URIs that mark how the parts of an XPS package relate: core
 * properties, signature definitions, discard control, document structure, print tickets, required
 * resources, restricted fonts, the fixed representation and story fragments. It only holds
 * constants, and its private constructor keeps it from being instantiated.
 */
package com.belvovio.viewer.internal.xps;

final class XpsRelationships {
    private XpsRelationships() {
    }

    public static final String CORE_PROPERTIES_REL = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
    public static final String SIGNATURE_DEFINITIONS_REL = "http://schemas.microsoft.com/xps/2005/06/signature-definitions";
    public static final String DISCARD_CONTROL_REL = "http://schemas.microsoft.com/xps/2005/06/discard-control";
    public static final String DOCUMENT_STRUCTURE_REL = "http://schemas.microsoft.com/xps/2005/06/documentstructure";
    public static final String PRINT_TICKET_REL = "http://schemas.microsoft.com/xps/2005/06/printticket";
    public static final String REQUIRED_RESOURCE_REL = "http://schemas.microsoft.com/xps/2005/06/required-resource";
    public static final String RESTRICTED_FONT_REL = "http://schemas.microsoft.com/xps/2005/06/restricted-font";
    public static final String FIXED_REPRESENTATION_REL = "http://schemas.microsoft.com/xps/2005/06/fixedrepresentation";
    public static final String STORY_FRAGMENTS_REL = "http://schemas.microsoft.com/xps/2005/06/storyfragments";
}
