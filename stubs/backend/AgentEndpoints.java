/*
 * Stand-in for the app's backend: the agent API endpoints of AgentBackend, each answered in the
 * shape that the app's response class reads, computed from the request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class AgentEndpoints {

    private AgentEndpoints() {
    }

    static void register(AgentBackend backend) {
        backend.on("getEncryptionKey", (call, agent) -> {
            // The request names the key: "AES-ENCRYPTION-KEY" or "MPIN-ENCRYPTION-KEY".
            String keyName = findString(call.json(), "ENCRYPTION-KEY");
            if (keyName == null) return AgentBackend.status("FAIL", 1001, "Unknown key");
            JsonObject answer = AgentBackend.success();
            answer.addProperty("keyValue", backend.publicKey(keyName.startsWith("MPIN")));
            return answer;
        });

        backend.on("agentLogin", (call, agent) -> {
            JsonObject request = call.json().getAsJsonObject("request");
            String mobile = string(request, "handleValue");
            AgentBackend.Agent known = mobile == null ? null : backend.agent(mobile);
            if (known == null) return AgentBackend.status("FAIL", 200001, "Agent not registered");
            if (!backend.checkMpin(known, string(request, "authValue"))) {
                return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
            }
            String deviceId = call.headers.get("deviceid");
            if (!known.devices.contains(deviceId)) {
                // A device the agent has not registered: the app starts registration by OTP.
                JsonObject answer = AgentBackend.status("SUCCESS", 200050, "Device not registered");
                answer.addProperty("senderCode", "DRAVIV");
                return answer;
            }
            byte[] aesKey = backend.rsaDecrypt(false, string(request, "aesKey"));
            String token = backend.openSession(known);
            JsonObject answer = AgentBackend.success();
            answer.addProperty("sessionToken", AgentBackend.aesEncrypt(aesKey, token));
            answer.addProperty("firstName", known.firstName);
            answer.addProperty("lastName", known.lastName);
            answer.addProperty("shopName", known.shopName);
            answer.addProperty("orgCode", "ORG" + known.mobile.substring(6));
            answer.addProperty("orgType", "AGENT");
            answer.addProperty("emailId", known.mobile + "@agents.invalid");
            answer.addProperty("doGeoFencing", "NO");
            answer.addProperty("geoFencingRangeInKm", 5.0);
            answer.addProperty("loanConsentProvided", "NO");
            answer.addProperty("visibilityStatus", "VISIBLE");
            answer.addProperty("yblRemittanceTutorialWatched", "YES");
            answer.add("banner_details", new JsonArray());
            return answer;
        });

        backend.on("registerDevice", (call, agent) -> {
            String mobile = call.headers.get("useridvalue");
            AgentBackend.Agent known = mobile == null ? null : backend.agent(mobile);
            if (known == null) return AgentBackend.status("FAIL", 200001, "Agent not registered");
            backend.sendOtp(mobile);
            return AgentBackend.status("SUCCESS", 0, "OTP sent to " + mobile);
        });

        backend.on("verifyMobileNumber", (call, agent) -> {
            String mobile = call.headers.get("useridvalue");
            AgentBackend.Agent known = mobile == null ? null : backend.agent(mobile);
            if (known == null) return AgentBackend.status("FAIL", 200001, "Agent not registered");
            if (!backend.checkOtp(mobile, findDigits(call.json()))) {
                return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            }
            known.devices.add(call.headers.get("deviceid"));
            return AgentBackend.status("SUCCESS", 0, "Device registered");
        });

        backend.on("getAgentBalanceSummary", (call, agent) -> {
            if (agent == null) return sessionExpired();
            JsonObject answer = AgentBackend.success();
            JsonObject summary = new JsonObject();
            summary.addProperty("balance", agent.balance.toPlainString());
            answer.add("balanceSummary", summary);
            return answer;
        });
    }

    static JsonObject sessionExpired() {
        return AgentBackend.status("FAIL", 200099, "Session expired");
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The first string value anywhere in the tree that contains the given text. */
    static String findString(JsonElement element, String contains) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonPrimitive()) {
            String s = element.getAsString();
            return s.contains(contains) ? s : null;
        }
        Iterable<JsonElement> children = element.isJsonArray() ? element.getAsJsonArray()
                : () -> element.getAsJsonObject().entrySet().stream().map(Map.Entry::getValue).iterator();
        for (JsonElement child : children) {
            String found = findString(child, contains);
            if (found != null) return found;
        }
        return null;
    }

    /** The first run of six digits anywhere in the request (the OTP or the SMS that carries it). */
    static String findDigits(JsonElement element) {
        String text = element.toString();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(text);
        return m.find() ? m.group() : null;
    }

    static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
