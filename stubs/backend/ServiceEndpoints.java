/*
 * Stand-in for the app's backend: the remaining agent services: profile and address (geo master,
 * KYC images, agent update, leads, forgot/reset MPIN), loans, insurance (TATA AIG, Aditya Birla,
 * Zopper, Clinik), gold (Augmont catalogue, orders, Dvara customers), UPI/QR, micro-ATM, OTT
 * (Mishtu), HDFC token and outlet location. Money moves through the agent's wallet and is booked.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.Calls.arr;
import static backend.Calls.obj;
import static backend.Calls.put;

final class ServiceEndpoints {

    /** state -> districts -> sub-districts -> villages/towns. Reference data. */
    static final String[][] GEO = {
            {"Karnataka", "Bengaluru Urban", "Bengaluru North", "Yelahanka"},
            {"Karnataka", "Bengaluru Urban", "Bengaluru North", "Hebbal"},
            {"Karnataka", "Bengaluru Urban", "Bengaluru South", "Jayanagar"},
            {"Karnataka", "Mysuru", "Mysuru", "Vijayanagar"},
            {"Maharashtra", "Pune", "Haveli", "Wagholi"},
            {"Maharashtra", "Mumbai Suburban", "Andheri", "Versova"},
            {"Tamil Nadu", "Chennai", "Egmore", "Purasawalkam"},
            {"Uttar Pradesh", "Lucknow", "Lucknow", "Aliganj"},
    };

    /** Gold catalogue: sku, description, grams, making charges. Reference data; the price follows the day rate. */
    static final String[][] GOLD = {
            {"AUG-COIN-1G", "24K gold coin 1 g", "1", "150"},
            {"AUG-COIN-2G", "24K gold coin 2 g", "2", "250"},
            {"AUG-COIN-5G", "24K gold coin 5 g", "5", "450"},
            {"AUG-BAR-10G", "24K gold bar 10 g", "10", "700"},
    };
    /**
     * The gold rate per gram is fixed in this stub, so every catalogue price and order amount
     * stays the same from day to day, unlike a live gold catalogue, whose prices move with the
     * market rate. For example, the 5 g coin always shows a day price of 5 × 6250.00 = 31250.00
     * here, before its making charges.
     */
    static final BigDecimal GOLD_RATE_PER_GRAM = new BigDecimal("6250.00");

    /** OTT orders offered by Mishtu: order id, title, amount, validity. Reference data. */
    static final String[][] OTT = {
            {"MISHTU-M1", "Mishtu monthly pack", "99", "30 days"},
            {"MISHTU-Q1", "Mishtu quarterly pack", "249", "90 days"},
    };

    private ServiceEndpoints() {
    }

    static void register(AgentBackend backend) {
        /* proposal/quote number -> details of an insurance purchase in progress */
        Map<String, JsonObject> proposals = new LinkedHashMap<>();

        /* ------------------------------------------------------------ profile, address, KYC */

        backend.on("getAgentAddress", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject a = AgentEndpoints.address(agent);
            return put(AgentBackend.success(), "country", "India", "countryCode", "IN", "state", a.get("state"),
                    "stateCode", agent.attributes.getOrDefault("stateCode", "KA"), "district", a.get("district"),
                    "districtCode", agent.attributes.getOrDefault("districtCode", "572"), "subdistrict", a.get("subDistrict"),
                    "subdistrictCode", agent.attributes.getOrDefault("subDistrictCode", "5720"), "vtc", a.get("vtc"),
                    "vtcCode", agent.attributes.getOrDefault("vtcCode", "57200"), "addressLine1", a.get("line1"),
                    "addressLine2", a.get("line2"), "addressLine3", a.get("line3"), "pincode", a.get("pincode"));
        });

        backend.on("submitAgentAddress", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String line1 = Calls.str(call, "addressLine1", "line1");
            String pincode = Calls.str(call, "pincode", "pinCode");
            if (line1 == null || pincode == null || !pincode.matches("[1-9]\\d{5}")) return AgentBackend.status("FAIL", 270001, "Please enter the address and a valid pincode");
            agent.attributes.put("line1", line1);
            putIf(agent, "line2", Calls.str(call, "addressLine2", "line2"));
            putIf(agent, "line3", Calls.str(call, "addressLine3", "line3"));
            agent.attributes.put("pincode", pincode);
            putIf(agent, "state", Calls.str(call, "state", "stateName"));
            putIf(agent, "district", Calls.str(call, "district", "districtName"));
            putIf(agent, "subDistrict", Calls.str(call, "subdistrict", "subDistrict", "subDistrictName"));
            putIf(agent, "vtc", Calls.str(call, "vtc", "vtcName"));
            String lat = Calls.str(call, "latitude");
            String lng = Calls.str(call, "longitude");
            if (lat != null && lng != null && !lat.isEmpty() && !lng.isEmpty()) agent.shopLatLong = lng + "," + lat;
            return AgentBackend.status("SUCCESS", 0, "Address updated");
        });

        backend.on("findGeoMaster", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String level = call.headers.getOrDefault("functionsubcode", "STATES").trim().toUpperCase();
            int column = level.startsWith("STATE") ? 0 : level.startsWith("DISTRICT") ? 1 : level.startsWith("SUB") ? 2 : 3;
            String parent = column == 0 ? null : Calls.str(call, column == 1 ? "stateName" : column == 2 ? "districtName" : "subDistrictName",
                    "parentName", "name", "state", "district", "subDistrict", "code");
            JsonArray list = new JsonArray();
            java.util.Set<String> seen = new java.util.LinkedHashSet<>();
            // The app names the levels above by the codes of this answer (state, district, sub-district).
            String[] codes = {Calls.str(call, "stateCode"), Calls.str(call, "districtCode"), Calls.str(call, "subDistrictCode")};
            for (String[] row : GEO) {
                if (parent != null && !parent.equalsIgnoreCase(row[column - 1])) continue;
                boolean under = true;
                for (int above = 0; above < column; above++) under &= codes[above] == null || codes[above].equals(geoCode(row[above]));
                if (under && seen.add(row[column])) list.add(obj("name", row[column], "code", geoCode(row[column])));
            }
            JsonObject answer = AgentBackend.success();
            answer.add("geoData", list);
            return answer;
        });

        backend.on("setImage", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            // The app sends the pages of the photo as the "scan" list; the first page is the image.
            JsonElement scan = Calls.element(Calls.body(call), "scan");
            String image = scan != null && scan.isJsonArray() && scan.getAsJsonArray().size() > 0
                    ? scan.getAsJsonArray().get(0).getAsString() : Calls.str(call, "image", "imageData", "encodedImage", "data", "document");
            if (image == null || image.isEmpty()) return AgentBackend.status("FAIL", 270002, "Please capture the image");
            String urn = "URN" + backend.nextReference();
            agent.attributes.put("document:" + urn, image);
            return put(AgentBackend.status("SUCCESS", 0, "Image saved"), "urn", urn, "client", "DRAVIVO");
        });

        backend.on("createOrUpdateAgent", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String pan = Calls.str(call, "panNumber", "pan", "poiNumber");
            String aadhaar = Calls.str(call, "aadhaarNumber", "aadhaar", "poaNumber");
            if (pan != null) {
                if (!pan.toUpperCase().matches("[A-Z]{5}\\d{4}[A-Z]")) return AgentBackend.status("FAIL", 270003, "Please enter a valid PAN");
                agent.attributes.put("kyc:PAN", pan.toUpperCase());
                agent.pan = pan.toUpperCase();
            }
            if (aadhaar != null) {
                String plain = backend.decryptValue(aadhaar);
                agent.attributes.put("kyc:AADHAAR", plain != null ? plain : aadhaar);
            }
            putIf(agent, "dob", Calls.str(call, "dob", "dateOfBirth"));
            putIf(agent, "line1", Calls.str(call, "line1", "addressLine1"));
            putIf(agent, "pincode", Calls.str(call, "pincode", "pinCode"));
            if (pan != null || aadhaar != null) {
                agent.kycStatus = "PENDING_KYC_VERIFICATION";
                agent.kycChangeRequired = false;
            }
            return AgentBackend.status("SUCCESS", 0, "Details submitted for verification");
        });

        backend.on("createLeads", (call, agent) -> {
            String mobile = Calls.str(call, "mobileNumber", "mobile", "leadMobileNumber", "handleValue");
            if (mobile == null || !mobile.matches("[6-9]\\d{9}")) return AgentBackend.status("FAIL", 270004, "Please enter a valid mobile number");
            String lead = "LEAD" + backend.nextReference();
            backend.leads().put(lead, Calls.body(call).toString());
            return put(AgentBackend.status("SUCCESS", 0, "Thank you. Our team will contact you"), "leadId", lead);
        });

        backend.on("forgotMPIN", (call, agent) -> {
            String mobile = Calls.str(call, "handleValue", "mobileNumber");
            if (mobile == null) mobile = call.headers.get("useridvalue");
            AgentBackend.Agent known = mobile == null ? null : backend.agent(mobile);
            if (known == null) return AgentBackend.status("FAIL", 200001, "Agent not registered");
            return put(AgentBackend.status("SUCCESS", 0, "Enter the last characters of your PAN"), "poiType", "PAN",
                    "poiValue", Calls.masked(known.pan), "senderCode", "NOVPAY");
        });

        backend.on("resetMPIN", (call, agent) -> {
            String mobile = Calls.str(call, "handleValue", "agentHandleValue");
            AgentBackend.Agent known = mobile == null ? null : backend.agent(mobile);
            if (known == null) return AgentBackend.status("FAIL", 200001, "Agent not registered");
            String sub = call.headers.getOrDefault("functionsubcode", "").trim().toUpperCase();
            String poi = Calls.str(call, "poiValue");
            if (poi == null || poi.length() < 6 || !known.pan.toUpperCase().endsWith(poi.toUpperCase())) {
                return AgentBackend.status("FAIL", 200007, "PAN details do not match our records");
            }
            if (sub.contains("GENERATE") || Calls.str(call, "newAuthValue") == null) {
                backend.sendOtp(known.mobile, "resetting your MPIN");
                return AgentBackend.status("SUCCESS", 0, "OTP sent to " + Calls.masked(known.mobile));
            }
            if (!backend.checkOtp(known.mobile, Calls.str(call, "authValue"))) return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            String fresh = backend.mpinHashOf(Calls.str(call, "newAuthValue"));
            String again = backend.mpinHashOf(Calls.str(call, "reEnterNewAuthValue"));
            if (fresh == null || again != null && !fresh.equals(again)) return AgentBackend.status("FAIL", 200005, "New MPIN and confirm MPIN do not match");
            backend.setMpinHash(known, fresh);
            backend.closeSessions(known);
            return AgentBackend.status("SUCCESS", 0, "MPIN reset successfully");
        });

        backend.on("updateOutletLocation", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String lat = Calls.str(call, "latitude", "lat");
            String lng = Calls.str(call, "longitude", "lng", "long");
            String qr = Calls.str(call, "qrCode", "qrData", "addressId", "orgLocation");
            if (lat != null && lng != null) agent.shopLatLong = lng + "," + lat;
            String addressId = "ADDR" + backend.nextReference();
            agent.attributes.put("outletLocation", qr == null ? agent.shopLatLong : qr);
            return put(AgentBackend.status("SUCCESS", 0, "Outlet location recorded"), "addressId", addressId, "operation", "UPDATE",
                    "orgLocation", agent.shopLatLong);
        });

        backend.on("getTransactionalLocation", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String lat = Calls.str(call, "latitude");
            String lng = Calls.str(call, "longitude");
            agent.attributes.put("lastTransactionLocation", lng + "," + lat);
            return AgentBackend.status("SUCCESS", 0, "Location recorded");
        });

        backend.on("generateAuthToken", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            return put(AgentBackend.status("SUCCESS", 0, "Token generated"), "token",
                    java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(("HDFC|" + agent.mobile + "|" + backend.nextReference())
                            .getBytes(java.nio.charset.StandardCharsets.UTF_8)), "clientCode", "DRAVIVO");
        });

        /* ------------------------------------------------------------ loans */

        backend.on("captureLoanConsent", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            agent.attributes.put("loanConsent", Calls.now());
            return AgentBackend.status("SUCCESS", 0, "Consent recorded");
        });

        backend.on("captureInterest", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String product = Calls.str(call, "productName", "productCode", "product", "interestType", "txnCode", "transactionCode");
            agent.attributes.put("interest:" + (product == null ? "GENERAL" : product), Calls.now());
            return AgentBackend.status("SUCCESS", 0, "Thank you for your interest. Our team will contact you");
        });

        backend.on("getAgentLoanDetails", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            return put(AgentBackend.success(), "partnerUrl", backend.url() + "/loans/apply?agent=" + agent.orgCode());
        });

        backend.on("loanBalance", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            return loanAnswer(agent, AgentBackend.success(), null);
        });

        backend.on("loanPayment", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            BigDecimal amount = Calls.amount(call);
            if (amount.signum() <= 0) return AgentBackend.status("FAIL", 270005, "Please enter a valid amount");
            if (!mpinOk(backend, call, agent)) return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
            BigDecimal owed = loanOutstanding(agent);
            if (amount.compareTo(owed) > 0) return AgentBackend.status("FAIL", 270006, "Amount is more than the outstanding loan of " + Calls.money(owed));
            if (agent.balance.compareTo(amount) < 0) return AgentBackend.status("FAIL", 220508, "Insufficient balance in your wallet");
            JsonObject entry = backend.book(agent, "LOAN_DEPOSIT", amount, BigDecimal.ZERO, "DR", "SUCCESS",
                    obj("clientRef", Money.clientRef(backend, call)));
            agent.attributes.put("loanOutstanding", Calls.money(owed.subtract(amount)));
            return loanAnswer(agent, Money.answer(agent, entry, null, "Loan repayment successful"), entry);
        });

        backend.on("loanClaim", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            BigDecimal amount = Calls.amount(call);
            if (amount.signum() <= 0) return AgentBackend.status("FAIL", 270005, "Please enter a valid amount");
            if (!mpinOk(backend, call, agent)) return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
            BigDecimal available = loanLimit(agent).subtract(loanOutstanding(agent));
            if (amount.compareTo(available) > 0) return AgentBackend.status("FAIL", 270007, "You can withdraw at most " + Calls.money(available));
            JsonObject entry = backend.book(agent, "LOAN_WITHDRAWAL", amount, BigDecimal.ZERO, "CR", "SUCCESS",
                    obj("clientRef", Money.clientRef(backend, call)));
            agent.attributes.put("loanOutstanding", Calls.money(loanOutstanding(agent).add(amount)));
            return loanAnswer(agent, Money.answer(agent, entry, null, "Loan amount credited to your wallet"), entry);
        });

        /* ------------------------------------------------------------ insurance */

        backend.on("insuranceQuote", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            BigDecimal idv = Calls.amount(call, "idv", "vehicleIdv", "sumInsured", "insuredDeclaredValue");
            if (idv.signum() <= 0) idv = new BigDecimal("50000");
            // This stub prices every policy as a flat 2 percent of the insured value, with a floor
            // of 500.00, plus 18 percent tax, whatever the vehicle. A real motor insurer's quote
            // also depends on the vehicle, its age, where it is registered and the cover chosen.
            // For example, an insured value of 50000 gives net 1000.00, tax 180.00 and total
            // 1180.00 here, and 10000 gives net 500.00 from the floor, tax 90.00 and total 590.00.
            BigDecimal net = idv.multiply(new BigDecimal("0.02")).setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("500.00"));
            BigDecimal tax = net.multiply(new BigDecimal("0.18")).setScale(2, RoundingMode.HALF_UP);
            String quote = "Q" + backend.nextReference();
            JsonObject q = obj("quoteNumber", quote, "netPremium", Calls.money(net), "serviceTax", Calls.money(tax),
                    "totalPremium", Calls.money(net.add(tax)), "totalSumInsured", Calls.money(idv),
                    "vehicleNumber", vehicleNumber(call), "customerName", Calls.str(call, "customerName", "firstName"),
                    "customerMobile", Calls.str(call, "mobileNumber", "customerMobile"));
            synchronized (proposals) {
                proposals.put(quote, q);
            }
            JsonObject answer = AgentBackend.success();
            for (Map.Entry<String, JsonElement> e : q.entrySet()) answer.add(e.getKey(), e.getValue());
            answer.add("metaData", arr(obj("dataLabel", "INSURER", "dataValue", "TATA AIG")));
            return answer;
        });

        backend.on("insuranceProposal", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject q;
            synchronized (proposals) {
                q = proposals.get(Calls.str(call, "quoteNumber"));
            }
            if (q == null) return AgentBackend.status("FAIL", 270008, "Quote not found. Please get a new quote");
            String proposal = "P" + backend.nextReference();
            q.addProperty("proposalNumber", proposal);
            JsonElement customer = Calls.element(Calls.request(call), "customerDetails");
            if (Calls.str(customer, "mobileNumber") != null) {
                put(q, "customerMobile", Calls.str(customer, "mobileNumber"), "customerName",
                        (Calls.str(customer, "firstName") + " " + Calls.text(customer.getAsJsonObject(), "lastName")).trim());
            }
            synchronized (proposals) {
                proposals.put(proposal, q);
            }
            return put(AgentBackend.success(), "proposalNumber", proposal, "netPremium", q.get("netPremium"), "serviceTax", q.get("serviceTax"),
                    "totalPremium", q.get("totalPremium"), "totalSumInsured", q.get("totalSumInsured"),
                    "metaData", arr(obj("dataLabel", "QUOTE_NUMBER", "dataValue", Calls.text(q, "quoteNumber")),
                            obj("dataLabel", "idv", "dataValue", q.get("totalSumInsured")),
                            obj("dataLabel", "partnerCustomerId", "dataValue", "AIGC" + Calls.text(q, "customerMobile"))));
        });

        backend.on("insurancePayment", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject q;
            synchronized (proposals) {
                q = proposals.get(Calls.str(call, "proposalNumber", "clientRefNumber"));
            }
            if (q == null) return AgentBackend.status("FAIL", 270009, "Proposal not found");
            String sub = call.headers.getOrDefault("functionsubcode", "").trim().toUpperCase();
            String mobile = Calls.text(q, "customerMobile");
            if (sub.equals("GENERATE-OTP")) {
                backend.sendOtp(mobile, "buying the two-wheeler policy of proposal " + Calls.text(q, "proposalNumber"));
                return AgentBackend.status("SUCCESS", 0, "OTP sent to the customer");
            }
            if (sub.equals("VALIDATE-OTP") && !backend.checkOtp(mobile, Calls.str(Calls.element(Calls.request(call), "customerDetails"), "authValue"))) {
                return AgentBackend.status("FAIL", 200010, "Invalid OTP");
            }
            String mpin = Calls.str(Calls.element(Calls.request(call), "assistorDetails"), "authValue");
            if (mpin != null && !backend.checkMpin(agent, mpin)) return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
            BigDecimal premium = new BigDecimal(Calls.text(q, "totalPremium"));
            if (agent.balance.compareTo(premium) < 0) return AgentBackend.status("FAIL", 220508, "Insufficient balance in your wallet");
            String policy = "POL" + backend.nextReference();
            JsonObject entry = backend.book(agent, "TWO_WHEELER_INSURANCE", premium, BigDecimal.ZERO, "DR", "SUCCESS",
                    obj("clientRef", Money.clientRef(backend, call), "policyNumber", policy, "proposalNumber", q.get("proposalNumber"),
                            "customerMobile", q.get("customerMobile"), "customerName", q.get("customerName"), "vehicleNumber", q.get("vehicleNumber")));
            // the insurer turns down a vehicle the test named; the premium waits for its refund
            if (backend.failingAccounts.contains(Calls.text(q, "vehicleNumber"))) {
                put(entry, "status", "FAIL", "refundable", true);
                return AgentBackend.status("FAIL", 270013, "The insurer did not issue the policy; the premium will be refunded");
            }
            JsonObject answer = Money.answer(agent, entry, "CREDIT", "Policy issued", "Policy number", policy);
            return put(answer, "policyNumber", policy, "proposalNumber", q.get("proposalNumber"), "clientRefNumber", entry.get("clientRef"),
                    "netPremium", q.get("netPremium"), "serviceTax", q.get("serviceTax"), "totalPremium", q.get("totalPremium"),
                    "totalSumInsured", q.get("totalSumInsured"), "remarks", "Policy issued");
        });

        AgentBackend.Handler policyPdf = (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String reference = Calls.str(call, "policyNumber", "proposalNumber", "dravivoRefNumber", "referenceNoValue", "clientRefNumber", "stan");
            JsonObject t = backend.findTransaction(agent, reference);
            if (t == null) {
                for (JsonObject x : backend.transactionsOf(agent)) {
                    if (reference != null && (reference.equals(Calls.text(x, "policyNumber")) || reference.equals(Calls.text(x, "proposalNumber")))) t = x;
                }
            }
            if (t == null || !t.has("policyNumber")) return AgentBackend.status("FAIL", 270010, "Policy not found");
            return put(AgentBackend.success(), "policyNumber", t.get("policyNumber"), "policyPDF", Pdf.base64("Insurance policy " + Calls.text(t, "policyNumber"),
                    "Insured: " + Calls.text(t, "customerName"), "Premium paid: " + Calls.text(t, "amount"), "Issued on: " + Calls.text(t, "dateTime"),
                    "Sold by: " + agent.fullName() + " (" + agent.orgCode() + ")"));
        };
        backend.on("getPolicyPDF", policyPdf);
        backend.on("getInsurancePolicyDocument", policyPdf);

        backend.on("doTransfer", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            return insurancePurchase(backend, call, agent, "INSURANCE_PREMIUM", null);
        });

        backend.on("doInsuranceTransaction", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            return insurancePurchase(backend, call, agent, "ZOPPER_TERM_INSURANCE", Calls.str(call, "proposalNumber"));
        });

        AgentBackend.Handler registerInsured = (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String mobile = Calls.str(call, "mobileNumber", "customerMobile", "mobile");
            if (mobile == null) mobile = Calls.str(Calls.element(Calls.request(call), "customerDetails"), "handleValue");
            if (mobile == null || !mobile.matches("[6-9]\\d{9}")) return AgentBackend.status("FAIL", 270011, "Please enter a valid mobile number");
            String sub = call.headers.getOrDefault("functionsubcode", "").trim().toUpperCase();
            if (sub.equals("VALIDATE-OTP") && !backend.checkOtp(mobile, Calls.str(Calls.element(Calls.request(call), "authDetails"), "authValue"))) {
                return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            }
            if (sub.equals("GENERATE-OTP") || call.endpoint.equals("registerZopperCustomer")) backend.sendOtp(mobile, "your insurance registration");
            String proposal = "P" + backend.nextReference();
            JsonObject q = obj("proposalNumber", proposal, "customerMobile", mobile, "customerName", Calls.str(call, "customerName", "firstName", "name"),
                    "premium", Calls.str(call, "premium", "planValue", "totalPremium", "amount"));
            synchronized (proposals) {
                proposals.put(proposal, q);
            }
            return put(AgentBackend.status("SUCCESS", 0, "Customer registered"), "proposalNumber", proposal,
                    "membershipTempId", "MEM" + proposal, "formattedId", "AB-" + proposal);
        };
        backend.on("registerZopperCustomer", registerInsured);
        backend.on("registerABHospicashCustomer", registerInsured);

        backend.on("validateZopperOtp", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String mobile = Calls.str(call, "mobileNumber", "customerMobile", "mobile");
            if (mobile == null) {
                JsonObject q;
                synchronized (proposals) {
                    q = proposals.get(Calls.str(call, "proposalNumber", "membershipTempId"));
                }
                mobile = q == null ? null : Calls.text(q, "customerMobile");
            }
            if (mobile == null || !backend.checkOtp(mobile, Calls.str(call, "otp", "otpValue"))) return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            return AgentBackend.status("SUCCESS", 0, "OTP verified");
        });

        /* ------------------------------------------------------------ UPI / QR */

        backend.on("validateVirtualPaymentAddress", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String vpa = Calls.str(call, "virtualPaymentAddress", "vpa", "payerVpa", "customerVpa");
            if (vpa == null || !vpa.matches("[A-Za-z0-9._-]{2,}@[A-Za-z]{2,}")) return AgentBackend.status("FAIL", 280001, "Please enter a valid UPI ID");
            String handle = vpa.substring(0, vpa.indexOf('@'));
            // The verified name is made up from the last four characters of the handle, or the
            // whole handle if it is shorter, rather than looked up. A real UPI address check
            // returns the name registered with the payer's bank. For example, "ravi.k99@okbank"
            // gives "UPI User .k99" here.
            return put(AgentBackend.status("SUCCESS", 0, "UPI ID verified"), "transactionId", "V" + backend.nextReference(),
                    "verifiedName", "UPI User " + (handle.length() > 4 ? handle.substring(handle.length() - 4) : handle));
        });

        backend.on("updateVerifiedQRCode", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String qr = Calls.str(call, "qrCode", "qrString", "qrData", "qrCodeValue");
            if (qr == null || qr.isEmpty()) return AgentBackend.status("FAIL", 280002, "QR code could not be read");
            agent.attributes.put("verifiedQr", qr);
            return AgentBackend.status("SUCCESS", 0, "QR code verified for your shop");
        });

        /* ------------------------------------------------------------ micro-ATM */

        backend.on("initiateMatmTransaction", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            BigDecimal amount = Calls.amount(call);
            String sub = call.headers.getOrDefault("functionsubcode", "").trim().toUpperCase();
            String sent = Calls.str(call, "transactionType");
            String type = sub.contains("BALANCE") || amount.signum() == 0 ? "MATM_BALANCE_ENQUIRY" : sent != null && sent.contains("POS") ? sent : "MATM_WITHDRAWAL";
            String clientRef = Money.clientRef(backend, call);
            // The card reader settles with the partner afterwards; the status enquiry completes it.
            JsonObject entry = backend.book(agent, type, amount, BigDecimal.ZERO, "MATM_BALANCE_ENQUIRY".equals(type) ? null : "CR", "PENDING",
                    obj("clientRef", clientRef, "partner", Calls.str(call, "partnerId", "partner")));
            // The amount is echoed as it came: the card screen compares it with the typed amount as text.
            return put(AgentBackend.status("SUCCESS", 0, "Transaction initiated"), "clientRefNumber", clientRef,
                    "transactionAmount", Calls.str(call, "transactionAmount"), "transactionRefNumber", entry.get("reference"));
        });

        backend.on("matmTransactionStatusInquiry", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonObject t = backend.findTransaction(agent, Calls.str(call, "transactionRefNumber", "clientRefNumber", "referenceNumber"));
            if (t == null) return AgentBackend.status("FAIL", 220602, "Transaction not found");
            String status = Calls.str(call, "transactionStatus", "deviceStatus", "status");
            String code = Calls.str(call, "responseCode");
            if ("PENDING".equals(Calls.text(t, "status"))) {
                // Only what the card reader approved is a withdrawal: response code 00 or an approved status.
                boolean failed = !"00".equals(code) && (status == null || !status.toUpperCase().matches("APPROVED|SUCCESS(FUL)?"));
                synchronized (backend) {
                    if (!failed && "CR".equals(Calls.text(t, "crDr"))) {
                        agent.balance = agent.balance.add(new BigDecimal(Calls.text(t, "amount")));
                        backend.moveCustomerMoney(Calls.text(t, "partner"), Calls.str(Calls.element(Calls.request(call), "actorDetails"), "handleValue"),
                                new BigDecimal(Calls.text(t, "amount")).negate());
                    }
                    t.addProperty("status", failed ? "FAIL" : "SUCCESS");
                    t.addProperty("rrn", AepsEndpoints.rrnOf(Calls.text(t, "reference")));
                }
            }
            // The card holder's account at the card's bank (known by the holder's mobile) keeps the balance.
            String holder = Calls.str(Calls.element(Calls.request(call), "actorDetails"), "handleValue");
            String bank = Calls.text(t, "partner");
            BigDecimal customerBalance = backend.customerBalance(bank, holder);
            // The result screen reads the outcome of the card transaction from the answer's status.
            String outcome = Calls.text(t, "status");
            return put(AgentBackend.status(outcome, "SUCCESS".equals(outcome) ? 0 : 220603, "Transaction " + outcome.toLowerCase()),
                    "transactionStatus", t.get("status"), "transactionAmount", t.get("amount"), "transactionRefNumber", t.get("reference"),
                    "partnerRRN", t.has("rrn") ? t.get("rrn") : null, "walletBalance", Calls.money(agent.balance),
                    "customerAvailableBalance", Calls.money(customerBalance),
                    "printData", arr(obj("printLabel", "Customer balance", "printValue", Calls.money(customerBalance)),
                            obj("printLabel", "Reference", "printValue", t.get("reference"))));
        });

        /* ------------------------------------------------------------ OTT (Mishtu) */

        AgentBackend.Handler mishtuToken = (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            boolean registered = agent.attributes.containsKey("mishtuAgentId");
            if (!registered) backend.sendOtp(agent.mobile, "linking your Mishtu account");
            return mishtuAnswer(backend, agent, AgentBackend.status("SUCCESS", 0, registered ? "Success" : "OTP sent"), registered ? "NO" : "YES");
        };
        backend.on("getMishtuAgentToken", mishtuToken);

        backend.on("registerMishtuAgent", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            if (!backend.checkOtp(agent.mobile, Calls.str(call, "authValue"))) return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            agent.attributes.put("mishtuAgentId", "MSH" + agent.mobile.substring(4));
            return mishtuAnswer(backend, agent, AgentBackend.status("SUCCESS", 0, "Registered"), "NO");
        });

        backend.on("fetchMishtuOrders", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonArray orders = new JsonArray();
            for (String[] o : OTT) {
                orders.add(obj("orderId", o[0] + "-" + Calls.str(Calls.body(call).getAsJsonObject("request").get("actorDetails"), "handleValue"),
                        "title", o[1], "amount", o[2], "validity", o[3], "subscriptionType", "PREPAID", "contentProviderCode", "MISHTU",
                        "contentProviderHandle", "mishtu", "contentProviderLogo", backend.url() + "/static/mishtu.png",
                        "contentDetails", arr(obj("contentId", o[0], "contentProviderId", "MISHTU", "title", o[1]))));
            }
            JsonObject answer = AgentBackend.success();
            answer.add("orderDetails", orders);
            return answer;
        });

        backend.on("doOTTTransaction", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            BigDecimal amount = Calls.amount(call);
            String order = Calls.str(call, "orderId");
            if (order == null || amount.signum() <= 0) return AgentBackend.status("FAIL", 280003, "Please choose an order");
            if (!mpinOk(backend, call, agent)) return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
            if (agent.balance.compareTo(amount) < 0) return AgentBackend.status("FAIL", 220508, "Insufficient balance in your wallet");
            String clientRef = Money.clientRef(backend, call);
            JsonObject entry = backend.book(agent, "MICROSOFT_OTT_PAYMENT", amount, BigDecimal.ZERO, "DR", "SUCCESS",
                    obj("clientRef", clientRef, "orderId", order, "customerMobile", Calls.str(call, "customerMobileNumber", "mobileNumber")));
            JsonObject answer = Money.answer(agent, entry, "CREDIT", "Subscription activated", "Order", order);
            return put(answer, "clientRefNumber", clientRef, "orderId", order, "transactionDate", entry.get("dateTime"),
                    "metaData", arr(obj("dataLabel", "ORDER_ID", "dataValue", order)));
        });

        /* ------------------------------------------------------------ gold */

        backend.on("gold/getCatalogue", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonArray list = new JsonArray();
            for (String[] g : GOLD) {
                list.add(obj("_id", g[0], "sku", g[0], "productDescription", g[1],
                        "dayPrice", GOLD_RATE_PER_GRAM.multiply(new BigDecimal(g[2])).floatValue(), "makingCharges", Float.parseFloat(g[3]),
                        "deliveryCharges", 100f, "partnerMargin", 0f, "thumbnailImageUrn", backend.url() + "/static/" + g[0] + ".png",
                        "observeImageUrn", backend.url() + "/static/" + g[0] + "-front.png", "reverseImageUrn", backend.url() + "/static/" + g[0] + "-back.png"));
            }
            JsonObject answer = AgentBackend.success();
            answer.add("response", list);
            return answer;
        });

        backend.on("gold/islocationserviceable", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String pincode = Calls.str(call, "pincode", "pinCode");
            boolean ok = pincode != null && pincode.matches("[1-8]\\d{5}");
            JsonObject answer = AgentBackend.success();
            answer.add("response", obj("isLocationServiceable", ok ? "YES" : "NO"));
            return answer;
        });

        backend.on("gold/buygold", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            BigDecimal amount = Calls.amount(call, "transactionAmount");
            if (amount.signum() <= 0) return AgentBackend.status("FAIL", 290001, "Please choose a product");
            if (!mpinOk(backend, call, agent)) return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
            if (agent.balance.compareTo(amount) < 0) return AgentBackend.status("FAIL", 220508, "Insufficient balance in your wallet");
            String clientRef = Money.clientRef(backend, call);
            String sku = Calls.str(call, "sku", "productId", "transactionSubType");
            String description = sku;
            for (String[] g : GOLD) if (g[0].equals(sku)) description = g[1];
            JsonObject entry = backend.book(agent, "PURCHASE_GOLD", amount, BigDecimal.ZERO, "DR", "SUCCESS",
                    obj("clientRef", clientRef, "orderId", "GO" + backend.nextReference(), "productDescription", description,
                            "quantity", Calls.str(call, "quantity") == null ? "1" : Calls.str(call, "quantity"),
                            "customerMobile", Calls.str(Calls.element(Calls.request(call), "payerDetails"), "handleValue")));
            JsonObject answer = Money.answer(agent, entry, "CREDIT", "Order placed", "Order", Calls.text(entry, "orderId"));
            JsonObject inner = obj("responseStatus", answer.get("responseStatus"), "clientRefNumber", clientRef,
                    "dravivoRefNumber", entry.get("reference"), "remarks", "Order placed", "balanceDetails", answer.get("balanceDetails"),
                    "transactionDetails", answer.get("transactionDetails"), "printData", answer.get("printData"),
                    "metaData", arr(obj("dataLabel", "ORDER_ID", "dataValue", entry.get("orderId"))));
            answer.add("txnResponses", arr(obj("response", inner)));
            return answer;
        });

        backend.on("gold/fetchOrderHistory", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            JsonArray list = new JsonArray();
            for (JsonObject t : backend.transactionsOf(agent, "PURCHASE_GOLD")) {
                list.add(obj("orderId", t.get("orderId"), "productDescription", t.get("productDescription"), "quantity", t.get("quantity"),
                        "transactionAmount", t.get("amount"), "orderStatus", "SUCCESS".equals(Calls.text(t, "status")) ? "CONFIRMED" : t.get("status"),
                        "orderDate", t.get("dateTime")));
            }
            JsonObject answer = AgentBackend.success();
            answer.add("response", list);
            return answer;
        });

        backend.on("gold/getAgentPoints", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            int count = backend.transactionsOf(agent, "PURCHASE_GOLD").size();
            int points = count * 10;
            JsonObject answer = AgentBackend.success();
            put(answer, "agentPoints", obj("points", points), "response", obj("count", count, "points", points));
            return answer;
        });

        backend.on("dvara/registerCustomer", (call, agent) -> {
            if (agent == null) return AgentEndpoints.sessionExpired();
            String mobile = Calls.str(call, "mobileNumber", "customerMobile", "mobile", "handleValue");
            if (mobile == null || !mobile.matches("[6-9]\\d{9}")) return AgentBackend.status("FAIL", 290002, "Please enter a valid mobile number");
            String otp = Calls.str(call, "otp", "otpValue", "authValue");
            String sub = call.headers.getOrDefault("functionsubcode", "").trim().toUpperCase();
            if (otp == null && !sub.contains("VALIDATE")) {
                backend.sendOtp(mobile, "your Dvara Gold registration");
                return AgentBackend.status("SUCCESS", 0, "OTP sent to " + mobile);
            }
            if (!backend.checkOtp(mobile, otp)) return AgentBackend.status("FAIL", 200003, "Invalid OTP");
            String name = Calls.str(call, "customerName", "name", "firstName");
            String id = "DG" + backend.nextReference();
            agent.attributes.put("dvara:" + mobile, id);
            return put(AgentBackend.status("SUCCESS", 0, "Customer " + name + " registered, ID " + id), "customerId", id, "customerName", name);
        });
    }

    /* ---------------------------------------------------------------- insurance helpers used by ReportEndpoints */

    /**
     * A UPI collect request or a payment link goes to the payer's own app; the stand-in plays the
     * payer, who pays it at once to the merchant's account (not the agent wallet).
     */
    static JsonObject payerPays(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent, String txnType) {
        String payer = Calls.str(Calls.element(Calls.request(call), "payerDetails"), "handleValue");
        BigDecimal amount = Calls.amount(call, "transactionAmount");
        if (payer == null || payer.isEmpty()) return AgentBackend.status("FAIL", 280003, "Please enter the customer's UPI ID or mobile number");
        if (amount.signum() <= 0) return AgentBackend.status("FAIL", 240004, "Please enter a valid amount");
        JsonObject entry = backend.book(agent, txnType, amount, BigDecimal.ZERO, "NA", "SUCCESS",
                obj("clientRef", Money.clientRef(backend, call), "customerMobile", payer, "customerName", payer, "merchantPayment", true));
        return put(Money.answer(agent, entry, null, "Rs " + Calls.money(amount) + " received from " + payer, "Paid by", payer),
                "requestId", entry.get("reference"), "transactionAmount", Calls.money(amount));
    }

    /** The payments customers made to the merchant (UPI collects, payment links) in the asked period. */
    static JsonObject merchantPayments(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        JsonElement filter = Calls.element(Calls.request(call), "filterDetails");
        long[] range = ReportEndpoints.range(Calls.str(filter, "startDate"), Calls.str(filter, "endDate"));
        // The page the app asks for: the rows it already lists are the offset.
        int offset = (int) PlatformEndpoints.parse(Calls.str(filter, "offset"));
        int limit = (int) PlatformEndpoints.parse(Calls.str(filter, "limit"));
        JsonArray list = new JsonArray();
        int found = 0;
        for (JsonObject t : backend.transactionsOf(agent)) {
            if (!t.has("merchantPayment") || !ReportEndpoints.inRange(t, range)) continue;
            if (found++ >= offset && (limit <= 0 || list.size() < limit)) list.add(ReportEndpoints.details(t, agent));
        }
        if (found == 0) return AgentBackend.status("FAIL", 220602, "No transactions found");
        return put(AgentBackend.success(), "txnDetails", list);
    }

    static JsonObject insuranceStatus(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        String reference = Calls.str(call, "referenceNoValue", "stan", "clientRefNumber", "policyNumber");
        String customer = Calls.str(Calls.element(Calls.request(call), "actorDetails"), "handleValue");
        JsonArray list = new JsonArray();
        for (JsonObject t : backend.transactionsOf(agent)) {
            if (!t.has("policyNumber") && !Calls.text(t, "txnType").contains("INSURANCE")) continue;
            if (customer != null && !customer.equals(Calls.text(t, "customerMobile"))) continue;
            if (reference != null && backend.findTransaction(agent, reference) != t && !reference.equals(Calls.text(t, "policyNumber"))) continue;
            list.add(aigDetails(t, agent));
        }
        if (list.size() == 0) return AgentBackend.status("FAIL", 220602, "No transactions found");
        JsonObject answer = AgentBackend.success();
        answer.add("txnDetails", list);
        return answer;
    }

    static JsonObject insuranceRefund(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        JsonObject t = backend.findTransaction(agent, Calls.str(call, "referenceNoValue", "clientRefNumber"));
        if (t == null) return AgentBackend.status("FAIL", 220602, "Transaction not found");
        if (!"FAIL".equals(Calls.text(t, "status")) || !t.has("refundable")) return AgentBackend.status("FAIL", 210006, "This transaction is not eligible for a refund");
        // the customer who paid the premium confirms the refund with the OTP sent to them
        if ("INITIATE".equalsIgnoreCase(call.headers.getOrDefault("functionsubcode", "").trim())) {
            backend.sendOtp(Calls.text(t, "customerMobile"), "the refund of proposal " + Calls.text(t, "clientRef"));
            return AgentBackend.status("SUCCESS", 0, "OTP sent to the customer");
        }
        if (!backend.checkOtp(Calls.text(t, "customerMobile"), Calls.str(Calls.element(Calls.request(call), "actorDetails"), "authValue"))) {
            return AgentBackend.status("FAIL", 200010, "Invalid OTP");
        }
        JsonObject answer = DmtEndpoints.refund(backend, agent, t, "Premium refunded to your wallet");
        answer.add("txnDetails", arr(aigDetails(t, agent)));
        return answer;
    }

    /** The code the geo answers give a state, district, sub-district or village. */
    private static String geoCode(String name) {
        return String.valueOf(Math.abs(name.hashCode()) % 100000);
    }

    private static JsonObject aigDetails(JsonObject t, AgentBackend.Agent agent) {
        String status = Calls.text(t, "status");
        if ("FAIL".equals(status)) status = t.has("refundable") ? "REVERSAL_PENDING" : "FAILED";
        return obj("dravivoRefNo", t.get("reference"), "clientRefNo", t.get("clientRef"), "partnerRefNo", t.get("policyNumber"),
                "transactionAmount", t.get("amount"), "transactionCharge", t.get("charges"), "transactionCurrency", "INR",
                "transactionDate", Calls.text(t, "dateTime") + ".0", "transactionNarration", AgentEndpoints.label(Calls.text(t, "txnType")),
                "transactionStatus", "REFUNDED".equals(status) ? "REVERSED" : status, "transactionType", t.get("txnType"),
                "cashAmount", t.get("amount"), "cashPayable", "REFUNDED".equals(status) ? t.get("amount") : "0.00",
                "balanceAfterReversal", Calls.money(agent.balance),
                "metaData", arr(obj("dataLabel", "CUSTOMER_NAME", "dataValue", t.get("customerName")),
                        obj("dataLabel", "REGISTRATION_NUMBER", "dataValue", t.get("vehicleNumber")),
                        obj("dataLabel", "POLICY_NUMBER", "dataValue", t.get("policyNumber"))));
    }

    /** The registration number of the quoted vehicle, from its four parts (state, RTO, series, number). */
    private static String vehicleNumber(AgentBackend.Received call) {
        StringBuilder number = new StringBuilder();
        for (int i = 1; i <= 4; i++) number.append(Calls.str(call, "registrationNumber" + i) == null ? "" : Calls.str(call, "registrationNumber" + i));
        return number.length() > 0 ? number.toString() : Calls.str(call, "registrationNumber", "vehicleNumber");
    }

    /* ---------------------------------------------------------------- helpers */

    private static JsonObject insurancePurchase(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent,
                                                String txnType, String proposal) {
        BigDecimal amount = Calls.amount(call);
        if (amount.signum() <= 0) return AgentBackend.status("FAIL", 270012, "Please choose a plan");
        String sub = call.headers.getOrDefault("functionsubcode", "").trim().toUpperCase();
        String mobile = metaData(call, "mobileNumber");
        if (mobile == null) mobile = Calls.str(call, "customerMobile", "mobileNumber", "handleValue");
        // the term insurance asks for the customer's OTP with its trial (INITIATE) and sends it with CONFIRM
        JsonElement otp = Calls.element(Calls.request(call), "authDetails");
        if (sub.equals("INITIATE") && Money.isTrial(call)) backend.sendOtp(mobile, "buying insurance of Rs " + Calls.money(amount));
        if (otp != null && "OTP".equalsIgnoreCase(Calls.str(otp, "authType")) && !backend.checkOtp(mobile, Calls.str(otp, "authValue"))) {
            return AgentBackend.status("FAIL", 200010, "Invalid OTP");
        }
        if (sub.contains("GENERATE") && mobile != null) {
            backend.sendOtp(mobile, "buying insurance of Rs " + Calls.money(amount));
            return AgentBackend.status("SUCCESS", 0, "OTP sent to " + mobile);
        }
        if (Money.isTrial(call)) {
            return put(AgentBackend.status("SUCCESS", 0, "Charges"), "transactionDetails", arr(
                    obj("componentType", "SOURCE_AMOUNT", "componentCode", "TXN_AMOUNT", "accountingType", "DEBIT", "componentAmount", Calls.money(amount)),
                    obj("componentType", "CHARGE", "componentCode", "SERVICE_CHARGE", "accountingType", "DISPLAY_TO_CUSTOMER", "componentAmount", "0.00")));
        }
        if (!mpinOk(backend, call, agent)) return AgentBackend.status("FAIL", 200002, "Invalid MPIN");
        // the premium is taken from the wallet the request names: the cash-out wallet or the main wallet
        String wallet = Calls.str(call, "transactingWalletType");
        if (Money.balance(agent, wallet).compareTo(amount) < 0) return AgentBackend.status("FAIL", 220508, "Insufficient balance in your wallet");
        String clientRef = Money.clientRef(backend, call);
        String policy = "POL" + backend.nextReference();
        String plan = Calls.str(call, "insurancePlan", "planName", "planCode", "productCode");
        String txn = Calls.str(call, "transactionType", "txnCode");
        JsonObject entry = Money.pay(backend, agent, wallet, txn != null ? txn : txnType, amount, BigDecimal.ZERO, "SUCCESS",
                obj("clientRef", clientRef, "policyNumber", policy, "proposalNumber", proposal, "customerMobile", mobile,
                        "customerName", Calls.str(call, "customerName", "firstName", "name"), "plan", plan));
        JsonObject answer = Money.answer(agent, entry, "CREDIT", "Policy issued", "Policy number", policy);
        return put(answer, "clientRefNumber", clientRef, "transactionDate", entry.get("dateTime"), "proposalNumber", proposal,
                "insurancePlan", plan, "metaData", arr(obj("dataLabel", "POLICY_NUMBER", "dataValue", policy)));
    }

    /** The value the request's metaData list carries under this label, or null. */
    private static String metaData(AgentBackend.Received call, String label) {
        JsonElement list = Calls.element(Calls.request(call), "metaData");
        for (int i = 0; list != null && list.isJsonArray() && i < list.getAsJsonArray().size(); i++) {
            JsonElement item = list.getAsJsonArray().get(i);
            if (item.isJsonObject() && label.equalsIgnoreCase(Calls.text(item.getAsJsonObject(), "dataLabel"))) return Calls.text(item.getAsJsonObject(), "dataValue");
        }
        return null;
    }

    private static JsonObject mishtuAnswer(AgentBackend backend, AgentBackend.Agent agent, JsonObject answer, String otpRequired) {
        String id = agent.attributes.get("mishtuAgentId");
        return put(answer, "isOtpRequired", otpRequired, "mishtuAgentId", id,
                "accessToken", id == null ? null : AgentBackend.sha256Hex(id + agent.mobile).substring(0, 32),
                "tokenExpiryDate", String.valueOf(java.time.LocalDate.now().atTime(23, 59, 59).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()), "dashboardUrl", backend.url() + "/mishtu/dashboard?agent=" + id);
    }

    private static JsonObject loanAnswer(AgentBackend.Agent agent, JsonObject answer, JsonObject entry) {
        BigDecimal owed = loanOutstanding(agent);
        put(answer, "agentWalletBalance", Calls.money(agent.balance), "loanAccountBalance", Calls.money(owed),
                "loanWithdrawableBalance", Calls.money(loanLimit(agent).subtract(owed)));
        if (entry != null) put(answer, "transactionAmount", entry.get("amount"), "transactionRefNumber", entry.get("reference"));
        return answer;
    }

    private static BigDecimal loanOutstanding(AgentBackend.Agent agent) {
        return new BigDecimal(agent.attributes.getOrDefault("loanOutstanding", "0.00"));
    }

    /** The agent's working-capital loan limit. */
    private static BigDecimal loanLimit(AgentBackend.Agent agent) {
        return new BigDecimal(agent.attributes.getOrDefault("loanLimit", "50000.00"));
    }

    private static boolean mpinOk(AgentBackend backend, AgentBackend.Received call, AgentBackend.Agent agent) {
        String mpin = Calls.str(Calls.element(Calls.request(call), "payerDetails"), "authValue");
        if (mpin == null) mpin = Calls.str(call, "authValue", "mpin", "auth_value");
        return mpin == null || backend.checkMpin(agent, mpin);
    }

    private static void putIf(AgentBackend.Agent agent, String key, String value) {
        if (value != null && !value.isEmpty()) agent.attributes.put(key, value);
    }
}
