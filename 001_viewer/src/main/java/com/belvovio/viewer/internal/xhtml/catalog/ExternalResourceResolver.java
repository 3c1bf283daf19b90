package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.c.a.a.c.misc.ObjectUtils;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.core.ported.net.internal.utils.ImageReader2;
import com.belvovio.viewer.internal.core.engine.net.internal.io6.ConditionalOperand;
import com.belvovio.viewer.internal.c.a.n.internal.html.StyleHelper;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles external resources outside of document.
 */
public class ExternalResourceResolver implements BaseRecord, BigNumber, LabelSize, AllocatorFactory {
    /**
     * Folder of the main file.
     */
    private String fileName;

    /**
     * Path of the resources folder.
     */
    private String resourcesFolderPath;

    /**
     * Name of the resources folder.
     */
    private String resourcesFolderName;

    /**
     * Indicates whether resources folder was created. We don't want to create folder if there are no resources used.
     */
    private boolean resourcesFolderCreated;

    /**
     * Indicates whether file folder was created.
     */
    private boolean fileFolderCreated;

    /**
     * Flag to use original names for resources.
     */
    private boolean useOriginalNames;

    /**
     * Initializes a new instance of the {@link ExternalResourceResolver} class.
     * 
     * @param fileName
     *            Path to main file.
     * @param useNames
     *            Flag to use original names for resources.
     */
    public ExternalResourceResolver(String fileName, boolean useNames) {
        // The path is made absolute first, so the folder and file name derive from an absolute
        // path. For example, "out/doc.html" gives the resources folder name "doc_files", placed
        // beside the main file.
        String outputFolder = ConditionalOperand.getFullPath(fileName);
        this.useOriginalNames = useNames;
        this.fileName = ConditionalOperand.getDirectoryName(outputFolder);

        this.resourcesFolderName = StringUtils.format("{0}_files", new Object[]{ConditionalOperand.getFileNameWithoutExtension(outputFolder)});
        this.resourcesFolderPath = ConditionalOperand.combine(this.fileName, this.resourcesFolderName);
    }

    /**
     * Assigns a stream to the specified object.
     * 
     * @param target
     *            Existing object set to have a stream assigned.
     */
    @Override
    public final void allocate(PlainOutputTarget target) {
        // The name is the file-name part of getEncodingName(). The stream is opened inside the
        // resources folder, and the source name becomes the relative path, such as "doc_files"
        // combined with that name.
        OutputTarget t = target;
        ResourcePaths path = this.resolveResource(ConditionalOperand.getFileName(t.getEncodingName())).copy();
        t.setStream(this.openFileStream(path.getPhysicalPath()));
        t.setSourceName(path.getRelativePath());
    }

    /**
     * Assigns a stream to the specified object.
     * 
     * @param target
     *            Existing object set to have a stream assigned.
     */
    @Override
    public final void allocate(CacheAwareAllocator target) {
        // This is handled the same way as a plain target.
        OutputTarget t = target;
        ResourcePaths path = this.resolveResource(ConditionalOperand.getFileName(t.getEncodingName())).copy();
        t.setStream(this.openFileStream(path.getPhysicalPath()));
        t.setSourceName(path.getRelativePath());
    }

    /**
     * Assigns a stream to the specified object.
     * 
     * @param target
     *            Existing object set to have a stream assigned.
     */
    @Override
    public final void allocate(NamedOutputTarget target) {
        NamedOutputTarget t = (NamedOutputTarget) target;
        ResourcePaths path = this.resolveResource(ConditionalOperand.getFileName(t.getEncodingName())).copy();
        t.setStream(this.openFileStream(path.getPhysicalPath()));
        // The source name is the relative path where the stream was written, with or without
        // original names.
        t.setSourceName(path.getRelativePath());
    }

    /**
     * Assigns a stream to the specified object.
     * 
     * @param target
     *            Existing object set to have a stream assigned.
     */
    @Override
    public final void allocate(IndexedOutputTarget target) {
        // Indexed targets go beside the main file rather than in the resources folder.
        IndexedOutputTarget t = target;
        ResourcePaths path = this.resolveFile(ConditionalOperand.getFileName(t.getEncodingName())).copy();
        // An existing stream is kept, but the source name is always reset below.
        if (t.getStream() == null) {
            t.setStream(this.openFileStream(path.getPhysicalPath()));
        }
        t.setSourceName(path.getRelativePath());
    }

    /**
     * Creates the resources folder once.
     */
    private void ensureResourcesFolder() {
        // The flags are set before the call so that registration happens once per resolver.
        // Setting fileFolderCreated here makes a later ensureFileFolder call do nothing.
        if (!this.resourcesFolderCreated) {
            this.fileFolderCreated = true;
            this.resourcesFolderCreated = true;
            // The call receives a path to an entry "x" inside the folder, not the folder path
            // itself.
            StyleHelper.registerFontFamily(ConditionalOperand.combine(this.resourcesFolderPath, "x"));
        }
    }

