/*
 * Stand-in for the app's backend.
 */
package backend;

final class BillEndpoints {

    private BillEndpoints() {
    }

    static void register(AgentBackend backend) {
    }
}
