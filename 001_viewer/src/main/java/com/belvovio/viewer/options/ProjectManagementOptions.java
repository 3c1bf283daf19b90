package com.belvovio.viewer.options;

/**
 * Rendering options for project management documents; there are none to set yet beyond the common view options.
 */
public class ProjectManagementOptions {
}
