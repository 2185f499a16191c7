/*
 * Contract for an HTTP authentication scheme: it parses a server challenge header, reports its
 * name, realm and parameters, and builds an authorization header from credentials for a request.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.MalformedChallengeException;

public interface AuthScheme {

    void processChallenge(Header header)
            throws MalformedChallengeException;

    boolean isConnectionBased();

    String getSchemeName();

    String getRealm();

    @Deprecated
    Header authenticate(Credentials credentials, HttpRequest request)
            throws AuthenticationException;

    String getParameter(String name);

    boolean isComplete();
}