    /**
     * Creates the file folder once.
     */
    private void ensureFileFolder() {
        // This runs at most once per resolver, and it is skipped entirely after
        // ensureResourcesFolder has run.
        if (!this.fileFolderCreated) {
            this.fileFolderCreated = true;
            StyleHelper.registerFontFamily(ConditionalOperand.combine(this.fileName, "x"));
        }
    }

    /**
     * Resolves path to the resource.
     * 
     * @param encoding
     *            Name of the resource.
     * @return Paths for resolve.
     */
    private ResourcePaths resolveResource(final String encoding) {
        this.ensureResourcesFolder();

        // The physical path is made absolute. The relative path is the folder name plus the
        // resource name, such as "doc_files" with "img1.png".
        String physicalPath = ConditionalOperand.combine(this.resourcesFolderPath, encoding);
        String relativePath = ConditionalOperand.combine(this.resourcesFolderName, encoding);

        ResourcePaths paths = new ResourcePaths();
        paths.setPhysicalPath(ConditionalOperand.getFullPath(physicalPath));
        paths.setRelativePath(relativePath);
        return paths;
    }

    /**
     * Resolves path to the file.
     * 
     * @param encoding
     *            Name of the file.
     * @return Paths for resolve.
     */
    private ResourcePaths resolveFile(final String encoding) {
        this.ensureFileFolder();

        // The relative path is the file name alone, since the file sits beside the main file.
        final String physicalPath = ConditionalOperand.combine(this.fileName, encoding);

        ResourcePaths paths = new ResourcePaths();
        paths.setPhysicalPath(ConditionalOperand.getFullPath(physicalPath));
        paths.setRelativePath(encoding);
        return paths;
    }

    /**
     * Opens the file stream.
     * 
     * @param outputPath
     *            Path to file.
     * @return {@code FileOutputStream} for writing to file.
     */
    private FileOutputStream openFileStream(final String outputPath) {
        // Creating the FileOutputStream creates the file or truncates an existing one. The
        // IOException-throwing action is handed to ImageReader2.execute.
        return ImageReader2.execute(new ImageReader2.IoAction<FileOutputStream>() {
            public FileOutputStream run() throws IOException {
                return new FileOutputStream(outputPath);
            }
        });
    }

    /**
     * Resource paths.
     */
    private static class ResourcePaths {
        /**
         * Physical path.
         */
        private String physicalPath;

        /**
         * Gets the physical path.
         * 
         * @return String.
         */
        public final String getPhysicalPath() {
            return this.physicalPath;
        }

        /**
         * Sets the physical path.
         * 
         * @param value
         *            String.
         */
        public final void setPhysicalPath(String value) {
            this.physicalPath = value;
        }

        /**
         * Relative path.
         */
        private String relativePath;

        /**
         * Gets the relative path.
         * 
         * @return String.
         */
        public final String getRelativePath() {
            return this.relativePath;
        }

        /**
         * Sets the relative path.
         * 
         * @param value
         *            String.
         */
        public final void setRelativePath(String value) {
            this.relativePath = value;
        }

        /**
         * Initializes a new instance of the {@link ResourcePaths} class.
         */
        public ResourcePaths() {
        }

        /**
         * Copies the paths of this instance into the destination.
         * 
         * @param destination
         *            Target instance.
         */
        public void copyInto(ResourcePaths destination) {
            // Both fields are copied, and the strings are shared between the two instances.
            destination.physicalPath = this.physicalPath;
            destination.relativePath = this.relativePath;
        }

        /**
         * Returns a shallow copy of this instance.
         * 
         * @return Shallow copy of this instance.
         */
        public ResourcePaths copy() {
            ResourcePaths tmp = new ResourcePaths();
            this.copyInto(tmp);
            return tmp;
        }

        /**
         * Returns a shallow copy of this instance.
         * 
         * @return Shallow copy of this instance.
         */
        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Compares this object with another instance.
         * 
         * @param other
         *            Another instance.
         * @return Always true.
         */
        private boolean matchesPaths(ResourcePaths other) {
            return true;
        }

        /**
         * Checks if two objects are equal.
         * 
         * @param obj
         *            Another object.
         * @return true if two objects are equal; otherwise, false.
         */
        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.areIdentical(null, obj)) {
                return false;
            } else if (ObjectUtils.areIdentical(this, obj)) {
                return true;
            } else if (!(obj instanceof ResourcePaths)) {
                return false;
            } else {
                return this.matchesPaths((ResourcePaths) obj);
            }
        }
    }
}
