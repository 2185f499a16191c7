/*
 * Supplies the WWW-Authenticate side of AbstractAuthHandler: when to authenticate, which
 * challenges were sent and which schemes to prefer.
 */
package unnamed;

import org.apache.http.auth.MalformedChallengeException;

import java.util.List;
import java.util.Map;

/**
 * Authentication handler for WWW-Authenticate based HTTP authentication schemes.
 */
@Deprecated
@ThreadSafe
public class WwwAuthenticateHandler extends AbstractAuthHandler {

    @Override
    public Map<String, Header> getChallenges(HttpResponse response, RequestConfig roConfig) throws MalformedChallengeException {
        Args.notNull(response, "HTTP response");
        // Every WWW-Authenticate header on the response is handed to the inherited
        // parseChallenges.
        Header[] headers = response.getHeaders("WWW-Authenticate");
        return parseChallenges(headers);
    }

    @Override
    public boolean isAuthenticationRequested(HttpResponse response, RequestConfig roConfig) {
        Args.notNull(response, "HTTP response");
        // Only status 401 triggers authentication here; any other status, including 407, returns
        // false.
        return response.getStatusLine().getStatusCode() == 401;
    }

    @Override
    public List<String> getAuthPreferences(HttpResponse response, RequestConfig roConfig) {
        @SuppressWarnings("unchecked")
        List<String> authpref = (List<String>) response.getParams().getParameter(
                "http.auth.target-scheme-pref");
        // A scheme preference list stored in the response parameters takes precedence; without
        // one, the superclass choice is used.
        if (authpref != null) {
            return authpref;
        }
        return super.getAuthPreferences(response, roConfig);
    }

}
