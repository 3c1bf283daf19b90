package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.base.lang.io.DirectoryHelper;
import com.belvovio.viewer.internal.visio.base.lang.io.FileHelper;
import com.belvovio.viewer.internal.visio.base.lang.io.PathHelper;

public class ViewerStreamProvider implements AlphaSpec {
	
	@Override
	public void open(StreamProviderOptions options) throws Exception {
		// The parent directory is created first, so a default path inside a folder that does not
		// exist yet can still be opened.
		DirectoryHelper.createDirectory(PathHelper.getDirectoryName(options.defaultPath));
		options.streamProvider = FileHelper.create(options.defaultPath);
	}
	
	@Override
	public void close(StreamProviderOptions options) throws Exception {
		// Tolerates a close without a stream, for example when open failed before the stream was
		// assigned.
		if (options.streamProvider != null){
			options.streamProvider.close();
		}
	}
}
