package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.util.Collection;

import org.spongycastle.x509.NoSuchParserException;
import org.spongycastle.x509.util.StreamParsingException;

/**
 * Wraps one certificate stream parser; input is set by feed or feedStream and read by
 * getCertificates or readObject.
 */
public class CertificateReader implements CertificateSource {
    public Provider provider;
    public CertificateParser parser;

    public CertificateReader(Provider provider, CertificateParser parser) {
        this.provider = provider;
        this.parser = parser;
    }

    /**
     * 给定适配的 provider 返回 CertificateReader 对象
     *
     * @param format 格式
     * @param provider provider
     * @return reader
     * @throws NoSuchParserException 异常
     */
    public static CertificateReader fromProvider(String format, Provider provider)
            throws NoSuchParserException {
        try {
            X509Util.ParserResult parserResult = X509Util.createParser(
                    "X509StreamParser",
                    format,
                    provider);
            // Lookup failure is rethrown as NoSuchParserException, keeping only its message.
            return wrap(parserResult);
        } catch (NoSuchAlgorithmException e) {
            throw new NoSuchParserException(e.getMessage());
        }
    }

    /**
     * static wrapper
     *
     * @param parserResult pr
     * @return instance
     */
    public static CertificateReader wrap(X509Util.ParserResult parserResult) {
        // The cast expects the "X509StreamParser" lookup to yield a CertificateParser; any other
        // type throws ClassCastException.
        CertificateParser certificateParser = (CertificateParser) parserResult.getParser();
        return new CertificateReader(parserResult.getProvider(), certificateParser);
    }

    /**
     * 给定适配 provider name 返回 CertificateReader 对象
     *
     * @param format 格式
     * @param providerName provider name
     * @return reader
     * @throws NoSuchParserException e
     * @throws NoSuchProviderException e
     */
    public static CertificateReader fromProviderName(String format, String providerName)
            throws NoSuchParserException, NoSuchProviderException {
        // The provider is resolved before any parser is created, so NoSuchProviderException can
        // arise before NoSuchParserException.
        Provider provider = X509Util.providerByName(providerName);
        return fromProvider(format, provider);
    }

    /**
     * 给定 format 返回 CertificateReader 对象
     *
     * @param format 格式
     * @return reader
     * @throws NoSuchParserException e
     */
    public static CertificateReader fromName(String format)
            throws NoSuchParserException {
        try {
            // Same as fromProvider, but the provider is chosen by X509Util.
            X509Util.ParserResult parserResult = X509Util.createParserWithDefaultProvider(
                    "X509StreamParser",
                    format);
            return wrap(parserResult);
        } catch (NoSuchAlgorithmException e) {
            throw new NoSuchParserException(e.getMessage());
        }
    }

    @Override
    public Collection getCertificates() throws StreamParsingException {
        return parser.readAll();
    }

    @Override
    public Object readObject() throws StreamParsingException {
        return parser.readObject();
    }

    public Provider getProvider() {
        return provider;
    }

    /**
     * as byte[]
     *
     * @param certificate c
     */
    public void feed(byte[] certificate) {
        // Each call replaces the parser's input; the stream reads straight from the given array.
        parser.setInput(new ByteArrayInputStream(certificate));
    }

    /**
     * as stream
     *
     * @param stream stream
     */
    public void feedStream(InputStream stream) {
        // The stream is handed over as is; this class never closes it.
        parser.setInput(stream);
    }
}
