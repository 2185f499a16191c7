/*
 * Stand-in for the app's backend.
 */
package backend;

final class CmsEndpoints {

    private CmsEndpoints() {
    }

    static void register(AgentBackend backend) {
    }
}
