/*
 * Produces an AuthScheme from a request's RequestConfig settings.
 */
package unnamed;

import org.apache.http.client.config.RequestConfig;

public interface Transformer2 {
    AuthScheme transform(RequestConfig settings);
}
