package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLDecoder;

/**
 * A resource loaded using a URL.
 */
public class UrlResource extends Resource {
	public final URL url;

	/**
	 * Constructor for UrlResource.
	 * @param url A URL which will be used to load the resource.
	 */
	public UrlResource(URL url) {
		this.url = url;
	}

	@Override
	public InputStream openStream() throws IOException {
		// file: URLs are opened by path. The path is decoded, so an escape such as %20 becomes
		// the real character in the file name.
		if ("file".equals(url.getProtocol())) {
			return new FileInputStream(URLDecoder.decode(url.getPath().replace("+", "%2B"), "UTF-8"));
		} else {
			return url.openStream();
		}
	}

	@Override
	public Reader openReader() throws IOException {
		String charset = getCharset();
		// A null or empty charset falls back to the platform default encoding.
		if (charset != null && charset.length() > 0) {
			return new InputStreamReader(openStream(), charset);
		}
		return new InputStreamReader(openStream());
	}

	@Override
	public URL getUrl() {
		return url;
	};
}
