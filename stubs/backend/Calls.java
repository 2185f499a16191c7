/*
 * Stand-in for the app's backend: helpers the endpoint classes of AgentBackend share to read the
 * values that came in with a call and to build the JSON answers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class Calls {

    private Calls() {
    }

    /** The body as JSON; an empty object when the body is not a JSON object. */
    static JsonObject body(AgentBackend.Received call) {
        try {
            JsonElement e = JsonParser.parseString(call.body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /**
     * The fields of a multipart/form-data body as a JSON object; the parts that carry a file are
     * listed under "attachments" (name and size). Null when the body is not multipart.
     */
    static JsonObject form(AgentBackend.Received call) {
        String type = call.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) return null;
        JsonObject fields = new JsonObject();
        JsonArray files = new JsonArray();
        for (String part : call.body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile(" name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find()) continue;
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (file.find()) files.add(obj("name", file.group(1), "size", value.length()));
            else fields.addProperty(name.group(1), value);
        }
        fields.add("attachments", files);
        return fields;
    }

    /** The "request" object of the body (the agent API wraps every request in one), else the body. */
    static JsonObject request(AgentBackend.Received call) {
        JsonObject body = body(call);
        JsonElement request = body.get("request");
        return request != null && request.isJsonObject() ? request.getAsJsonObject() : body;
    }

    /**
     * The first value found anywhere in the body under one of the names (compared ignoring case),
     * as text; null when none of them came in.
     */
    static String str(AgentBackend.Received call, String... names) {
        JsonObject body = body(call);
        for (String name : names) {
            String found = find(body, name);
            if (found != null && !found.isEmpty()) return found;
        }
        return null;
    }

    static String str(JsonElement element, String... names) {
        for (String name : names) {
            String found = find(element, name);
            if (found != null && !found.isEmpty()) return found;
        }
        return null;
    }

    private static String find(JsonElement element, String name) {
        if (element == null || element.isJsonNull() || element.isJsonPrimitive()) return null;
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                String found = find(child, name);
                if (found != null) return found;
            }
            return null;
        }
        for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) {
                return e.getValue().getAsString();
            }
        }
        for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
            String found = find(e.getValue(), name);
            if (found != null) return found;
        }
        return null;
    }

    /** The first object anywhere in the body under the name (ignoring case), or null. */
    static JsonElement element(JsonElement element, String name) {
        if (element == null || element.isJsonNull() || element.isJsonPrimitive()) return null;
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                JsonElement found = element(child, name);
                if (found != null) return found;
            }
            return null;
        }
        for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) return e.getValue();
        }
        for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
            JsonElement found = element(e.getValue(), name);
            if (found != null) return found;
        }
        return null;
    }

    /** The amount that came in under one of the names (or the usual amount names); zero if none. */
    static BigDecimal amount(AgentBackend.Received call, String... names) {
        String text = names.length > 0 ? str(call, names)
                : str(call, "amount", "txnAmount", "transactionAmount", "billAmount", "paymentAmount",
                "rechargeAmount", "collectionAmount", "totalAmount", "amountToPay", "txn_amount");
        if (text == null) return BigDecimal.ZERO;
        try {
            return new BigDecimal(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A JSON object from name/value pairs; values may be text, numbers, booleans or JSON. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        put(o, pairs);
        return o;
    }

    /** Adds name/value pairs to the object and returns it. */
    static JsonObject put(JsonObject o, Object... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], json(pairs[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof BigDecimal) return new JsonPrimitive(money((BigDecimal) value));
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return new JsonPrimitive(String.valueOf(value));
    }

    static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(json(v));
        return a;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    static String now() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** The last four characters, masked in front: "XXXXXXXX1234". */
    static String masked(String value) {
        if (value == null || value.length() <= 4) return value;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < value.length() - 4; i++) b.append('X');
        return b.append(value.substring(value.length() - 4)).toString();
    }

    /** Text of a JSON member, "" when it is absent. */
    static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
