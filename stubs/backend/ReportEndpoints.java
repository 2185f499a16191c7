/*
 * Stand-in for the app's backend: reports, history and status endpoints (AEPS history, account
 * statement, activity history, unified status enquiry, refunds, receipts, earnings, BC
 * certificate), all read from the transactions the backend booked for the agent.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Calls.arr;
import static backend.Calls.obj;
import static backend.Calls.put;

final class ReportEndpoints {

    private ReportEndpoints() {
    }

    static void register(AgentBackend backend) {
        backend.on("getAEPSTransactionHistory", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String product = Calls.str(call, "product");
            String txnId = Calls.str(call, "txnId");
            String mobile = Calls.str(call, "customerMobileNumber");
            long[] range = range(Calls.str(call, "startDate"), Calls.str(call, "endDate"));
            JsonArray list = new JsonArray();
            for (JsonObject t : backend.transactionsOf(agent)) {
                if (txnId != null && !txnId.isEmpty() && backend.findTransaction(agent, txnId) != t) continue;
                if (mobile != null && !mobile.isEmpty() && !mobile.equals(Calls.text(t, "customerMobile"))) continue;
                if (!inRange(t, range)) continue;
                if (!matchesProduct(Calls.text(t, "txnType"), product == null ? "AEPS" : product)) continue;
                list.add(obj("txnId", t.has("rrn") ? t.get("rrn") : t.get("reference"), "transactionType", t.get("txnType"),
                        "amount", t.get("amount"), "status", t.get("status"), "txnEndTime", t.get("dateTime")));
            }
            JsonObject answer = AgentBackend.success();
            answer.add("transactions", list);
            return answer;
        });

        backend.on("getReceiptPDF", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            List<String> lines = new ArrayList<>();
            collectPrintPairs(Calls.body(call), lines);
            String reference = Calls.str(call, "dravivoRefNumber", "referenceNoValue", "transactionRefNumber", "dravivoReferenceNo",
                    "txnId", "clientRefNumber", "rrn");
            JsonObject t = backend.findTransaction(agent, reference);
            if (lines.isEmpty() && t != null) {
                JsonElement print = t.get("printData");
                if (print != null) collectPrintPairs(print, lines);
                else lines.add("Transaction ID: " + Calls.text(t, "reference"));
            }
            String statement = Calls.str(call, "miniStatementPrintData");
            if (statement != null) {
                for (String l : statement.split("\n")) lines.add(l);
            }
            if (lines.isEmpty()) return AgentBackend.status("FAIL", 220601, "No receipt found for this transaction");
            lines.add("Agent: " + agent.fullName() + " (" + agent.orgCode() + "), " + agent.shopName);
            String title = Calls.str(call, "transactionCode", "headerCode");
            JsonObject answer = AgentBackend.success();
            answer.addProperty("receiptPDF", Pdf.base64("Receipt " + (title == null ? "" : title), lines.toArray(new String[0])));
            return answer;
        });

        backend.on("statusInquiry", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String function = call.headers.getOrDefault("functioncode", "").trim();
            if ("INSURANCE".equalsIgnoreCase(function)) return ServiceEndpoints.insuranceStatus(backend, call, agent);
            if ("PAYMENT-GATEWAY".equalsIgnoreCase(function)) return WalletEndpoints.gatewayStatus(backend, call, agent);
            if ("MONEY-TRANSFER".equalsIgnoreCase(function)) return DmtEndpoints.statusEnquiry(backend, call, agent);
            if ("MERCHANT-PAYMENT".equalsIgnoreCase(function)) return ServiceEndpoints.merchantPayments(backend, call, agent);
            return statusEnquiry(backend, call, agent);
        });

        backend.on("transactionRefund", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String function = call.headers.getOrDefault("functioncode", "").trim();
            if ("INSURANCE".equalsIgnoreCase(function)) return ServiceEndpoints.insuranceRefund(backend, call, agent);
            return refund(backend, call, agent);
        });

        backend.on("getAgentEarningsReport", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String code = Calls.str(call, "transactionCode");
            String date = Calls.str(call, "transactionDate");
            if ("TRANSACTION".equalsIgnoreCase(call.headers.getOrDefault("functionsubcode", "").trim())) {
                return breakdown(backend, agent, code, isMillis(date) ? Long.parseLong(date.trim()) : System.currentTimeMillis());
            }
            Map<String, BigDecimal> byCode = new LinkedHashMap<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject t : backend.transactionsOf(agent)) {
                if (!t.has("commission") || !"SUCCESS".equals(Calls.text(t, "status"))) continue;
                if (date != null && !sameDay(Calls.text(t, "dateTime"), date)) continue;
                String type = Calls.text(t, "txnType");
                if (code != null && !code.isEmpty() && !code.equalsIgnoreCase(type)) continue;
                BigDecimal c = new BigDecimal(Calls.text(t, "commission"));
                byCode.merge(type, c, BigDecimal::add);
                total = total.add(c);
            }
            JsonArray details = new JsonArray();
            for (Map.Entry<String, BigDecimal> e : byCode.entrySet()) {
                details.add(obj("transactionCode", e.getKey(), "transactionLabel", AgentEndpoints.label(e.getKey()),
                        "amount", Calls.money(e.getValue())));
            }
            JsonObject answer = AgentBackend.success();
            put(answer, "totalEarnings", Calls.money(total), "transactionCode", code, "earningsDetails", details);
            return answer;
        });

        backend.on("activityInquiry", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String stan = Calls.str(call, "activityStan");
            int offset = (int) PlatformEndpoints.parse(Calls.str(call, "offSet"));
            int pageSize = (int) PlatformEndpoints.parse(Calls.str(call, "pageSize"));
            if (pageSize <= 0) pageSize = 20;
            long[] range = range(Calls.str(call, "startDate"), Calls.str(call, "endDate"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : backend.transactionsOf(agent)) {
                if (stan != null && backend.findTransaction(agent, stan) != t) continue;
                if (inRange(t, range)) all.add(t);
            }
            JsonArray list = new JsonArray();
            for (int i = offset; i < Math.min(all.size(), offset + pageSize); i++) {
                JsonObject t = all.get(i);
                JsonObject meta = obj("amount", t.get("amount"), "status", t.get("status"), "reference", t.get("reference"),
                        "totalAmount", t.get("amount"), "netTransactionAmount", t.get("amount"), "charges", t.get("charges"),
                        "referenceNumber", t.get("reference"), "isPrintAvailable", t.has("printData") ? "YES" : "NO");
                list.add(obj("detailsAvail", true, "apiName", t.get("txnType"), "category", category(Calls.text(t, "txnType")), "status", t.get("status"),
                        "clientId", "DRAVIVO", "stan", t.has("clientRef") ? t.get("clientRef") : t.get("reference"),
                        "activityDate", t.get("millis").getAsString(), "transactionLabel", AgentEndpoints.label(Calls.text(t, "txnType")),
                        "transactionCode", t.has("menuCode") ? t.get("menuCode") : t.get("txnType"), "userIdType", "MSISDN", "userIdValue", agent.mobile,
                        "userName", agent.fullName(), "activityMetaData", meta, "transactionDetails", arr(meta)));
            }
            JsonObject answer = AgentBackend.success();
            put(answer, "offSet", offset, "pageSize", pageSize, "totalCount", all.size(), "activityInfoList", list);
            if (stan != null && !all.isEmpty()) {
                JsonObject t = all.get(0);
                JsonObject original = AgentBackend.status(Calls.text(t, "status"), 0, "Success");
                put(answer, "activityDetail", obj("originalResponse", obj("printData", t.has("printData") ? t.get("printData") : new JsonArray(),
                        "txnResponses", arr(obj("response", original)))));
            }
            return answer;
        });

        backend.on("getBCCertificate", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject answer = AgentBackend.success();
            answer.addProperty("bcCertificate", Pdf.base64("Business Correspondent Certificate",
                    agent.fullName() + " of " + agent.shopName + " (" + agent.orgCode() + ")",
                    "is authorised as a business correspondent agent for " + agent.aepsPartner + " bank.",
                    "Issued on " + Calls.now("dd-MM-yyyy")));
            return answer;
        });
    }

    /**
     * One product's earnings as the breakdown dialog reads them, in its fixed order: yesterday,
     * daily average, this week, weekly average, this month, monthly average (over the months since
     * the agent's first earning of that product).
     */
    static JsonObject breakdown(AgentBackend backend, AgentBackend.Agent agent, String code, long now) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(now);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        int dayOfMonth = day.get(java.util.Calendar.DAY_OF_MONTH);
        long monthStart = today - (dayOfMonth - 1) * 86400000L;
        long weekStart = today - ((day.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7) * 86400000L;
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        long first = now;
        for (JsonObject t : backend.transactionsOf(agent)) {
            if (!t.has("commission") || !"SUCCESS".equals(Calls.text(t, "status"))) continue;
            if (code != null && !code.equalsIgnoreCase(Calls.text(t, "txnType"))) continue;
            long millis = t.get("millis").getAsLong();
            BigDecimal c = new BigDecimal(Calls.text(t, "commission"));
            long[] from = {today - 86400000L, weekStart, monthStart, Long.MIN_VALUE};
            long[] to = {today, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE};
            for (int i = 0; i < 4; i++) {
                if (millis >= from[i] && millis < to[i]) sums[i] = sums[i].add(c);
            }
            first = Math.min(first, millis);
        }
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTimeInMillis(first);
        int months = 1 + (day.get(java.util.Calendar.YEAR) - start.get(java.util.Calendar.YEAR)) * 12
                + day.get(java.util.Calendar.MONTH) - start.get(java.util.Calendar.MONTH);
        java.math.RoundingMode half = java.math.RoundingMode.HALF_UP;
        BigDecimal[] values = {sums[0], sums[2].divide(BigDecimal.valueOf(dayOfMonth), 2, half), sums[1],
                sums[2].divide(BigDecimal.valueOf((dayOfMonth + 6) / 7), 2, half), sums[2],
                sums[3].divide(BigDecimal.valueOf(months), 2, half)};
        String[] labels = {"Yesterday", "Daily average", "This week", "Weekly average", "This month", "Monthly average"};
        JsonArray details = new JsonArray();
        for (int i = 0; i < values.length; i++) {
            details.add(obj("transactionCode", code, "transactionLabel", labels[i], "amount", Calls.money(values[i])));
        }
        JsonObject answer = AgentBackend.success();
        put(answer, "transactionCode", code, "earningsDetails", details);
        return answer;
    }

    /* ---------------------------------------------------------------- status and refund */

    static JsonObject statusEnquiry(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        JsonObject request = Calls.request(call);
        String reference = Calls.str(Calls.element(request, "referenceDetails"), "referenceNoValue");
        String actor = Calls.str(Calls.element(request, "actorDetails"), "handleValue");
        JsonElement filter = Calls.element(request, "filterDetails");
        String txnType = Calls.str(filter, "txnType");
        String status = Calls.str(filter, "status");
        long[] range = range(Calls.str(filter, "startDate"), Calls.str(filter, "endDate"));
        JsonArray list = new JsonArray();
        for (JsonObject t : backend.transactionsOf(agent)) {
            if (reference != null && !reference.isEmpty()) {
                if (backend.findTransaction(agent, reference) != t && !reference.equals(Calls.text(t, "batchId"))) continue;
            } else {
                if (actor != null && !actor.isEmpty() && !actor.equals(Calls.text(t, "customerMobile"))) continue;
                if (!inRange(t, range)) continue;
                if (txnType != null && !matchesProduct(Calls.text(t, "txnType"), txnType)) continue;
                if (status != null && !status.isEmpty() && !"ALL".equalsIgnoreCase(status)
                        && !status.equalsIgnoreCase(Calls.text(t, "status"))) continue;
            }
            list.add(details(t, agent));
        }
        if (list.size() == 0) return AgentBackend.status("FAIL", 220602, "No transactions found");
        JsonObject answer = AgentBackend.success();
        JsonObject first = list.get(0).getAsJsonObject();
        put(answer, "actorDetails", obj("handleType", "MSISDN", "handleValue", actor != null ? actor : first.get("payerHandleValue")),
                "txnDetails", list, "metaData", arr(obj("dataLabel", "TOTAL_COUNT", "dataValue", String.valueOf(list.size()))));
        return answer;
    }

    /** One booked transaction as StatusEnquiryResponse.TransactionDetails. */
    static JsonObject details(JsonObject t, AgentBackend.Agent agent) {
        BigDecimal amount = new BigDecimal(Calls.text(t, "amount"));
        BigDecimal charges = new BigDecimal(Calls.text(t, "charges"));
        String status = Calls.text(t, "status");
        String shown = "FAIL".equals(status) ? "FAILED" : status;
        return obj("dravivoReferenceNo", t.get("reference"), "partnerReferenceNo", t.has("rrn") ? "P" + Calls.text(t, "rrn") : null,
                "bankReferenceNo", t.has("rrn") ? t.get("rrn") : null, "npciResponseCode", "FAIL".equals(status) ? "M1" : "00",
                "partnerId", t.has("partner") ? t.get("partner") : t.get("bank"),
                "transactionType", t.get("txnType"), "transactionStatus", shown, "transactionDate", t.get("dateTime"),
                "transactionAmount", Calls.money(amount), "transactionCharge", Calls.money(charges),
                "totalAmount", Calls.money(amount.add(charges)), "cashAmount", Calls.money(amount.add(charges)),
                "cashPayable", "REFUNDED".equals(status) ? Calls.money(amount.add(charges)) : "0.00",
                "walletAmount", Calls.money(amount.add(charges)), "transactionCurrency", "INR",
                "transactionNarration", AgentEndpoints.label(Calls.text(t, "txnType")),
                "beneficiaryName", t.get("beneficiaryName"), "accountNumber", t.get("beneficiaryAccount"),
                "ifscCode", t.get("beneficiaryIFSC"), "bankName", t.get("beneficiaryBank"),
                "payerHandleType", "MSISDN", "payerHandleValue", t.get("customerMobile"), "payerName", t.get("customerName"),
                /* the status screen reads the refund date with milliseconds */
                "refundDate", t.has("refundDate") ? Calls.text(t, "refundDate") + ".000" : null,
                "balanceAfterReversal", Calls.money(agent.balance));
    }

    /**
     * Refund of a failed, debited transaction: INITIATE sends an OTP to the customer who made it,
     * CONFIRM (with that OTP) credits the amount back to the agent, who pays the customer.
     */
    static JsonObject refund(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        JsonObject request = Calls.request(call);
        String reference = Calls.str(Calls.element(request, "referenceDetails"), "referenceNoValue");
        JsonObject t = backend.findTransaction(agent, reference);
        if (t == null) return AgentBackend.status("FAIL", 220602, "No transaction found for " + reference);
        if ("REFUNDED".equals(Calls.text(t, "status"))) return AgentBackend.status("FAIL", 210011, "Transaction already refunded");
        if (!"FAIL".equals(Calls.text(t, "status")) || !t.has("refundable")) {
            return AgentBackend.status("FAIL", 210006, "This transaction is not eligible for a refund");
        }
        String customer = Calls.text(t, "customerMobile");
        String sub = call.headers.getOrDefault("functionsubcode", "").trim();
        JsonElement actor = Calls.element(request, "actorDetails");
        String otp = "OTP".equalsIgnoreCase(Calls.str(actor, "authType")) ? Calls.str(actor, "authValue") : null;
        // The AEPS refund screen authenticates the customer by fingerprint instead of OTP.
        boolean finger = "AADHAAR-BIOMETRIC".equalsIgnoreCase(Calls.str(actor, "authType")) && Calls.str(actor, "authValue") != null;
        if (finger) return put(DmtEndpoints.refund(backend, agent, t, "Refund successful"), "txnDetails", arr(details(t, agent)));
        if (!"CONFIRM".equalsIgnoreCase(sub) && otp == null) {
            if (!customer.isEmpty()) backend.sendOtp(customer, "the refund of transaction " + Calls.text(t, "reference"));
            JsonObject answer = AgentBackend.status("SUCCESS", 0, "OTP sent to the customer");
            JsonArray txns = arr(details(t, agent));
            put(answer, "actorDetails", obj("handleType", "MSISDN", "handleValue", customer), "txnDetails", txns);
            return answer;
        }
        if (!customer.isEmpty() && !backend.checkOtp(customer, otp)) return AgentBackend.status("FAIL", 200003, "Invalid OTP");
        JsonObject answer = DmtEndpoints.refund(backend, agent, t, "Refund successful");
        put(answer, "actorDetails", obj("handleType", "MSISDN", "handleValue", customer), "txnDetails", arr(details(t, agent)));
        return answer;
    }

    /**
     * The account statement (getDravivoTransactions, ACCOUNT_STATEMENT): every movement of the
     * wallet the request names. The main wallet moves with each booked transaction; the cash-out
     * wallet takes the commissions earned and gives the settlements and premiums paid from it.
     */
    static JsonObject accountStatement(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        long[] range = range(Calls.str(call, "fromDate"), Calls.str(call, "toDate"));
        int offset = (int) PlatformEndpoints.parse(Calls.str(call, "offset"));
        int pageSize = (int) PlatformEndpoints.parse(Calls.str(call, "pageSize"));
        if (pageSize <= 0) pageSize = 20;
        boolean cashOut = "CASH_OUT_WALLET_ACCOUNT_NUMBER".equals(Calls.str(call, "walletType"));
        List<JsonObject> all = new ArrayList<>();
        BigDecimal cashOutBalance = agent.cashoutBalance;
        for (JsonObject t : backend.transactionsOf(agent)) {
            String amount = Calls.text(t, "amount");
            String sign = "DR".equals(Calls.text(t, "crDr")) ? "-" : "";
            String closing = Calls.text(t, "balanceAfter");
            if (cashOut) {
                boolean success = "SUCCESS".equals(Calls.text(t, "status"));
                if (success && t.has("commission")) {
                    amount = Calls.text(t, "commission");
                    sign = "";
                } else if (success && (Calls.text(t, "txnType").matches("ONDEMAND_SETTLEMENT|SETTLEMENT_TO_WALLET") || "CASHOUT_WALLET".equals(Calls.text(t, "wallet")))) {
                    // a settlement's charge is within its amount; a payment's comes on top
                    if (!"ONDEMAND_SETTLEMENT".equals(Calls.text(t, "txnType"))) amount = Calls.money(new BigDecimal(amount).add(new BigDecimal(Calls.text(t, "charges"))));
                    sign = "-";
                } else {
                    continue;
                }
                // newest first: the closing is the balance now, undone by each newer movement
                closing = Calls.money(cashOutBalance);
                cashOutBalance = cashOutBalance.subtract(new BigDecimal(sign + amount));
            } else if (t.get("crDr").isJsonNull()) {
                continue;
            }
            if (inRange(t, range)) all.add(obj("entry", t, "amount", sign + amount, "closing", closing));
        }
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + pageSize); i++) {
            JsonObject row = all.get(i);
            JsonObject t = row.getAsJsonObject("entry");
            String dateTime = Calls.text(t, "dateTime");
            list.add(obj("txnDate", dateTime.substring(0, 10), "txnTime", dateTime.substring(11), "txnAmount", row.get("amount"),
                    "charges", t.get("charges"), "commission", t.has("commission") ? t.get("commission") : "0.00", "tds", "0.00",
                    "remitterMobileNumber", t.get("customerMobile"), "narration", AgentEndpoints.label(Calls.text(t, "txnType")) + " " + Calls.text(t, "status"),
                    "walletReferenceNumber", "W" + Calls.text(t, "reference"), "transactionReferenceNumber", t.get("reference"),
                    "closingBalance", Double.parseDouble(Calls.text(row, "closing"))));
        }
        JsonObject answer = AgentBackend.success();
        put(answer, "offset", offset, "pageSize", pageSize, "totalCount", String.valueOf(all.size()), "transactionsList", list);
        return answer;
    }

    /* ---------------------------------------------------------------- helpers */

    static void collectPrintPairs(JsonElement e, List<String> lines) {
        if (e == null || e.isJsonNull() || e.isJsonPrimitive()) return;
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) collectPrintPairs(child, lines);
            return;
        }
        JsonObject o = e.getAsJsonObject();
        String label = o.has("printLabel") ? Calls.text(o, "printLabel") : o.has("dataLabel") ? Calls.text(o, "dataLabel") : null;
        String value = o.has("printValue") ? Calls.text(o, "printValue") : o.has("dataValue") ? Calls.text(o, "dataValue") : null;
        if (label != null && value != null) {
            lines.add(label + ": " + value);
            return;
        }
        for (Map.Entry<String, JsonElement> child : o.entrySet()) collectPrintPairs(child.getValue(), lines);
    }

    /** Whether a booked txnType belongs to the product or type a screen filters on. */
    static boolean matchesProduct(String txnType, String product) {
        if (product == null || product.isEmpty() || "ALL".equalsIgnoreCase(product)) return true;
        String t = txnType.toUpperCase();
        String p = product.toUpperCase().replace('-', '_');
        if (t.contains(p) || p.contains(t)) return true;
        if ((p.contains("MONEY_TRANSFER") || p.contains("DMT") || p.contains("REMITTANCE")) && t.contains("REMITTANCE")) return true;
        if ((p.contains("AEPS") || p.contains("BANKING")) && (t.startsWith("AEPS") || t.startsWith("AADHAAR_PAY"))) return true;
        if (p.contains("BILL") && t.contains("BILL")) return true;
        if (p.contains("RECHARGE") && t.contains("RECHARGE")) return true;
        if ((p.contains("CMS") || p.contains("CASH_SERVICES")) && t.startsWith("CMS")) return true;
        if (p.contains("WALLET") && t.contains("WALLET")) return true;
        if ((p.contains("SETTLEMENT") || p.contains("MANAGE_BALANCE")) && t.contains("SETTLEMENT")) return true;
        return false;
    }

    static String category(String txnType) {
        String t = txnType.toUpperCase();
        if (t.startsWith("AEPS") || t.startsWith("AADHAAR")) return "BANKING";
        if (t.contains("REMITTANCE")) return "MONEY_TRANSFER";
        if (t.contains("BILL")) return "BILL_PAYMENTS";
        if (t.contains("RECHARGE")) return "RECHARGES";
        if (t.startsWith("CMS")) return "CASH_SERVICES";
        return "OTHERS";
    }

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy/MM/dd", "dd MMM yyyy", "yyyyMMdd"};

    static Date parseDate(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        String s = text.trim();
        for (String pattern : DATE_PATTERNS) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
                f.setLenient(false);
                return f.parse(s.length() > pattern.length() && !pattern.contains("MMM") ? s.substring(0, pattern.length()) : s);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /** [from, to) in millis from the day texts; an unreadable day leaves that side open. */
    static long[] range(String from, String to) {
        if (isMillis(from) || isMillis(to)) {
            // the account statement sends the start of the first day and the end of the last, in milliseconds
            return new long[]{isMillis(from) ? Long.parseLong(from.trim()) : Long.MIN_VALUE,
                    isMillis(to) ? Long.parseLong(to.trim()) + 1 : Long.MAX_VALUE};
        }
        Date f = parseDate(from);
        Date t = parseDate(to);
        return new long[]{f == null ? Long.MIN_VALUE : f.getTime(), t == null ? Long.MAX_VALUE : t.getTime() + 86400000L};
    }

    static boolean isMillis(String text) {
        return text != null && text.trim().matches("\\d{12,}");
    }

    static boolean inRange(JsonObject t, long[] range) {
        long millis = t.get("millis").getAsLong();
        return millis >= range[0] && millis < range[1];
    }

    static boolean sameDay(String dateTime, String day) {
        Date d = parseDate(day);
        return d == null || dateTime.startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(d));
    }
}
