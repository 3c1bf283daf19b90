package com.belvovio.viewer.options;

import com.belvovio.viewer.FileType;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Options for document loading
 */
public class LoadOptions
{
    /**
     * A shared instance whose setters are public, so any change made through it is seen by every
     * user of DEFAULT.
     */
    public static final LoadOptions DEFAULT = new LoadOptions(FileType.UNKNOWN);

    private FileType fileType = FileType.UNKNOWN;
    private String password;
    private Charset charset;
    private boolean detectCharset;
    private int resourceLoadingTimeout;
    /**
     * Milliseconds, like the 30 * 1000 resource timeout: 5 s to connect and 30 s to read.
     */
    private int urlConnectTimeout = 5000;
    private int urlReadTimeout = 30000;
    private ArchiveSecurityOptions archiveSecurityOptions;

    public LoadOptions()
    {
        // Delegates so that the charset, detection and timeout defaults are set in one place only.
        this(FileType.UNKNOWN);
    }

    /**
     * Creates instance of LoadOptions class with known file type.
     */
    public LoadOptions(FileType fileType)
    {
        // Null is rejected; FileType.UNKNOWN is the value to use when the type is not known.
        if (fileType == null)
        {
            throw new IllegalArgumentException("fileType");
        }
        this.setFileType(fileType);
        // UTF-8 is the default, and automatic charset detection starts off.
        this.setCharset(StandardCharsets.UTF_8);
        this.setDetectCharset(false);
        this.setResourceLoadingTimeout(30 * 1000); /* 30 sec */
    }

    /**
     * Type of file being loaded
     */
    public final FileType getFileType()
    {
        return this.fileType;
    }

    public final void setFileType(FileType value)
    {
        this.fileType = value;
    }

    /**
     * Password of encrypted document
     */
    public final String getPassword()
    {
        return this.password;
    }

    public final void setPassword(String value)
    {
        this.password = value;
    }

    /**
     * Charset of the document
     */
    public final Charset getCharset()
    {
        return this.charset;
    }

    public final void setCharset(Charset value)
    {
        this.charset = value;
    }

    /**
     * Specifies if charset of the document should be detected automatically
     */
    public boolean isDetectCharset()
    {
        return detectCharset;
    }

    public void setDetectCharset(boolean detectCharset)
    {
        this.detectCharset = detectCharset;
    }

    /**
     * Gets a timeout for loading external resources while opening HTML document from URL.
     * The default is 30 seconds.
     */
    public int getResourceLoadingTimeout()
    {
        return resourceLoadingTimeout;
    }

    public void setResourceLoadingTimeout(int resourceLoadingTimeout)
    {
        this.resourceLoadingTimeout = resourceLoadingTimeout;
    }

    /**
     * Gets a timeout for a network connection for loading external resources while opening HTML document from URL.
     * The default is 5 seconds.
     */
    public int getUrlConnectTimeout()
    {
        return urlConnectTimeout;
    }

    public void setUrlConnectTimeout(int urlConnectTimeout)
    {
        this.urlConnectTimeout = urlConnectTimeout;
    }

    /**
     * Gets a read timeout for a network connection for loading external resources while opening HTML document from URL.
     * The default is 30 seconds.
     */
    public int getUrlReadTimeout()
    {
        return urlReadTimeout;
    }

    public void setUrlReadTimeout(int urlReadTimeout)
    {
        this.urlReadTimeout = urlReadTimeout;
    }

    public ArchiveSecurityOptions getArchiveSecurityOptions()
    {
        // Created lazily, so the getter never returns null, even after the options were set to
        // null.
        if (archiveSecurityOptions == null)
        {
            archiveSecurityOptions = new ArchiveSecurityOptions();
        }
        return archiveSecurityOptions;
    }

    public void setArchiveSecurityOptions(ArchiveSecurityOptions archiveSecurityOptions)
    {
        this.archiveSecurityOptions = archiveSecurityOptions;
    }
}
