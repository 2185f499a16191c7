package in.dravivo.merchant;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app as a program. Robolectric has no entry point outside JUnit, so this
 * plain main() asks JUnit to run one method, AppSession.run, which boots the app against the
 * stand-in backend and walks from the launcher to the home screen.
 *
 *   mvn -q test-compile exec:exec@run-app
 */
public final class AppMain {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppSession.class, "run"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println("AppMain: " + (result.wasSuccessful() ? "ok" : "failed"));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
