package in.dravivo.merchant.common.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the app's shared background executor for short network jobs that must not run on the main
 * thread (e.g. sending the FCM token).
 */
public class ExecutorFactory {

    private static ExecutorFactory instance;

    private final ExecutorService threadExecutor;

    private ExecutorFactory() {
        threadExecutor = Executors.newCachedThreadPool();
    }

    public static synchronized ExecutorFactory getInstance() {
        if (instance == null) {
            instance = new ExecutorFactory();
        }
        return instance;
    }

    public Executor getThreadExecutor() {
        return threadExecutor;
    }
}
