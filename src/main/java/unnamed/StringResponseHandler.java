package unnamed;

import org.apache.http.client.HttpResponseException;

import java.io.IOException;

/**
 * A {@link ResponseHandler} that returns the response body as a String
 * for responses below 300. If the response code was >= 300, the response
 * body is consumed and an {@link HttpResponseException} is thrown.
 */

@lq0

public class StringResponseHandler implements ResponseHandler<String> {

    /**
     * Handle the response the given response and return a String
     *
     * @param response the response to handle
     * @return a String representation of the response
     * @throws HttpResponseException if the response status is 300 or greater.
     * @throws IOException           if an input or output exception occurred
     */
    @Override
    public String a(final HttpResponse response)
            throws HttpResponseException, IOException {
        final StatusLine statusLine = response.m();
        final HttpEntity entity = response.c();
        // Every status of 300 or above, redirects included, ends in an exception that carries the
        // code and reason phrase.
        if (statusLine.getStatusCode() >= 300) {
            EntityUtils.a(entity);
            throw new HttpResponseException(statusLine.getStatusCode(),
                    statusLine.getReasonPhrase());
        }
        // A response with no entity yields null rather than an empty string.
        return entity == null ? null : EntityUtils.f(entity);
    }

}
