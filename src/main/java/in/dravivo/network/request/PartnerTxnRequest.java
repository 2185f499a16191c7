/*
 * Holds a request made of an organisation code and a transaction type. Each field is exposed to
 * Gson under its own field name. The constructor stores the given Request, which callers can fill
 * through setters before or after wrapping it.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PartnerTxnRequest implements Serializable {

    private Request request = new Request();

    public PartnerTxnRequest(Request request) {
        this.request = request;
    }


    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Both fields start null. A default Gson leaves an unset one out, so the receiver sees a
     * missing key rather than an empty string.
     */
    public static class Request {

        @Expose
        @SerializedName("orgCode")
        private String orgCode;
        @Expose
        @SerializedName("txnType")
        private String txnType;

        public Request() {
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getTxnType() {
            return txnType;
        }

        public void setTxnType(String txnType) {
            this.txnType = txnType;
        }
    }
}
