/*
 * Builds a request for picking a transaction partner: amount, org code, partner, transaction type,
 * an array of limit entries and a list of PartnerInfo from RemmiterLimitResponse. Callers build
 * and fill a Request, then pass it to the single constructor. Gson maps the fields to the keys in
 * SerializedName, while toString gives a plain-text form rather than JSON.
 */
package in.dravivo.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.network.response.RemmiterLimitResponse;

import java.util.List;

public class GetPartnerForTxnRequest {

    private Request request;

    public GetPartnerForTxnRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        // Request does not override toString, so the output looks like ClassPojo [request =
        // ...Request@hash]; with a null request, string concatenation gives ClassPojo [request =
        // null].
        return "ClassPojo [request = " + request + "]";
    }


    public static class Request {
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("orgCode")
        @Expose
        private String orgCode;
        @SerializedName("partner")
        @Expose
        private String partner;
        @SerializedName("txnType")
        @Expose
        private String txnType;
        /**
         * Starts null and leaves the JSON under default Gson until set; once set, it is sent as an
         * array of LimitInfo objects.
         */
        @SerializedName("limitInfo")
        @Expose
        private LimitInfo[] limitInfo = null;
        /**
         * Typed with PartnerInfo from RemmiterLimitResponse; while it is null, default Gson leaves
         * the partnerInfo key out.
         */
        @SerializedName("partnerInfo")
        @Expose
        private List<RemmiterLimitResponse.PartnerInfo> partnerInfo = null;

        public String getAmount() {
            return amount;
        }

        public LimitInfo[] getLimitInfo() {
            return limitInfo;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getPartner() {
            return partner;
        }

        public String getTxnType() {
            return txnType;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setLimitInfo(LimitInfo[] limitInfo) {
            this.limitInfo = limitInfo;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public void setPartnerInfo(List<RemmiterLimitResponse.PartnerInfo> partnerInfo) {
            this.partnerInfo = partnerInfo;
        }

        public void setTxnType(String txnType) {
            this.txnType = txnType;
        }

        /**
         * Amounts are kept as strings, so nothing here links allowed, available and consumed; for
         * example, 50000, 30000 and 20000 are sent as three strings exactly as set.
         */
        public static class LimitInfo {

            @SerializedName("allowedLimit")
            @Expose
            private String allowedLimit;
            @SerializedName("availableLimit")
            @Expose
            private String availableLimit;
            @SerializedName("consumedLimit")
            @Expose
            private String consumedLimit;
            @SerializedName("name")
            @Expose
            private String name;

            public String getAllowedLimit() {
                return allowedLimit;
            }

            public String getAvailableLimit() {
                return availableLimit;
            }

            public String getConsumedLimit() {
                return consumedLimit;
            }

            public String getName() {
                return name;
            }

            public void setAllowedLimit(String allowedLimit) {
                this.allowedLimit = allowedLimit;
            }

            public void setAvailableLimit(String availableLimit) {
                this.availableLimit = availableLimit;
            }

            public void setConsumedLimit(String consumedLimit) {
                this.consumedLimit = consumedLimit;
            }

            public void setName(String name) {
                this.name = name;
            }

        }
    }
}
