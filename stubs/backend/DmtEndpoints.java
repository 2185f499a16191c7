/*
 * Stand-in for the app's backend: money transfer (DMT) endpoints. The server keeps remitters
 * (customers sending money, by mobile number), their beneficiaries and monthly limits; a transfer
 * takes the amount and charge from the agent's wallet (the customer pays the agent cash), is split
 * into steps of at most 5000 and is booked so status enquiries and refunds find it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static backend.Calls.arr;
import static backend.Calls.obj;
import static backend.Calls.put;

final class DmtEndpoints {

    static final BigDecimal MONTHLY_LIMIT = new BigDecimal("25000.00");
    static final BigDecimal STEP = new BigDecimal("5000");

    /** A customer who sends money. */
    static final class Remitter {
        final String mobile;
        String name;
        String dob = "01-01-1990";
        String gender = "MALE";
        String kycStatus = "VERIFIED";
        final Map<String, JsonObject> beneficiaries = new LinkedHashMap<>();

        Remitter(String mobile, String name) {
            this.mobile = mobile;
            this.name = name;
        }
    }

    private DmtEndpoints() {
    }

    static void register(AgentBackend backend) {
        Map<String, Remitter> remitters = new LinkedHashMap<>();
        Map<String, JsonObject> batches = new LinkedHashMap<>();
        Set<String> initiated = new HashSet<>();

        backend.on("getRemitterDetails", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String mobile = remitterMobile(call);
            Remitter r;
            synchronized (remitters) {
                r = remitters.get(mobile);
            }
            if (r == null) return AgentBackend.status("FAIL", 210014, "Remitter is not registered");
            JsonObject answer = AgentBackend.success();
            JsonArray list = new JsonArray();
            for (JsonObject b : r.beneficiaries.values()) list.add(b);
            BigDecimal consumed = consumed(backend, agent, mobile);
            put(answer, "customerKycCharge", "0.00",
                    "basicDetails", obj("name", r.name, "mobileNumber", r.mobile, "dob", r.dob, "gender", r.gender,
                            "isEditable", "NO", "dravivoStatus", r.kycStatus, "partnerStatus", r.kycStatus),
                    "beneficiaryList", list,
                    "limitInfo", obj("availableLimit", Calls.money(MONTHLY_LIMIT.subtract(consumed)), "consumedLimit", Calls.money(consumed)));
            answer.add("metaData", arr(obj("dataLabel", "REMITTER_KYC_STATUS", "dataValue", r.kycStatus)));
            return answer;
        });

        backend.on("getRemitterLimit", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String mobile = remitterMobile(call);
            if (mobile == null) return AgentBackend.status("FAIL", 210001, "Please enter a valid mobile number");
            Remitter r;
            synchronized (remitters) {
                r = remitters.get(mobile);
            }
            BigDecimal consumed = consumed(backend, agent, mobile);
            // The partner the agent's transfers go through. YBL asks each remitter for an eKYC once
            // (the remitter's eKYC of AepsEndpoints.ekyc).
            boolean ybl = "YBL".equalsIgnoreCase(agent.dmtPartner);
            JsonArray partners = arr(obj("partner", agent.dmtPartner, "partnerApplicableForKyc", ybl ? "YES" : "NO",
                    "remitterKycStatus", ybl ? (agent.attributes.containsKey("ekyc:YBL:" + mobile) ? "FULLKYC" : "NOKYC")
                            : r == null ? "NOT_REGISTERED" : r.kycStatus));
            // The app hides the message line when it holds its remitter-limits words.
            JsonObject answer = AgentBackend.status("SUCCESS", 0, "Remmiter limits of " + mobile);
            put(answer, "ekycThresholdLimit", "25000",
                    "limitInfo", arr(obj("name", agent.dmtPartner, "allowedLimit", Calls.money(MONTHLY_LIMIT),
                            "consumedLimit", Calls.money(consumed), "availableLimit", Calls.money(MONTHLY_LIMIT.subtract(consumed)),
                            "message", "Monthly limit")),
                    "partnerInfo", partners,
                    "partnerBankData", arr(obj("resp_code", r == null ? "NOT_FOUND" : "00", "serviceCode", "DMT",
                            "senderDetail", obj("sendermobile", mobile, "sendername", r == null ? "" : r.name,
                                    "senderid", r == null ? "" : "S" + mobile, "availabel_limit", MONTHLY_LIMIT.subtract(consumed).intValue(),
                                    "consumed_limit", consumed.intValue()))),
                    "metaData", arr(obj("dataLabel", "REMITTER_STATUS", "dataValue", r == null ? "NOT_REGISTERED" : "REGISTERED")));
            return answer;
        });

        backend.on("getQueuedBanks", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            // Banks whose IMPS is down: those the test marked failing by IFSC prefix.
            JsonArray queued = new JsonArray();
            synchronized (backend.failingAccounts) {
                for (String code : backend.failingAccounts) {
                    if (code.matches("[A-Z]{4}")) {
                        queued.add(obj("id", code, "bankName", code, "partner", agent.dmtPartner,
                                "startTime", Calls.now(), "startRemarks", "IMPS is down at the bank; transfers are queued"));
                    }
                }
            }
            JsonObject answer = AgentBackend.success();
            answer.add("queuedBanks", queued);
            return answer;
        });

        AgentBackend.Handler registerRemitter = (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String mobile = remitterMobile(call);
            if (mobile == null || !mobile.matches("[6-9]\\d{9}")) return AgentBackend.status("FAIL", 210001, "Please enter a valid mobile number");
            String step = step(call);
            // FINO and the wallet-to-account remittance register the remitter when asked for the OTP; the app asks for no OTP then.
            if ("GENERATE".equals(step) && !"FINO".equalsIgnoreCase(Calls.str(call, "partnerId")) && !AppTxn.current(call, "").endsWith("W2A")) {
                backend.sendOtp(mobile, "registering as a remitter");
                return AgentBackend.status("SUCCESS", 0, "OTP sent to " + mobile);
            }
            if ("VALIDATE".equals(step) && !backend.checkOtp(mobile, otp(call))) {
                return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            }
            JsonElement details = Calls.element(Calls.request(call), "remitterDetails");
            String name = Calls.str(details, "name");
            Remitter r;
            synchronized (remitters) {
                r = remitters.get(mobile);
                if (r == null) {
                    r = new Remitter(mobile, name == null ? "Customer " + mobile.substring(6) : name);
                    remitters.put(mobile, r);
                } else if (name != null) {
                    r.name = name;
                }
                // the date of birth (epoch milliseconds) and gender the registration carries
                String dob = Calls.str(details, "dob");
                String gender = Calls.str(details, "gender");
                if (dob != null) r.dob = dob;
                if (gender != null) r.gender = gender;
            }
            JsonElement bene = Calls.element(Calls.request(call), "beneficiaryDetails");
            JsonObject answer = AgentBackend.status("SUCCESS", 0, "Remitter registered successfully");
            if (bene != null && "registerRemitterWithBeneficiary".equals(call.endpoint) && !"PAYTM".equalsIgnoreCase(Calls.str(call, "partnerId"))) {
                // The beneficiary is only initiated: the remitter confirms it with this OTP (registerBeneficiary CONFIRM).
                // Paytm adds it at once with the remitter, whose OTP the call carries.
                backend.sendOtp(mobile, "adding a beneficiary");
                String ifsc = Calls.str(bene, "accountRoutingValue");
                put(answer, "beneficiaryDetails", obj("accountType", "ACCOUNT", "accountValue", Calls.str(bene, "accountNumber", "accountValue"),
                        "bankName", MasterDataTable.bankOfIfsc(ifsc == null ? "" : ifsc.toUpperCase())));
            } else if (bene != null) {
                JsonObject added = addBeneficiary(backend, r, bene);
                put(answer, "beneficiaryDetails", obj("accountType", "ACCOUNT", "accountValue", added.get("accountNumber"),
                        "bankName", added.get("bankName"), "allowedNetworks", added.get("allowedNetworks")));
            }
            return answer;
        };
        backend.on("registerRemitter", registerRemitter);
        backend.on("registerRemitterWithBeneficiary", registerRemitter);

        backend.on("registerBeneficiary", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            Remitter r = remitter(remitters, call);
            if (r == null) return AgentBackend.status("FAIL", 210014, "Remitter is not registered");
            String step = step(call);
            JsonElement bene = Calls.element(Calls.request(call), "beneficiaryDetails");
            if (bene == null) bene = Calls.element(Calls.request(call), "accountDetails");
            String code = call.headers.getOrDefault("functioncode", "").trim();
            if ("INITIATE".equalsIgnoreCase(code) && "DEFAULT".equalsIgnoreCase(call.headers.getOrDefault("functionsubcode", "").trim())) {
                // Initiated: the app confirms it at once without an OTP, or (FINO) with the OTP sent now.
                String account = Calls.str(bene, "accountNumber", "accountValue");
                if ("FINO".equalsIgnoreCase(Calls.str(call, "partnerId"))) backend.sendOtp(r.mobile, "adding a beneficiary");
                synchronized (initiated) {
                    initiated.add(r.mobile + "/" + account);
                }
                JsonObject answer = AgentBackend.status("SUCCESS", 0, "Beneficiary initiated");
                put(answer, "beneficiaryDetails", obj("accountType", "ACCOUNT", "accountValue", account));
                return answer;
            }
            if ("GENERATE".equals(step)) {
                backend.sendOtp(r.mobile, "adding a beneficiary");
                return AgentBackend.status("SUCCESS", 0, "OTP sent to " + r.mobile);
            }
            boolean wasInitiated;
            synchronized (initiated) {
                wasInitiated = otp(call) == null && initiated.remove(r.mobile + "/" + Calls.str(bene, "accountNumber", "accountValue"));
            }
            if ("VALIDATE".equals(step) && !wasInitiated && !backend.checkOtp(r.mobile, otp(call))) return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            if (bene == null || Calls.str(bene, "accountNumber", "accountValue") == null) {
                return AgentBackend.status("FAIL", 210002, "Please enter the account number");
            }
            String ifsc = Calls.str(bene, "accountRoutingValue");
            if (ifsc == null || !ifsc.toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) return AgentBackend.status("FAIL", 210003, "Please enter a valid IFSC");
            JsonObject added = addBeneficiary(backend, r, bene);
            JsonObject answer = AgentBackend.status("SUCCESS", 0, "Beneficiary added successfully");
            put(answer, "beneficiaryDetails", obj("accountType", "ACCOUNT", "accountValue", added.get("accountNumber"),
                    "bankName", added.get("bankName"), "allowedNetworks", added.get("allowedNetworks")));
            return answer;
        });

        backend.on("updateBeneficiary", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            Remitter r = remitter(remitters, call);
            JsonObject b = r == null ? null : beneficiary(r, call);
            if (b == null) return AgentBackend.status("FAIL", 210004, "Beneficiary not found");
            String nick = Calls.str(Calls.element(Calls.request(call), "accountDetails"), "nickName");
            String name = Calls.str(Calls.element(Calls.request(call), "accountDetails"), "accountHolderName");
            if (nick != null) b.addProperty("beneNickName", nick);
            if (name != null) b.addProperty("accountHolderName", name);
            return AgentBackend.status("SUCCESS", 0, "Beneficiary updated");
        });

        backend.on("deleteBeneficiary", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            Remitter r = remitter(remitters, call);
            JsonObject b = r == null ? null : beneficiary(r, call);
            if (b == null) return AgentBackend.status("FAIL", 210004, "Beneficiary not found");
            String step = step(call);
            if ("GENERATE".equals(step)) {
                backend.sendOtp(r.mobile, "deleting a beneficiary");
                return AgentBackend.status("SUCCESS", 0, "OTP sent to " + r.mobile);
            }
            if ("VALIDATE".equals(step) && !backend.checkOtp(r.mobile, otp(call))) return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            r.beneficiaries.remove(b.get("handleValue").getAsString());
            return AgentBackend.status("SUCCESS", 0, "Beneficiary deleted");
        });

        backend.on("validateBeneficiaryAccount", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String account = Calls.str(call, "accountNumber", "accountValue", "beneAccountNumber");
            String ifsc = Calls.str(call, "accountRoutingValue", "ifscCode", "beneIfscCode");
            if (account == null) return AgentBackend.status("FAIL", 210002, "Please enter the account number");
            boolean fails = backend.failingAccounts.contains(account);
            // Penny drop: 1 rupee is sent and the bank returns the holder's name; the agent pays the partner's
            // BENE_VALIDATION_AMOUNT (the master data its screens show; the rupee alone where it has none)
            // from the wallet the request names.
            BigDecimal charge = MasterDataTable.beneValidationAmount(backend, Calls.str(call, "partnerId"));
            if (charge == null) charge = BigDecimal.ONE;
            String holder = fails ? null : holderName(account);
            JsonObject entry = Money.pay(backend, agent, Calls.str(call, "transactingWalletType"), "BENE_VALIDATION", BigDecimal.ONE,
                    charge.subtract(BigDecimal.ONE), fails ? "FAIL" : "SUCCESS", obj("clientRef", Money.clientRef(backend, call), "beneficiaryAccount", account,
                            "beneficiaryIFSC", ifsc, "remitter", remitterMobile(call)));
            String rrn = AepsEndpoints.rrnOf(entry.get("reference").getAsString());
            entry.addProperty("rrn", rrn);
            if (!fails) {
                Remitter r = remitter(remitters, call);
                if (r != null) {
                    for (JsonObject b : r.beneficiaries.values()) {
                        if (account.equals(Calls.text(b, "accountNumber"))) b.addProperty("isValidated", true);
                    }
                }
            }
            JsonObject answer = Money.answer(agent, entry, "CREDIT", fails ? "Account could not be validated" : "Account validated");
            if (fails) answer.getAsJsonObject("responseStatus").addProperty("code", 220259);
            put(answer, "beneficiaryName", holder,
                    "details", obj("id", Integer.parseInt(entry.get("reference").getAsString()), "beneAccountNumber", account,
                            "beneIfscCode", ifsc, "beneAccountHolderName", holder, "rrn", rrn, "transferAmount", "1.00",
                            "dravivoRefCode", entry.get("reference"), "partner", agent.dmtPartner, "partnerRefCode", "P" + rrn,
                            "partnerRespCode", fails ? "M1" : "00", "partnerResponseMessage", fails ? "Invalid account" : "Success",
                            "partnerTxnStatus", fails ? "FAILED" : "SUCCESS", "walletTxnStatus", "SUCCESS", "paymentMode", "IMPS",
                            "remitterMsisdn", remitterMobile(call), "organizationCode", agent.orgCode(),
                            "createdOn", entry.get("dateTime"), "createdBy", agent.mobile));
            return answer;
        });

        backend.on("beneValidationRefund", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String ref = Calls.str(call, "dravivoRefCode", "referenceNoValue", "rrn", "clientRefNumber");
            JsonObject t = backend.findTransaction(agent, ref);
            if (t == null || !"BENE_VALIDATION".equals(Calls.text(t, "txnType"))) return AgentBackend.status("FAIL", 210005, "Validation not found");
            if (!"FAIL".equals(Calls.text(t, "status"))) return AgentBackend.status("FAIL", 210006, "Only a failed validation can be refunded");
            return refund(backend, agent, t, "Validation charge refunded");
        });

        backend.on("generateOTPforDMT", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String mobile = Calls.str(call, "customerMob");
            if (mobile == null) return AgentBackend.status("FAIL", 210001, "Please enter a valid mobile number");
            backend.sendOtp(mobile, "your money transfer of Rs " + Calls.str(call, "amount"));
            JsonObject answer = AgentBackend.status("SUCCESS", 0, "OTP sent to " + mobile);
            put(answer, "otpSize", "6", "data", obj("otpRefid", "OTP" + backend.nextReference()));
            return answer;
        });

        backend.on("moneyTransferBatch", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            return transfer(backend, call, agent, remitters, batches);
        });

        backend.on("moneyTransferBatchDetails", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject batch;
            synchronized (batches) {
                batch = batches.get(Calls.str(call, "batchId"));
            }
            if (batch == null) return AgentBackend.status("FAIL", 210007, "Transaction not found");
            JsonObject answer = AgentBackend.success();
            put(answer, "beneficiaryName", batch.get("beneficiaryName"), "beneficiaryBankName", batch.get("beneficiaryBankName"),
                    "beneficiaryIFSC", batch.get("beneficiaryIFSC"), "transactionAmount", batch.get("transactionAmount"),
                    "txnDateTime", batch.get("dateTime"), "moneyTransferResponses", batch.get("batchSteps"));
            return answer;
        });

        backend.on("searchIFSCCode", (call, agent) -> {
            String ifsc = Calls.str(call, "ifscCode");
            String bankName = Calls.str(call, "bankName");
            JsonArray list = new JsonArray();
            for (String[] bank : MasterDataTable.commonBanks()) {
                if (bankName != null && !bank[1].toLowerCase().contains(bankName.toLowerCase())) continue;
                if (ifsc != null && !ifsc.toUpperCase().startsWith(bank[0]) && !bank[0].startsWith(ifsc.toUpperCase())) continue;
                String code = ifsc != null && ifsc.length() == 11 ? ifsc.toUpperCase() : bank[0] + "0000001";
                list.add(obj("ifscCode", code, "bankName", bank[1], "isIMPSEnabled", !backend.failingAccounts.contains(bank[0])));
            }
            if (list.size() == 0 && ifsc != null && ifsc.toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                list.add(obj("ifscCode", ifsc.toUpperCase(), "bankName", MasterDataTable.bankOfIfsc(ifsc),
                        "isIMPSEnabled", !backend.failingAccounts.contains(ifsc.toUpperCase().substring(0, 4))));
            }
            if (list.size() == 0) return AgentBackend.status("FAIL", 210008, "No branch found");
            JsonObject answer = AgentBackend.success();
            answer.add("ifscMasterList", list);
            return answer;
        });

        backend.on("getRemitterAccountInfo", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : agent.attributes.entrySet()) {
                if (!e.getKey().startsWith("cashInAccount:")) continue;
                String[] parts = e.getValue().split("\\|", -1);
                list.add(obj("agentCashInAccountDetailsId", e.getKey().substring(14), "accountNumber", parts[0],
                        "ifscCode", parts[1], "bankName", parts[2], "accountHolderName", parts[3], "agentName", agent.fullName(),
                        "bankMobileNumber", agent.mobile, "isSelfAccount", parts[3].equalsIgnoreCase(agent.fullName()), "status", "APPROVED", "rejectReason", null,
                        "submittedAt", parts[4], "updatedAt", parts[4]));
            }
            JsonObject answer = AgentBackend.success();
            put(answer, "totalCount", list.size(), "remitterAccountInfoDetailList", list);
            return answer;
        });

        backend.on("getDravivoTransactions", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String sub = call.headers.getOrDefault("functionsubcode", "").trim();
            if (sub.startsWith("REMITTANCE_REFUND")) return refundReport(backend, call, agent);
            return ReportEndpoints.accountStatement(backend, call, agent);
        });
    }

    /* ---------------------------------------------------------------- transfer */

    static JsonObject transfer(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent,
                               Map<String, Remitter> remitters, Map<String, JsonObject> batches) {
        JsonObject request = Calls.request(call);
        String mobile = Calls.str(Calls.element(request, "payerDetails"), "handleValue");
        Remitter r;
        synchronized (remitters) {
            r = mobile == null ? null : remitters.get(mobile);
        }
        if (r == null) return AgentBackend.status("FAIL", 210014, "Remitter is not registered");
        JsonElement payee = Calls.element(request, "payeeDetails");
        String beneId = Calls.str(payee, "handleValue");
        String beneAccount = Calls.str(payee, "accountValue");
        JsonObject bene = null;
        for (JsonObject b : r.beneficiaries.values()) {
            if (Calls.text(b, "handleValue").equals(beneId) || Calls.text(b, "accountNumber").equals(beneAccount)) bene = b;
        }
        if (bene == null) return AgentBackend.status("FAIL", 210004, "Beneficiary not found");
        BigDecimal amount = Calls.amount(call, "transactionAmount");
        if (amount.signum() <= 0) return AgentBackend.status("FAIL", 210009, "Please enter a valid amount");
        BigDecimal available = MONTHLY_LIMIT.subtract(consumed(backend, agent, mobile));
        if (amount.compareTo(available) > 0) return AgentBackend.status("FAIL", 210010, "Amount exceeds the remitter's available limit of " + Calls.money(available));
        BigDecimal charges = Money.remittanceCharge(amount);
        String transferType = Calls.str(request, "transferType");
        String txnType = AppTxn.current(call, "REMITTANCE_" + (transferType == null ? "C2A" : transferType));
        if (!txnType.contains("REMITTANCE")) txnType = "REMITTANCE_" + txnType;
        String account = Calls.text(bene, "accountNumber");
        String ifsc = Calls.text(bene, "accountRoutingValue");
        boolean fails = backend.failingAccounts.contains(account) || backend.failingAccounts.contains(ifsc.substring(0, 4));
        String batchId = Calls.str(request, "batchId");
        JsonObject batch;
        synchronized (batches) {
            batch = batchId == null ? null : batches.get(batchId);
        }
        if (Money.isTrial(call) || "CHARGE".equalsIgnoreCase(call.headers.getOrDefault("functionsubcode", "").trim())) {
            // The charges and the plan of the batch: the steps the OTP screen then sends one by one.
            JsonArray steps = new JsonArray();
            batch = newBatch(backend, bene, amount, charges, steps, null);
            BigDecimal left = amount;
            for (int step = 1; left.signum() > 0; step++) {
                BigDecimal part = left.min(STEP);
                left = left.subtract(part);
                steps.add(obj("step", step, "amount", Calls.money(part), "bankRRN", "", "status", "PENDING", "txnDateTime", Calls.now()));
                JsonObject planned = AgentBackend.status("SUCCESS", 0, "Charges");
                put(planned, "beneficiaryName", Calls.text(bene, "accountHolderName"),
                        "transactionDetails", Money.amounts(part, step == 1 ? charges : BigDecimal.ZERO));
                batch.getAsJsonArray("txnResponses").add(obj("response", planned));
            }
            synchronized (batches) {
                batches.put(batch.get("batchId").getAsString(), batch);
            }
            JsonObject answer = batchAnswer(agent, batch, "Charges");
            put(answer, "responseStatus", AgentBackend.status("SUCCESS", 0, "Charges").get("responseStatus"), "dmtTxnOtpFlow", "YES");
            return answer;
        }
        if (Money.balance(agent, Calls.str(request, "transactingWalletType")).compareTo(amount.add(charges)) < 0) return AgentBackend.status("FAIL", 220508, "Insufficient balance in your wallet");
        if (batch != null) {
            // One step of a planned batch, confirmed with the OTP the customer received for it.
            if (!backend.checkOtp(r.mobile, Calls.str(request, "otp"))) return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            JsonObject step = null;
            for (JsonElement e : batch.getAsJsonArray("batchSteps")) {
                if (step == null && "PENDING".equals(Calls.text(e.getAsJsonObject(), "status"))) step = e.getAsJsonObject();
            }
            if (step == null) return batchAnswer(agent, batch, "Transaction already processed");
            boolean first = step.get("step").getAsInt() == 1;
            JsonObject response = bookStep(backend, agent, txnType, r, bene, request, batch, step, amount,
                    first ? new BigDecimal(batch.get("charges").getAsString()) : BigDecimal.ZERO,
                    first ? Money.clientRef(backend, call) : Money.clientRef(backend, call) + "_" + step.get("step"), fails);
            boolean done = true;
            for (JsonElement e : batch.getAsJsonArray("batchSteps")) done &= !"PENDING".equals(Calls.text(e.getAsJsonObject(), "status"));
            if (done) batch.addProperty("status", fails ? "FAIL" : "SUCCESS");
            put(response, "batchId", batch.get("batchId"), "batchSteps", batch.get("batchSteps"),
                    "balanceDetails", arr(obj("actorType", "AGENT", "walletType", "AGENT_WALLET", "balanceAfterTransaction", Calls.money(agent.balance))));
            // The answer lists the step's response as the batch answers do.
            JsonObject answer = response.deepCopy();
            answer.add("txnResponses", arr(obj("response", response)));
            return answer;
        }
        String clientRef = Money.clientRef(backend, call);
        synchronized (batches) {
            for (JsonObject earlier : batches.values()) {
                if (clientRef.equals(Calls.text(earlier, "clientRef"))) return batchAnswer(agent, earlier, "Transaction already processed");
            }
        }
        JsonArray steps = new JsonArray();
        batch = newBatch(backend, bene, amount, charges, steps, clientRef);
        BigDecimal left = amount;
        int step = 1;
        BigDecimal stepCharges = charges;
        while (left.signum() > 0) {
            BigDecimal part = left.min(STEP);
            left = left.subtract(part);
            // Every step is debited; a step the bank rejects stays FAIL until refunded.
            JsonObject planned = obj("step", step, "amount", Calls.money(part));
            steps.add(planned);
            bookStep(backend, agent, txnType, r, bene, request, batch, planned, part, stepCharges,
                    step == 1 ? clientRef : clientRef + "_" + step, fails);
            stepCharges = BigDecimal.ZERO;
            step++;
        }
        batch.addProperty("status", fails ? "FAIL" : "SUCCESS");
        synchronized (batches) {
            batches.put(batch.get("batchId").getAsString(), batch);
        }
        return batchAnswer(agent, batch, fails ? "Money transfer failed" : "Money transfer successful");
    }

    private static JsonObject newBatch(AgentBackend backend, JsonObject bene, BigDecimal amount, BigDecimal charges,
                                       JsonArray steps, String clientRef) {
        return obj("batchId", "B" + backend.nextReference(), "clientRef", clientRef, "status", "PENDING",
                "transactionAmount", Calls.money(amount), "charges", Calls.money(charges), "dateTime", Calls.now(),
                "millis", System.currentTimeMillis(),
                "beneficiaryName", Calls.text(bene, "accountHolderName"), "beneficiaryBankName", Calls.text(bene, "bankName"),
                "beneficiaryIFSC", Calls.text(bene, "accountRoutingValue"), "beneficiaryAccountNumber", Calls.text(bene, "accountNumber"),
                "batchSteps", steps, "txnResponses", new JsonArray());
    }

    /** Debits one step of a batch from the wallet the request names and books it; answers the step's status. */
    private static JsonObject bookStep(AgentBackend backend, AgentBackend.Agent agent, String txnType, Remitter r, JsonObject bene,
                                       JsonObject request, JsonObject batch, JsonObject step, BigDecimal part, BigDecimal charges,
                                       String clientRef, boolean fails) {
        JsonObject entry = Money.pay(backend, agent, Calls.str(request, "transactingWalletType"), txnType, part, charges, "SUCCESS",
                obj("clientRef", clientRef, "batchId", batch.get("batchId"), "step", step.get("step"),
                        "customerMobile", r.mobile, "customerName", r.name, "beneficiaryName", Calls.text(bene, "accountHolderName"),
                        "beneficiaryAccount", Calls.text(bene, "accountNumber"), "beneficiaryIFSC", Calls.text(bene, "accountRoutingValue"),
                        "beneficiaryBank", Calls.text(bene, "bankName"), "partner", agent.dmtPartner,
                        "transferMode", Calls.str(request, "transferMode")));
        String rrn = AepsEndpoints.rrnOf(entry.get("reference").getAsString());
        entry.addProperty("rrn", rrn);
        if (fails) {
            entry.addProperty("status", "FAIL");
            entry.addProperty("refundable", true);
        }
        String status = entry.get("status").getAsString();
        put(step, "bankRRN", fails ? "" : rrn, "status", status, "txnDateTime", entry.get("dateTime"),
                "dravivoRefNumber", entry.get("reference"));
        JsonObject stepResponse = AgentBackend.status(status, fails ? 220202 : 0, fails ? "Transaction failed at the bank" : "Money transfer successful");
        put(stepResponse, "transactionDetails", Money.amounts(part, charges),
                "bankRefNumber", fails ? "" : rrn, "beneficiaryName", Calls.text(bene, "accountHolderName"),
                "npciResponseCode", fails ? "M1" : "00", "partnerRefNumber", "P" + rrn, "dravivoRefNumber", entry.get("reference"));
        batch.getAsJsonArray("txnResponses").add(obj("response", stepResponse));
        return stepResponse;
    }

    private static JsonObject batchAnswer(AgentBackend.Agent agent, JsonObject batch, String message) {
        String status = batch.get("status").getAsString();
        JsonObject answer = AgentBackend.status(status, "SUCCESS".equals(status) ? 0 : 220202, message);
        BigDecimal amount = new BigDecimal(batch.get("transactionAmount").getAsString());
        BigDecimal charges = new BigDecimal(batch.get("charges").getAsString());
        put(answer, "batchId", batch.get("batchId"), "batchSteps", batch.get("batchSteps"), "txnResponses", batch.get("txnResponses"),
                "beneficiaryAccountNumber", batch.get("beneficiaryAccountNumber"), "beneficiaryBankName", batch.get("beneficiaryBankName"),
                "beneficiaryIFSC", batch.get("beneficiaryIFSC"), "dmtTxnOtpFlow", "NO", "txnDateTime", batch.get("millis"),
                "dravivoRefNumber", batch.get("batchId"),
                "balanceDetails", arr(obj("actorType", "AGENT", "walletType", "AGENT_WALLET", "balanceAfterTransaction", Calls.money(agent.balance))),
                "transactionDetails", Money.amounts(amount, charges),
                "printData", arr(obj("printLabel", "Batch ID", "printValue", batch.get("batchId")),
                        obj("printLabel", "Beneficiary", "printValue", batch.get("beneficiaryName")),
                        obj("printLabel", "Account", "printValue", Calls.masked(batch.get("beneficiaryAccountNumber").getAsString())),
                        obj("printLabel", "Amount", "printValue", Calls.money(amount)),
                        obj("printLabel", "Charges", "printValue", Calls.money(charges)),
                        obj("printLabel", "Status", "printValue", status)));
        return answer;
    }

    /** Refunds a failed, debited transaction to the wallet that paid it (the agent pays the customer back). */
    static JsonObject refund(AgentBackend backend, AgentBackend.Agent agent, JsonObject t, String message) {
        synchronized (backend) {
            if ("REFUNDED".equals(Calls.text(t, "status"))) return AgentBackend.status("FAIL", 210011, "Transaction already refunded");
            BigDecimal back = new BigDecimal(Calls.text(t, "amount")).add(new BigDecimal(Calls.text(t, "charges")));
            if ("CASHOUT_WALLET".equals(Calls.text(t, "wallet"))) agent.cashoutBalance = agent.cashoutBalance.add(back);
            else agent.balance = agent.balance.add(back);
            t.addProperty("status", "REFUNDED");
            t.addProperty("refundDate", Calls.now());
            t.addProperty("refundable", false);
        }
        JsonObject answer = AgentBackend.status("SUCCESS", 0, message);
        put(answer, "dravivoRefNumber", t.get("reference"),
                "balanceDetails", arr(obj("actorType", "AGENT", "walletType", "AGENT_WALLET", "balanceAfterTransaction", Calls.money(agent.balance))),
                "transactionDetails", arr(
                        obj("componentType", "SOURCE_AMOUNT", "componentCode", "TXN_AMOUNT", "accountingType", "CREDIT", "componentAmount", Calls.text(t, "amount")),
                        obj("componentType", "CASH", "componentCode", "CASH_AMOUNT", "accountingType", "DEBIT", "componentAmount", Calls.text(t, "amount"))));
        return answer;
    }

    /** The refunded and refundable transfers; the report reads the date in epoch milliseconds. */
    private static JsonObject refundReport(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        JsonArray list = new JsonArray();
        for (JsonObject t : backend.transactionsOf(agent, "RBL_REMITTANCE", "YBL_REMITTANCE", "AXIS_REMITTANCE", "FINO_REMITTANCE",
                "PAYTM_REMITTANCE", "EZYPAY_REMITTANCE", "REMITTANCE")) {
            if (!"REFUNDED".equals(Calls.text(t, "status")) && !t.has("refundable")) continue;
            list.add(obj("txnId", t.get("reference"), "txnType", t.get("txnType"), "txnAmount", t.get("amount"), "charges", t.get("charges"),
                    "txnDateTime", String.valueOf(ReportEndpoints.parseDate(Calls.text(t, "dateTime")).getTime()), "refundedDate", t.has("refundDate") ? t.get("refundDate") : null,
                    "remitterMobileNumber", t.get("customerMobile"), "beneficiaryName", t.get("beneficiaryName"),
                    "beneficiaryAccount", t.get("beneficiaryAccount"), "beneficiaryIFSC", t.get("beneficiaryIFSC"),
                    "beneficiaryBank", t.get("beneficiaryBank")));
        }
        JsonObject answer = AgentBackend.success();
        put(answer, "offset", 0, "pageSize", list.size(), "totalCount", String.valueOf(list.size()), "transactionsList", list);
        return answer;
    }

    /**
     * Status enquiry of money transfers: the list the reports give, with the transfer statuses the
     * money-transfer screens read (a failed step that can be refunded is a reversal in progress).
     */
    static JsonObject statusEnquiry(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        JsonObject answer = ReportEndpoints.statusEnquiry(backend, call, agent);
        if (!answer.has("txnDetails")) return answer;
        for (JsonElement e : answer.getAsJsonArray("txnDetails")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject t = backend.findTransaction(agent, Calls.text(d, "dravivoReferenceNo"));
            String status = Calls.text(t, "status");
            String shown = "SUCCESS".equals(status) ? "TXN_SUCCESS" : "PENDING".equals(status) ? "TXN_INQUEUE"
                    : "REFUNDED".equals(status) ? "TXN_REVERSED" : t.has("refundable") ? "TXN_REVERSAL_INITIATED" : "TXN_FAIL";
            d.addProperty("transactionStatus", shown);
            // The result screen reads its dates with milliseconds.
            d.addProperty("transactionDate", Calls.text(t, "dateTime") + ".000");
            if (t.has("refundDate")) d.addProperty("refundDate", Calls.text(t, "refundDate") + ".000");
            // What the agent pays the customer back once the refund is confirmed.
            if ("TXN_REVERSAL_INITIATED".equals(shown)) d.add("cashPayable", d.get("totalAmount"));
        }
        return answer;
    }

    /* ---------------------------------------------------------------- helpers */

    static String remitterMobile(AgentBackend.Received call) {
        JsonObject request = Calls.request(call);
        String mobile = Calls.str(Calls.element(request, "actorDetails"), "handleValue");
        if (mobile == null) mobile = Calls.str(Calls.element(request, "payerDetails"), "handleValue");
        if (mobile == null) mobile = Calls.str(Calls.element(request, "remitterDetails"), "handleValue", "mobileNumber");
        if (mobile == null) mobile = Calls.str(request, "customerMob", "remitterMobileNumber", "mobileNumber");
        return mobile;
    }

    private static Remitter remitter(Map<String, Remitter> remitters, AgentBackend.Received call) {
        String mobile = remitterMobile(call);
        synchronized (remitters) {
            return mobile == null ? null : remitters.get(mobile);
        }
    }

    private static JsonObject beneficiary(Remitter r, AgentBackend.Received call) {
        JsonElement bene = Calls.element(Calls.request(call), "beneficiaryDetails");
        String id = Calls.str(bene, "handleValue");
        String account = Calls.str(bene, "accountValue", "accountNumber");
        for (JsonObject b : r.beneficiaries.values()) {
            if (Calls.text(b, "handleValue").equals(id) || Calls.text(b, "accountNumber").equals(account)) return b;
        }
        return null;
    }

    /** "GENERATE" for the OTP step, "VALIDATE" for the confirm-with-OTP step, else "DIRECT". */
    private static String step(AgentBackend.Received call) {
        String code = call.headers.getOrDefault("functioncode", "").trim().toUpperCase();
        String sub = call.headers.getOrDefault("functionsubcode", "").trim().toUpperCase();
        if (sub.contains("GENERATE") || code.equals("INITIATE") && !sub.equals("CONFIRM")) return "GENERATE";
        if (sub.contains("VALIDATE") || code.equals("CONFIRM") || otp(call) != null) return "VALIDATE";
        return "DIRECT";
    }

    private static String otp(AgentBackend.Received call) {
        JsonElement actor = Calls.element(Calls.request(call), "actorDetails");
        String type = Calls.str(actor, "authType");
        if ("OTP".equalsIgnoreCase(type)) return Calls.str(actor, "authValue");
        return Calls.str(Calls.request(call), "otp");
    }

    private static JsonObject addBeneficiary(AgentBackend backend, Remitter r, JsonElement bene) {
        String account = Calls.str(bene, "accountNumber", "accountValue");
        String ifsc = Calls.str(bene, "accountRoutingValue");
        ifsc = ifsc == null ? "" : ifsc.toUpperCase();
        for (JsonObject b : r.beneficiaries.values()) {
            if (Calls.text(b, "accountNumber").equals(account)) return b;
        }
        String name = Calls.str(bene, "accountHolderName");
        String id = "BEN" + backend.nextReference();
        JsonObject b = obj("handleType", "BENEFICIARY_ID", "handleValue", id, "accountHolderName", name == null ? holderName(account) : name,
                "accountNumber", account, "accountValue", account, "accountType", "ACCOUNT",
                "accountRoutingType", "IFSC", "accountRoutingValue", ifsc, "bankId", ifsc.length() >= 4 ? ifsc.substring(0, 4) : "",
                "bankName", MasterDataTable.bankOfIfsc(ifsc), "beneNickName", name, "eligibleForDelete", "True", "isEditable", "YES",
                "dravivoStatus", "ACTIVE", "partnerStatus", "ACTIVE",
                "isValidated", "YES".equalsIgnoreCase(Calls.str(bene, "isBeneficiaryValidated")),
                "allowedNetworks", arr(obj("networkType", "IMPS"), obj("networkType", "NEFT")));
        r.beneficiaries.put(id, b);
        return b;
    }

    /**
     * The name the bank holds for an account (the account is the key of the stand-in bank): letters
     * only, as the app's name rules take, a syllable for each of the last four digits.
     */
    static String holderName(String account) {
        String digits = account.length() > 4 ? account.substring(account.length() - 4) : account;
        String[] first = {"Ra", "Su", "Ma", "De", "Ka", "Vi", "Na", "Pu", "Ha", "Go"};
        String[] second = {"jan", "mit", "har", "vesh", "ran", "nod", "resh", "lin", "dev", "pal"};
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            int d = (digits.charAt(i) - '0' + 10) % 10;
            name.append(i % 2 == 1 ? second[d] : i == 0 ? first[d] : " " + first[d]);
        }
        return name.toString();
    }

    /** What the remitter sent this month through the agent's remittances that did not fail. */
    private static BigDecimal consumed(AgentBackend backend, AgentBackend.Agent agent, String mobile) {
        BigDecimal sum = BigDecimal.ZERO;
        String month = Calls.now("yyyy-MM");
        for (JsonObject t : backend.transactionsOf(agent)) {
            if (!mobile.equals(Calls.text(t, "customerMobile")) || !Calls.text(t, "txnType").contains("REMITTANCE")) continue;
            if (!Calls.text(t, "dateTime").startsWith(month)) continue;
            String status = Calls.text(t, "status");
            if ("SUCCESS".equals(status) || "PENDING".equals(status)) sum = sum.add(new BigDecimal(Calls.text(t, "amount")));
        }
        return sum;
    }

    /** The transaction code the app has in progress (its transactionCode header), else the default. */
    static final class AppTxn {
        private AppTxn() {
        }

        static String current(AgentBackend.Received call, String fallback) {
            String code = call.headers.get("transactioncode");
            return code == null || code.trim().isEmpty() ? fallback : code.trim();
        }
    }
}
