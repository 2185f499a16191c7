/*
 * Stand-in for the app's backend.
 */
package backend;

final class ServiceEndpoints {

    private ServiceEndpoints() {
    }

    static void register(AgentBackend backend) {
    }
}
