/*
 * Maps a get-partner reply, a JSON array under "response", into a list of Response entries. Each
 * entry describes one partner with its limits, flags and a list of InputParam definitions. An
 * optional OTPParams block holds up to eight string slots. toString turns the whole tree back into
 * JSON with a fresh Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FinoGetPartnerResponse extends GenericResponse {

    /**
     * Null when the key is missing and an empty list when the array is empty. Callers iterating it
     * must handle both.
     */
    @SerializedName("response")
    @Expose
    private List<Response> response = null;

    public List<Response> getResponse() {
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    /**
     * Builds a new Gson on every call, so the output reflects the current field values. Nulls are
     * left out.
     */
    @Override
    public String toString() {
        return (new Gson()).toJson(this);
    }

    /**
     * Inner class, so it carries a reference to the enclosing FinoGetPartnerResponse. Creating one
     * by hand needs outer.new Response().
     */
    public class Response {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("vendor")
        @Expose
        private String vendor;
        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("inputParams")
        @Expose
        private List<InputParam> inputParams = null;
        @SerializedName("clientId")
        @Expose
        private String clientId;
        /**
         * Payment bounds arrive as strings. Comparing them to an amount needs numeric parsing,
         * such as new BigDecimal(value). Comparing the strings directly gives lexical order, where
         * "100" sorts before "50".
         */
        @SerializedName("minPaymentAllowed")
        @Expose
        private String minPaymentAllowed;
        @SerializedName("maxPaymentAllowed")
        @Expose
        private String maxPaymentAllowed;
        /**
         * A boxed Boolean: null when absent, true or false otherwise. Use
         * Boolean.TRUE.equals(getStatus()) to avoid a NullPointerException on unboxing.
         */
        @SerializedName("status")
        @Expose
        private Boolean status;
        /**
         * Same null rule as status. The OTPParams block below may be absent even when this is
         * true, since nothing ties the two together.
         */
        @SerializedName("OTPRequired")
        @Expose
        private Boolean oTPRequired;
        /**
         * Kept as the raw string from the JSON, with no date parsing.
         */
        @SerializedName("updatedOn")
        @Expose
        private String updatedOn;
        @SerializedName("OTPParams")
        @Expose
        private OTPParams oTPParams;
        /**
         * Maps the JSON key "_id", which is not a legal-looking Java name, to the field id.
         */
        @SerializedName("_id")
        @Expose
        private String id;

        public String getCategory() {
            return category;
        }

        public String getClientId() {
            return clientId;
        }

        public String getId() {
            return id;
        }

        public List<InputParam> getInputParams() {
            return inputParams;
        }

        public String getMaxPaymentAllowed() {
            return maxPaymentAllowed;
        }

        public String getMinPaymentAllowed() {
            return minPaymentAllowed;
        }

        public String getName() {
            return name;
        }

        public OTPParams getOTPParams() {
            return oTPParams;
        }

        public Boolean getOTPRequired() {
            return oTPRequired;
        }

        public Boolean getStatus() {
            return status;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public String getVendor() {
            return vendor;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInputParams(List<InputParam> inputParams) {
            this.inputParams = inputParams;
        }

        public void setMaxPaymentAllowed(String maxPaymentAllowed) {
            this.maxPaymentAllowed = maxPaymentAllowed;
        }

        public void setMinPaymentAllowed(String minPaymentAllowed) {
            this.minPaymentAllowed = minPaymentAllowed;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOTPParams(OTPParams oTPParams) {
            this.oTPParams = oTPParams;
        }

        public void setOTPRequired(Boolean oTPRequired) {
            this.oTPRequired = oTPRequired;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        /**
         * One input definition for a partner. It carries a display name, an index, limits, a
         * pattern and several boxed flags, each null when its key is absent.
         */
        public class InputParam {

            @SerializedName("displayName")
            @Expose
            private String displayName;
            /**
             * Held as a string, so sorting inputs by index needs parsing. For example, "10" sorts
             * before "2" as text.
             */
            @SerializedName("paramIndex")
            @Expose
            private String paramIndex;
            @SerializedName("paramName")
            @Expose
            private String paramName;
            /**
             * Integer here, unlike the string lengths in other response types. Gson fails with
             * JsonSyntaxException if the JSON value cannot be read as a number, and gives null
             * when the key is missing.
             */
            @SerializedName("maxLength")
            @Expose
            private Integer maxLength;
            @SerializedName("minLength")
            @Expose
            private Integer minLength;
            @SerializedName("dataType")
            @Expose
            private String dataType;
            /**
             * Has two getter/setter pairs, getIsOptional/setIsOptional and
             * getOptional/setOptional, that share this one field.
             */
            @SerializedName("isOptional")
            @Expose
            private Boolean isOptional;
            @SerializedName("isEditable")
            @Expose
            private Boolean isEditable;
            @SerializedName("regExp")
            @Expose
            private String regExp;
            /**
             * Boxed, so a missing key yields null rather than false.
             */
            @SerializedName("isVerification")
            @Expose
            private Boolean isVerification;
            /**
             * The input's own "_id", separate from the partner-level id.
             */
            @SerializedName("_id")
            @Expose
            private String id;

            public String getDataType() {
                return dataType;
            }

            public String getDisplayName() {
                return displayName;
            }

            /**
             * Same field as getIsEditable, so both return identical values.
             */
            public Boolean getEditable() {
                return isEditable;
            }

            public String getId() {
                return id;
            }

            public Boolean getIsEditable() {
                return isEditable;
            }

            public Boolean getIsOptional() {
                return isOptional;
            }

            public Integer getMaxLength() {
                return maxLength;
            }

            public Integer getMinLength() {
                return minLength;
            }

            /**
             * Same field as getIsOptional.
             */
            public Boolean getOptional() {
                return isOptional;
            }

            public String getParamIndex() {
                return paramIndex;
            }

            public String getParamName() {
                return paramName;
            }

            public String getRegExp() {
                return regExp;
            }

            public Boolean getVerification() {
                return isVerification;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            /**
             * Shares the field with setIsEditable, and the last call wins.
             */
            public void setEditable(Boolean editable) {
                isEditable = editable;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsEditable(Boolean isEditable) {
                this.isEditable = isEditable;
            }

            public void setIsOptional(Boolean isOptional) {
                this.isOptional = isOptional;
            }

            public void setMaxLength(Integer maxLength) {
                this.maxLength = maxLength;
            }

            public void setMinLength(Integer minLength) {
                this.minLength = minLength;
            }

            /**
             * Shares the field with setIsOptional, and the last call wins.
             */
            public void setOptional(Boolean optional) {
                isOptional = optional;
            }

            public void setParamIndex(String paramIndex) {
                this.paramIndex = paramIndex;
            }

            public void setParamName(String paramName) {
                this.paramName = paramName;
            }

            public void setRegExp(String regExp) {
                this.regExp = regExp;
            }

            public void setVerification(Boolean verification) {
                isVerification = verification;
            }

        }

        /**
         * Up to eight optional string slots, keyed "OTPParam1" to "OTPParam8". Each slot is null
         * when its key is absent. The field names match the JSON keys exactly, so the annotations
         * only restate them.
         */
        public class OTPParams {

            @SerializedName("OTPParam1")
            @Expose
            private String OTPParam1;
            @SerializedName("OTPParam2")
            @Expose
            private String OTPParam2;
            @SerializedName("OTPParam3")
            @Expose
            private String OTPParam3;
            @SerializedName("OTPParam4")
            @Expose
            private String OTPParam4;
            @SerializedName("OTPParam5")
            @Expose
            private String OTPParam5;
            @SerializedName("OTPParam6")
            @Expose
            private String OTPParam6;
            @SerializedName("OTPParam7")
            @Expose
            private String OTPParam7;
            @SerializedName("OTPParam8")
            @Expose
            private String OTPParam8;

            public String getOTPParam1() {
                return OTPParam1;
            }

            public String getOTPParam2() {
                return OTPParam2;
            }

            public String getOTPParam3() {
                return OTPParam3;
            }

            public String getOTPParam4() {
                return OTPParam4;
            }

            public String getOTPParam5() {
                return OTPParam5;
            }

            public String getOTPParam6() {
                return OTPParam6;
            }

            public String getOTPParam7() {
                return OTPParam7;
            }

            public String getOTPParam8() {
                return OTPParam8;
            }

            public void setOTPParam1(String OTPParam1) {
                this.OTPParam1 = OTPParam1;
            }

            public void setOTPParam2(String OTPParam2) {
                this.OTPParam2 = OTPParam2;
            }

            public void setOTPParam3(String OTPParam3) {
                this.OTPParam3 = OTPParam3;
            }

            public void setOTPParam4(String OTPParam4) {
                this.OTPParam4 = OTPParam4;
            }

            public void setOTPParam5(String OTPParam5) {
                this.OTPParam5 = OTPParam5;
            }

            public void setOTPParam6(String OTPParam6) {
                this.OTPParam6 = OTPParam6;
            }

            public void setOTPParam7(String OTPParam7) {
                this.OTPParam7 = OTPParam7;
            }

            public void setOTPParam8(String OTPParam8) {
                this.OTPParam8 = OTPParam8;
            }

        }

    }
}
