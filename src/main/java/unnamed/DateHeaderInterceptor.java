/*
 * Request interceptor that stamps the current time from one shared formatter onto outgoing
 * requests that carry a body.
 */
package unnamed;

import org.apache.http.HttpException;

import java.io.IOException;

// Adds a Date header to entity-enclosing requests that have none
@Immutable
public class DateHeaderInterceptor implements RequestInterceptor {
    public static final HttpDateFormatter DATE_FORMATTER = new HttpDateFormatter();

    @Override
    public void process(RequestMessage request, RequestConfig context) throws HttpException, IOException {
        Checks.checkNotNull(request, "HTTP request");
        // The containsHeader check keeps a Date value the caller already set instead of
        // overwriting it.
        if (request instanceof EntityEnclosingRequest && !request.containsHeader("Date")) {
            request.setHeader("Date", DATE_FORMATTER.currentDate());
        }
    }
}
