/*
 * Stand-in for the app's backend.
 */
package backend;

final class SupportEndpoints {

    private SupportEndpoints() {
    }

    static void register(AgentBackend backend) {
    }
}
