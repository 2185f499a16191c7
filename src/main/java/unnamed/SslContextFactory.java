package unnamed;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLSocketFactory;

/**
 * The TLS socket factory of the API clients: a TLS context that trusts only the certificates of
 * the given key store (the bundled CA).
 */
public class SslContextFactory extends TrustManagedSocketFactory {

    public SslContextFactory(KeyStore trustStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException {
        super(trustStore);
    }

    /** The socket factory of the TLS context. */
    public SSLSocketFactory create() {
        return getSocketFactory();
    }
}
