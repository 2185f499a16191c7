/*
 * Stand-in for the app's backend: the self-onboarding (SOB) service server that the sob screens
 * reach through unnamed/ServiceClient at the stored server URL (point it at
 * AgentBackend.url() + SobEndpoints.PATH). Requests and answers are protobuf ServiceModel
 * messages. Leads are kept by mobile number: INITIATE sends an OTP SMS, MATCH checks the SMS the
 * app read back, SUBMIT_LEAD_DATA stores the lead, SEARCH_RETAILER reports its status.
 * GET_BANK_LIST answers a known device (its id in the header) with the banks and the shop types.
 */
package backend;

import com.lantelio.service.core.model.ServiceModel;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SobEndpoints {

    public static final String PATH = "/sob/service";

    private SobEndpoints() {
    }

    static void register(AgentBackend backend) {
        /* mobile -> lead status (OTP_SENT, VERIFIED, PENDING_ONBOARD) */
        Map<String, String> status = new HashMap<>();
        backend.onRaw(PATH, exchange -> serve(backend, status, exchange));
    }

    private static void serve(AgentBackend backend, Map<String, String> status, HttpExchange exchange) throws IOException {
        byte[] body = read(exchange.getRequestBody());
        backend.record(exchange.getRequestURI().getPath(), body);
        ServiceModel.ServiceResponse response;
        try {
            ServiceModel.ServiceRequest request = ServiceModel.ServiceRequest.parseFrom(body);
            response = answer(backend, status, request);
        } catch (Exception e) {
            response = ServiceModel.ServiceResponse.newBuilder().setResult(ServiceModel.ServiceResult.INVALID_REQUEST)
                    .addData(text("ERROR_MESSAGE", String.valueOf(e.getMessage()))).build();
        }
        byte[] bytes = response.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static ServiceModel.ServiceResponse answer(AgentBackend backend, Map<String, String> status,
                                                       ServiceModel.ServiceRequest request) {
        String intent = request.getHeader() == null ? "" : request.getHeader().getServiceIntent();
        Map<String, String> data = new LinkedHashMap<>();
        for (ServiceModel.ServiceData d : request.getDataList()) {
            if (d.getType() == ServiceModel.ServiceData.Type.STRING) data.put(d.getName(), d.getStringValue());
        }
        String mobile = data.get("MOBILE_NO");
        ServiceModel.ServiceResponse.Builder out = ServiceModel.ServiceResponse.newBuilder().setHeader(request.getHeader());
        if ("GET_BANK_LIST".equals(intent)) return lists(out, request.getHeader().getServiceContext());
        if (mobile == null || !mobile.matches("[6-9]\\d{9}")) return fail(out, "Please enter a valid mobile number");
        synchronized (status) {
            switch (intent) {
                case "INITIATE":
                    if (backend.agent(mobile) != null) return fail(out, "This number is already registered as a retailer");
                    backend.sendOtp(mobile, "your onboarding on Dravivo");
                    status.put(mobile, "OTP_SENT");
                    return ok(out).addData(text("SMS_SENDER_CODE", "DRVSOB")).addData(text("MOBILE", mobile)).build();
                case "MATCH":
                    if (!backend.checkOtp(mobile, AgentEndpoints.findDigits(new com.google.gson.JsonPrimitive(
                            data.getOrDefault("SMS_MESSAGE", ""))))) {
                        return fail(out, "The OTP does not match. Please try again");
                    }
                    status.put(mobile, "VERIFIED");
                    return ok(out).addData(text("MOBILE", mobile)).build();
                case "SUBMIT_LEAD_DATA":
                    if (!"VERIFIED".equals(status.get(mobile))) return fail(out, "Please verify your mobile number first");
                    if (data.get("LEAD_NAME") == null || data.get("SHOP_NAME") == null) return fail(out, "Please fill in the shop details");
                    String lead = "LEAD" + backend.nextReference();
                    backend.leads().put(lead, data.toString());
                    status.put(mobile, "PENDING_ONBOARD");
                    return ok(out).addData(text("LEAD_ID", lead)).addData(text("STATUS", "PENDING_ONBOARD")).build();
                case "SEARCH_RETAILER":
                    String s = backend.agent(mobile) != null ? "ACTIVATED" : status.getOrDefault(mobile, "NEW");
                    if ("OTP_SENT".equals(s) || "VERIFIED".equals(s)) s = "NEW";
                    return ok(out).addData(text("STATUS", s)).addData(text("MOBILE", mobile)).build();
                default:
                    return out.setResult(ServiceModel.ServiceResult.INVALID_REQUEST)
                            .addData(text("ERROR_MESSAGE", "Unknown service " + intent)).build();
            }
        }
    }

    /** Shop types a retailer may run, by code. */
    private static final String[][] BUSINESS_TYPES = {{"KIRANA", "Kirana store"}, {"MOBILE", "Mobile shop"},
            {"MEDICAL", "Medical store"}, {"CSC", "Common service centre"}};

    private static ServiceModel.ServiceResponse lists(ServiceModel.ServiceResponse.Builder out, ServiceModel.ServiceContext device) {
        if (device == null || device.getDeviceId() == null || device.getDeviceId().isEmpty()) return fail(out, "Unknown device");
        return ok(out).addData(list("BANK_LIST", MasterDataTable.commonBanks())).addData(list("BUSINESS_TYPE", BUSINESS_TYPES)).build();
    }

    private static ServiceModel.ServiceData list(String name, String[][] entries) {
        ServiceModel.ServiceData.Builder list = ServiceModel.ServiceData.newBuilder().setName(name)
                .setType(ServiceModel.ServiceData.Type.COMPOSITE);
        for (String[] entry : entries) list.addListValue(text(entry[0], entry[1]));
        return list.build();
    }

    private static ServiceModel.ServiceResponse.Builder ok(ServiceModel.ServiceResponse.Builder out) {
        return out.setResult(ServiceModel.ServiceResult.OK).addData(text("RESULT", "SUCCESS"));
    }

    private static ServiceModel.ServiceResponse fail(ServiceModel.ServiceResponse.Builder out, String message) {
        return out.setResult(ServiceModel.ServiceResult.OK).addData(text("RESULT", "FAIL"))
                .addData(text("ERROR_MESSAGE", message)).build();
    }

    private static ServiceModel.ServiceData text(String name, String value) {
        return ServiceModel.ServiceData.newBuilder().setName(name).setType(ServiceModel.ServiceData.Type.STRING)
                .setStringValue(value).build();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
