/*
 * Stand-in for the app's backend: the networklib platform API under /acme/platform/api/2.0/
 * (unnamed/ApiClient, ApiClient2), answered in the networklib shape ("response_status" plus the
 * fields of the response class), computed from the request.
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

final class PlatformEndpoints {

    private PlatformEndpoints() {
    }

    static JsonObject ok(String message) {
        return AgentBackend.platformStatus("SUCCESS", 0, message);
    }

    static JsonObject fail(int code, String message) {
        return AgentBackend.platformStatus("FAIL", code, message);
    }

    /** The function code the networklib requests carry in their body headers. */
    static String function(AgentBackend.Received call) {
        String code = Calls.str(Calls.body(call).get("headers"), "function_code");
        if (code == null) code = call.headers.get("functioncode");
        return code == null ? "DEFAULT" : code.trim();
    }

    /** The agent named by the request (handle_value) or by the caller's headers, if the server knows it. */
    static AgentBackend.Agent named(AgentBackend backend, AgentBackend.Received call) {
        String mobile = Calls.str(Calls.request(call), "handle_value", "handleValue", "actor_handle_value", "mobile_number");
        if (mobile == null) mobile = call.headers.get("user_handle_value");
        if (mobile == null) mobile = call.headers.get("useridvalue");
        return mobile == null ? null : backend.agent(mobile);
    }

    static void register(AgentBackend backend) {
        /* pending self-registrations: mobile -> office id / validated flag */
        Map<String, String> registrations = new HashMap<>();

        backend.on("checkGeoFence", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            boolean outside = false;
            if (agent.shopLatLong != null) {
                double lat = parse(Calls.str(call, "current_lat"));
                double lng = parse(Calls.str(call, "current_long"));
                // With no known location the app sends 0.0; that cannot be judged outside.
                if (lat != 0 || lng != 0) {
                    String[] shop = agent.shopLatLong.split(",");
                    outside = distanceKm(lat, lng, parse(shop[1]), parse(shop[0])) > agent.geoFencingRangeInKm;
                }
            }
            agent.attributes.put("lastGeoFence:" + Calls.str(call, "txn_type"), outside ? "OUTSIDE" : "INSIDE");
            return put(ok("Success"), "doGeoFencing", outside);
        });

        backend.on("getBannerNotification", (call, agent) -> {
            // Banners are shown on the login screen too, before there is a session.
            JsonObject answer = ok("Success");
            answer.add("banner_details", AgentEndpoints.banners(backend, null));
            return answer;
        });

        backend.on("forgotAuthValue", (call, agent) -> {
            AgentBackend.Agent known = named(backend, call);
            if (known == null) return fail(200001, "Agent not registered");
            if ("CONFIRM".equalsIgnoreCase(function(call))) {
                JsonObject request = Calls.request(call);
                if (!backend.checkOtp(known.mobile, Calls.str(request, "otp"))) return fail(200003, "Invalid OTP");
                String pan = Calls.str(request, "document_value");
                if (pan == null || !known.pan.toUpperCase().endsWith(pan.toUpperCase()) || pan.length() < 6) {
                    return fail(200007, "PAN details do not match our records");
                }
                String hash = backend.mpinHashOf(Calls.str(request, "auth_value"));
                if (hash == null) return fail(200004, "Please enter a new MPIN");
                backend.setMpinHash(known, hash);
                backend.closeSessions(known);
                return ok("MPIN changed successfully");
            }
            backend.sendOtp(known.mobile, "resetting your MPIN");
            JsonObject answer = ok("OTP sent to " + Calls.masked(known.mobile));
            put(answer, "byod", "NO",
                    "agent_details", obj("first_name", known.firstName, "last_name", known.lastName,
                            "agent_code", known.orgCode(), "id", known.mobile),
                    "user_details", obj("id", known.mobile, "preferred_language", "en", "preferred_language_value", "English"),
                    "employee_details", obj("id", known.mobile));
            return answer;
        });

        backend.on("selfOnboardAgent", (call, agent) -> {
            JsonObject request = Calls.request(call);
            String mobile = Calls.str(request, "handle_value");
            if (mobile == null) return fail(220001, "Mobile number is required");
            String function = Calls.str(Calls.body(call).get("headers"), "function_sub_code");
            if (Calls.element(request, "agent_details") != null) {
                // CREATE / L1: the agent is created once the number was verified by OTP.
                if (backend.agent(mobile) != null) return fail(220002, "You are already registered as a retailer");
                if (!"VALIDATED".equals(registrations.get(mobile))) return fail(220003, "Please verify your mobile number first");
                String first = Calls.str(request, "first_name");
                String last = Calls.str(request, "last_name");
                String mpin = String.format("%04d", (int) (Math.abs(System.nanoTime()) % 10000));
                AgentBackend.Agent created = backend.addAgent(mobile, mpin, first == null ? "" : first,
                        last == null ? "" : last, (first == null ? "" : first) + " Store", "0.00");
                created.kycStatus = "PENDING_KYC_VERIFICATION";
                created.kycChangeRequired = true;
                created.attributes.put("officeId", Calls.str(request, "office_id"));
                created.devices.add(call.headers.get("deviceid"));
                registrations.remove(mobile);
                backend.sendSms(mobile, "Welcome to Dravivo. Your login MPIN is " + mpin + ". Please change it after login.");
                return ok("Registration successful. Your MPIN has been sent by SMS");
            }
            if ("VALIDATE-OTP".equalsIgnoreCase(function) || Calls.str(request, "otp") != null) {
                if (!backend.checkOtp(mobile, Calls.str(request, "otp"))) return fail(200003, "Invalid OTP");
                registrations.put(mobile, "VALIDATED");
                return ok("Mobile number verified");
            }
            if (backend.agent(mobile) != null) return fail(220002, "You are already registered as a retailer");
            backend.sendOtp(mobile, "your registration on Dravivo");
            registrations.put(mobile, "OTP_SENT");
            return ok("OTP sent to " + Calls.masked(mobile));
        });

        backend.on("getClusterByPinCode", (call, agent) -> {
            String pincode = Calls.str(call, "pincode");
            if (pincode == null || !pincode.matches("[1-9]\\d{5}")) return fail(220010, "Please enter a valid pincode");
            // The cluster is the postal region (first two digits), its office id follows from it.
            int region = Integer.parseInt(pincode.substring(0, 2));
            return put(ok("Success"), "pincode", pincode, "cluster", "CLUSTER-" + region, "office_id", 1000 + region);
        });

        backend.on("checkOnboardingPermission", (call, agent) -> {
            String pincode = Calls.str(call, "pincode");
            boolean allowed = pincode != null && pincode.matches("[1-9]\\d{5}");
            return put(allowed ? ok("Onboarding is open for " + pincode) : fail(220011, "Onboarding is not open for this pincode"),
                    "has_submitted", allowed ? "YES" : "NO");
        });

        backend.on("npsSurvey", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            String rating = Calls.str(call, "survey_response");
            if ("SUBMIT".equalsIgnoreCase(function(call)) && rating != null) {
                agent.attributes.put("npsRating", rating);
            }
            return put(ok("Success"), "has_submitted", agent.attributes.containsKey("npsRating") ? "YES" : "NO");
        });

        backend.on("retailerDemographicDetails", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            if ("SUBMIT".equalsIgnoreCase(function(call))) {
                JsonElement details = Calls.element(Calls.request(call), "agent_details");
                if (details == null || Calls.str(details, "shop_name") == null) return fail(220012, "Please fill in the details");
                for (Map.Entry<String, JsonElement> e : details.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) agent.attributes.put("demographic:" + e.getKey(), e.getValue().getAsString());
                }
                return put(ok("Thank you for sharing your details"), "has_submitted", "YES");
            }
            return put(ok("Success"), "has_submitted", agent.attributes.containsKey("demographic:shop_name") ? "YES" : "NO");
        });

        backend.on("acceptAgreement", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            if (!"YES".equalsIgnoreCase(Calls.str(call, "has_accepted"))) return fail(220013, "Please accept the agreement");
            agent.termsAccepted = true;
            agent.attributes.put("termsVersion", Calls.str(call, "terms_version"));
            return ok("Agreement accepted");
        });

        backend.on("getPlanDetails", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            // Subscriptions are not paid: every plan is offered, none is active.
            JsonArray plans = new JsonArray();
            String[][] offered = {{"CLASSIC", "Classic plan", "349", "365"}, {"PREMIUM", "Premium plan", "999", "365"}};
            for (String[] p : offered) {
                plans.add(obj("agentId", agent.mobile, "planName", p[0], "planDesc", p[1], "price", p[2],
                        "initial_price", p[2], "expiryDays", p[3], "planStatus", "INACTIVE", "inclusivePlan", p[0],
                        "imageUrl", backend.url() + "/static/plan-" + p[0].toLowerCase() + ".png"));
            }
            return put(ok("Success"), "agent_name", agent.fullName(), "paid_plan_status", "UNPAID",
                    "paid_plan_expiry", null, "plan_detail_list", plans);
        });

        backend.on("isEkycCompleted", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            String partner = Calls.str(call, "partner_id");
            String done = AepsEndpoints.ekycDone(agent, partner) ? "YES" : "NO";
            return put(ok("Success"), "is_ekyc_completed", done, "is_verified", done);
        });

        backend.on("getFaceAuthFlag", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            return put(ok("Success"), "doFaceAuth", false, "uniqueTxnId", backend.nextReference());
        });

        backend.on("saveFaceAuthData", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            String reference = backend.nextReference();
            agent.attributes.put("faceAuth:" + reference, Calls.str(call, "match_persent"));
            return put(ok("Face authentication saved"), "uniqueTxnId", reference, "doFaceAuth", false);
        });

        backend.on("saveAepsTxnRefToFaceAuthAData", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            agent.attributes.put("faceAuthTxn:" + Calls.str(call, "aeps_txn_ref"), Calls.str(call, "face_auth_ref"));
            return ok("Saved");
        });

        backend.on("matchAadhar", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            String uid = Calls.str(call, "uid");
            String known = agent.attributes.get("kyc:AADHAAR");
            boolean match = uid != null && (known == null || known.endsWith(uid.substring(Math.max(0, uid.length() - 4))));
            return put(match ? ok("Aadhaar matched") : fail(220014, "Aadhaar does not match the agent's Aadhaar"),
                    "uniqueTxnId", match);
        });

        backend.on("getCertificateApi", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            JsonArray urns = new JsonArray();
            // One certificate per bank the agent works for, though AEPS and money transfer may share it.
            for (String partner : new java.util.LinkedHashSet<>(java.util.Arrays.asList(agent.aepsPartner, agent.dmtPartner))) {
                urns.add(obj("code", partner, "value", "BCCERT-" + partner + "-" + agent.orgCode()));
            }
            return put(ok("Success"), "certificate_urn_list", urns);
        });

        backend.on("getBcCertificateForYBL", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            return put(ok("Success"), "bc_certificate_urn", "BCCERT-YBL-" + agent.orgCode());
        });

        backend.on("downloadDocument", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            String code = Calls.str(call, "document_code");
            String stored = code == null ? null : agent.attributes.get("document:" + code);
            if (stored == null) {
                // A certificate the server issues: a small PDF naming the agent and the document.
                stored = java.util.Base64.getEncoder().encodeToString(Pdf.simple("Certificate " + code,
                        agent.fullName() + " (" + agent.orgCode() + ") is an authorised business correspondent.")
                );
            }
            return put(ok("Success"), "encoded_image", stored);
        });

        backend.on("uploadDocument", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            String code = "DOC" + backend.nextReference();
            // The multipart body carries the file; the server keeps it under the new code.
            agent.attributes.put("document:" + code, java.util.Base64.getEncoder()
                    .encodeToString(call.body.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
            int files = Math.max(1, call.body.split("filename=").length - 1);
            return put(ok("Document uploaded"), "code", code, "number_of_files", String.valueOf(files), "version", "1");
        });

        backend.on("getFpMerchantDetails", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            JsonObject a = AgentEndpoints.address(agent);
            return put(ok("Success"), "first_name", agent.firstName, "last_name", agent.lastName,
                    "mobile_number", agent.mobile, "merchant_login_id", "FP" + agent.mobile,
                    "merchant_pin", backend.nextReference(), "secret_key", Integer.toHexString(agent.mobile.hashCode()),
                    "super_merchant_id", "1001", "super_merchant_login_id", "DRAVIVO", "super_merchant_password", "",
                    "latitude", a.get("latitude"), "longitude", a.get("longitude"));
        });

        backend.on("fingpayOnboarding", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            String account = Calls.str(call, "company_bank_account_number");
            String ifsc = Calls.str(call, "bank_ifsc_code");
            if (account == null || ifsc == null || !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                return fail(220015, "Please give a valid bank account and IFSC");
            }
            agent.attributes.put("fingpayOnboarded", "YES");
            return put(ok("Onboarded"), "activation_details", obj("agent_id", "FP" + agent.mobile, "fingpay_onboarded_status", "ONBOARDED"));
        });

        backend.on("getReferralCode", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            String code = "DRV" + agent.mobile.substring(agent.mobile.length() - 6);
            return put(ok("Success"), "referral_code", code, "user_id", agent.mobile,
                    "referral_url", backend.url() + "/refer/" + code,
                    "referral_message", "Join Dravivo with my referral code " + code);
        });

        backend.on("getParentCorporateDetails", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            JsonObject a = AgentEndpoints.address(agent);
            return put(ok("Success"),
                    "agent_details", obj("id", agent.mobile, "first_name", agent.firstName, "last_name", agent.lastName,
                            "mobile_number", agent.mobile, "gender", agent.attributes.getOrDefault("gender", "MALE"),
                            "dob", agent.attributes.getOrDefault("dob", "01-01-1985")),
                    "corporate_details", obj("id", agent.orgCode(), "code", agent.orgCode(), "name", agent.shopName,
                            "handle_value", agent.mobile, "status", "ACTIVE", "status_value", "Active",
                            "parent_corporate_code", "DIST001", "parent_corporate_name", "Dravivo Distribution",
                            "parent_agent_name", "Dravivo Distributor"),
                    "agent_account_details", arr(obj("id", "1", "account_number", "DRV" + agent.mobile,
                            "account_holder_name", agent.fullName(), "product_name", "Agent wallet", "currency", "INR")),
                    "agent_address_details", arr(obj("id", "1", "type", "SHOP", "address_line_1", a.get("line1"),
                            "address_line_2", a.get("line2"), "locality", a.get("vtc"), "geocoded_lat_long", agent.shopLatLong)));
        });

        backend.on("updateAgentHandleDetails", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            // VALIDATE/AGENT asks whether the agent may change the number; the OTP step confirms the request.
            if ("VALIDATE".equalsIgnoreCase(function(call)) && Calls.str(call, "otp", "auth_value") == null) return ok("Agent may change the mobile number");
            String fresh = Calls.str(call, "new_handle_value");
            if (fresh == null || !fresh.matches("[6-9]\\d{9}")) return fail(220016, "Please enter a valid mobile number");
            if (backend.agent(fresh) != null) return fail(220153, "This mobile number is already registered");
            if ("VALIDATE".equalsIgnoreCase(function(call))) {
                if (!backend.checkOtp(fresh, Calls.str(call, "auth_value"))) return fail(220157, "Invalid OTP");
                agent.attributes.put("registeredMobile", fresh);
                return ok("Mobile number changed");
            }
            String pan = Calls.str(call, "poi_identifier");
            if (pan == null || !agent.pan.equalsIgnoreCase(pan)) return fail(220155, "PAN details do not match our records");
            if (!backend.checkMpin(agent, Calls.str(call, "auth_value"))) return fail(220156, "Invalid MPIN");
            String request = "UPD" + backend.nextReference();
            agent.attributes.put("pendingMobile", fresh);
            backend.sendOtp(fresh, "changing your registered mobile number");
            return put(ok("Request " + request + " raised"), "update_request_id", request);
        });

        backend.on("getPartnerBankList", (call, agent) -> {
            String ifsc = Calls.str(call, "ifsc_code");
            JsonArray banks = new JsonArray();
            // For money transfer the banks are those with branches (IFSC prefix), each with its universal IFSC.
            boolean dmt = "DMT".equalsIgnoreCase(Calls.str(call, "usecase"));
            String[][] list = dmt ? MasterDataTable.commonBanks() : MasterDataTable.aepsBanks();
            for (String[] bank : list) {
                banks.add(obj("bank_name", bank[1], "iin", bank[0], "bank_id", bank[0], "bank_code", bank[0],
                        "ifsc_code", dmt ? bank[0] + "0000001" : ifsc, "status", "ACTIVE", "partner", "DRAVIVO", "imps_supported", true,
                        "neft_supported", true, "dmt_supported", true, "aeps_withdrawal_supported", true,
                        "aeps_balance_enquiry_supported", true, "aeps_mini_statement_supported", true,
                        "aeps_deposit_supported", true, "aeps_aadhaar_pay_supported", true));
            }
            return put(ok("Success"), "bank_list", banks);
        });

        backend.on("cardActivationTransaction", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            String card = Calls.str(call, "card_number");
            if (card == null || card.replace(" ", "").length() < 12) return fail(220018, "Please enter a valid card number");
            String partner = Calls.str(call, "partner");
            BigDecimal charge = MasterDataTable.cdmActivationFee(partner);
            if (charge == null) return fail(220020, "Card activation is not offered for this bank");
            // The trial only checks the card and tells the fee.
            if ("TRIAL".equalsIgnoreCase(Calls.str(Calls.body(call).get("headers"), "run_mode"))) {
                return put(ok("Card can be activated"), "card_activation_charge", Calls.money(charge), "partner_bank", partner);
            }
            if (!backend.checkMpin(agent, Calls.str(call, "auth_value"))) return fail(200002, "Invalid MPIN");
            JsonObject entry = backend.book(agent, "CARD_ACTIVATION", BigDecimal.ZERO, charge, "DR", "SUCCESS",
                    obj("cardNumber", Calls.masked(card), "partner", partner));
            agent.attributes.put("card:" + card, Calls.now("dd-MM-yyyy") + "|" + partner);
            return put(ok("Card activated"), "card_activation_charge", Calls.money(charge),
                    "dravivo_reference_number", entry.get("reference"), "partner_bank", Calls.str(call, "partner"),
                    "transaction_date_and_time", entry.get("dateTime"), "card_number", Calls.masked(card));
        });

        backend.on("getActivatedCardList", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            JsonArray cards = new JsonArray();
            for (Map.Entry<String, String> e : agent.attributes.entrySet()) {
                if (e.getKey().startsWith("card:")) {
                    String[] kept = e.getValue().split("\\|");
                    cards.add(obj("card_number", Calls.masked(e.getKey().substring(5)), "card_assigned_date", kept[0],
                            "partner", kept.length > 1 ? kept[1] : ""));
                }
            }
            return put(ok("Success"), "activated_card_list", cards);
        });

        backend.on("initiateWalletLoadRequest", (call, agent) -> {
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            BigDecimal amount = Calls.amount(call, "transaction_amount");
            if (amount.signum() <= 0) return fail(220019, "Please enter a valid amount");
            // The TRIAL run only checks the request; the REAL run carries the agent's MPIN.
            if ("TRIAL".equals(Calls.str(Calls.body(call).get("headers"), "run_mode"))) return ok("Request can be sent");
            if (!backend.checkMpin(agent, Calls.str(Calls.body(call).get("request"), "auth_value"))) return fail(200002, "Invalid MPIN");
            // A load request to the parent distributor: recorded, credited when approved.
            backend.book(agent, "WALLET_LOAD_DISTRIBUTOR", amount, BigDecimal.ZERO, "CR", "PENDING",
                    obj("clientRef", Calls.str(call, "client_ref_number"), "paymentMode", Calls.str(call, "payment_mode")));
            return ok("Wallet load request sent to your distributor");
        });

        backend.on("aepsInitiateEkyc", (call, agent) -> {
            if (!call.path.startsWith(AgentBackend.PLATFORM_PATH)) return AepsEndpoints.initiateEkyc(backend, call, agent);
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            String reference = backend.nextReference();
            agent.attributes.put("ekycPending:" + Calls.str(call, "partner_id"), reference);
            return put(ok("OTP sent to the Aadhaar linked mobile"), "encode_fp_txn_id", "FPT" + reference,
                    "dravivo_ref_number", reference, "primary_key_id", "PK" + reference);
        });

        backend.on("aepsEkyc", (call, agent) -> {
            if (!call.path.startsWith(AgentBackend.PLATFORM_PATH)) return AepsEndpoints.ekyc(backend, call, agent);
            if (agent == null) return AgentEndpoints.platformSessionExpired();
            String partner = Calls.str(call, "partner_id");
            if (Calls.str(call, "encrypted_pid") == null) return fail(220020, "Biometric data is missing");
            agent.attributes.put("ekyc:" + partner, Calls.now());
            return ok("eKYC completed");
        });

        backend.on("generateOndcUrl", (call, agent) -> {
            if (call.path.startsWith(AgentBackend.PLATFORM_PATH)) {
                if (agent == null) return AgentEndpoints.platformSessionExpired();
                return put(ok("Success"), "url", backend.url() + "/ondc/store?agent=" + agent.orgCode());
            }
            if (agent == null) return AgentEndpoints.sessionExpired();
            return put(AgentBackend.success(), "url", backend.url() + "/ondc/store?agent=" + agent.orgCode());
        });
    }

    static double parse(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in kilometres. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
