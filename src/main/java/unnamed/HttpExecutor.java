/*
 * Runs HTTP requests on an executor. Each call counts the request as active, wraps the client,
 * request, handler and optional callback in a RequestTask, submits a RequestFuture built around
 * that task, and returns that future to the caller. After close has run, further calls throw
 * IllegalStateException. Closing also calls shutdownNow on the executor and closes the client when
 * it is Closeable.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

@ServiceMarker
public class HttpExecutor implements Closeable {

    public final HttpClient2 httpClient;
    public final ExecutorService executor;
    public final RequestCounter requestCounter = new RequestCounter();
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public HttpExecutor(HttpClient2 httpClient, ExecutorService executor) {
        this.httpClient = httpClient;
        this.executor = executor;
    }

    public <T> RequestFuture<T> execute(HttpRequest2 httpRequest2, RequestContext requestContext,
                                       ResponseHandler<T> responseHandler) {
        // Same as executeWithCallback with a null callback.
        return executeWithCallback(httpRequest2, requestContext, responseHandler, null);
    }

    public <T> RequestFuture<T> executeWithCallback(HttpRequest2 httpRequest2, RequestContext requestContext,
                                                   ResponseHandler<T> responseHandler,
                                                   ResponseCallback<T> callback) {
        if (closed.get()) {
            throw new IllegalStateException("Close has been called on this httpclient instance.");
        }
        // The active count is raised before the task is built and submitted, and the same counter
        // is handed to the task.
        requestCounter.getActiveRequests().incrementAndGet();
        RequestTask<T> requestTask = new RequestTask<T>(httpClient, httpRequest2, requestContext, responseHandler, callback, requestCounter);
        RequestFuture<T> requestFuture = new RequestFuture<T>(httpRequest2, requestTask);
        executor.execute(requestFuture);
        return requestFuture;
    }

    @Override
    public void close() throws IOException {
        closed.set(true);
        executor.shutdownNow();
        if (httpClient instanceof Closeable) {
            ((Closeable) httpClient).close();
        }
    }

    public RequestCounter getRequestCounter() {
        return requestCounter;
    }
}
