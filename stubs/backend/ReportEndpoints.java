/*
 * Stand-in for the app's backend.
 */
package backend;

final class ReportEndpoints {

    private ReportEndpoints() {
    }

    static void register(AgentBackend backend) {
    }
}
