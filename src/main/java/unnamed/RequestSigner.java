package unnamed;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Reads and signs request bodies: the body text, and its SHA-256 hex. As the first interceptor of
 * the API clients it sends that signature with every request that has a body, in the
 * "bodysignature" header, so the body can be checked against the checksum.
 */
public final class RequestSigner implements Interceptor {

    public static final String HEADER_BODY_SIGNATURE = "bodysignature";

    private static final RequestSigner INSTANCE = new RequestSigner();

    private RequestSigner() {
    }

    public static RequestSigner getInstance() {
        return INSTANCE;
    }

    /** The body as UTF-8 text, or an empty string when there is none or it cannot be read. */
    public String getBodyString(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    /** The SHA-256 hex of the body text. */
    public String sign(RequestBody body) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(getBodyString(body).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header(HEADER_BODY_SIGNATURE, sign(request.body())).build());
    }
}
