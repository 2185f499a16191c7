package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLSocketFactory;

/**
 * Base of the TLS socket factories that trust a given key store: subclasses create the TLS sockets
 * ({@link #createSocket()} and layering over a connected socket); connecting them to a host and the
 * cipher suite lists are done here.
 */
public abstract class SocketFactoryBase extends SSLSocketFactory {

    protected final KeyStore trustStore;

    protected SocketFactoryBase(KeyStore trustStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        if (trustStore == null) {
            throw new KeyStoreException("No trust store");
        }
        this.trustStore = trustStore;
    }

    @Override
    public abstract Socket createSocket() throws IOException;

    @Override
    public abstract Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException;

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return connect(createSocket(), null, new InetSocketAddress(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return connect(createSocket(), new InetSocketAddress(localHost, localPort), new InetSocketAddress(host, port));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return connect(createSocket(), null, new InetSocketAddress(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return connect(createSocket(), new InetSocketAddress(localAddress, localPort), new InetSocketAddress(address, port));
    }

    /**
     * Binds the socket to local when it is given, then connects it; if either fails the socket is
     * closed before the exception is passed on.
     */
    private static Socket connect(Socket socket, InetSocketAddress local, InetSocketAddress remote) throws IOException {
        try {
            if (local != null) {
                socket.bind(local);
            }
            socket.connect(remote);
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return ((SSLSocketFactory) SSLSocketFactory.getDefault()).getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return ((SSLSocketFactory) SSLSocketFactory.getDefault()).getSupportedCipherSuites();
    }
}
