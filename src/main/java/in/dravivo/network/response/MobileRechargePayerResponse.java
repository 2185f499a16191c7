/*
 * Maps a reply whose response key holds a list of Response entries. Each entry has a name,
 * category, region, vendor, minimum and maximum payment, a list of inputParams (each with a data
 * type, display name, optional flag and length bounds) and a metaInformation block of region data.
 * The outer class and every nested class implement Serializable, so the parsed result can go
 * through Java serialization. All nested classes are non-static, so serializing any inner object
 * also writes the chain of enclosing instances up to the outer response.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MobileRechargePayerResponse extends GenericResponse implements Serializable{

    /**
     * Non-static, so Java serialization of a Response also writes its enclosing
     * MobileRechargePayerResponse through the implicit outer reference. That works here because
     * the outer class is Serializable too.
     */
    public class Response implements Serializable {

        /**
         * allowPaymentAfterDueDate and status are Boolean wrappers and stay null when their key is
         * absent. A bare if (getStatus()) or if (getAllowPaymentAfterDueDate()) therefore throws
         * NullPointerException on such a reply, whereas Boolean.TRUE.equals(...) treats null as
         * false.
         */
        @SerializedName("allowPaymentAfterDueDate")
        @Expose
        private Boolean allowPaymentAfterDueDate;
        @SerializedName("category")
        @Expose
        private String category;
        /**
         * errorMessage sits inside each list entry, so one reply can carry a separate message for
         * every entry.
         */
        @SerializedName("errorMessage")
        @Expose
        private String errorMessage;
        /**
         * The JSON key is "_id" while the Java name is id. The annotation keeps them linked, so
         * the underscore must stay in the string.
         */
        @SerializedName("_id")
        @Expose
        private String id;
        @SerializedName("inputParams")
        @Expose
        private List<InputParam> inputParams = null;
        /**
         * Both payment limits are strings, so a check such as amount <= max needs parsing first. A
         * text comparison would rank "500" above "1000".
         */
        @SerializedName("maxPaymentAllowed")
        @Expose
        private String maxPaymentAllowed;
        @SerializedName("metaInformation")
        @Expose
        private MetaInformation metaInformation;
        @SerializedName("minPaymentAllowed")
        @Expose
        private String minPaymentAllowed;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("paramValue")
        @Expose
        private String paramValue;
        @SerializedName("region")
        @Expose
        private String region;
        @SerializedName("status")
        @Expose
        private Boolean status;
        @SerializedName("subCategory")
        @Expose
        private String subCategory;
        @SerializedName("updatedOn")
        @Expose
        private String updatedOn;
        @SerializedName("vendor")
        @Expose
        private String vendor;

        public Boolean getAllowPaymentAfterDueDate() {
            return allowPaymentAfterDueDate;
        }

        public String getCategory() {
            return category;
        }

        public String getErrorMessage() {
            return errorMessage;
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

        public MetaInformation getMetaInformation() {
            return metaInformation;
        }

        public String getMinPaymentAllowed() {
            return minPaymentAllowed;
        }

        public String getName() {
            return name;
        }

        public String getParamValue() {
            return paramValue;
        }

        public String getRegion() {
            return region;
        }

        public Boolean getStatus() {
            return status;
        }

        public String getSubCategory() {
            return subCategory;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public String getVendor() {
            return vendor;
        }

        public void setAllowPaymentAfterDueDate(Boolean allowPaymentAfterDueDate) {
            this.allowPaymentAfterDueDate = allowPaymentAfterDueDate;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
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

        public void setMetaInformation(MetaInformation metaInformation) {
            this.metaInformation = metaInformation;
        }

        public void setMinPaymentAllowed(String minPaymentAllowed) {
            this.minPaymentAllowed = minPaymentAllowed;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParamValue(String paramValue) {
            this.paramValue = paramValue;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        /**
         * Describes one element of inputParams. Every attribute, including isOptional, maxLength
         * and minLength, is a string, so a flag like "true" or a bound like "10" must be parsed
         * before it is used as a boolean or number. Boolean.parseBoolean reads any text other than
         * "true", ignoring case, as false.
         */
        public class InputParam implements Serializable {

            @SerializedName("dataType")
            @Expose
            private String dataType;
            @SerializedName("displayName")
            @Expose
            private String displayName;
            /**
             * Like Response.id, this reads the "_id" key.
             */
            @SerializedName("_id")
            @Expose
            private String id;
            @SerializedName("isOptional")
            @Expose
            private String isOptional;
            @SerializedName("maxLength")
            @Expose
            private String maxLength;
            @SerializedName("minLength")
            @Expose
            private String minLength;
            @SerializedName("updatedOn")
            @Expose
            private String updatedOn;

            public String getDataType() {
                return dataType;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getId() {
                return id;
            }

            public String getIsOptional() {
                return isOptional;
            }

            public String getMaxLength() {
                return maxLength;
            }

            public String getMinLength() {
                return minLength;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsOptional(String isOptional) {
                this.isOptional = isOptional;
            }

            public void setMaxLength(String maxLength) {
                this.maxLength = maxLength;
            }

            public void setMinLength(String minLength) {
                this.minLength = minLength;
            }

            public void setUpdatedOn(String updatedOn) {
                this.updatedOn = updatedOn;
            }

        }


        public class MetaInformation implements Serializable{

            @SerializedName("specialRecharge")
            @Expose
            private Boolean specialRecharge;
            /**
             * Typed Object, so Gson fills it with whatever shape the JSON has: a LinkedTreeMap for
             * an object, an ArrayList for an array, a Double for a number, a String, a Boolean, or
             * null. Callers must check with instanceof before casting. For Java serialization the
             * stored value must itself be Serializable.
             */
            @SerializedName("unserviceableRegion")
            @Expose
            private Object unserviceableRegion;
            /**
             * Unlike unserviceableRegion, this field is typed: a list of region strings, null when
             * the key is absent.
             */
            @SerializedName("serviceableRegion")
            @Expose
            private List<String> serviceableRegion = null;

            public List<String> getServiceableRegion() {
                return serviceableRegion;
            }

            public Boolean getSpecialRecharge() {
                return specialRecharge;
            }

            public Object getUnserviceableRegion() {
                return unserviceableRegion;
            }

            public void setServiceableRegion(List<String> serviceableRegion) {
                this.serviceableRegion = serviceableRegion;
            }

            public void setSpecialRecharge(Boolean specialRecharge) {
                this.specialRecharge = specialRecharge;
            }

            public void setUnserviceableRegion(Object unserviceableRegion) {
                this.unserviceableRegion = unserviceableRegion;
            }

            /**
             * Nested three levels deep, so its full name is
             * MobileRechargePayerResponse.Response.MetaInformation.ResponseStatus, and creating
             * one outside Gson needs a MetaInformation instance to qualify new. Its code, message
             * and status are all strings, so status here is text, not the Boolean of
             * Response.status.
             */
            public class ResponseStatus implements Serializable{

                @SerializedName("code")
                @Expose
                private String code;
                @SerializedName("message")
                @Expose
                private String message;
                @SerializedName("status")
                @Expose
                private String status;

                public String getCode() {
                    return code;
                }

                public String getMessage() {
                    return message;
                }

                public String getStatus() {
                    return status;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

            }
        }
    }

    /**
     * Unlike the other recharge replies, response here is a list. It is null when the key is
     * absent and empty when the JSON sends [], so check both before reading index 0.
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

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
