/*
 * Stand-in for the app's backend: support endpoints on the networklib platform API (support
 * categories and their forms as bulk data-type master data, agreements, tickets, contact
 * channels). Tickets are kept per agent.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Calls.arr;
import static backend.Calls.obj;
import static backend.Calls.put;

final class SupportEndpoints {

    /** datatype, datasubtype, then code/value pairs. Reference data (categories, forms, agreements). */
    static final String[][] BULK = {
            {"SUPPORT_CATEGORY_RETAILER", "DEFAULT", "TRANSACTION", "Transaction issue", "WALLET", "Wallet load and settlement",
                    "ACCOUNT", "Account and profile"},
            {"SUPPORT_SUB_CATEGORY_RETAILER", "TRANSACTION", "AEPS_FAILED", "AEPS transaction failed but amount debited",
                    "DMT_PENDING", "Money transfer pending", "BILL_PENDING", "Bill payment pending"},
            {"SUPPORT_SUB_CATEGORY_RETAILER", "WALLET", "LOAD_NOT_CREDITED", "Wallet load not credited",
                    "SETTLEMENT_DELAYED", "Settlement not received"},
            {"SUPPORT_SUB_CATEGORY_RETAILER", "ACCOUNT", "MOBILE_CHANGE", "Change registered mobile number",
                    "KYC_STATUS", "KYC status"},
            {"TRANSACTION", "DMT_PENDING", "TEXT_FIELD_1_LABEL", "Transaction reference number", "TEXT_FIELD_1_MANDATORY", "YES",
                    "TEXT_FIELD_2_LABEL", "Beneficiary account number", "TEXT_FIELD_2_MANDATORY", "YES",
                    "TEXT_FIELD_3_LABEL", "Amount sent", "TEXT_FIELD_3_MANDATORY", "NO",
                    "HAS_ATTACHMENT", "NO", "HAS_DESCRIPTION", "YES", "PRIORITY", "1"},
            {"AGREEMENT", "AGREEMENT_RETAILER", "TNC_RETAILER", "https://tnc.example/retailer-agreement.pdf"},
            {"AGREEMENT", "AGREEMENT_DISTRIBUTOR", "TNC_DISTRIBUTOR", "https://tnc.example/distributor-agreement.pdf"},
    };

    private SupportEndpoints() {
    }

    static void register(AgentBackend backend) {
        backend.on("getBulkDatatypeMaster", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            JsonArray results = new JsonArray();
            JsonElement queries = Calls.element(Calls.request(call), "query_list");
            if (queries != null && queries.isJsonArray()) {
                for (JsonElement q : queries.getAsJsonArray()) {
                    String type = Calls.str(q, "datatype");
                    String subType = Calls.str(q, "datasubtype");
                    boolean found = false;
                    for (String[] row : BULK) {
                        if (!row[0].equals(type) || subType != null && !subType.isEmpty() && !row[1].equals(subType)) continue;
                        results.add(result(row[0], row[1], pairs(row)));
                        found = true;
                    }
                    if (!found && type != null && !type.startsWith("SUPPORT") && subType != null) {
                        // A support form: the category is the datatype and the sub-category the subtype.
                        results.add(result(type, subType, arr(
                                obj("code", "TEXT_FIELD_1_LABEL", "value", "Transaction reference number"),
                                obj("code", "TEXT_FIELD_1_MANDATORY", "value", "YES"),
                                obj("code", "TEXT_FIELD_1_REGEX", "value", "^[A-Za-z0-9]{4,30}$"),
                                obj("code", "HAS_ATTACHMENT", "value", "NO"),
                                obj("code", "HAS_DESCRIPTION", "value", "YES"),
                                obj("code", "PRIORITY", "value", "2"))));
                    }
                }
            }
            JsonObject answer = AgentBackend.platformSuccess();
            answer.add("result_list", results);
            return answer;
        });

        backend.on("saveSupportTicket", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            JsonElement details = Calls.element(Calls.request(call), "support_ticket_details");
            String category = Calls.str(details, "category_code");
            String description = Calls.str(details, "description");
            if (category == null) return AgentBackend.platformStatus("FAIL", 260001, "Please choose a category");
            String ticket = "TKT" + backend.nextReference();
            agent.attributes.put("ticket:" + ticket, category + "|" + Calls.str(details, "sub_category_code") + "|"
                    + (description == null ? "" : description) + "|OPEN|" + Calls.now());
            return AgentBackend.platformStatus("SUCCESS", 0, "Your request " + ticket + " has been raised");
        });

        // The help-desk service (FreshDesk API v2, POST api/v2/tickets): creates the ticket the
        // support form describes and answers with it, as the help desk does.
        backend.on("tickets", (call, agent) -> {
            JsonObject form = Calls.form(call);
            JsonObject ticket = form != null ? form : Calls.body(call);
            String email = Calls.str(ticket, "email");
            String description = Calls.str(ticket, "description");
            if (email == null || !email.contains("@")) throw new IllegalArgumentException("email: It should be a valid email address");
            if (description == null || description.isEmpty()) throw new IllegalArgumentException("description: It should not be blank");
            long id = Long.parseLong(backend.nextReference());
            // The requester id is worked out here from the email's hash code, whereas the
            // FreshDesk help desk answers with the id of the contact it finds or creates for that
            // email.
            JsonObject answer = obj("id", id, "requester_id", Math.abs((long) email.hashCode()), "status", ticket.get("status"),
                    "priority", ticket.get("priority"), "source", ticket.get("source"), "subject", ticket.get("subject"),
                    "description", description, "description_text", description, "created_at", Calls.now("yyyy-MM-dd'T'HH:mm:ss'Z'"));
            if (ticket.has("attachments")) answer.add("attachments", ticket.get("attachments"));
            if (agent != null) agent.attributes.put("helpdesk:" + id, email + "|" + description);
            return answer;
        });

        backend.on("getContactSupportChannel", (call, agent) -> {
            JsonObject answer = AgentBackend.platformSuccess();
            put(answer, "dravivo_support", obj("name", "Dravivo customer care (Mon-Sat, 9am to 9pm)", "contact_number", "08000000000", "email_id", "care@dravivo.example"),
                    "dravivo_prime_support", obj("name", "Dravivo prime support (All days, 8am to 10pm)", "contact_number", "08000000001", "email_id", "prime@dravivo.example"),
                    "distributor_channel_support", arr(obj("distributor_channel_name", "Dravivo Distribution",
                            "distributor_channel_contact_number", "08000000002", "distributor_channel_email_id", "distributor@dravivo.example", "order", "1")),
                    "sales_support", arr(obj("sales_support_name", "Area sales manager", "sales_support_contact_number", "08000000003", "order", "1")));
            return answer;
        });
    }

    private static JsonObject result(String type, String subType, JsonArray codeValues) {
        return obj("datatype", type, "datasubtype", subType, "codevalues", codeValues);
    }

    private static JsonArray pairs(String[] row) {
        JsonArray a = new JsonArray();
        for (int i = 2; i + 1 < row.length; i += 2) a.add(obj("code", row[i], "value", row[i + 1]));
        return a;
    }
}
