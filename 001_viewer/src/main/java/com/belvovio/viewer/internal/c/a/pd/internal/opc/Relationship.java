package com.belvovio.viewer.internal.c.a.pd.internal.opc;

/**
 * A relationship of a package or part: id, type URI and target (relative to the source part, or
 * absolute when it starts with '/'); external targets are URIs outside the package.
 */
public final class Relationship {
    private final String id;
    private final String type;
    private final String target;
    private final boolean external;

    public Relationship(String id, String type, String target, boolean external) {
        this.id = id;
        this.type = type;
        this.target = target;
        this.external = external;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Same as {@link #getTarget()}.
     */
    public String getTargetUri() {
        return target;
    }

    public boolean isExternal() {
        return external;
    }
}
