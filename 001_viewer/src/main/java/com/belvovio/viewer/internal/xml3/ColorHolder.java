/*
 * Contract for an object that exposes a qualified name, an environment id, and started and
 * initialized flags. It also creates and lists LicenseType entries and looks up a shape by value.
 */
package com.belvovio.viewer.internal.xml3;

public interface ColorHolder {
    XmlQualifiedName getQualifiedNameValue();

    String getEnvironmentId();

    boolean isStarted();

    boolean isInitialized();

    LicenseType createLicense(String serialNumber, String shapeId);

    com.belvovio.viewer.internal.core.ported.system.collections.generic.GenericCollection<LicenseType> getLicenses();

    NamedEntry findShape(String value);
}
