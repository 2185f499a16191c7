/*
 * Stand-in for the Fingpay CMS server that the Ubercms BC SDK screens call under /fpcms/: the
 * login of the agent's Fingpay merchant (as getFpMerchantDetails issued it), the corporates the
 * agent collects for and the input fields of each, a collection started for a customer (an OTP is
 * sent to the customer's mobile) and its confirmation with that OTP, which pays the corporate from
 * the agent's wallet.
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static backend.Calls.arr;
import static backend.Calls.obj;
import static backend.Calls.put;

final class FpcmsEndpoints {

    /** operator id, corporate super merchant id, name, field key, caption, hint, regex. Reference data. */
    private static final String[][] CORPORATES = {
            {"275", "1319", "L&T Micro Finance", "empcode", "Employee Code", "Enter the 6 digit employee code", "[0-9]{6}"},
    };

    private FpcmsEndpoints() {
    }

    static void register(AgentBackend backend) {
        backend.on("fpcms/login", (call, agent) -> {
            AgentBackend.Agent merchant = merchant(backend, Calls.str(call, "merchantLoginId"));
            if (merchant == null || !Integer.toHexString(merchant.mobile.hashCode()).equals(Calls.str(call, "secretKey"))
                    || !"1001".equals(Calls.str(call, "superMerchantId"))) {
                return reply(false, 10002, "Invalid merchant credentials", null);
            }
            JsonObject[] corporates = new JsonObject[CORPORATES.length];
            for (int i = 0; i < CORPORATES.length; i++) corporates[i] = corporate(CORPORATES[i]);
            return reply(true, 10000, "Login successful", arr((Object[]) corporates));
        });

        // GET /fpcms/payworld/<operator id>/corporate: the corporate and the fields it asks for.
        backend.on("corporate", (call, agent) -> {
            String[] path = call.path.split("/");
            String operator = path[path.length - 2];
            for (String[] c : CORPORATES) {
                if (c[0].equals(operator)) return reply(true, 10000, "Success", corporate(c));
            }
            return reply(false, 10004, "No corporate for operator " + operator, null);
        });

        backend.on("payworld/initiatePayment", (call, agent) -> {
            AgentBackend.Agent merchant = merchant(backend, Calls.str(call, "bcLoginId"));
            if (merchant == null) return reply(false, 10006, "Session expired, please login again", null);
            BigDecimal amount = Calls.amount(call, "dropAmount");
            String mobile = Calls.str(call, "mobileNumber");
            if (amount.signum() <= 0 || mobile == null) return reply(false, 10003, "Please enter the amount and mobile number", null);
            if (merchant.balance.compareTo(amount) < 0) return reply(false, 10005, "Insufficient wallet balance", null);
            String txnId = "FPC" + backend.nextReference();
            merchant.attributes.put("fpcms:" + txnId, Calls.money(amount) + "|" + mobile + "|" + Calls.str(call, "corporateIdentifier")
                    + "|" + Calls.str(call, "billerName"));
            backend.sendOtp(mobile, "the collection of Rs " + Calls.money(amount));
            return reply(true, 10000, "OTP sent to the customer",
                    obj("fingpayTxnId", txnId, "dropAmount", amount.doubleValue(), "mobileNumber", mobile));
        });

        backend.on("payworld/confirmPayment", (call, agent) -> {
            AgentBackend.Agent merchant = merchant(backend, Calls.str(call, "bcLoginId"));
            String txnId = Calls.str(call, "fingpayTxnId");
            String pending = merchant == null || txnId == null ? null : merchant.attributes.get("fpcms:" + txnId);
            if (pending == null) return reply(false, 10007, "No such collection", null);
            String[] p = pending.split("\\|", -1);
            if (!backend.checkOtp(p[1], Calls.str(call, "otp"))) return reply(false, 10008, "Invalid OTP", null);
            merchant.attributes.remove("fpcms:" + txnId);
            JsonObject entry = backend.book(merchant, "CMS_FINGPAY", new BigDecimal(p[0]), BigDecimal.ZERO, "DR", "SUCCESS",
                    obj("clientRef", txnId, "customerMobile", p[1], "customerKey", p[2], "billerName", p[3]));
            return reply(true, 10000, "Collection of Rs " + p[0] + " for " + p[3] + " successful, reference "
                    + entry.get("reference").getAsString(), null);
        });
    }

    /** The agent whose Fingpay merchant login id ("FP" and the mobile) came in, or null. */
    private static AgentBackend.Agent merchant(AgentBackend backend, String loginId) {
        return loginId != null && loginId.startsWith("FP") ? backend.agent(loginId.substring(2)) : null;
    }

    private static JsonObject corporate(String[] c) {
        return obj("superMerchantId", Integer.parseInt(c[1]), "superMerchantName", c[2], "attributes",
                obj("subscriberType", arr(obj("key", c[3], "inputCaption", c[4], "inputDescription", c[5], "regEx", c[6]))));
    }

    /** The SDK's reply: status, statusCode, message, data. */
    private static JsonObject reply(boolean status, int code, String message, Object data) {
        return put(new JsonObject(), "status", status, "statusCode", code, "message", message, "data", data);
    }
}
