package com.belvovio.viewer.options;

/**
 * Default options that could be used on rendering any type of document.
 */
public class DefaultViewOptions extends BaseViewOptions {
    /**
     * Creates instance of {@link DefaultViewOptions}.
     *
     * @return default render options.
     */
    public static DefaultViewOptions create() {
        // Uses the implicit constructor and sets nothing beyond the BaseViewOptions defaults.
        return new DefaultViewOptions();
    }
}
