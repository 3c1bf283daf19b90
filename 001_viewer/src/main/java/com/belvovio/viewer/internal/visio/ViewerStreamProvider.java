/*
 * Opens and closes the output file stream held in StreamProviderOptions: open first creates the
 * parent directory of defaultPath, then opens a FileStream2 in CREATE mode on that path.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.profiles.FileStream2;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.PathUtils2;
import com.belvovio.viewer.internal.common.compat.ms.System.IO.Directory;

public class ViewerStreamProvider implements AlphaSpec {
	
	@Override
	public void open(StreamProviderOptions options) throws Exception {
		Directory.createDirectory(PathUtils2.getDirectoryName(options.defaultPath));
		options.streamProvider = new FileStream2(options.defaultPath, FileStream2.CREATE);
	}
	
	@Override
	public void close(StreamProviderOptions options) throws Exception {
		// While streamProvider is still null, close does nothing.
		if (options.streamProvider != null){
			options.streamProvider.close();
		}
	}
}
