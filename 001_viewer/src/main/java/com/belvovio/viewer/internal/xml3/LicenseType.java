/*
 * Contract for an entry that names its platform and environment id and reports whether it has
 * started. It also creates CellRange2 ranges, returns a default range and lists its fields.
 */
package com.belvovio.viewer.internal.xml3;

public interface LicenseType {
    String getPlatformName();

    String getEnvironmentId();

    boolean isStarted();

    CellRange2 createRange(String refersTo, String formula);

    com.belvovio.viewer.internal.core.ported.system.collections.generic.GenericCollection<GreetingLineField> getFields();

    CellRange2 getDefaultRange();
}
