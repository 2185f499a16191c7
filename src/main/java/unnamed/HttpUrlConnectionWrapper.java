/*
 * Adapts a java.net HttpURLConnection to the HttpConnection interface: the constructors open and
 * configure the connection, and each method forwards to it or to its URL. Callers set the method,
 * the request properties and a streaming mode first, then connect or open the output stream, then
 * read the response code, headers and body. The JDK rejects most setup calls once the connection
 * is made. getHeaders flattens the JDK's header map into one HttpHeader per value.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpUrlConnectionWrapper implements HttpConnection {

    public HttpURLConnection connection;

    public HttpUrlConnectionWrapper(String url) throws IOException {
        // Every shorter constructor ends in the four-argument one; without a timeout, connect and
        // read both default to 20000 ms, and without a proxy the URL's default route is used.
        this(null, url, 20000);
    }

    public HttpUrlConnectionWrapper(Proxy proxy, String url) throws IOException {
        this(proxy, url, 20000);
    }

    public HttpUrlConnectionWrapper(String url, int timeout) throws IOException {
        this(null, url, timeout);
    }

    public HttpUrlConnectionWrapper(Proxy proxy, String url, int timeout) throws IOException {
        this(proxy, url, timeout, timeout);
    }

    public HttpUrlConnectionWrapper(Proxy proxy, String url, int connectTimeout, int readTimeout) throws
            IOException {

        if (proxy == null) {
            connection = (HttpURLConnection) new URL(url).openConnection();
        } else {
            connection = (HttpURLConnection) new URL(url).openConnection(proxy);
        }

        // Caching is off and output is enabled, so the connection is ready to carry a request
        // body.
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }

    @Override
    public void connect() throws IOException {
        connection.connect();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public String getPath() {
        return connection.getURL().getPath();
    }

    @Override
    public int getPort2() {
        // java.net.URL returns -1 here when the URL names no explicit port.
        return connection.getURL().getPort();
    }

    @Override
    public String getHost2() {
        return connection.getURL().getHost();
    }

    @Override
    public void setRequestMethod(String method) throws IOException {
        connection.setRequestMethod(method);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    @Override
    public void enableChunkedStreaming() {
        // A chunk length of 0 asks HttpURLConnection for its default chunk size.
        connection.setChunkedStreamingMode(0);
    }

    @Override
    public void enableFixedLengthStreaming(int length) {
        connection.setFixedLengthStreamingMode(length);
    }

    @Override
    public List getHeaders() throws IOException {
        final List headers = new LinkedList();
        Map<String, List<String>> headersMap = connection.getHeaderFields();

        if (headersMap != null) {
            Set<String> keys = headersMap.keySet();

            for (String key : keys) {
                List<String> values = headersMap.get(key);
                // A header that arrives with two values yields two HttpHeader entries with the
                // same name.
                for (int i = 0; i < values.size(); i++) {
                    headers.add(new HttpHeader(key, values.get(i)));
                }
            }
        }

        return headers;
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }
}
