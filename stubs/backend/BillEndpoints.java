/*
 * Stand-in for the app's backend: bill payments (BBPS categories and billers, electricity), mobile /
 * DTH / data-card recharges, CRPF donations and their status enquiries and reversals, on the CMS
 * gateway (<nodeDomain>/dravivo/retail/gateway/). The server keeps each biller's bills: a
 * consumer's due amount is issued on the first fetch (or set by a test with setBill) and is
 * cleared when it is paid. Payments take the amount from the agent's wallet.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import static backend.Calls.arr;
import static backend.Calls.obj;
import static backend.Calls.put;

final class BillEndpoints {

    /** Bill categories and their billers (id, name, the input parameter's name). Reference data. */
    static final String[][] BILLERS = {
            {"Electricity", "BESCOM000KAR01", "Bangalore Electricity Supply Company", "Account ID"},
            {"Electricity", "MSEDC0000MAH01", "Maharashtra State Electricity Distribution", "Consumer Number"},
            {"Electricity", "TNEB00000TND01", "Tamil Nadu Electricity Board", "Service Number"},
            {"Water", "BWSSB0000KAR01", "Bangalore Water Supply and Sewerage Board", "RR Number"},
            {"Gas", "IGL000000DEL01", "Indraprastha Gas", "Business Partner Number"},
            {"Broadband Postpaid", "ACTB00000NAT01", "ACT Fibernet", "Account Number"},
            {"Loan Repayment", "DRVLOAN00NAT01", "Dravivo Finance", "Loan Account Number"},
    };

    /** Recharge operators by service (prepaid, postpaid, dth, datacard). Reference data. */
    static final String[][] OPERATORS = {
            {"prepaid", "AIRT00000PRE01", "Airtel Prepaid", "Mobile Number"},
            {"prepaid", "JIO000000PRE01", "Jio Prepaid", "Mobile Number"},
            {"prepaid", "VI0000000PRE01", "Vi Prepaid", "Mobile Number"},
            {"postpaid", "AIRT00000POS01", "Airtel Postpaid", "Mobile Number"},
            {"postpaid", "JIO000000POS01", "Jio Postpaid", "Mobile Number"},
            {"dth", "TATAPLAY0DTH01", "Tata Play", "Subscriber ID"},
            {"dth", "DISHTV000DTH01", "Dish TV", "VC Number"},
            {"datacard", "JIOFI0000DAT01", "JioFi", "Data Card Number"},
    };

    private static final String[][] CIRCLES = {
            {"KA", "Karnataka"}, {"MH", "Maharashtra"}, {"TN", "Tamil Nadu"}, {"DL", "Delhi NCR"}, {"UP", "Uttar Pradesh (East)"}};

    private BillEndpoints() {
    }

    static void register(AgentBackend backend) {
        /* billerId|consumer -> amount due (absent: not issued yet; zero: nothing due) */
        Map<String, BigDecimal> bills = new HashMap<>();
        /* fetch session -> billerId|consumer */
        Map<String, String> sessions = new HashMap<>();
        backend.onBills(bills);

        backend.on("billpayments/getBillCategories", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonArray categories = new JsonArray();
            String last = null;
            for (String[] b : BILLERS) {
                if (b[0].equals(last)) continue;
                last = b[0];
                categories.add(obj("name", b[0], "code", code(b[0]), "logoUrl", backend.url() + "/static/" + b[0].toLowerCase().replace(' ', '-') + ".png"));
            }
            JsonObject answer = AgentBackend.success();
            answer.add("categories", categories);
            return answer;
        });

        backend.on("billpayments/getBillers", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String category = Calls.str(call, "categoryCode");
            JsonArray billers = new JsonArray();
            for (String[] b : BILLERS) {
                if (category != null && !category.equals(code(b[0]))) continue;
                billers.add(obj("id", b[1], "name", b[2], "quickPay", false, "inputParams", arr(inputParam(b[3]))));
            }
            JsonObject answer = AgentBackend.success();
            answer.add("billers", billers);
            return answer;
        });

        backend.on("billpayments/getPayerSavedDetails", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String mobile = Calls.str(call, "mobile", "payerMobile", "mobileNumber", "payerHandleValue");
            JsonArray previous = new JsonArray();
            String name = null;
            for (JsonObject t : backend.transactionsOf(agent, "BILL_PAYMENT")) {
                if (mobile != null && !mobile.equals(Calls.text(t, "customerMobile"))) continue;
                if (name == null) name = Calls.text(t, "customerName");
                String[] biller = biller(Calls.text(t, "billerId"));
                JsonObject param = inputParam(biller == null ? "Consumer Number" : biller[3]);
                param.addProperty("value", Calls.text(t, "consumer"));
                previous.add(obj("header", biller == null ? Calls.text(t, "billerId") : biller[2], "subHeader", Calls.text(t, "consumer"),
                        "billerData", obj("id", Calls.text(t, "billerId"), "name", biller == null ? "" : biller[2], "quickPay", false,
                                "inputParams", arr(param))));
            }
            JsonObject answer = AgentBackend.success();
            // A payer who never paid a bill here is not known: the answer carries no details.
            if (previous.size() > 0) answer.add("data", obj("mobile", mobile, "name", name, "previousBills", previous));
            return answer;
        });

        backend.on("billpayments/fetchBill", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String billerId = Calls.str(call, "billerId");
            String consumer = Calls.str(call, "paramValue");
            String[] biller = biller(billerId);
            if (biller == null) return AgentBackend.status("FAIL", 230001, "Biller not found");
            if (consumer == null || consumer.trim().isEmpty()) return AgentBackend.status("FAIL", 230002, "Please enter the " + biller[3]);
            BigDecimal due = due(bills, billerId, consumer);
            if (due.signum() == 0) return AgentBackend.status("FAIL", 230003, "No bill is due for " + consumer);
            String session = "S" + backend.nextReference();
            synchronized (sessions) {
                sessions.put(session, billerId + "|" + consumer);
            }
            String customer = "Consumer " + tail(consumer);
            JsonObject answer = AgentBackend.success();
            answer.add("billDetails", obj("status", "SUCCESS", "sessionId", session, "fetchDocId", "F" + session, "customerName", customer,
                    "billNumber", "BN" + tail(consumer) + Calls.now("MMyy"), "billDate", Calls.now("yyyy-MM-01"),
                    "dueDate", Calls.now("yyyy-MM-28"), "charges", "0.00",
                    "transactionAmount", obj("value", Calls.money(due), "isEditable", false,
                            "minPaymentAllowed", Calls.money(due), "maxPaymentAllowed", Calls.money(due)),
                    "billerResponse", obj("billAmount", Calls.money(due), "customerName", customer,
                            "billNumber", "BN" + tail(consumer) + Calls.now("MMyy"), "billDate", Calls.now("yyyy-MM-01"),
                            "dueDate", Calls.now("yyyy-MM-28"), "billPeriod", "MONTHLY"),
                    "additionalInfo", arr(obj("label", "Biller", "value", biller[2]), obj("label", biller[3], "value", consumer)),
                    "splitedAmount", arr(obj("amountName", "Bill amount", "amount", Calls.money(due), "dueDate", Calls.now("yyyy-MM-28"),
                            "duePeriod", "MONTHLY"))));
            return answer;
        });

        backend.on("billpayments/payBill", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String billerId = Calls.str(call, "billerId");
            String consumer = Calls.str(call, "paramValue");
            return payBill(backend, call, agent, bills, sessions, billerId, consumer, "BILL_PAYMENT");
        });

        backend.on("electricity/getBillers", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonArray list = new JsonArray();
            for (String[] b : BILLERS) {
                if (!"Electricity".equals(b[0])) continue;
                list.add(obj("_id", b[1], "name", b[2], "inputParams", arr(obj("displayName", b[3], "dataType", "ALPHANUMERIC",
                        "minLength", 4, "maxLength", 20, "isOptional", false))));
            }
            JsonObject answer = AgentBackend.success();
            answer.add("response", list);
            return answer;
        });

        backend.on("electricity/getPayerDetails", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String mobile = Calls.str(call, "depositorIdValue", "payerHandleValue", "mobile", "mobileNumber");
            JsonArray saved = new JsonArray();
            String name = null;
            for (JsonObject t : backend.transactionsOf(agent, "ELECTRICITY")) {
                if (mobile != null && !mobile.equals(Calls.text(t, "customerMobile"))) continue;
                if (name == null) name = Calls.text(t, "customerName");
                String[] biller = biller(Calls.text(t, "billerId"));
                saved.add(obj("_id", t.get("reference"), "category", "Electricity", "NUMBER", t.get("consumer"), "ACCOUNT", t.get("consumer"),
                        "billerId", obj("_id", t.get("billerId"), "inputParams", arr(obj("paramName", biller == null ? "NUMBER" : biller[3],
                                "displayName", biller == null ? "Consumer Number" : biller[3], "minLength", 4, "maxLength", 20, "isOptional", false)))));
            }
            JsonObject answer = AgentBackend.success();
            answer.add("response", arr(obj("name", name, "savedSetting", saved)));
            return answer;
        });

        backend.on("electricity/fetchBill", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String billerId = Calls.str(call, "billerId", "_id");
            String consumer = Calls.str(Calls.element(Calls.request(call), "billDetail"), "p1");
            String[] biller = biller(billerId);
            if (biller == null) return AgentBackend.status("FAIL", 230001, "Biller not found");
            if (consumer == null || consumer.trim().isEmpty()) return AgentBackend.status("FAIL", 230002, "Please enter the " + biller[3]);
            BigDecimal due = due(bills, billerId, consumer);
            if (due.signum() == 0) return AgentBackend.status("FAIL", 230003, "No bill is due for " + consumer);
            String session = "S" + backend.nextReference();
            synchronized (sessions) {
                sessions.put(session, billerId + "|" + consumer);
            }
            JsonObject answer = AgentBackend.success();
            answer.add("response", obj("sessionId", session, "fetchDocId", "F" + session,
                    "displayObject", arr(obj("label", "Customer name", "value", "Consumer " + tail(consumer)),
                            obj("label", biller[3], "value", consumer), obj("label", "Bill amount", "value", Calls.money(due)),
                            obj("label", "Due date", "value", Calls.now("28-MM-yyyy"))),
                    "transactionDetails", arr(
                            obj("componentType", "SOURCE_AMOUNT", "componentCode", "TXN_AMOUNT", "accountingType", "DEBIT", "componentAmount", Calls.money(due)),
                            obj("componentType", "CHARGE", "componentCode", "SERVICE_CHARGE", "accountingType", "DISPLAY_TO_CUSTOMER", "componentAmount", "0.00"))));
            return answer;
        });

        backend.on("electricity/payBill", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String billerId = Calls.str(call, "billerId");
            String consumer = Calls.str(Calls.element(Calls.request(call), "billDetail"), "p1");
            return payBill(backend, call, agent, bills, sessions, billerId, consumer, "ELECTRICITY_BILL_PAYMENT");
        });

        backend.on("payBill", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            return payBill(backend, call, agent, bills, sessions, Calls.str(call, "billerId"), Calls.str(call, "paramValue", "p1"), "BILL_PAYMENT");
        });

        AgentBackend.Handler status = (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            boolean recharge = call.path.contains("/recharge/");
            String id = Calls.str(call, "transactionId");
            String payer = Calls.str(call, "payerHandleValue");
            JsonArray list = new JsonArray();
            JsonObject first = null;
            for (JsonObject t : backend.transactionsOf(agent)) {
                String type = Calls.text(t, "txnType");
                boolean isRecharge = type.endsWith("_RECHARGE");
                boolean isBill = type.contains("BILL_PAYMENT") || type.startsWith("CRPF");
                if (recharge ? !isRecharge : !isBill) continue;
                if (id != null && !id.isEmpty() && backend.findTransaction(agent, id) != t) continue;
                if (payer != null && !payer.isEmpty() && !payer.equals(Calls.text(t, "customerMobile")) && !payer.equals(Calls.text(t, "consumer"))) continue;
                list.add(statusLine(agent, t));
                if (first == null) first = t;
            }
            if (list.size() == 0) return AgentBackend.status("FAIL", 230004, "No transactions found");
            /* a fetch of one reversible transaction sends its customer the OTP that the reversal asks for */
            if ("true".equals(Calls.str(call, "fetch")) && first.has("refundable") && "FAIL".equals(Calls.text(first, "status"))) {
                String mobile = Calls.text(first, "customerMobile");
                backend.sendOtp(mobile.isEmpty() ? agent.mobile : mobile, "the reversal of transaction " + Calls.text(first, "reference"));
            }
            JsonObject answer = AgentBackend.success();
            put(answer, "headerName", recharge ? "Recharges" : "Bill Payments", "totalCount", list.size(), "response", list);
            if (first != null) {
                put(answer, "payerBillFetch", obj("_id", first.get("reference"), "billAmount", number(Calls.text(first, "amount")),
                        "billCategory", first.get("category"), "billerName", first.get("billerName"), "firstFetchParam", first.get("consumer"),
                        "dravivoReferenceNumber", first.get("reference"), "partnerReferenceNumber", "P" + Calls.text(first, "reference"),
                        "payer", first.get("customerMobile"), "stan", first.get("clientRef"), "transactionDateTime", first.get("dateTime"),
                        "createdOn", first.get("dateTime"), "updatedOn", first.get("dateTime"), "charges", first.get("charges")));
                String[] biller = recharge ? operator(Calls.text(first, "billerId")) : biller(Calls.text(first, "billerId"));
                answer.add("printData", arr(obj("printLabel", recharge ? "Operator" : "Biller", "printValue", first.get("billerName")),
                        obj("printLabel", biller == null ? "Number" : biller[3], "printValue", first.get("consumer")),
                        obj("printLabel", "Amount", "printValue", first.get("amount")),
                        obj("printLabel", "Reference number", "printValue", first.get("reference")),
                        obj("printLabel", "Date", "printValue", first.get("dateTime")),
                        obj("printLabel", "Status", "printValue", statusLine(agent, first).get("transactionStatus"))));
            }
            return answer;
        };
        backend.on("billPay/statusEnquiry", status);
        backend.on("recharge/statusEnquiry", status);

        backend.on("billpayTxnReversal", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject t = backend.findTransaction(agent, Calls.str(call, "transactionId"));
            if (t == null) return AgentBackend.status("FAIL", 230004, "Transaction not found");
            if (!t.has("refundable") || !"FAIL".equals(Calls.text(t, "status"))) {
                return AgentBackend.status("FAIL", 210006, "This transaction is not eligible for a reversal");
            }
            String mobile = Calls.text(t, "customerMobile");
            String otp = Calls.str(call, "otpValue");
            if (otp == null || otp.isEmpty()) {
                backend.sendOtp(mobile.isEmpty() ? agent.mobile : mobile, "the reversal of transaction " + Calls.text(t, "reference"));
                return AgentBackend.status("SUCCESS", 0, "OTP sent to the customer");
            }
            if (!backend.checkOtp(mobile.isEmpty() ? agent.mobile : mobile, otp)) return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            return DmtEndpoints.refund(backend, agent, t, "Amount reversed to your wallet");
        });

        backend.on("crpf/payCollectionAmount", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            BigDecimal amount = Calls.amount(call, "transactionAmount");
            if (amount.signum() <= 0) return AgentBackend.status("FAIL", 230005, "Please enter a valid amount");
            if (!backend.checkMpin(agent, Calls.str(call, "authValue"))) return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
            if (agent.balance.compareTo(amount) < 0) return AgentBackend.status("FAIL", 220508, "Insufficient balance in your wallet");
            String donor = Calls.str(call, "depositorName");
            JsonObject entry = backend.book(agent, "CRPF_DONATION", amount, BigDecimal.ZERO, "DR", "SUCCESS",
                    obj("clientRef", Money.clientRef(backend, call), "customerName", donor,
                            "customerMobile", Calls.str(call, "depositorIdValue", "handleValue"), "pan", Calls.str(call, "depositorPAN")));
            JsonObject answer = Money.answer(agent, entry, "CREDIT", "Donation received. Thank you", "Donor", donor == null ? "" : donor);
            put(answer, "dravivoReferenceNumber", entry.get("reference"), "transactionAmount", Calls.money(amount));
            return answer;
        });

        /* ------------------------------------------------------------ recharges */

        for (String service : new String[]{"prepaid", "postpaid", "dth", "datacard"}) {
            backend.on(service + "/getBillers", (call, agent) -> {
                if (agent == null) return AgentEndpoints.sessionExpired();
                JsonArray list = new JsonArray();
                for (String[] o : OPERATORS) {
                    if (!o[0].equals(service)) continue;
                    JsonArray regions = new JsonArray();
                    for (String[] c : CIRCLES) regions.add(c[0]);
                    list.add(obj("_id", o[1], "name", o[2], "vendor", o[2].split(" ")[0].toUpperCase(), "category", service.toUpperCase(),
                            "subCategory", service.toUpperCase(), "paramValue", o[3], "region", "ALL", "allowPaymentAfterDueDate", true,
                            "minPaymentAllowed", "10", "maxPaymentAllowed", "5000", "updatedOn", Calls.now(),
                            "metaInformation", obj("specialRecharge", "prepaid".equals(service), "serviceableRegion", regions),
                            "inputParams", arr(obj("_id", o[1] + "-P1", "displayName", o[3], "dataType", "NUMERIC",
                                    "minLength", "dth".equals(service) ? "8" : "10", "maxLength", "dth".equals(service) ? "12" : "10",
                                    "isOptional", "false"))));
                }
                JsonObject answer = AgentBackend.success();
                answer.add("response", list);
                return answer;
            });

            backend.on(service + "/confirmRecharge", (call, agent) -> {
                if (agent == null) return AgentEndpoints.sessionExpired();
                BigDecimal amount = Calls.amount(call, "transactionAmount");
                String operatorId = Calls.str(call, "billerId");
                /* the charges are asked before the number is confirmed: the app sends no number here */
                String number = Calls.str(call, "handleValue");
                JsonObject problem = checkRecharge(service, operatorId, number == null ? "0000000000" : number, amount);
                if (problem != null) return problem;
                JsonObject answer = AgentBackend.success();
                answer.add("response", obj("transactionDetails", arr(
                        obj("componentType", "SOURCE_AMOUNT", "componentCode", "TXN_AMOUNT", "accountingType", "DEBIT", "componentAmount", Calls.money(amount)),
                        obj("componentType", "CHARGE", "componentCode", "SERVICE_CHARGE", "accountingType", "DISPLAY_TO_CUSTOMER", "componentAmount", "0.00"))));
                return answer;
            });

            backend.on(service + "/doRecharge", (call, agent) -> {
                if (agent == null) return AgentEndpoints.sessionExpired();
                BigDecimal amount = Calls.amount(call, "transactionAmount");
                String number = Calls.str(call, "handleValue");
                String operatorId = Calls.str(call, "billerId");
                JsonObject problem = checkRecharge(service, operatorId, number, amount);
                if (problem != null) return problem;
                if (!backend.checkMpin(agent, Calls.str(Calls.element(Calls.request(call), "payerDetails"), "authValue"))) {
                    return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
                }
                if (agent.balance.compareTo(amount) < 0) return AgentBackend.status("FAIL", 220508, "Insufficient balance in your wallet");
                String clientRef = Money.clientRef(backend, call);
                JsonObject entry = Money.repeated(backend, agent, clientRef);
                if (entry == null) {
                    boolean fails = backend.failingAccounts.contains(number);
                    entry = backend.book(agent, service.toUpperCase() + "_RECHARGE", amount, BigDecimal.ZERO, "DR", "SUCCESS",
                            obj("clientRef", clientRef, "consumer", number, "billerId", operatorId, "billerName", operator(operatorId)[2],
                                    "category", service.toUpperCase(), "customerMobile", Calls.str(call, "depositorIdValue"),
                                    "customerName", Calls.str(call, "depositorName"), "partner", "BILLAVENUE"));
                    if (fails) {
                        entry.addProperty("status", "FAIL");
                        entry.addProperty("refundable", true);
                    }
                }
                JsonObject answer = Money.answer(agent, entry, "CREDIT",
                        "FAIL".equals(Calls.text(entry, "status")) ? "Recharge failed at the operator" : "Recharge successful",
                        "Operator", Calls.text(entry, "billerName"), "Number", number);
                answer.add("response", obj("dravivoReferenceNumber", entry.get("reference"), "partnerReferenceNumber", "P" + Calls.text(entry, "reference"),
                        "operatorReference", "OP" + Calls.text(entry, "reference"), "operator", entry.get("billerName"), "location", "IN",
                        "transactionAmount", Calls.money(amount), "txnDateTime", entry.get("dateTime"),
                        "transactionDetails", answer.get("transactionDetails")));
                return answer;
            });
        }

        AgentBackend.Handler plans = (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String operator = Calls.str(call, "operator");
            boolean dth = call.path.contains("/dth/");
            String[][] table = dth
                    ? new String[][]{{"Monthly", "299", "Family pack, 250 channels", "30 days"}, {"Monthly", "449", "HD pack, 300 channels", "30 days"},
                    {"Annual", "3299", "Family pack, 250 channels", "365 days"}}
                    : new String[][]{{"Unlimited", "299", "1.5 GB/day, unlimited calls, 100 SMS/day", "28 days"},
                    {"Unlimited", "719", "2 GB/day, unlimited calls, 100 SMS/day", "84 days"}, {"Data", "19", "1 GB data", "1 day"},
                    {"Data", "181", "30 GB data", "30 days"}, {"Talktime", "100", "Talktime 81.75", "Unlimited"}};
            JsonObject byType = new JsonObject();
            JsonArray types = new JsonArray();
            for (String[] p : table) {
                if (!byType.has(p[0])) {
                    byType.add(p[0], new JsonArray());
                    types.add(p[0]);
                }
                byType.getAsJsonArray(p[0]).add(obj("transactionAmount", Integer.parseInt(p[1]), "planDescription", p[2], "validity", p[3],
                        "operator", operator, "location", Calls.str(call, "location")));
            }
            JsonObject answer = AgentBackend.success();
            answer.add("response", obj("planTypes", types, "plans", byType));
            return answer;
        };
        backend.on("prepaid/getPlans", plans);
        backend.on("dth/getPlans", plans);
        backend.on("datacard/getPlans", plans);

        backend.on("getLocations", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonArray locations = new JsonArray();
            for (String[] c : CIRCLES) locations.add(obj("code", c[0], "name", c[1]));
            JsonObject answer = AgentBackend.success();
            answer.add("response", obj("locations", locations));
            return answer;
        });
    }

    /* ---------------------------------------------------------------- helpers */

    private static JsonObject payBill(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent,
                                      Map<String, BigDecimal> bills, Map<String, String> sessions,
                                      String billerId, String consumer, String txnType) {
        String session = Calls.str(call, "sessionId");
        if (session != null) {
            String fetched;
            synchronized (sessions) {
                fetched = sessions.get(session);
            }
            if (fetched == null) return AgentBackend.status("FAIL", 230006, "The bill fetch has expired. Please fetch the bill again");
            String[] parts = fetched.split("\\|", 2);
            if (billerId == null) billerId = parts[0];
            if (consumer == null) consumer = parts[1];
        }
        String[] biller = biller(billerId);
        if (biller == null || consumer == null) return AgentBackend.status("FAIL", 230001, "Biller not found");
        BigDecimal amount = Calls.amount(call, "transactionAmount");
        if (amount.signum() <= 0) return AgentBackend.status("FAIL", 230005, "Please enter a valid amount");
        // The depositor ID type comes in as the code the app sends elsewhere ("MSISDN"), not as words.
        if (!String.valueOf(Calls.str(call, "depositorIdType")).matches("[A-Z_-]+|null")) return AgentBackend.status("FAIL", 230007, "Unknown depositor ID type");
        String mpin = Calls.str(Calls.element(Calls.request(call), "payerDetails"), "authValue");
        if (!backend.checkMpin(agent, mpin)) return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
        String clientRef = Money.clientRef(backend, call);
        JsonObject entry = Money.repeated(backend, agent, clientRef);
        if (entry == null) {
            if (agent.balance.compareTo(amount) < 0) return AgentBackend.status("FAIL", 220508, "Insufficient balance in your wallet");
            BigDecimal due = due(bills, billerId, consumer);
            if (due.signum() == 0) return AgentBackend.status("FAIL", 230003, "No bill is due for " + consumer);
            JsonElement depositor = Calls.element(Calls.request(call), "depositorDetails");
            entry = backend.book(agent, txnType, amount, BigDecimal.ZERO, "DR", "SUCCESS",
                    obj("clientRef", clientRef, "billerId", billerId, "billerName", biller[2], "category", biller[0], "consumer", consumer,
                            "customerMobile", Calls.str(depositor, "depositorIdValue"),
                            "customerName", Calls.str(depositor, "depositorFullName", "depositorName"), "partner", "BILLAVENUE"));
            synchronized (bills) {
                bills.put(billerId + "|" + consumer, due.subtract(amount).max(BigDecimal.ZERO));
            }
            if (session != null) {
                synchronized (sessions) {
                    sessions.remove(session);
                }
            }
        }
        JsonObject answer = Money.answer(agent, entry, "CREDIT", "Bill paid successfully", "Biller", biller[2], biller[3], consumer);
        put(answer, "dravivoReferenceNumber", entry.get("reference"), "partnerName", "BILLAVENUE",
                "partnerReferenceNumber", "BBPS" + Calls.text(entry, "reference"), "transactionAmount", Calls.money(amount),
                "transactionDateTime", entry.get("millis"));
        return answer;
    }

    /** What the consumer owes the biller: issued on first sight from the consumer number. */
    private static BigDecimal due(Map<String, BigDecimal> bills, String billerId, String consumer) {
        synchronized (bills) {
            return bills.computeIfAbsent(billerId + "|" + consumer,
                    k -> new BigDecimal(200 + Math.floorMod(consumer.hashCode(), 1800)).setScale(2));
        }
    }

    private static JsonObject checkRecharge(String service, String operatorId, String number, BigDecimal amount) {
        String[] operator = operator(operatorId);
        if (operator == null || !operator[0].equals(service)) return AgentBackend.status("FAIL", 230007, "Please choose an operator");
        if (number == null || number.length() < ("dth".equals(service) ? 8 : 10)) {
            return AgentBackend.status("FAIL", 230008, "Please enter a valid " + operator[3]);
        }
        if (amount.compareTo(BigDecimal.TEN) < 0 || amount.compareTo(new BigDecimal("5000")) > 0) {
            return AgentBackend.status("FAIL", 230005, "Amount must be between 10 and 5000");
        }
        return null;
    }

    private static JsonObject statusLine(AgentBackend.Agent agent, JsonObject t) {
        String status = Calls.text(t, "status");
        String shown = "FAIL".equals(status) ? "FAILED" : status;
        return obj("_id", t.get("reference"), "dravivoReferenceNumber", t.get("reference"), "partnerReferenceNumber", "P" + Calls.text(t, "reference"),
                "stan", t.get("clientRef"), "agentHandleType", "MSISDN", "agentHandleValue", agent.mobile, "billCategory", t.get("category"),
                "channelId", "AGENTAPP", "operatorCode", t.get("billerId"), "partner", t.get("partner"), "partnerService", t.get("billerName"),
                "partnerServiceStatus", shown, "dravivoService", t.get("txnType"),
                "dravivoServiceStatus", t.has("refundable") && "FAIL".equals(status) ? "NP_REVERSAL_INITIATED" : shown,
                "transactionAmount", number(Calls.text(t, "amount")), "transactionDateTime", t.get("dateTime"), "transactionStatus", shown,
                "reverseStatus", "REFUNDED".equals(status) ? "REVERSED" : t.has("refundable") && "FAIL".equals(status) ? "ELIGIBLE" : "NA",
                "createdBy", agent.mobile, "createdOn", t.get("dateTime"), "updatedBy", agent.mobile, "updatedOn", t.get("dateTime"),
                "depositorDetails", obj("value", t.get("customerMobile")), "metaInformation", new JsonArray());
    }

    /** An amount as a JSON number, whole when it has no paise (some screens read it as an Integer). */
    private static Number number(String amount) {
        BigDecimal a = new BigDecimal(amount);
        return a.stripTrailingZeros().scale() <= 0 ? (Number) a.intValue() : (Number) a.doubleValue();
    }

    private static JsonObject inputParam(String name) {
        return obj("paramName", name, "displayName", name, "dataType", "ALPHANUMERIC", "isEditable", true, "isRequired", true,
                "minLength", 4, "maxLength", 20, "minValue", null, "maxValue", null, "regex", "^[A-Za-z0-9]{4,20}$", "value", null);
    }

    /** A category's code, as the app sends it back when it asks for the category's billers. */
    private static String code(String category) {
        return category.toUpperCase().replace(' ', '_');
    }

    static String[] biller(String id) {
        for (String[] b : BILLERS) if (b[1].equals(id)) return b;
        return null;
    }

    static String[] operator(String id) {
        for (String[] o : OPERATORS) if (o[1].equals(id)) return o;
        return null;
    }

    private static String tail(String s) {
        return s.length() > 4 ? s.substring(s.length() - 4) : s;
    }
}
