/*
 * Holds the payload for a geofence check: the caller fills a nested Request with current
 * coordinates, a handle type and value and a transaction type, then attaches it with setRequest.
 * The constructor only hands the Context to BaseRequest. JSON keys come from @SerializedName, so
 * renaming a Java field leaves the wire format unchanged.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

import java.io.Serializable;

public class CheckGeoFenceRequest extends BaseRequest implements Serializable {
    /**
     * Null until setRequest is called; a default Gson skips null fields, so an unset request
     * produces no "request" key at all.
     */
    private Request request;

    public CheckGeoFenceRequest(Context mContext) {
        super(mContext);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Plain static nested holder with no validation: every value is a string exactly as the caller
     * set it.
     */
    public static class Request {
        /**
         * Coordinates are kept as strings, so no numeric range or format is enforced here; for
         * example "12.97" is sent as the JSON string "12.97", not as a number.
         */
        @SerializedName("current_lat")
        private String currentLat;
        @SerializedName("current_long")
        private String currentLong;
        @SerializedName("handle_type")
        private String handleType;
        @SerializedName("handle_value")
        private String handleValue;
        /**
         * Sent as "txn_type"; the allowed values are not checked in this class.
         */
        @SerializedName("txn_type")
        private String txnType;

        public String getCurrentLat() {
            return currentLat;
        }

        public String getCurrentLong() {
            return currentLong;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public String getTxnType() {
            return txnType;
        }

        public void setCurrentLat(String currentLat) {
            this.currentLat = currentLat;
        }

        public void setCurrentLong(String currentLong) {
            this.currentLong = currentLong;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public void setTxnType(String txnType) {
            this.txnType = txnType;
        }
    }
}
