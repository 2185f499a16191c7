/*
 * Stand-in for the app's backend.
 */
package backend;

final class DmtEndpoints {

    private DmtEndpoints() {
    }

    static void register(AgentBackend backend) {
    }
}
