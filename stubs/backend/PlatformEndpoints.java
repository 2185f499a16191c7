/*
 * Stand-in for the app's backend.
 */
package backend;

final class PlatformEndpoints {

    private PlatformEndpoints() {
    }

    static void register(AgentBackend backend) {
    }
}
