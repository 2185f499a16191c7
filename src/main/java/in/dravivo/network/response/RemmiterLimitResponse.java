/*
 * Maps a remitter limit reply into a threshold string and four lists: limit rows, label/value
 * pairs, per-bank sender data and per-partner KYC data. Gson fills each field by reflection from
 * the key named in @SerializedName. Nothing here checks, converts or totals the values, so limits
 * arrive as strings except in SenderDetail, where they are ints. Every class here implements
 * Serializable, and every nested type is static, so instances can be built and passed on without
 * an enclosing reply.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RemmiterLimitResponse extends GenericResponse implements Serializable {
    @Expose
    @SerializedName("ekycThresholdLimit")
    private String ekycThresholdLimit;
    @Expose
    @SerializedName("limitInfo")
    private List<LimitInfo> limitInfo;
    /**
     * Elements use the nested MetaData below, not in.dravivo.network.common.MetaData. Each element
     * is a dataLabel/dataValue string pair.
     */
    @Expose
    @SerializedName("metaData")
    private List<MetaData> metaData;
    @Expose
    @SerializedName("partnerBankData")
    private List<PartnerBankData> partnerBankData;
    /**
     * Unlike the other lists, this one is final, starts as null and has no setter. getPartnerInfo
     * returns null unless deserialization has set it.
     */
    @Expose
    @SerializedName("partnerInfo")
    private final List<PartnerInfo> partnerInfo = null;

    public String getEkycThresholdLimit() {
        return ekycThresholdLimit;
    }

    public List<LimitInfo> getLimitInfo() {
        return limitInfo;
    }

    public List<MetaData> getMetaData() {
        return metaData;
    }

    public List<PartnerBankData> getPartnerBankData() {
        return partnerBankData;
    }

    public List<PartnerInfo> getPartnerInfo() {
        return partnerInfo;
    }

    public void setEkycThresholdLimit(String ekycThresholdLimit) {
        this.ekycThresholdLimit = ekycThresholdLimit;
    }

    public void setLimitInfo(List<LimitInfo> limitInfo) {
        this.limitInfo = limitInfo;
    }

    public void setMetaData(List<MetaData> metaData) {
        this.metaData = metaData;
    }

    public void setPartnerBankData(List<PartnerBankData> partnerBankData) {
        this.partnerBankData = partnerBankData;
    }

    /**
     * Emits each non-null field, inherited ones included, through a new Gson. The int limits in
     * SenderDetail always appear in the output, since primitives are never null.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * One named limit row holding allowed, consumed and available amounts plus a message, all as
     * strings. Nothing here ties available to allowed minus consumed, so callers that compare them
     * must parse each value.
     */
    public static class LimitInfo implements Serializable {

        @Expose
        @SerializedName("allowedLimit")
        private String allowedLimit;
        @Expose
        @SerializedName("availableLimit")
        private String availableLimit;
        @Expose
        @SerializedName("consumedLimit")
        private String consumedLimit;
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("name")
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

        public String getMessage() {
            return message;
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

        public void setMessage(String message) {
            this.message = message;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class MetaData implements Serializable {

        @Expose
        @SerializedName("dataLabel")
        private String dataLabel;
        @Expose
        @SerializedName("dataValue")
        private String dataValue;

        public String getDataLabel() {
            return dataLabel;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataLabel(String dataLabel) {
            this.dataLabel = dataLabel;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }
    }

    public static class PartnerBankData implements Serializable {

        /**
         * The JSON key is snake_case "resp_code" while serviceCode is camelCase. Of these three
         * fields, only this one has a Java name that differs from its key.
         */
        @Expose
        @SerializedName("resp_code")
        private String respCode;
        @Expose
        @SerializedName("senderDetail")
        private SenderDetail senderDetail;
        @Expose
        @SerializedName("serviceCode")
        private String serviceCode;

        public String getRespCode() {
            return respCode;
        }

        public SenderDetail getSenderDetail() {
            return senderDetail;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setRespCode(String respCode) {
            this.respCode = respCode;
        }

        public void setSenderDetail(SenderDetail senderDetail) {
            this.senderDetail = senderDetail;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }



        /**
         * Static and nested inside PartnerBankData, so outside code refers to it as
         * PartnerBankData.SenderDetail.
         */
        public static class SenderDetail  implements Serializable  {

            /**
             * Bound to the key exactly as spelled, "availabel_limit". As an int, it accepts a
             * number or a numeric string, and Gson throws on a non-numeric value. A missing or
             * null value leaves 0: for example, {"availabel_limit": 2500} gives
             * getAvailableLimit() 2500, and {} gives 0.
             */
            @Expose
            @SerializedName("availabel_limit")
            private int availableLimit;
            /**
             * Handled like availableLimit: an absent or null consumed_limit reads as 0, so a real
             * 0 cannot be told apart from a missing value.
             */
            @Expose
            @SerializedName("consumed_limit")
            private int consumedLimit;
            @Expose
            @SerializedName("senderid")
            private String senderId;
            /**
             * Kept as a string, so leading zeros or a country prefix survive exactly as sent.
             */
            @Expose
            @SerializedName("sendermobile")
            private String senderMobile;
            @Expose
            @SerializedName("sendername")
            private String senderName;

            public int getAvailableLimit() {
                return availableLimit;
            }

            public int getConsumedLimit() {
                return consumedLimit;
            }

            public String getSenderId() {
                return senderId;
            }

            public String getSenderMobile() {
                return senderMobile;
            }

            public String getSenderName() {
                return senderName;
            }

            public void setAvailableLimit(int availableLimit) {
                this.availableLimit = availableLimit;
            }

            public void setConsumedLimit(int consumedLimit) {
                this.consumedLimit = consumedLimit;
            }

            public void setSenderId(String senderId) {
                this.senderId = senderId;
            }

            public void setSenderMobile(String senderMobile) {
                this.senderMobile = senderMobile;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }
        }
    }

    public static class PartnerInfo implements Serializable {

        @SerializedName("partner")
        private String partner;
        @SerializedName("partnerApplicableForKyc")
        private String partnerApplicableForKyc;
        @SerializedName("remitterKycStatus")
        private String remitterKycStatus;

        public String getPartner() {
            return partner;
        }

        public String getPartnerApplicableForKyc() {
            return partnerApplicableForKyc;
        }

        public String getRemitterKycStatus() {
            return remitterKycStatus;
        }
    }

}
