/*
 * Stand-in for the app's backend: the endpoints of the start, login and home screen (keys, master
 * data, login, device registration, menu, balance, profile), each answered in the shape that the
 * app's response class reads, computed from the request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import static backend.Calls.arr;
import static backend.Calls.obj;
import static backend.Calls.put;

final class AgentEndpoints {

    /** Where this server serves the banner image of the shared merchant QR card. */
    static final String QR_TEMPLATE = "/img/qr_code_template.png";

    /**
     * The transaction menu the server offers: category code, label, then the item codes (the codes
     * unnamed/TxnRouter maps to screens), each with its partner. Menu definitions are data.
     */
    static final String[][] MENU = {
            {"BANKING", "Banking",
                    "RBL_BANKING_BALANCE:RBL", "RBL_BANKING_WITHDRAWAL:RBL", "RBL_BANKING_DEPOSIT:RBL",
                    "RBL_BANKING_TRANSFER:RBL", "RBL_BANKING_MINISTATEMENT:RBL", "RBL_BANKING_RRN_STATUS:RBL",
                    "YBL_BANKING_BALANCE:YBL", "YBL_BANKING_WITHDRAWAL:YBL", "YBL_BANKING_DEPOSIT:YBL",
                    "YBL_BANKING_MINISTATEMENT:YBL", "NSDL_BANKING_BALANCE:NSDL", "NSDL_BANKING_WITHDRAWAL:NSDL",
                    "NSDL_BANKING_MINISTATEMENT:NSDL", "FINGPAY_BANKING_BALANCE:FINGPAY",
                    "FINGPAY_BANKING_WITHDRAWAL:FINGPAY", "FINGPAY_BANKING_MINISTATEMENT:FINGPAY",
                    "INDUSIND_BANKING_BALANCE:INDUSIND", "INDUSIND_BANKING_WITHDRAWAL:INDUSIND",
                    "INDUSIND_BANKING_MINISTATEMENT:INDUSIND", "INDUSIND_BANKING_BIOAUTH:INDUSIND",
                    "IDFC_BALANCE:IDFC", "IDFC_WITHDRAWAL:IDFC", "IDFC_DEPOSIT:IDFC", "IDFC_TRANSFER:IDFC",
                    "IDFC_STATEMENT:IDFC", "IDFC_RRN_STATUS:IDFC", "IDFC_ADD_DEVICE:IDFC", "IDFC_NEW_ACCOUNT:IDFC",
                    "BANKING_BALANCE:AXIS", "BANKING_WITHDRAWAL:AXIS", "BANKING_DEPOSIT:AXIS", "BANKING_TRANSFER:AXIS",
                    "BANKING_RRN_STATUS:AXIS", "BANKING_EKYC_ACCOUNT:AXIS", "BANKING_EKYC_ACCOUNT_STATUS:AXIS",
                    "AADHAAR_MOBILE_UPDATE:YBL"},
            // No CASH_DEPOSIT group: the app keeps an item code in one group only, and the home grid's
            // deposit looks its item up in BANKING (the partner check, a later tap of the day) or, after
            // the day's deposit login, in CASH_DEPOSIT, falling back to BANKING when there is no such group.
            {"AADHAAR_PAY", "Aadhaar Pay", "YBL_AADHAAR_PAY:YBL"},
            // The money-transfer screen lists this group and opens the three items it knows; the
            // remitter step then goes on to the partner's own item.
            {"MONEY_TRANSFER", "Money Transfer",
                    "DRAVIVO_REMITTANCE_C2A:DRAVIVO", "DRAVIVO_REMITTANCE_STATUS_ENQUIRY:DRAVIVO",
                    "DRAVIVO_REMITTANCE_REFUND_REPORT:DRAVIVO"},
            {"REMITTANCE", "Remittance", "RBL_REMITTANCE_C2A:RBL", "RBL_REMITTANCE_W2A:RBL", "RBL_REMITTANCE_STATUS_INQUIRY:RBL",
                    "YBL_REMITTANCE_C2A:YBL", "YBL_REMITTANCE_STATUS_ENQUIRY:YBL",
                    "AXIS_REMITTANCE_C2A:AXIS", "AXIS_REMITTANCE_STATUS_INQUIRY:AXIS",
                    "FINO_REMITTANCE_C2A:FINO", "FINO_REMITTANCE_STATUS_ENQUIRY:FINO",
                    "PAYTM_REMITTANCE_C2A:PAYTM", "PAYTM_REMITTANCE_STATUS_ENQUIRY:PAYTM",
                    "EZYPAY_REMITTANCE_C2A:EZYPAY"},
            // The home's wallet-load icon lists this group (NewTransactionListActivity, TXN_CODE LOAD_WALLET).
            {"LOAD_WALLET", "Customer Wallet", "WALLET_CREATE_WALLET:RBL", "WALLET_DEPOSIT:RBL", "RBL_UPGRADE_WALLET:RBL",
                    "WALLET_LOAD_HELP:DRAVIVO"},
            {"BILL_PAYMENTS", "Bill Payments", "ELECTRICITY:BBPS", "BILLPAY_STATUS_INQUIRY:BBPS"},
            {"RECHARGES", "Recharges", "MOBILE:DRAVIVO", "DTH:DRAVIVO", "DATACARD:DRAVIVO",
                    "RECHARGES_STATUS_INQUIRY:DRAVIVO", "CRPF:DRAVIVO"},
            {"CASH_SERVICES", "Cash Collection", "CAPITAL_FIRST:CAPITAL_FIRST", "CAPITAL_FIRST_CONSUMER:CAPITAL_FIRST",
                    "SWIGGY:SWIGGY", "FULLERTON:FULLERTON", "TVSE_CMS:TVSE", "FINO_CMS:FINO",
                    "FINO_CMS_STATUS_INQUIRY:FINO", "SETU_CMS:SETU", "FLIPKART_CMS:FLIPKART", "AIRTEL_CMS:AIRTEL",
                    "AIRTEL_CMS_STATUS_ENQUIRY:AIRTEL"},
            {"MANAGE_WALLET", "Manage Wallet", "WALLET_LOAD_REQUEST:DRAVIVO", "WALLET_LOAD_HISTORY:DRAVIVO",
                    "UPDATE_SETTLEMENT:DRAVIVO", "MANAGE_BALANCE:DRAVIVO",
                    "SETTLEMENT_STATUS_ENQUIRY:DRAVIVO"},
            {"QR_PAYMENTS", "QR Payments", "COLLECT_FROM_WALLET:IDFC", "PAYMENT_LINK:RAZORPAY", "COLLECT_VIA_UPI:IDFC",
                    "VIEW_QR_CODE:IDFC", "VIEW_TRANSACTIONS:IDFC", "VERIFY_QR_CODE:IDFC"},
            {"GOLD_SILVER", "Gold & Silver", "PURCHASE_GOLD:AUGMONT", "FAQ_GOLD:AUGMONT", "GOLD_ORDER_HISTORY:AUGMONT",
                    "REGISTER_CUSTOMER:DVARA", "SHOP_GOLD:DVARA"},
            {"INSURANCE", "Insurance", "TWO_WHEELER_INSURANCE:TATA_AIG", "INSURANCE_STATUS_INQUIRY:TATA_AIG",
                    "INSURANCE_FETCH_PDF:TATA_AIG", "ADITYA_BIRLA_TERM_INSURANCE:ADITYA_BIRLA",
                    "ZOPPER_TERM_INSURANCE:ZOPPER", "ADITYA_BIRLA_HOSPICASH:ADITYA_BIRLA", "LIFE_INSURANCE:DRAVIVO"},
            {"HEALTHCARE", "Healthcare", "CLINIK_HEALTH_INSURANCE:CLINIK", "CLINIK_CORONA_INSURANCE:CLINIK",
                    "CLINIK_TELECONSULT:CLINIK"},
            {"LOAN", "Loans", "LOAN_DEPOSIT:DRAVIVO", "LOAN_WITHDRAWAL:DRAVIVO", "HAPPY_LOANS:HAPPY"},
            {"MATM", "Micro ATM", "EQUITAS_MATM_WITHDRAWAL:EQUITAS", "EQUITAS_MATM_BALANCE_ENQUIRY:EQUITAS",
                    "EQUITAS_MATM_POS_TRANSACTION:EQUITAS", "MOSAMBEE_MATM_WITHDRAWAL:MOSAMBEE",
                    "MOSAMBEE_MATM_BALANCE_ENQUIRY:MOSAMBEE"},
            {"OTT", "OTT", "MICROSOFT_OTT_PAYMENT:MISHTU", "MICROSOFT_OTT_DASHBOARD:MISHTU"},
    };

    /**
     * Banners (image type: LOGIN on the login screen, Banner in the home's pager; priority,
     * description); the image is served from the backend's host.
     */
    private static final String[][] BANNERS = {
            {"LOGIN", "1", "Withdraw cash with Aadhaar at your shop"},
            {"LOGIN", "2", "Send money to any bank account"},
            {"Banner", "1", "Pay electricity bills for your customers"},
            {"Banner", "2", "Recharge mobiles and DTH"},
    };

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
                // A device the agent has not registered: the server sends the registration SMS and
                // the app waits for it (OTPSMSReceiver sends the SMS back with registerDevice while
                // the sender code is NOVPAY).
                backend.sendOtp(mobile, "your Device Registration on Dravivo");
                JsonObject answer = AgentBackend.status("SUCCESS", 200050, "Device not registered");
                answer.addProperty("senderCode", "NOVPAY");
                return answer;
            }
            byte[] aesKey = backend.rsaDecrypt(false, string(request, "aesKey"));
            String token = backend.openSession(known);
            JsonObject answer = AgentBackend.success();
            answer.addProperty("sessionToken", AgentBackend.aesEncrypt(aesKey, token));
            answer.addProperty("firstName", known.firstName);
            answer.addProperty("lastName", known.lastName);
            answer.addProperty("shopName", known.shopName);
            answer.addProperty("orgCode", known.orgCode());
            answer.addProperty("orgType", "AGENT");
            answer.addProperty("emailId", known.mobile + "@agents.invalid");
            answer.addProperty("lastLoginTime", known.lastLoginTime);
            known.lastLoginTime = Calls.now("dd-MM-yyyy HH:mm:ss");
            answer.addProperty("doGeoFencing", known.shopLatLong == null ? "NO" : "YES");
            answer.addProperty("geoFencingRangeInKm", known.geoFencingRangeInKm);
            answer.addProperty("agentShopLatLong", known.shopLatLong);
            answer.addProperty("aepsPartner", known.aepsPartner);
            answer.addProperty("dmtPartner", known.dmtPartner);
            answer.addProperty("virtualAccNumber", "DRV" + known.mobile);
            answer.addProperty("loanConsentProvided", known.attributes.containsKey("loanConsent") ? "YES" : "NO");
            answer.addProperty("visibilityStatus", "VISIBLE");
            answer.addProperty("walletManagedByBank", "NO");
            answer.addProperty("allowedONDC", "YES");
            answer.addProperty("allowedQRCodeDeposit", "NO");
            answer.addProperty("yblRemittanceTutorialWatched", known.tutorialWatched ? "YES" : "NO");
            JsonArray metaData = new JsonArray();
            metaData.add(obj("dataLabel", "MERCHANT_PRIMARY_VPA", "dataValue", known.mobile + "@dravivo"));
            // The card-reader (PNSol) merchant key of the agent's micro-ATM account; the app keeps it only when it is the last entry.
            metaData.add(obj("dataLabel", "PAYSWIFF_MERCHANT_API_KEY", "dataValue", "PSW" + known.mobile));
            answer.add("metaData", metaData);
            answer.add("banner_details", banners(backend, null));
            return answer;
        });

        backend.on("registerDevice", (call, agent) -> {
            // The app sends the registration SMS it received together with the login request it
            // made (handle, encrypted MPIN); the OTP in the SMS must be the one the server sent.
            JsonObject request = Calls.request(call);
            JsonElement details = request.get("deviceDetails");
            String mobile = Calls.str(details, "handleValue");
            if (mobile == null) mobile = call.headers.get("useridvalue");
            AgentBackend.Agent known = mobile == null ? null : backend.agent(mobile);
            if (known == null) return AgentBackend.status("FAIL", 200001, "Agent not registered");
            if (!backend.checkOtp(mobile, findDigits(request.get("otpSMSMessage")))) {
                return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            }
            String mpin = Calls.str(details, "authValue");
            if (mpin != null && !backend.checkMpin(known, mpin)) {
                return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
            }
            known.devices.add(call.headers.get("deviceid"));
            return AgentBackend.status("SUCCESS", 0, "Device registered successfully");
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
            answer.add("balanceSummary", balanceSummary(agent));
            JsonArray masterData = new JsonArray();
            masterData.add(obj("dataType", "MASTER_DATA", "dataSubType", "LATEST_VERSION", "code", "LATEST_VERSION",
                    "value", MasterDataTable.VERSION, "version", MasterDataTable.VERSION, "opCode", "INSERT"));
            answer.add("masterDataList", masterData);
            return answer;
        });

        backend.onRaw(QR_TEMPLATE, exchange -> {
            java.awt.image.BufferedImage banner = new java.awt.image.BufferedImage(300, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = banner.createGraphics();
            g.setColor(new java.awt.Color(21, 101, 192));
            g.fillRect(0, 0, 300, 60);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(banner, "png", png);
            backend.record(exchange.getRequestURI().getPath(), new byte[0]);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });

        backend.on("getMasterData", (call, agent) -> {
            JsonObject answer = AgentBackend.success();
            JsonArray keys = new JsonArray();
            JsonObject lists = new JsonObject();
            JsonElement asked = Calls.body(call).get("masterDataList");
            // the AIG lists (the vehicle's, and the customer's address from the pincode) are read as one flat list
            JsonArray aig = MasterDataTable.aig(asked);
            if (aig != null) {
                return aig.size() == 0 ? AgentBackend.status("FAIL", 270014, "No such pincode") : put(answer, "masterDataList", aig);
            }
            if (asked != null && asked.isJsonArray()) {
                for (JsonElement e : asked.getAsJsonArray()) {
                    JsonObject entry = e.getAsJsonObject();
                    String type = Calls.text(entry, "type");
                    String subType = Calls.text(entry, "subType");
                    String key = MasterDataTable.key(Calls.text(entry, "partnerId"), type, subType);
                    JsonArray rows = MasterDataTable.entries(key, type, subType);
                    for (JsonElement row : rows == null ? new JsonArray() : rows) {
                        String value = backend.masterData.get(Calls.text(row.getAsJsonObject(), "id"));
                        if (value != null) row.getAsJsonObject().addProperty("value", value);
                    }
                    if (key.equals("DRAVIVO_QR_CODE_TEMPLATE_UPI")) rows.get(0).getAsJsonObject().addProperty("value", backend.url() + QR_TEMPLATE);
                    if (rows != null && !lists.has(key)) {
                        keys.add(key);
                        lists.add(key, rows);
                    }
                }
            }
            answer.add("keys", keys);
            answer.add("masterDataList", lists);
            return answer;
        });

        backend.on("isRealmUpdateComplete", (call, agent) -> {
            if (agent == null) return sessionExpired();
            // The device's local store is current when it runs the version it reports.
            String version = Calls.str(call, "currentAppVersion");
            agent.attributes.put("appVersion:" + Calls.str(call, "deviceId"), version);
            return put(AgentBackend.success(), "isRealmUpdateComplete", "YES");
        });

        AgentBackend.Handler menu = (call, agent) -> {
            if (agent == null) return sessionExpired();
            String category = Calls.str(call, "txnCategory");
            JsonArray categories = new JsonArray();
            for (String[] group : MENU) {
                if (category != null && !"ALL".equalsIgnoreCase(category) && !category.equalsIgnoreCase(group[0])) continue;
                // The groups the agent's profile lacks (comma-separated) are not offered.
                if (Arrays.asList(agent.attributes.getOrDefault("absentGroups", "").split(",")).contains(group[0])) continue;
                JsonArray items = new JsonArray();
                for (int i = 2; i < group.length; i++) {
                    String[] codePartner = group[i].split(":");
                    String remarks = agent.attributes.get("blocked:" + codePartner[0]);
                    items.add(obj("code", codePartner[0], "label", AepsEndpoints.menuLabel(agent, codePartner[0], codePartner[1]), "partner", codePartner[1],
                            "displayOrder", String.valueOf(i - 1), "minimumAppVersionRequired", "1",
                            "blocked", remarks != null, "blockedFrom", 0, "blockedTo", 0, "blockingRemarks", remarks));
                }
                JsonObject txnGroup = obj("code", group[0], "label", group[1], "whereToShow", "HOME",
                        "branding", obj("bgColor", "#1565C0", "logoUrl", backend.url() + "/static/" + group[0].toLowerCase() + ".png"),
                        "txnItems", items);
                categories.add(obj("code", group[0], "txnGroups", arr(txnGroup)));
            }
            JsonObject answer = AgentBackend.success();
            answer.addProperty("updateAddress", agent.attributes.containsKey("line1") ? "NO" : "YES");
            answer.add("txnCategoryList", categories);
            return answer;
        };
        backend.on("getTransactionMenuListNew", menu);
        backend.on("getTransactionMenuList", menu);

        backend.on("getAgentProfile", (call, agent) -> {
            if (call.path.startsWith(AgentBackend.PLATFORM_PATH)) {
                if (agent == null) return AgentBackend.platformStatus("FAIL", 200099, "Session expired");
                JsonObject answer = AgentBackend.platformSuccess();
                put(answer, "agent_id", Integer.parseInt(agent.mobile.substring(agent.mobile.length() - 6)),
                        "uid", "UID" + agent.mobile,
                        "onboarding_stage", "KYC_VERIFIED".equals(agent.kycStatus) ? "ACTIVE" : agent.kycStatus,
                        "retail_agreement_flag", agent.termsAccepted,
                        "prompt_agreement", agent.termsAccepted ? null : "TNC_RETAILER",
                        "prompt_terms", agent.termsAccepted ? null : "TNC_RETAILER",
                        "matm_partner", "EQUITAS",
                        "partner_attributes", new JsonArray(),
                        "corporate_attributes", arr(obj("attr_key", "AEPS_PARTNER", "attr_value", agent.aepsPartner)));
                return answer;
            }
            if (agent == null && "ONBOARDING".equalsIgnoreCase(call.headers.getOrDefault("functioncode", "").trim())) {
                // Self-registration asks whether the number already belongs to a retailer.
                String mobile = Calls.str(call, "handleValue");
                agent = mobile == null ? null : backend.agent(mobile);
                if (agent == null) return AgentBackend.status("FAIL", 220454, "Agent not found");
            }
            if (agent == null) return sessionExpired();
            JsonObject answer = AgentBackend.success();
            put(answer, "name", agent.fullName(), "shopName", agent.shopName,
                    "agentShopLatLong", agent.shopLatLong,
                    "doGeoFencing", agent.shopLatLong == null ? "NO" : "YES",
                    "geoFencingRangeInKm", agent.geoFencingRangeInKm,
                    "dob", agent.attributes.getOrDefault("dob", "01-01-1985"),
                    "gender", agent.attributes.getOrDefault("gender", "MALE"),
                    "agentDetails", obj("billAvenueAgentId", "BA" + agent.mobile, "axisBbpsAgentId", "AX" + agent.mobile),
                    "address", address(agent));
            return answer;
        });

        backend.on("getAgentOnboardingProfile", (call, agent) -> {
            if (agent == null) return sessionExpired();
            JsonObject answer = AgentBackend.success();
            JsonObject a = address(agent);
            put(answer, "name", agent.fullName(), "orgCode", agent.orgCode(), "onboardingStatus", agent.kycStatus,
                    "isKycChangeRequired", agent.kycChangeRequired, "sourceMsisdn", agent.mobile,
                    "sourceName", agent.fullName(), "sourceOrgCode", agent.orgCode(), "sourceOrgType", "AGENT",
                    "address", obj("line1", a.get("line1"), "line2", a.get("line2"), "line3", a.get("line3"),
                            "pincode", a.get("pincode"), "state", a.get("state"), "stateCode", agent.attributes.getOrDefault("stateCode", "KA"),
                            "district", a.get("district"), "districtCode", agent.attributes.getOrDefault("districtCode", "572"),
                            "subsdistrict", a.get("subDistrict"), "subsdistrictCode", agent.attributes.getOrDefault("subDistrictCode", "5720"),
                            "vtc", a.get("vtc"), "vtcCode", agent.attributes.getOrDefault("vtcCode", "57200")),
                    "documentDetails", documents(agent));
            return answer;
        });

        backend.on("updateDeviceGCMId", (call, agent) -> {
            if (agent == null) return sessionExpired();
            agent.gcmId = Calls.str(call, "gcmId");
            return AgentBackend.success();
        });

        backend.on("deviceBlockOrUnblock", (call, agent) -> {
            if (agent == null) return sessionExpired();
            String action = call.headers.getOrDefault("functioncode", "CHECK").trim();
            String device = Calls.str(call, "deviceType") + ":" + Calls.str(call, "uniqueDeviceCode");
            if ("BLOCK".equalsIgnoreCase(action)) {
                agent.blockedDevices.add(device);
                return AgentBackend.status("SUCCESS", 0, "Device blocked");
            }
            if ("UNBLOCK".equalsIgnoreCase(action)) {
                agent.blockedDevices.remove(device);
                return AgentBackend.status("SUCCESS", 0, "Device unblocked");
            }
            if (agent.blockedDevices.contains(device)) {
                return AgentBackend.status("FAIL", 220301, "This device is blocked. Please contact customer care");
            }
            return AgentBackend.status("SUCCESS", 0, "Device is active");
        });

        backend.on("setOrganizationAttribute", (call, agent) -> {
            if (agent == null) return sessionExpired();
            // The tutorial screen reports that the remittance tutorial was watched.
            agent.tutorialWatched = true;
            String name = Calls.str(call, "attributeName", "name", "key");
            String value = Calls.str(call, "attributeValue", "value");
            if (name != null) agent.attributes.put(name, value);
            return AgentBackend.success();
        });

        backend.on("changeMPIN", (call, agent) -> {
            if (agent == null) return sessionExpired();
            JsonObject request = Calls.request(call);
            if (!backend.checkMpin(agent, string(request, "authValue"))) {
                return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
            }
            String fresh = backend.mpinHashOf(string(request, "newAuthValue"));
            String again = backend.mpinHashOf(string(request, "reEnterNewAuthValue"));
            if (fresh == null) return AgentBackend.status("FAIL", 200004, "Please enter a new MPIN");
            if (again != null && !fresh.equals(again)) {
                return AgentBackend.status("FAIL", 200005, "New MPIN and confirm MPIN do not match");
            }
            if (fresh.equals(agent.mpinHash)) {
                return AgentBackend.status("FAIL", 200006, "New MPIN must differ from the current MPIN");
            }
            agent.mpinHash = fresh;
            return AgentBackend.status("SUCCESS", 0, "MPIN changed successfully");
        });
    }

    /** The agent's wallets as BalanceSummaryResponse.BalanceSummary entries. */
    static JsonArray balanceSummary(AgentBackend.Agent agent) {
        return arr(obj("walletIdentifier", "AGENT_WALLET", "balance", Calls.money(agent.balance)),
                obj("walletIdentifier", "CASHOUT_WALLET", "balance", Calls.money(agent.cashoutBalance)));
    }

    /** The banner list (BannerNotification / LoginResponse banner_details), of one type or all. */
    static JsonArray banners(AgentBackend backend, String imageType) {
        JsonArray list = new JsonArray();
        int id = 1;
        for (String[] b : BANNERS) {
            if (imageType == null || imageType.equalsIgnoreCase(b[0])) {
                list.add(obj("banner_id", String.valueOf(id), "priority", b[1], "image_type", b[0],
                        "image_url", backend.url() + "/static/banner-" + id + ".png", "description", b[2],
                        "frequency", "ALWAYS", "route_type", "NONE", "route_path", null, "route_request", null));
            }
            id++;
        }
        return list;
    }

    /** The shop address the server holds for the agent (GoldAgentProfileResponse.Address). */
    static JsonObject address(AgentBackend.Agent agent) {
        Map<String, String> a = agent.attributes;
        String latitude = null, longitude = null;
        if (agent.shopLatLong != null) {
            String[] parts = agent.shopLatLong.split(",");
            longitude = parts[0];
            latitude = parts[1];
        }
        return obj("type", "SHOP", "line1", a.getOrDefault("line1", agent.shopName),
                "line2", a.getOrDefault("line2", "Main Road"), "line3", a.getOrDefault("line3", ""),
                "vtc", a.getOrDefault("vtc", "Bengaluru"), "subDistrict", a.getOrDefault("subDistrict", "Bengaluru North"),
                "district", a.getOrDefault("district", "Bengaluru Urban"), "state", a.getOrDefault("state", "Karnataka"),
                "country", "India", "pincode", a.getOrDefault("pincode", "560001"),
                "latitude", latitude, "longitude", longitude);
    }

    private static JsonArray documents(AgentBackend.Agent agent) {
        JsonArray docs = new JsonArray();
        for (String type : new String[]{"PAN", "AADHAAR"}) {
            // An agent whose KYC is pending has both entries, without numbers until they are uploaded.
            String number = agent.attributes.get("kyc:" + type);
            docs.add(obj("type", type, "identifier", number == null ? "" : Calls.masked(number), "name", agent.fullName(),
                    "dob", agent.attributes.getOrDefault("dob", ""), "status", number == null ? "PENDING" : agent.kycStatus, "remarks", "",
                    "urn", number == null ? "" : "URN" + number.hashCode(), "documentFiles", arr(obj("name", type.toLowerCase() + ".jpg", "page", 1))));
        }
        return docs;
    }

    /** "RBL_BANKING_BALANCE" -> "Rbl Banking Balance". */
    static String label(String code) {
        StringBuilder b = new StringBuilder();
        for (String word : code.split("_")) {
            if (word.isEmpty()) continue;
            if (b.length() > 0) b.append(' ');
            b.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return b.toString();
    }

    static JsonObject sessionExpired() {
        return AgentBackend.status("FAIL", 200099, "Session expired");
    }

    static JsonObject platformSessionExpired() {
        return AgentBackend.platformStatus("FAIL", 200099, "Session expired");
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
        if (element == null) return null;
        String text = element.isJsonPrimitive() ? element.getAsString() : element.toString();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(text);
        return m.find() ? m.group() : null;
    }

    static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
