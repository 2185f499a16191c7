/*
 * Stand-in for the app's backend: wallet endpoints. Customer wallets (create, cash-in, upgrade,
 * collect from wallet), the agent's wallet loads (bank deposit / CDM requests that stay PENDING
 * until AgentBackend.settlePending, payment-gateway loads, load accounts), settlement accounts and
 * moving money out of the cash-out wallet (manage balance) with their status enquiries.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Calls.arr;
import static backend.Calls.obj;
import static backend.Calls.put;

final class WalletEndpoints {

    static final BigDecimal WALLET_MAX_MIN_KYC = new BigDecimal("10000");

    /** A customer's wallet held by the partner bank. */
    static final class CustomerWallet {
        final String mobile;
        String name;
        String dob;
        String gender;
        String kyc = "MIN_KYC";
        BigDecimal balance = BigDecimal.ZERO;

        CustomerWallet(String mobile) {
            this.mobile = mobile;
        }
    }

    private WalletEndpoints() {
    }

    static void register(AgentBackend backend) {
        Map<String, CustomerWallet> wallets = new LinkedHashMap<>();
        /* payment request id -> {customer mobile, amount} of a collect-from-wallet */
        Map<String, String[]> collects = new LinkedHashMap<>();

        backend.on("registerCustomer", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject request = Calls.request(call);
            String mobile = Calls.str(Calls.element(request, "actorDetails"), "handleValue");
            if (mobile == null || !mobile.matches("[6-9]\\d{9}")) return AgentBackend.status("FAIL", 240001, "Please enter a valid mobile number");
            BigDecimal first = "YES".equalsIgnoreCase(Calls.str(request, "isFirstCashIn"))
                    ? Calls.amount(call, "firstLoadAmount") : BigDecimal.ZERO;
            if (Money.isTrial(call)) {
                return put(AgentBackend.status("SUCCESS", 0, "Charges"), "transactionDetails", Money.amounts(first, BigDecimal.ZERO));
            }
            synchronized (wallets) {
                if (wallets.containsKey(mobile)) return AgentBackend.status("FAIL", 240002, "A wallet already exists for " + mobile);
            }
            String otpMobile = mobile;
            String sub = call.headers.getOrDefault("functionsubcode", "").trim();
            if (sub.contains("GENERATE")) {
                backend.sendOtp(otpMobile, "opening your wallet");
                return AgentBackend.status("SUCCESS", 0, "OTP sent to " + mobile);
            }
            JsonElement actor = Calls.element(request, "actorDetails");
            if ("OTP".equalsIgnoreCase(Calls.str(actor, "authType")) && !backend.checkOtp(mobile, Calls.str(actor, "authValue"))) {
                return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            }
            if (first.signum() > 0 && agent.balance.compareTo(first) < 0) return AgentBackend.status("FAIL", 220508, "Insufficient balance in your wallet");
            CustomerWallet w = new CustomerWallet(mobile);
            JsonElement basic = Calls.element(request, "basicDetails");
            w.name = Calls.str(basic, "firstName");
            if (w.name == null) w.name = Calls.str(actor, "fullName");
            w.dob = Calls.str(basic, "dob");
            w.gender = Calls.str(basic, "gender");
            w.balance = first;
            synchronized (wallets) {
                wallets.put(mobile, w);
            }
            JsonObject entry = backend.book(agent, "WALLET_CREATE_WALLET", first, BigDecimal.ZERO, "DR", "SUCCESS",
                    obj("clientRef", Money.clientRef(backend, call), "customerMobile", mobile, "customerName", w.name));
            return Money.answer(agent, entry, "CREDIT", "Wallet created for " + mobile, "Customer", mobile, "Wallet balance", Calls.money(w.balance));
        });

        backend.on("cashIn", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String function = call.headers.getOrDefault("functioncode", "").trim();
            if (function.toUpperCase().contains("PAYMENT")) return gatewayLoad(backend, call, agent);
            String mobile = Calls.str(Calls.element(Calls.request(call), "actorDetails"), "handleValue");
            CustomerWallet w;
            synchronized (wallets) {
                w = mobile == null ? null : wallets.get(mobile);
            }
            if (w == null) return AgentBackend.status("FAIL", 240003, "No wallet found for " + mobile);
            BigDecimal amount = Calls.amount(call, "transactionAmount");
            if (amount.signum() <= 0) return AgentBackend.status("FAIL", 240004, "Please enter a valid amount");
            if ("MIN_KYC".equals(w.kyc) && w.balance.add(amount).compareTo(WALLET_MAX_MIN_KYC) > 0) {
                return AgentBackend.status("FAIL", 240005, "Wallet limit exceeded. Please upgrade the wallet to full KYC");
            }
            BigDecimal charges = BigDecimal.ZERO;
            if (Money.isTrial(call)) {
                return put(AgentBackend.status("SUCCESS", 0, "Charges"), "transactionDetails", Money.amounts(amount, charges));
            }
            String clientRef = Money.clientRef(backend, call);
            JsonObject entry = Money.repeated(backend, agent, clientRef);
            if (entry == null) {
                if (agent.balance.compareTo(amount) < 0) return AgentBackend.status("FAIL", 220508, "Insufficient balance in your wallet");
                entry = backend.book(agent, "WALLET_DEPOSIT", amount, charges, "DR", "SUCCESS",
                        obj("clientRef", clientRef, "customerMobile", mobile, "customerName", w.name));
                w.balance = w.balance.add(amount);
            }
            JsonObject answer = Money.answer(agent, entry, "CREDIT", "Cash-in successful", "Customer", mobile, "Wallet balance", Calls.money(w.balance));
            return put(answer, "clientRefNumber", clientRef, "remarks", Calls.str(call, "remarks"));
        });

        AgentBackend.Handler kyc = (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject request = Calls.request(call);
            String mobile = Calls.str(Calls.element(request, "actorDetails"), "handleValue");
            // getKYCDetails names the customer by mobileNumber.
            if (mobile == null) mobile = Calls.str(request, "mobileNumber");
            CustomerWallet w;
            synchronized (wallets) {
                w = mobile == null ? null : wallets.get(mobile);
            }
            if (w == null) return AgentBackend.status("FAIL", 240003, "No wallet found for " + mobile);
            boolean upgrade = call.endpoint.equals("upgradeWallet");
            if (upgrade && !Money.isTrial(call)) {
                String sub = call.headers.getOrDefault("functionsubcode", "").trim();
                JsonElement actor = Calls.element(request, "actorDetails");
                if (sub.contains("GENERATE")) {
                    backend.sendOtp(mobile, "upgrading your wallet");
                    return AgentBackend.status("SUCCESS", 0, "OTP sent to " + mobile);
                }
                if ("OTP".equalsIgnoreCase(Calls.str(actor, "authType")) && !backend.checkOtp(mobile, Calls.str(actor, "authValue"))) {
                    return AgentBackend.status("FAIL", 200003, "Invalid OTP");
                }
                w.kyc = "FULL_KYC";
                String name = Calls.str(Calls.element(request, "basicDetails"), "firstName");
                if (name != null) w.name = name;
                backend.book(agent, "RBL_UPGRADE_WALLET", BigDecimal.ZERO, BigDecimal.ZERO, null, "SUCCESS",
                        obj("clientRef", Money.clientRef(backend, call), "customerMobile", mobile, "customerName", w.name));
            }
            // A details answer carries a message only for an application the bank rejected.
            JsonObject answer = AgentBackend.status("SUCCESS", 0, upgrade ? "Wallet upgraded to full KYC" : null);
            put(answer, "actorDetails", obj("handleType", "MSISDN", "handleValue", mobile, "fullName", w.name, "dob", w.dob, "gender", w.gender),
                    "basicDetails", obj("firstName", w.name, "dob", w.dob, "gender", w.gender, "cifId", "CIF" + mobile.substring(4)),
                    "partnerId", "RBL", "operationMode", "SELF", "transactionAmount", "0.00",
                    "metaData", arr(obj("dataLabel", "KYC_STATUS", "dataValue", w.kyc), obj("dataLabel", "WALLET_BALANCE", "dataValue", Calls.money(w.balance))));
            return answer;
        };
        backend.on("upgradeWallet", kyc);
        backend.on("getKYCDetails", kyc);

        backend.on("walletTopup", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String sub = call.headers.getOrDefault("functionsubcode", "").trim();
            if (sub.startsWith("FETCH")) return loadHistory(backend, call, agent);
            BigDecimal amount = Calls.amount(call, "amount");
            if (amount.signum() <= 0) return AgentBackend.status("FAIL", 240004, "Please enter a valid amount");
            String utr = Calls.str(call, "utrNumber", "transactionId");
            String type = sub.contains("CDM") ? "CDM" : Calls.str(call, "depositType");
            for (JsonObject t : backend.transactionsOf(agent, "WALLET_LOAD")) {
                if (utr != null && utr.equals(Calls.text(t, "utrNumber"))) return AgentBackend.status("FAIL", 240006, "A request with this UTR number already exists");
            }
            // The bank deposit is checked by the back office; the credit follows on approval.
            backend.book(agent, "WALLET_LOAD_REQUEST", amount, BigDecimal.ZERO, "CR", "PENDING",
                    obj("clientRef", Money.clientRef(backend, call), "utrNumber", utr, "depositType", type,
                            "depositAccountNumber", Calls.str(call, "depositAccountNumber"), "depositDate", Calls.str(call, "depositDate"),
                            "remarks", Calls.str(call, "remarks"), "machineId", Calls.str(call, "machineId"),
                            "documentUrl", Calls.str(call, "encodedDocument") == null ? null : backend.url() + "/documents/" + utr));
            return AgentBackend.status("SUCCESS", 0, "Wallet load request submitted. The amount is credited after verification");
        });

        backend.on("addWalletLoadAccount", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonElement details = Calls.element(Calls.request(call), "accountDetails");
            if ("DELETE".equalsIgnoreCase(call.headers.getOrDefault("functioncode", "").trim())) {
                if (agent.attributes.remove("cashInAccount:" + Calls.str(details, "agentCashInAccountDetailsId")) == null) {
                    return AgentBackend.status("FAIL", 240009, "Account not found");
                }
                return AgentBackend.status("SUCCESS", 0, "Account deleted");
            }
            String account = Calls.str(details, "accountNumber");
            String ifsc = Calls.str(details, "ifscCode");
            if (account == null || ifsc == null || !ifsc.toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                return AgentBackend.status("FAIL", 240007, "Please enter a valid account number and IFSC");
            }
            // the bank validates the account; the holder is kept as the agent typed it
            String holder = backend.failingAccounts.contains(account) ? null : Calls.str(details, "accountHolderName");
            if (holder == null) holder = backend.failingAccounts.contains(account) ? null : DmtEndpoints.holderName(account);
            if (holder == null) return AgentBackend.status("FAIL", 240008, "The account could not be validated");
            String id = Calls.str(details, "agentCashInAccountDetailsId");
            if (id == null || id.isEmpty()) id = backend.nextReference();
            agent.attributes.put("cashInAccount:" + id, account + "|" + ifsc.toUpperCase() + "|" + MasterDataTable.bankOfIfsc(ifsc) + "|"
                    + holder + "|" + Calls.now());
            JsonObject answer = AgentBackend.status("SUCCESS", 0, "Account added");
            put(answer, "status", "APPROVED", "agentCashInAccountDetailsId", id, "accountHolderName", holder, "validationStatus", "VALIDATED",
                    "metaData", arr(obj("dataLabel", "BANK_NAME", "dataValue", MasterDataTable.bankOfIfsc(ifsc))));
            return answer;
        });

        backend.on("getCashInAccountDetails", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonArray list = new JsonArray();
            // The accounts the agent may deposit into (the company's collection accounts).
            for (String key : new String[]{"DRAVIVO_WALLET_LOAD_BANK_ACCOUNT"}) {
                JsonArray rows = MasterDataTable.entries(key, "WALLET_LOAD", "BANK_ACCOUNT");
                for (JsonElement e : rows) {
                    String[] parts = e.getAsJsonObject().get("code").getAsString().split("\\|");
                    list.add(obj("accountNumber", parts[0], "ifscCode", parts[1], "bankName", e.getAsJsonObject().get("value"),
                            "accountHolderName", "Dravivo Payments Pvt Ltd", "createdOn", System.currentTimeMillis()));
                }
            }
            JsonObject answer = AgentBackend.success();
            answer.add("accountDetailsList", list);
            return answer;
        });

        backend.on("createOrder", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            BigDecimal amount = Calls.amount(call, "amount");
            if (amount.signum() <= 0) return AgentBackend.status("FAIL", 240004, "Please enter a valid amount");
            String order = "order_" + backend.nextReference();
            agent.attributes.put(order, Calls.money(amount));
            // The gateway's order: the load waits under the order id, less the charge of the mode last previewed.
            BigDecimal charge = gatewayCharge(amount, agent.attributes.get("gatewayMode"));
            backend.book(agent, "WALLET_LOAD_GATEWAY", amount.subtract(charge), charge, "CR", "PENDING",
                    obj("clientRef", order, "paymentMode", agent.attributes.get("gatewayMode"), "grossAmount", Calls.money(amount)));
            return put(AgentBackend.success(), "orderId", order);
        });

        backend.on("getSettlementInfo", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String status = Calls.str(call, "status");
            JsonArray details = new JsonArray();
            JsonArray infos = new JsonArray();
            // the deleted accounts are kept apart from the agent's accounts, and listed when asked for
            for (String[] a : settlementAccounts(agent, "REJECTED_DELETED".equals(status) ? "settlementDeleted:" : "settlement:")) {
                if (status != null && !status.isEmpty() && !status.equalsIgnoreCase(a[7]) && !"PENDING_VERIFIED".equals(status)
                        && !"REJECTED_DELETED".equals(status)) continue;
                int id = Integer.parseInt(a[0]);
                details.add(obj("settlementInfoId", id, "accountNumber", a[1], "ifscCode", a[2], "bankName", a[3], "accountHolderName", a[4],
                        "isPrimaryAccount", "YES".equals(a[5]), "isSelfAccount", "YES".equals(a[5]), "isDeletable", !"YES".equals(a[5]),
                        "settlementMode", a[6], "status", a[7], "proof", null, "rejectReason", null, "submittedAt", a[8], "updatedAt", a[8]));
                infos.add(obj("settlementInfoId", id, "retailerName", agent.fullName(), "mobile", agent.mobile, "submittedAt", a[8],
                        "accountNumber", a[1], "ifscCode", a[2]));
            }
            JsonObject answer = AgentBackend.success();
            put(answer, "totalCount", details.size(), "settlementInfoDetailList", details, "settlementInfoList", infos,
                    "hasRemovedAccounts", !settlementAccounts(agent, "settlementDeleted:").isEmpty(),
                    "settlementMode", agent.attributes.getOrDefault("settlementMode", "ON_DEMAND"));
            return answer;
        });

        backend.on("createOrModifySettlementInfo", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String function = call.headers.getOrDefault("functioncode", "").trim().toUpperCase();
            String sub = call.headers.getOrDefault("functionsubcode", "").trim().toUpperCase();
            JsonObject request = Calls.request(call);
            String idText = Calls.str(request, "settlementInfoId");
            if ("DELETE".equals(function)) {
                Integer id = idText == null ? null : (int) PlatformEndpoints.parse(idText);
                String kept = id == null ? null : agent.attributes.remove("settlement:" + id);
                if (kept == null) {
                    return AgentBackend.status("FAIL", 240009, "Account not found");
                }
                agent.attributes.put("settlementDeleted:" + id, kept.replace("|VERIFIED|", "|DELETED|"));
                history(backend, agent, "ACCOUNT_DELETED");
                return put(AgentBackend.status("SUCCESS", 0, "Account deleted"), "settlementInfoId", id);
            }
            if (sub.contains("SELF") || sub.contains("PRIMARY")) {
                int id = (int) PlatformEndpoints.parse(idText);
                if (!agent.attributes.containsKey("settlement:" + id)) return AgentBackend.status("FAIL", 240009, "Account not found");
                for (String[] a : settlementAccounts(agent)) {
                    a[5] = Integer.parseInt(a[0]) == id ? "YES" : "NO";
                    agent.attributes.put("settlement:" + a[0], String.join("|", java.util.Arrays.copyOfRange(a, 1, a.length)));
                }
                history(backend, agent, "PRIMARY_ACCOUNT_CHANGED");
                return put(AgentBackend.status("SUCCESS", 0, "Account marked as your own primary account"), "settlementInfoId", id);
            }
            if (sub.contains("MODE") || Calls.str(request, "settlementMode") != null && Calls.element(request, "accountDetails") == null) {
                agent.attributes.put("settlementMode", Calls.str(request, "settlementMode"));
                history(backend, agent, "SETTLEMENT_MODE_" + Calls.str(request, "settlementMode"));
                return AgentBackend.status("SUCCESS", 0, "Settlement mode updated");
            }
            JsonElement details = Calls.element(request, "accountDetails");
            String account = Calls.str(details, "accountNumber");
            String ifsc = Calls.str(details, "ifscCode");
            if (account == null || ifsc == null || !ifsc.toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                return AgentBackend.status("FAIL", 240007, "Please enter a valid account number and IFSC");
            }
            JsonElement assistor = Calls.element(request, "assistorDetails");
            if (Calls.str(assistor, "authValue") != null && !backend.checkMpin(agent, Calls.str(assistor, "authValue"))) {
                return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
            }
            boolean fails = backend.failingAccounts.contains(account);
            // the holder is kept as the agent typed it
            String holder = fails ? null : Calls.str(details, "accountHolderName");
            if (holder == null && !fails) holder = DmtEndpoints.holderName(account);
            for (String[] a : settlementAccounts(agent)) {
                if (a[1].equals(account) && a[2].equalsIgnoreCase(ifsc)) return AgentBackend.status("FAIL", 220773, "This account is already added");
            }
            int max = 2;
            if (settlementAccounts(agent).size() >= max) return AgentBackend.status("FAIL", 220772, "You can keep at most " + max + " settlement accounts");
            if ("VALIDATE".equals(function)) {
                // the bank validates the account (a penny drop the agent pays for); a validated account is added
                BigDecimal charge = new BigDecimal("2.00");
                backend.book(agent, "SETTLEMENT_ACCOUNT_VALIDATION", BigDecimal.ZERO, charge, "DR", fails ? "FAIL" : "SUCCESS",
                        obj("beneficiaryAccount", account, "beneficiaryIFSC", ifsc));
                if (fails) return put(AgentBackend.status("FAIL", 220774, "The account could not be validated"), "validationStatus", "FAILED");
            }
            int id = idText != null && PlatformEndpoints.parse(idText) != 0 ? (int) PlatformEndpoints.parse(idText) : Integer.parseInt(backend.nextReference());
            boolean primary = settlementAccounts(agent).isEmpty();
            agent.attributes.put("settlement:" + id, account + "|" + ifsc.toUpperCase() + "|" + MasterDataTable.bankOfIfsc(ifsc) + "|"
                    + (holder == null ? Calls.str(details, "accountHolderName") : holder) + "|" + (primary ? "YES" : "NO") + "|"
                    + (Calls.str(request, "settlementMode") == null ? "IMPS" : Calls.str(request, "settlementMode")) + "|"
                    + "VERIFIED" + "|" + Calls.now());
            history(backend, agent, "ACCOUNT_ADDED");
            JsonObject answer = AgentBackend.status("SUCCESS", 0, "VALIDATE".equals(function) ? "Account validated and added" : "Account added");
            put(answer, "accountHolderName", holder, "validationStatus", fails ? "FAILED" : "VALIDATED", "settlementInfoId", id,
                    "metaData", arr(obj("dataLabel", "BANK_NAME", "dataValue", MasterDataTable.bankOfIfsc(ifsc))));
            return answer;
        });

        backend.on("manageBalanceInfo", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonArray destinations = arr(obj("value", "AGENT_WALLET", "displayName", "Main wallet", "allowed", "YES",
                    "balance", Calls.money(agent.balance), "remark", "Instant", "infoId", null, "isSelfAccount", true,
                    "transferMode", arr("INTERNAL")));
            for (String[] a : settlementAccounts(agent)) {
                destinations.add(obj("value", "BANK_ACCOUNT", "displayName", a[3] + " " + Calls.masked(a[1]), "allowed", "YES",
                        "balance", null, "remark", "Charges apply", "infoId", Integer.parseInt(a[0]), "isSelfAccount", "YES".equals(a[5]),
                        "transferMode", arr("IMPS", "NEFT")));
            }
            JsonObject answer = AgentBackend.success();
            answer.add("sourceList", arr(obj("value", "CASHOUT_WALLET", "displayName", "Earnings wallet", "allowed",
                    agent.cashoutBalance.signum() > 0 ? "YES" : "NO", "balance", Calls.money(agent.cashoutBalance),
                    "remark", "Move your earnings", "destinationList", destinations)));
            return answer;
        });

        backend.on("manageBalance", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            BigDecimal amount = Calls.amount(call, "txnAmount");
            if (amount.signum() <= 0) return AgentBackend.status("FAIL", 240004, "Please enter a valid amount");
            String destination = Calls.str(call, "fundDestination");
            boolean toBank = destination != null && !"AGENT_WALLET".equalsIgnoreCase(destination);
            BigDecimal charge = toBank ? new BigDecimal("5.00") : BigDecimal.ZERO;
            if (Money.isTrial(call) || "CHARGE".equalsIgnoreCase(call.headers.getOrDefault("functionsubcode", "").trim())) {
                return put(AgentBackend.status("SUCCESS", 0, "Charges"), "displayInfo",
                        obj("Amount", Calls.money(amount), "Charges", Calls.money(charge), "Total", Calls.money(amount)),
                        "transactionDetails", arr(
                                obj("componentType", "SOURCE_AMOUNT", "componentCode", "TXN_AMOUNT", "accountingType", "DEBIT", "componentAmount", Calls.money(amount)),
                                obj("componentType", "CHARGE", "componentCode", "SERVICE_CHARGE", "accountingType", "DISPLAY_TO_CUSTOMER", "componentAmount", Calls.money(charge))));
            }
            if (!backend.checkMpin(agent, Calls.str(call, "authValue"))) return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
            if (agent.cashoutBalance.compareTo(amount) < 0) return AgentBackend.status("FAIL", 240011, "Insufficient balance in your earnings wallet");
            String[] account = null;
            if (toBank) {
                int id = (int) PlatformEndpoints.parse(Calls.str(call, "settlementInfoId"));
                for (String[] a : settlementAccounts(agent)) if (Integer.parseInt(a[0]) == id) account = a;
                if (account == null) return AgentBackend.status("FAIL", 240009, "Settlement account not found");
            }
            JsonObject entry;
            synchronized (backend) {
                agent.cashoutBalance = agent.cashoutBalance.subtract(amount);
                entry = backend.book(agent, toBank ? "ONDEMAND_SETTLEMENT" : "SETTLEMENT_TO_WALLET", amount, charge,
                        toBank ? null : "CR", "SUCCESS", obj("clientRef", Money.clientRef(backend, call),
                                "settlementMode", Calls.str(call, "transferMode"), "beneficiaryAccount", account == null ? null : account[1],
                                "beneficiaryIFSC", account == null ? null : account[2], "beneficiaryBank", account == null ? null : account[3]));
            }
            String rrn = AepsEndpoints.rrnOf(entry.get("reference").getAsString());
            entry.addProperty("rrn", rrn);
            JsonObject answer = Money.answer(agent, entry, null, toBank ? "Amount sent to your bank account" : "Amount moved to your main wallet");
            put(answer, "displayInfo", obj("Reference", entry.get("reference").getAsString(), "Amount", Calls.money(amount),
                    "Charges", Calls.money(charge), "Earnings wallet balance", Calls.money(agent.cashoutBalance),
                    "Main wallet balance", Calls.money(agent.balance)));
            return answer;
        });

        backend.on("settlementSettings", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String sub = call.headers.getOrDefault("functionsubcode", "").trim().toUpperCase();
            if (sub.contains("UPDATE") || sub.contains("ENABLE") || sub.contains("DISABLE")) {
                agent.attributes.put("settlementEnabled", sub.contains("DISABLE") ? "NO" : "YES");
                history(backend, agent, sub);
            }
            List<String[]> accounts = settlementAccounts(agent);
            String[] primary = accounts.isEmpty() ? null : accounts.get(0);
            for (String[] a : accounts) if ("YES".equals(a[5])) primary = a;
            JsonObject answer = AgentBackend.success();
            put(answer, "isSettlementEnabled", agent.attributes.getOrDefault("settlementEnabled", primary == null ? "NO" : "YES"),
                    "settlementMode", agent.attributes.getOrDefault("settlementMode", "ON_DEMAND"),
                    "accountNumber", primary == null ? null : primary[1], "bankIFSCCode", primary == null ? null : primary[2],
                    "bankName", primary == null ? null : primary[3], "accountHolderName", primary == null ? null : primary[4],
                    "accountDetailStatus", primary == null ? "NOT_ADDED" : "VERIFIED",
                    "accountDetailStatusMessage", primary == null ? "No settlement account added" : "Account verified", "blockRemark", null);
            return answer;
        });

        backend.on("settlementSettingHistory", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonArray history = new JsonArray();
            for (Map.Entry<String, String> e : agent.attributes.entrySet()) {
                if (!e.getKey().startsWith("settlementHistory:")) continue;
                String[] parts = e.getValue().split("\\|");
                history.add(obj("updateType", parts[0], "updateRemark", parts[0], "updateDate", Long.parseLong(parts[1]),
                        "userName", agent.fullName(), "accountDetailStatus", "VERIFIED", "inspectionRemark", ""));
            }
            JsonObject answer = AgentBackend.success();
            put(answer, "offSet", 0, "pageSize", history.size(), "totalSize", history.size(), "settingHistory", history);
            return answer;
        });

        AgentBackend.Handler byActor = (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String reference = Calls.str(Calls.element(Calls.request(call), "referenceDetails"), "referenceNoValue");
            // The reference type, actor type, handle type and partner come in as the codes the app sends elsewhere.
            String codes = Calls.str(call, "referenceNoType") + "|" + Calls.str(Calls.element(Calls.request(call), "actorDetails"), "actorType")
                    + "|" + Calls.str(call, "handleType") + "|" + Calls.str(call, "partnerId");
            if (!codes.matches("(DRAVIVO|CLIENT|PARTNER|null)\\|(CUSTOMER|AGENT|null)\\|(MSISDN|VPA|null)\\|[A-Za-z0-9_-]+")) {
                return AgentBackend.status("FAIL", 220601, "Unknown reference, actor, handle or partner type: " + codes);
            }
            JsonArray list = new JsonArray();
            for (JsonObject t : backend.transactionsOf(agent, "ONDEMAND_SETTLEMENT", "SETTLEMENT_TO_WALLET", "WALLET_LOAD_GATEWAY")) {
                if (reference != null && !reference.isEmpty() && backend.findTransaction(agent, reference) != t) continue;
                String status = Calls.text(t, "status");
                list.add(obj("dravivoReferenceNo", t.get("reference"), "partnerReferenceNo", t.has("rrn") ? t.get("rrn") : t.get("clientRef"),
                        "transactionAmount", t.get("amount"), "transactionCharge", t.get("charges"), "charges", t.get("charges"),
                        "transactionDate", Calls.text(t, "dateTime") + ".0", "transactionStatus", status, "transactionType", t.get("txnType"),
                        "transactionMessage", "SUCCESS".equals(status) ? "Completed" : status, "transactionPurpose", "SETTLEMENT",
                        "settlementMode", t.get("settlementMode")));
            }
            if (list.size() == 0) return AgentBackend.status("FAIL", 220602, "No transactions found");
            JsonObject answer = AgentBackend.success();
            put(answer, "actorDetails", obj("handleType", "MSISDN", "handleValue", agent.mobile), "txnDetails", list);
            return answer;
        };
        backend.on("statusInquiryByActor", byActor);
        backend.on("statusInquiryByReference", byActor);

        backend.on("initiateMerchantPayment", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String via = call.headers.getOrDefault("functionsubcode", "").trim();
            if (via.equals("PAYMENT_LINK") || "UPI".equals(Calls.str(call, "paymentMode"))) return ServiceEndpoints.payerPays(backend, call, agent, via.equals("PAYMENT_LINK") ? via : "COLLECT_VIA_UPI");
            String mobile = Calls.str(Calls.element(Calls.request(call), "payerDetails"), "handleValue");
            CustomerWallet w;
            synchronized (wallets) {
                w = mobile == null ? null : wallets.get(mobile);
            }
            BigDecimal amount = Calls.amount(call, "transactionAmount");
            if (w == null) return AgentBackend.status("FAIL", 240003, "No wallet found for " + mobile);
            if (amount.signum() <= 0) return AgentBackend.status("FAIL", 240004, "Please enter a valid amount");
            if (w.balance.compareTo(amount) < 0) return AgentBackend.status("FAIL", 240012, "Insufficient balance in the customer's wallet");
            String requestId = "PR" + backend.nextReference();
            synchronized (collects) {
                collects.put(requestId, new String[]{mobile, Calls.money(amount)});
            }
            backend.sendOtp(mobile, "paying Rs " + Calls.money(amount) + " to " + agent.shopName);
            return put(AgentBackend.status("SUCCESS", 0, "OTP sent to the customer"), "requestId", requestId,
                    "transactionAmount", Calls.money(amount));
        });

        backend.on("confirmMerchantPayment", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String requestId = Calls.str(call, "paymentRequestId");
            String[] pending;
            synchronized (collects) {
                pending = requestId == null ? null : collects.get(requestId);
            }
            if (pending == null) return AgentBackend.status("FAIL", 240013, "Payment request not found");
            String otp = Calls.str(Calls.element(Calls.request(call), "payerDetails"), "authValue", "otp");
            if (otp == null) otp = Calls.str(call, "otp");
            if (!backend.checkOtp(pending[0], otp)) return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            CustomerWallet w;
            synchronized (wallets) {
                w = wallets.get(pending[0]);
            }
            BigDecimal amount = new BigDecimal(pending[1]);
            if (w.balance.compareTo(amount) < 0) return AgentBackend.status("FAIL", 240012, "Insufficient balance in the customer's wallet");
            w.balance = w.balance.subtract(amount);
            synchronized (collects) {
                collects.remove(requestId);
            }
            JsonObject entry = backend.book(agent, "COLLECT_FROM_WALLET", amount, BigDecimal.ZERO, "CR", "SUCCESS",
                    obj("clientRef", requestId, "customerMobile", pending[0], "customerName", w.name));
            return Money.answer(agent, entry, null, "Payment received from the customer's wallet", "Customer", pending[0]);
        });

        backend.on("getUserInfoList", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonArray users = arr(obj("userIdType", "MSISDN", "userIdValue", agent.mobile, "userName", agent.fullName(),
                    "metadata", obj("DOB", agent.attributes.getOrDefault("dob", "01-01-1985"), "GENDER", agent.attributes.getOrDefault("gender", "MALE"), "PHOTO", null)));
            JsonObject answer = AgentBackend.success();
            put(answer, "orgCode", agent.orgCode(), "userInfoList", users);
            return answer;
        });
    }

    /** Wallet load by payment gateway (Razorpay): TRIAL gives the charge, REAL books it PENDING until the status enquiry. */
    private static JsonObject gatewayLoad(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        BigDecimal amount = Calls.amount(call, "transactionAmount");
        if (amount.signum() <= 0) return AgentBackend.status("FAIL", 240004, "Please enter a valid amount");
        String mode = Calls.str(call, "paymentMode");
        BigDecimal charge = gatewayCharge(amount, mode);
        String clientRef = Money.clientRef(backend, call);
        JsonObject answer;
        if (Money.isTrial(call)) {
            agent.attributes.put("gatewayMode", mode);
            answer = AgentBackend.status("SUCCESS", 0, "Charges");
        } else {
            JsonObject entry = backend.book(agent, "WALLET_LOAD_GATEWAY", amount.subtract(charge), charge, "CR", "PENDING",
                    obj("clientRef", clientRef, "paymentMode", mode, "grossAmount", Calls.money(amount)));
            answer = AgentBackend.status("SUCCESS", 0, "Payment initiated");
            answer.addProperty("dravivoRefNumber", entry.get("reference").getAsString());
        }
        put(answer, "clientRefNumber", clientRef, "remarks", Calls.str(call, "remarks"), "actorDetails", obj("actorName", agent.fullName()),
                "transactionDetails", arr(
                        obj("componentType", "SOURCE_AMOUNT", "componentCode", "TXN_AMOUNT", "accountingType", "CREDIT", "componentAmount", Calls.money(amount)),
                        obj("componentType", "CHARGE", "componentCode", "PG_CHARGE", "accountingType", "DISPLAY_TO_CUSTOMER", "componentAmount", Calls.money(charge))));
        return answer;
    }

    /** The gateway's charge: none by UPI, 1.2% by the other modes. */
    private static BigDecimal gatewayCharge(BigDecimal amount, String mode) {
        return "UPI".equalsIgnoreCase(mode) ? BigDecimal.ZERO
                : amount.multiply(new BigDecimal("0.012")).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    /** statusInquiry (PAYMENT-GATEWAY): the gateway confirms a paid load and the wallet is credited. */
    static JsonObject gatewayStatus(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        String reference = Calls.str(call, "referenceNoValue", "clientRefNumber", "dravivoRefNumber");
        JsonObject t = backend.findTransaction(agent, reference);
        if (t == null) return AgentBackend.status("FAIL", 220602, "No transaction found for " + reference);
        if ("PENDING".equals(Calls.text(t, "status"))) {
            synchronized (backend) {
                agent.balance = agent.balance.add(new BigDecimal(Calls.text(t, "amount")));
                t.addProperty("status", "SUCCESS");
                t.addProperty("balanceAfter", Calls.money(agent.balance));
            }
        }
        JsonObject answer = AgentBackend.success();
        put(answer, "actorDetails", obj("handleType", "MSISDN", "handleValue", agent.mobile),
                "txnDetails", arr(obj("dravivoReferenceNo", t.get("reference"), "partnerReferenceNo", t.get("clientRef"),
                        "transactionAmount", t.has("grossAmount") ? t.get("grossAmount") : t.get("amount"), "transactionCharge", t.get("charges"),
                        "transactionDate", Calls.text(t, "dateTime") + ".0", "transactionStatus", t.get("status"), "transactionType", t.get("txnType"),
                        "transactionMessage", "Wallet loaded")),
                "balanceDetails", arr(obj("actorType", "AGENT", "walletType", "AGENT_WALLET", "balanceAfterTransaction", Calls.money(agent.balance))));
        return answer;
    }

    private static JsonObject loadHistory(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        JsonArray list = new JsonArray();
        List<JsonObject> all = backend.transactionsOf(agent, "WALLET_LOAD_REQUEST");
        // The page the app asks for: offset and pageSize.
        int offset = Integer.parseInt(Calls.str(call, "offset") == null ? "0" : Calls.str(call, "offset"));
        int pageSize = Integer.parseInt(Calls.str(call, "pageSize") == null ? "10" : Calls.str(call, "pageSize"));
        for (JsonObject t : all.subList(Math.min(offset, all.size()), Math.min(offset + pageSize, all.size()))) {
            list.add(obj("id", t.get("reference"), "amount", t.get("amount"), "createdOn", t.get("dateTime"),
                    "depositAccountNumber", t.get("depositAccountNumber"), "depositDate", t.get("depositDate"), "depositType", t.get("depositType"),
                    "documentUrl", t.get("documentUrl"), "processedOn", t.has("processedOn") ? t.get("processedOn") : null,
                    "remarks", "SUCCESS".equals(Calls.text(t, "status")) ? "Credited" : "PENDING".equals(Calls.text(t, "status")) ? "Under verification" : "Rejected",
                    "utrNumber", t.get("utrNumber"), "van", "DRV" + agent.mobile));
        }
        JsonObject answer = AgentBackend.success();
        put(answer, "cspCode", agent.orgCode(), "offset", offset, "pageSize", pageSize, "totalCount", all.size(), "transactionList", list);
        return answer;
    }

    /** Keeps a change of the agent's settlement settings for the settings history: its type and time. */
    private static void history(AgentBackend backend, AgentBackend.Agent agent, String type) {
        agent.attributes.put("settlementHistory:" + backend.nextReference(), type + "|" + System.currentTimeMillis());
    }

    /** The agent's settlement accounts: id, account, IFSC, bank, holder, primary, mode, status, date. */
    static List<String[]> settlementAccounts(AgentBackend.Agent agent) {
        return settlementAccounts(agent, "settlement:");
    }

    /** The accounts kept under the prefix: the agent's ("settlement:") or the deleted ones ("settlementDeleted:"). */
    static List<String[]> settlementAccounts(AgentBackend.Agent agent, String prefix) {
        List<String[]> out = new ArrayList<>();
        for (Map.Entry<String, String> e : agent.attributes.entrySet()) {
            if (!e.getKey().startsWith(prefix)) continue;
            String[] parts = e.getValue().split("\\|", -1);
            String[] row = new String[parts.length + 1];
            row[0] = e.getKey().substring(prefix.length());
            System.arraycopy(parts, 0, row, 1, parts.length);
            out.add(row);
        }
        return out;
    }
}
