/*
 * Holder for a capture response that Gson reads from JSON, filling the private fields for the
 * transaction id, the PID data and the best image index.
 */
package in.dravivo.uicontrollibrary.activities.faceauth;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class CaptureRdResponse {

    private String txnId;
    private PidData pidData;
    private int bestImageIndex;

    public int getBestImageIndex() {
        return bestImageIndex;
    }

    public PidData getPidData() {
        return pidData;
    }

    public String getTxnId() {
        return txnId;
    }

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static CaptureRdResponse fromJson(String json) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.fromJson(json, CaptureRdResponse.class);
    }
}
