/*
 * Stand-in for the app's backend: cash collection (CMS) for lending and delivery partners on the
 * CMS gateway. The agent takes cash from a customer (or rider, engineer, collection officer) and
 * pays the partner from the wallet. The server keeps what each customer owes each partner: the
 * due amount is issued on first sight of the customer's key and is reduced by payments.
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

final class CmsEndpoints {

    /** partner code (as the app's biller list names it), URL prefix, name, the customer key's label. Reference data. */
    static final String[][] PARTNERS = {
            {"airtel", "airtel", "Airtel Payments Bank", "Mobile Number"},
            {"shriram_life", "shriramlife", "Shriram Life Insurance", "Policy Number"},
            {"setu", "setu", "Setu Loan Repayment", "Loan Account Number"},
            {"pidge", "pidge", "Pidge", "Rider ID"},
            {"tvse", "tvse", "TVS Electronics", "Engineer BP ID"},
            {"bajaj_auto_fin", "bajajauto", "Bajaj Auto Finance", "LAN Number"},
            {"icici", "icici", "ICICI Bank Cash Deposit", "Customer Code"},
            {"fullerton", "fullerton", "Fullerton India", "Loan ID"},
            {"flipkart", "flipkart", "Flipkart", "Collector ID"},
            {"swiggy", "swiggy", "Swiggy", "Deposit Mobile Number"},
            {"fino", "fino", "Fino Payments Bank", "Customer Mobile"},
            {"TataCapital", "tataCapitalCustomer", "Tata Capital", "Contract Number"},
            {"TataCapitalAgent", "tataCapitalAgent", "Tata Capital (agent batch)", "Employee Code"},
            {"capital_first_agent", "capitalFirst", "IDFC First (agent batch)", "Batch ID"},
            {"capital_first_cust", "capitalFirstCustomer", "IDFC First (customer)", "Loan ID"},
            {"capital_first_jlg_agent", "capitalFirstJLGAgent", "IDFC First (JLG batch)", "Batch ID"},
            {"fingpay", "fingpay", "Fingpay Collections", "Customer Mobile"},
    };

    private static final String[] KEY_NAMES = {"fetchId", "lanId", "loanId", "lanNumber", "loanAccountNumber", "batchId", "batchID", "riderId",
            "engineerBPID", "engineerId", "employeeId", "empId", "employeeCode", "contractNo", "contractNumber", "policyNumber",
            "collectorId", "customerCode", "customerId", "depositMobileNumber", "mobileNumber", "customerMobile", "paramValue", "Field1",
            /* last: partners keyed by the depositor's own mobile (Swiggy) send only that */
            "depositorIdValue"};

    private CmsEndpoints() {
    }

    static void register(AgentBackend backend) {
        /* prefix|key -> amount due */
        Map<String, BigDecimal> dues = new HashMap<>();

        backend.on("getCMSBillerList", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonArray list = new JsonArray();
            int order = 1;
            for (String[] p : PARTNERS) {
                list.add(obj("_id", p[0], "partnerCode", p[0], "billerCode", p[1].toUpperCase(), "billerName", p[2], "order", order++,
                        "logoUrl", backend.url() + "/static/cms-" + p[1].toLowerCase() + ".png"));
            }
            JsonObject answer = AgentBackend.success();
            answer.add("billerList", list);
            return answer;
        });

        backend.on("getBillerInfo", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String[] p = partner(Calls.str(call, "partnerCode", "billerCode", "_id", "partner"));
            if (p == null) return AgentBackend.status("FAIL", 250001, "Biller not found");
            JsonObject answer = AgentBackend.success();
            answer.add("billerInfo", billerInfo(p));
            return answer;
        });

        for (String partnerList : new String[]{"airtel/getPartnerList", "setu/getPartnerList", "fino/getPartnerList"}) {
            backend.on(partnerList, (call, agent) -> {
                if (agent == null) return AgentEndpoints.sessionExpired();
                String[] p = byPrefix(partnerList.substring(0, partnerList.indexOf('/')));
                JsonObject info = billerInfo(p);
                put(info, "minPaymentAllowed", 10, "maxPaymentAllowed", 50000, "OTPRequired", false, "aliasCode", p[1].toUpperCase(),
                        "isMFI", "NO", "partnerId", p[0], "logoURL", backend.url() + "/static/cms-" + p[1] + ".png",
                        "OTPParams", obj("OTPParam1", p[3]));
                if (partnerList.startsWith("fino")) {
                    info.addProperty("minPaymentAllowed", "10");
                    info.addProperty("maxPaymentAllowed", "50000");
                    info.remove("aliasCode");
                    info.remove("isMFI");
                    info.remove("partnerId");
                    info.remove("logoURL");
                } else if (partnerList.startsWith("airtel")) {
                    info.remove("OTPParams");
                } else {
                    info.addProperty("OTPParams", p[3]);
                }
                JsonObject answer = AgentBackend.success();
                answer.add("response", arr(info));
                return answer;
            });
        }

        backend.on("airtel/getEntityData", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject answer = AgentBackend.success();
            put(answer, "fetchUrl", "airtel/getBillerDetails", "dataList", arr(
                    obj("text", "Retailer collection", "code", "RETAILER", "fetchCode", "RETAILER", "blocked", false),
                    obj("text", "Distributor collection", "code", "DISTRIBUTOR", "fetchCode", "DISTRIBUTOR", "blocked", false)));
            return answer;
        });

        backend.on("airtel/getBillerDetails", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject answer = AgentBackend.success();
            answer.add("billerDetails", obj("fetchUrl", "airtel/getCollectionAmount", "inputParams", billerInfo(partner("airtel")).get("inputParams")));
            return answer;
        });

        backend.on("getCollectionAmount", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String prefix = prefix(call);
            String[] p = byPrefix(prefix);
            if (p == null) return AgentBackend.status("FAIL", 250001, "Biller not found");
            String key = customerKey(call);
            if (key == null) return AgentBackend.status("FAIL", 250002, "Please enter the " + p[3]);
            if (!codes(call)) return AgentBackend.status("FAIL", 250008, "Unknown partner or depositor ID type");
            BigDecimal due = due(dues, prefix, key);
            if (due.signum() == 0) return AgentBackend.status("FAIL", 250003, "Nothing is due for " + key);
            return collectionAnswer(backend, p, key, due);
        });

        backend.on("payCollectionAmount", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String prefix = prefix(call);
            String[] p = byPrefix(prefix);
            if (p == null) return AgentBackend.status("FAIL", 250001, "Biller not found");
            if (!codes(call)) return AgentBackend.status("FAIL", 250008, "Unknown partner or depositor ID type");
            return pay(backend, call, agent, dues, p, prefix, customerKey(call));
        });

        backend.on("icici/validateCollection", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String key = customerKey(call);
            if (key == null) return AgentBackend.status("FAIL", 250002, "Please enter the Customer Code");
            return put(AgentBackend.status("SUCCESS", 0, "Customer verified"), "customerEmail", "customer" + key + "@mail.invalid");
        });

        AgentBackend.Handler generateOtp = (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String mobile = Calls.str(call, "depositorMobile", "depositorIdValue", "mobileNumber", "mobile", "customerMobile");
            if (mobile == null) mobile = customerKey(call);
            if (mobile == null) return AgentBackend.status("FAIL", 250004, "Please enter the mobile number");
            backend.sendOtp(mobile, "your cash deposit");
            String reference = "OTP" + backend.nextReference();
            JsonObject answer = AgentBackend.status("SUCCESS", 0, "OTP sent to " + mobile);
            answer.add("response", obj("response", obj("OTPReferenceId", reference)));
            return answer;
        };
        backend.on("generateCMSOtp", generateOtp);
        backend.on("fino/generateOtp", generateOtp);

        backend.on("validateCMSOtp", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String mobile = Calls.str(call, "depositorMobile", "depositorIdValue", "mobileNumber", "mobile", "customerMobile");
            if (mobile == null || !backend.checkOtp(mobile, Calls.str(call, "otp", "otpValue"))) return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            return AgentBackend.status("SUCCESS", 0, "OTP verified");
        });

        backend.on("fino/verifyDetail", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String key = customerKey(call);
            if (key == null) return AgentBackend.status("FAIL", 250002, "Please enter the customer details");
            BigDecimal due = due(dues, "fino", key);
            String session = "S" + backend.nextReference();
            JsonObject fields = obj("Field1", key, "Field2", "Customer " + tail(key), "Field23", Calls.money(due), "Field11", session,
                    "Field35", "FINO");
            JsonObject answer = AgentBackend.success();
            /* Field23 is the amount the app pays */
            answer.add("response", obj("sessionId", session, "commonFieldData", fields, "displayData", arr(obj("requestData", fields,
                    "printData", arr(obj("printLabel", "Amount due", "printValue", Calls.money(due), "fieldIndex", "Field23", "dataType", "AMOUNT",
                                    "isEditable", true, "isOptional", "false", "maxLength", "8", "minLength", "1", "regExp", "^[0-9.]+$"),
                            obj("printLabel", "Customer", "printValue", "Customer " + tail(key), "fieldIndex", "Field2", "dataType", "TEXT",
                                    "isEditable", false, "isOptional", "false", "maxLength", "40", "minLength", "1", "regExp", ""),
                            obj("printLabel", "Customer mobile", "printValue", key, "fieldIndex", "Field1", "dataType", "TEXT",
                                    "isEditable", false, "isOptional", "false", "maxLength", "20", "minLength", "4", "regExp", ""))))));
            return answer;
        });

        backend.on("fino/transactionRequest", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            return pay(backend, call, agent, dues, partner("fino"), "fino", customerKey(call));
        });

        backend.on("fino/transactionEnquiry", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject t = backend.findTransaction(agent, Calls.str(call, "dravivoReferenceNumber", "transactionId", "referenceNumber", "clientRefNumber"));
            if (t == null || !Calls.text(t, "txnType").startsWith("CMS")) return AgentBackend.status("FAIL", 250005, "Transaction not found");
            JsonObject answer = AgentBackend.success();
            answer.add("response", obj("name", t.get("partnerName"), "dravivoReferenceNumber", t.get("reference"),
                    "status", t.get("status"), "statusEnquiryStatus", t.get("status"), "totalAmount", Double.parseDouble(Calls.text(t, "amount")),
                    "txnDateTime", new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm", java.util.Locale.ENGLISH).format(new java.util.Date(t.get("millis").getAsLong()))));
            return answer;
        });

        AgentBackend.Handler enquiry = (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            /* The app searches by searchParams {type: MOBILE or REFERENCE, value} */
            JsonElement search = Calls.element(Calls.request(call), "searchParams");
            String reference = "REFERENCE".equals(Calls.str(search, "type")) ? Calls.str(search, "value") : null;
            String mobile = "MOBILE".equals(Calls.str(search, "type")) ? Calls.str(search, "value") : null;
            String partnerCode = call.path.contains("/airtel/") ? "airtel" : Calls.str(call, "partner", "partnerCode");
            JsonArray list = new JsonArray();
            for (JsonObject t : backend.transactionsOf(agent, "CMS")) {
                if (reference != null && backend.findTransaction(agent, reference) != t) continue;
                if (mobile != null && !mobile.equals(Calls.text(t, "customerMobile")) && !mobile.equals(Calls.text(t, "customerKey"))) continue;
                if (partnerCode != null && !partnerCode.equalsIgnoreCase(Calls.text(t, "partner"))) continue;
                /* the statuses the details screen reads: a failed collection that may be refunded is REVERSAL_AVAILABLE */
                String status = Calls.text(t, "status");
                String shown = "REFUNDED".equals(status) ? "REVERSED" : !"FAIL".equals(status) ? status : t.has("refundable")
                        && t.get("refundable").getAsBoolean() ? "REVERSAL_AVAILABLE" : "FAILED";
                list.add(obj("transactionType", t.get("txnType"), "partnerName", t.get("partnerName"), "partner", t.get("partner"),
                        "dravivoReferenceNumber", t.get("reference"), "partnerReferenceNumber", "P" + Calls.text(t, "reference"),
                        "transactionStatus", shown, "txnDateTime", t.get("millis"), "lastUpdatedOn", t.get("millis"),
                        "amount", t.get("amount"), "totalAmount", t.get("amount"), "mobile", t.get("customerMobile"),
                        "printData", t.has("printData") ? t.get("printData") : new JsonArray()));
            }
            if (list.size() == 0) return AgentBackend.status("FAIL", 250005, "No transactions found");
            JsonObject answer = AgentBackend.success();
            answer.add("transactionList", list);
            return answer;
        };
        backend.on("cmsTransactionEnquiry", enquiry);
        backend.on("airtel/transactionEnquiry", enquiry);

        AgentBackend.Handler refund = (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject t = backend.findTransaction(agent, Calls.str(call, "dravivoReferenceNumber", "referenceNumber", "transactionId", "referenceNoValue"));
            if (t == null || !Calls.text(t, "txnType").startsWith("CMS")) return AgentBackend.status("FAIL", 250005, "Transaction not found");
            if (!"FAIL".equals(Calls.text(t, "status")) || !t.has("refundable")) return AgentBackend.status("FAIL", 210006, "This transaction is not eligible for a refund");
            String mobile = Calls.text(t, "customerMobile");
            String otp = Calls.str(call, "otp", "otpValue", "authValue");
            if (otp == null && !mobile.isEmpty()) {
                backend.sendOtp(mobile, "the refund of transaction " + Calls.text(t, "reference"));
                return put(AgentBackend.status("SUCCESS", 0, "OTP sent to the depositor"), "partnerService", t.get("txnType"));
            }
            if (!mobile.isEmpty() && !backend.checkOtp(mobile, otp)) return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            return put(DmtEndpoints.refund(backend, agent, t, "Amount refunded to your wallet"), "partnerService", t.get("txnType"));
        };
        backend.on("cmsTransactionRefund", refund);
        backend.on("airtel/transactionRefund", refund);

        backend.on("fingpay/getEncryptedRequest", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            // The request to hand to the Fingpay SDK, sealed for this agent.
            return put(AgentBackend.status("SUCCESS", 0, "Success"), "encryptedRequest",
                    java.util.Base64.getEncoder().encodeToString(("FP|" + agent.mobile + "|" + backend.nextReference()).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        });
    }

    /* ---------------------------------------------------------------- helpers */

    /** The partner and the depositor ID type come in as codes (as "TVS-E", "MSISDN"), not as words. */
    private static boolean codes(AgentBackend.Received call) {
        return (Calls.str(call, "partnerId") + "|" + Calls.str(call, "depositorIdType")).matches("[A-Za-z0-9_-]+\\|([A-Z_-]+|null)");
    }

    private static JsonObject pay(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent,
                                  Map<String, BigDecimal> dues, String[] p, String prefix, String key) {
        if (key == null) return AgentBackend.status("FAIL", 250002, "Please enter the " + p[3]);
        BigDecimal amount = Calls.amount(call);
        if (amount.signum() <= 0) return AgentBackend.status("FAIL", 250006, "Please enter a valid amount");
        String mpin = Calls.str(Calls.element(Calls.request(call), "payerDetails"), "authValue");
        if (mpin == null) mpin = Calls.str(call, "authValue", "mpin");
        if (mpin != null && !backend.checkMpin(agent, mpin)) return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
        String clientRef = Money.clientRef(backend, call);
        JsonObject entry = Money.repeated(backend, agent, clientRef);
        if (entry == null) {
            BigDecimal due = due(dues, prefix, key);
            if (due.signum() == 0) return AgentBackend.status("FAIL", 250003, "Nothing is due for " + key);
            if (amount.compareTo(due) > 0) return AgentBackend.status("FAIL", 250007, "Amount is more than the due amount of " + Calls.money(due));
            if (agent.balance.compareTo(amount) < 0) return AgentBackend.status("FAIL", 220508, "Insufficient balance in your wallet");
            JsonElement depositor = Calls.element(Calls.request(call), "depositorDetails");
            entry = backend.book(agent, "CMS_" + p[0].toUpperCase(), amount, BigDecimal.ZERO, "DR", "SUCCESS",
                    obj("clientRef", clientRef, "partner", p[0], "partnerName", p[2], "customerKey", key,
                            "customerMobile", Calls.str(depositor, "depositorIdValue", "depositorMobile", "handleValue"),
                            "customerName", Calls.str(depositor, "depositorName", "depositorFullName")));
            if (backend.failingAccounts.contains(key)) {
                entry.addProperty("status", "FAIL");
                entry.addProperty("refundable", true);
            } else {
                synchronized (dues) {
                    dues.put(prefix + "|" + key, due.subtract(amount));
                }
            }
        }
        boolean ok = "SUCCESS".equals(Calls.text(entry, "status"));
        JsonObject answer = Money.answer(agent, entry, "CREDIT", ok ? "Collection successful" : "Collection failed at the partner",
                "Partner", p[2], p[3], key);
        put(answer, "dravivoReferenceNumber", entry.get("reference"), "partnerName", p[2],
                "partnerReferenceNumber", "P" + Calls.text(entry, "reference"), "transactionAmount", Calls.text(entry, "amount"),
                "transactionDateTime", entry.get("millis"), "transactionStatus", entry.get("status"),
                "depositSlipNumber", "DS" + Calls.text(entry, "reference"), "depositorMobile", entry.get("customerMobile"),
                "depositorName", entry.get("customerName"));
        return answer;
    }

    /** getCollectionAmount in the shape the partner's response class reads. */
    private static JsonObject collectionAnswer(AgentBackend backend, String[] p, String key, BigDecimal due) {
        JsonObject answer = AgentBackend.success();
        String name = "Customer " + tail(key);
        int whole = due.intValue();
        switch (p[1]) {
            case "swiggy":
                answer.add("response", obj("transactionAmount", whole, "metaInformation", obj("status", 1, "amountToDeposit", whole,
                        "documentNumber", "DOC" + tail(key), "firstName", "Rider " + tail(key))));
                break;
            case "tvse":
                answer.add("response", obj("metaInformation", obj("data", obj("engineerName", "Engineer " + tail(key), "engineerBPID", key,
                        "engineerMobile", null, "engineerPayableAmount", due.doubleValue()))));
                break;
            case "fullerton":
                answer.add("response", obj("transactionAmount", due.doubleValue(), "metaInformation",
                        obj("collectionOfficerName", "Officer " + tail(key), "collectionOfficerMobileNumber", null)));
                answer.add("billDetails", arr(obj("customerName", name, "dueAmount", due.doubleValue(), "dueDate", Calls.now("dd-MM-yyyy"),
                        "emi", due.doubleValue(), "lanId", Long.parseLong(digits(key)), "maxAmount", due.doubleValue(),
                        "updateAmount", due.doubleValue(), "isInEditMode", false, "hasError", false)));
                break;
            case "capitalFirst":
            case "capitalFirstJLGAgent":
                JsonObject batch = obj("paymentMode", "CASH", "totalAmountOfTheBatch", whole, "totalCountOfReceipts", "1",
                        "isCreditCardBatch", false, "IsCreditCardBatch", false);
                answer.add("response", obj("transactionAmount", whole, "metaInformation", obj("bbPayCollectionBatch", batch,
                        "collectionBatch", batch, "bbPayCollectionDetails", arr(obj("amount", whole, "draweeBank", null, "draweeBranch", null,
                                "instrumentNo", "R" + tail(key))))));
                break;
            case "capitalFirstCustomer":
                answer.add("response", obj("transactionAmount", due.doubleValue(), "metaInformation",
                        arr(obj("COMPANYNAME", "IDFC First Bank", "CustomerName", name, "OSAmt", due.doubleValue()))));
                break;
            case "shriramlife":
                answer.add("billDetails", obj("customerName", name, "totalAmount", whole, "minPayableAmount", Math.min(whole, 500)));
                break;
            case "tataCapitalCustomer":
                answer.add("billDetails", obj("company", "Tata Capital", "contractNo", key, "customerName", name, "odAmount", Calls.money(due),
                        "odCharges", "0.00", "odNumber", "OD" + tail(key), "productCode", "PL", "subProductCode", "PL01", "sourceSystem", "FINNONE"));
                break;
            case "tataCapitalAgent":
                /* the batch holds the receipts the employee collected: two customers' EMIs that add up to the batch amount */
                BigDecimal first = due.divide(BigDecimal.valueOf(2), 0, java.math.RoundingMode.DOWN);
                JsonArray receipts = new JsonArray();
                for (BigDecimal part : new BigDecimal[]{first, due.subtract(first)}) {
                    String contract = "TC" + tail(key) + (receipts.size() + 1);
                    receipts.add(obj("receiptNumber", "R" + backend.nextReference(), "receiptType", "EMI", "receiptDate", Calls.now("dd-MM-yyyy"),
                            "contractNumber", contract, "customerName", "Customer " + tail(contract), "company", "Tata Capital", "systemtype", "FINNONE",
                            "emicollected", Calls.money(part), "amountDeposited", Calls.money(part)));
                }
                answer.add("billDetails", obj("batchDetail", arr(obj("batchid", key, "batchAmt", Calls.money(due), "employeeCode", key,
                        "employeeName", "Employee " + tail(key), "countofreceipt", String.valueOf(receipts.size()), "isValid", "Y", "transactionStatus", "PENDING",
                        "batchcreatedate", Calls.now("dd-MM-yyyy"), "modeofpayment", "CASH")), "receiptDetails", receipts));
                break;
            case "flipkart":
                answer.add("billDetails", obj("collectorId", key, "collectorName", "Collector " + tail(key), "totalAmount", Calls.money(due),
                        "collectionList", arr(obj("id", "C" + tail(key), "amount", Calls.money(due), "datetime", System.currentTimeMillis()))));
                break;
            case "bajajauto":
                JsonArray attributes = arr(obj("label", "Customer name", "name", "customerName", "value", name, "visible", true),
                        obj("label", "EMI due", "name", "emiDue", "value", Calls.money(due), "visible", true));
                answer.add("billDetails", obj("lanNumber", key, "customerAttributes", attributes, "transactionAmount",
                        obj("value", Calls.money(due), "isEditable", true, "minPaymentAllowed", "1", "maxPaymentAllowed", Calls.money(due))));
                answer.add("customerAttributes", attributes);
                break;
            case "pidge":
                answer.add("billDetails", obj("riderId", (int) Math.min(Integer.MAX_VALUE, Long.parseLong(digits(key))),
                        "riderName", "Rider " + tail(key), "outstandingAmount", whole));
                break;
            case "setu":
                answer.add("billDetails", obj("platformBillId", "SB" + backend.nextReference(),
                        "displayData", arr(obj("label", "Customer name", "value", name), obj("label", "Amount due", "value", Calls.money(due))),
                        "transactionAmount", obj("value", Calls.money(due), "isEditable", true, "minPaymentAllowed", "1", "maxPaymentAllowed", Calls.money(due))));
                break;
            case "airtel":
                answer.add("billDetails", obj("sessionId", "S" + backend.nextReference(), "payUrl", "airtel/payCollectionAmount",
                        "inputParams", arr(obj("displayName", "Amount to collect", "paramName", "amount", "isEditable", true, "isVisible", true,
                                        "isOptional", false, "fieldType", "RADIOGROUP", "children", arr(
                                                obj("label1", "Total due", "label2", Calls.money(due), "postKeys", obj("amount", Calls.money(due))),
                                                obj("label1", "Minimum due", "label2", Calls.money(due.divide(BigDecimal.TEN, 0, java.math.RoundingMode.UP)),
                                                        "postKeys", obj("amount", Calls.money(due.divide(BigDecimal.TEN, 0, java.math.RoundingMode.UP)))))),
                                obj("displayName", "Customer name", "paramName", "customerName", "value", name,
                                        "isEditable", false, "isVisible", true, "isOptional", false, "dataType", "TEXT", "fieldType", "TEXT"))));
                break;
            default:
                answer.add("billDetails", obj("sessionId", "S" + backend.nextReference(), "payUrl", p[1] + "/payCollectionAmount",
                        "inputParams", arr(obj("displayName", "Amount due", "paramName", "amount", "value", Calls.money(due),
                                "isEditable", true, "isVisible", true, "isOptional", false, "dataType", "AMOUNT", "fieldType", "TEXT"),
                                obj("displayName", "Customer name", "paramName", "customerName", "value", name,
                                        "isEditable", false, "isVisible", true, "isOptional", false, "dataType", "TEXT", "fieldType", "TEXT"))));
        }
        return answer;
    }

    private static JsonObject billerInfo(String[] p) {
        JsonObject info = obj("_id", p[0], "clientId", p[0], "name", p[2], "vendor", p[2], "category", "CASH_COLLECTION",
                "fetchUrl", p[1] + "/getCollectionAmount", "minPaymentAllowed", "10", "maxPaymentAllowed", "50000", "OTPRequired", false,
                "updatedOn", Calls.now(), "inputParams", arr(obj("paramName", "paramValue", "paramIndex", "1", "displayName", p[3],
                        "dataType", "ALPHANUMERIC", "fieldType", "TEXT", "isEditable", true, "isVisible", true, "isVerification", true,
                        "isOptional", false, "minLength", 4, "maxLength", 20, "regExp", "^[A-Za-z0-9]{4,20}$")));
        /* Setu also names the collecting channel, in a parameter hidden from the agent */
        if ("setu".equals(p[0])) info.getAsJsonArray("inputParams").add(obj("paramName", "channel", "paramIndex", "2", "displayName", "Channel",
                "value", "AGENT", "dataType", "TEXT", "fieldType", "TEXT", "isEditable", false, "isVisible", false, "isOptional", true));
        return info;
    }

    private static BigDecimal due(Map<String, BigDecimal> dues, String prefix, String key) {
        synchronized (dues) {
            return dues.computeIfAbsent(prefix + "|" + key, k -> new BigDecimal(500 + Math.floorMod(key.hashCode(), 5000)).setScale(2));
        }
    }

    /** The partner's URL prefix: the segment before the endpoint name. */
    private static String prefix(AgentBackend.Received call) {
        String parent = call.path.substring(0, call.path.lastIndexOf('/'));
        return parent.substring(parent.lastIndexOf('/') + 1);
    }

    /** The customer's key: a filled post key of a key's name (Airtel sends its parameters so), else the key under its name. */
    static String customerKey(AgentBackend.Received call) {
        JsonElement postKeys = Calls.element(Calls.request(call), "postKeys");
        if (postKeys != null && postKeys.isJsonArray()) {
            for (JsonElement postKey : postKeys.getAsJsonArray()) {
                String value = Calls.str(postKey, "value");
                if (value != null && java.util.Arrays.asList(KEY_NAMES).contains(Calls.str(postKey, "postKey"))) return value;
            }
        }
        /* Setu sends the biller's input parameter (paramValue) among customerAttributes {attributeName, attributeValue} */
        JsonElement attributes = Calls.element(Calls.request(call), "customerAttributes");
        if (attributes != null && attributes.isJsonArray()) {
            for (JsonElement attribute : attributes.getAsJsonArray()) {
                if ("paramValue".equals(Calls.str(attribute, "attributeName"))) return Calls.str(attribute, "attributeValue");
            }
        }
        String key = Calls.str(call, KEY_NAMES);
        /* Bajaj Auto sends its customer as customerParam {type, value}, Flipkart as customerDetails {mobile} */
        if (key == null) key = Calls.str(Calls.element(Calls.request(call), "customerParam"), "value");
        return key != null ? key : Calls.str(Calls.element(Calls.request(call), "customerDetails"), "mobile");
    }

    static String[] partner(String code) {
        if (code == null) return null;
        for (String[] p : PARTNERS) if (p[0].equalsIgnoreCase(code) || p[1].equalsIgnoreCase(code)) return p;
        return null;
    }

    private static String[] byPrefix(String prefix) {
        for (String[] p : PARTNERS) if (p[1].equals(prefix)) return p;
        return null;
    }

    private static String digits(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? "0" : d.length() > 15 ? d.substring(d.length() - 15) : d;
    }

    private static String tail(String s) {
        return s.length() > 4 ? s.substring(s.length() - 4) : s;
    }
}
