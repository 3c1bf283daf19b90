package com.belvovio.viewer.internal.visio;

/**
 * Makes the mappers of the sections whose element changed between format versions: the locks of
 * Protection (with the extension locks in their own element) and the Layout cells; and the
 * mappers of the Actions rows, the Events section and the Geometry sections.
 */
class MapperXMLFactory {
    ProtectionSerializer createProtectionMapperXML(ShapeProtection protection, WriteContext context) throws Exception {
        return new ShapeLockReader(protection, context);
    }

    ShapeLayoutReader createLayoutMapperXML(Layout2 layout, WriteContext context) throws Exception {
        return new ShapePlaceStyleLoader(layout, context);
    }

    ActSerializer createActMapperXML(Act act, WriteContext context) throws Exception {
        return new ActSerializer(act, context);
    }

    EventMapper createEventMapperXML(Event event, WriteContext context) throws Exception {
        return new EventMapper(event, context);
    }

    GeometrySerializer createGeomMapperXML(Geometry2 geometry, WriteContext context) throws Exception {
        return new GeometrySerializer(geometry, context);
    }
}
