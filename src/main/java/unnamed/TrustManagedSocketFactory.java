/*
 * Socket factory whose TLS context trusts the certificates in the KeyStore passed in. Every
 * createSocket call asks that one context for its SSLSocketFactory.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class TrustManagedSocketFactory extends SocketFactoryBase {
   public SSLContext sslContext;

   public TrustManagedSocketFactory(KeyStore trustStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException {
      super(trustStore);
      this.sslContext = SSLContext.getInstance("TLS");
      TrustManagerFactory fact = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // Passing a null store here would make the factory fall back to the platform's default trust
      // store.
      fact.init(trustStore);
      // Null key managers mean no client certificate is offered, and a null SecureRandom means the
      // default source is used.
      this.sslContext.init(null, fact.getTrustManagers(), null);
   }

   /**
    * Layers TLS over an already connected socket; autoClose is passed through.
    */
   @Override
   public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
      return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
   }

   public SSLSocketFactory getSocketFactory() {
      return this.sslContext.getSocketFactory();
   }

   @Override
   public Socket createSocket() throws IOException {
      return this.sslContext.getSocketFactory().createSocket();
   }
}
