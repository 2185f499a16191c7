/*
 * Stand-in for the app's backend.
 */
package backend;

final class WalletEndpoints {

    private WalletEndpoints() {
    }

    static void register(AgentBackend backend) {
    }
}
