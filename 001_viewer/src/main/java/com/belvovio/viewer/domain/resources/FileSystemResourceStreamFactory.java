package com.belvovio.viewer.domain.resources;

import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;
import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

/**
 * Writes each resource to a file and refers to it by a URL, both made from formats where {0} is
 * the page number and {1} the resource's file name, e.g. "/out/p_{0}_{1}" and "/img/p_{0}_{1}".
 */
public class FileSystemResourceStreamFactory implements ResourceStreamFactory {
    private final String filePathFormat;
    private final String urlFormat;

    public FileSystemResourceStreamFactory(String filePathFormat, String urlFormat) {
        this.filePathFormat = filePathFormat;
        this.urlFormat = urlFormat;
    }

    @Override
    public OutputStream createResourceStream(int pageNumber, Resource resource) {
        return FileSystemPageStreamFactory.openFile(StringExtensions.format(filePathFormat, pageNumber, resource.getFileName()));
    }

    @Override
    public String createResourceUrl(int pageNumber, Resource resource) {
        return StringExtensions.format(urlFormat, pageNumber, resource.getFileName());
    }

    @Override
    public void closeResourceStream(int pageNumber, Resource resource, OutputStream resourceStream) {
        FileSystemPageStreamFactory.closeFile(resourceStream);
    }
}
