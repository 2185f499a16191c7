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
      // Trust decisions use trust managers of the default algorithm built from trustStore. Null
      // key managers and random fall back to provider defaults.
      TrustManagerFactory fact = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      fact.init(trustStore);
      this.sslContext.init(null, fact.getTrustManagers(), null);
   }

   /**
    * Layers TLS over an already connected socket; the boolean is passed through as autoClose.
    */
   @Override
   public Socket createSocket(Socket paramSocket, String paramString, int paramInt, boolean paramBoolean) throws IOException {
      return this.sslContext.getSocketFactory().createSocket(paramSocket, paramString, paramInt, paramBoolean);
   }

   public SSLSocketFactory getSocketFactory() {
      return this.sslContext.getSocketFactory();
   }

   @Override
   public Socket createSocket() throws IOException {
      return this.sslContext.getSocketFactory().createSocket();
   }
}
