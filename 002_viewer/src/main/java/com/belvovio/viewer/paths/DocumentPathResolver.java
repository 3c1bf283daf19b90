/*
 * Subclass of PathResolver that adds no behaviour; it only passes the guid and configuration to
 * the base constructor.
 */
package com.belvovio.viewer.paths;

import com.belvovio.viewer.config.ServiceConfiguration;

public class DocumentPathResolver extends PathResolver {

    public DocumentPathResolver(String guid, ServiceConfiguration config) {
        super(guid, config);
    }
}
