/*
 * Stand-in for the app's backend.
 */
package backend;

final class ServiceEndpoints {

    private ServiceEndpoints() {
    }

    static void register(AgentBackend backend) {
    }

    static com.google.gson.JsonObject insuranceStatus(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        return null;
    }

    static com.google.gson.JsonObject insuranceRefund(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        return null;
    }
}
