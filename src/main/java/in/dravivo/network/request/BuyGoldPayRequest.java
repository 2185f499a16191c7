/*
 * Models a transaction payload as nested objects that Gson turns into JSON. An outer wrapper holds
 * one Request, and Request holds fourteen string fields plus Address, PayerDetails, PayeeDetails
 * and ProductDetails objects and an array of common MetaData entries. Callers build each nested
 * object, fill it through setters, attach it to Request, and pass Request to the constructor or
 * setRequest before serializing. One Address class shapes two JSON blocks, at Request level and
 * inside PayerDetails. Amounts, dates, quantities and pincodes are all Strings, so they go out as
 * quoted JSON strings.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyGoldPayRequest {

    private Request request;

    public BuyGoldPayRequest() {
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        // Builds a fresh Gson on each call; null fields, including whole nested objects that were
        // never attached, are dropped from the output rather than written as null.
        return new Gson().toJson(this);
    }

    /**
     * Same effect as the no-argument constructor followed by setRequest.
     */
    public BuyGoldPayRequest(Request request) {
        this.request = request;
    }


    public static class Request {

        /**
         * Request-level address; the payer's address is held separately in PayerDetails, though
         * both use the Address class below.
         */
        @Expose
        @SerializedName("address")
        private Address address;

        /**
         * The key here is "channel", whereas BuyGoldCatlg.Request uses "channelId"; code that maps
         * between the two payloads has to account for that difference.
         */
        @Expose
        @SerializedName("channel")
        private String channel;

        @Expose
        @SerializedName("clientRefNumber")
        private String clientRefNumber;

        /**
         * The key is lowercase "deviceid", matching the Java name exactly; the same holds for
         * "simnumber" and "runmode".
         */
        @Expose
        @SerializedName("deviceid")
        private String deviceid;

        @Expose
        @SerializedName("partnerId")
        private String partnerId;

        /**
         * operationMode, remarks and runmode are free-form strings; this class checks no allowed
         * values, and each is dropped from the JSON while null.
         */
        @Expose
        @SerializedName("operationMode")
        private String operationMode;

        @Expose
        @SerializedName("remarks")
        private String remarks;

        @Expose
        @SerializedName("runmode")
        private String runmode;

        /**
         * The token travels inside the request body as a plain JSON string, and toString output
         * includes it verbatim, so anything that prints this object prints the token too.
         */
        @Expose
        @SerializedName("sessionToken")
        private String sessionToken;

        @Expose
        @SerializedName("simnumber")
        private String simnumber;

        @Expose
        @SerializedName("transactingWalletType")
        private String transactingWalletType;

        /**
         * Held as text, so the JSON carries a quoted string such as "100.50" rather than a number;
         * no parsing, rounding or range check happens in this class.
         */
        @Expose
        @SerializedName("transactionAmount")
        private String transactionAmount;

        /**
         * transactionType and transactionSubType are independent strings, and nothing here keeps
         * them consistent with each other.
         */
        @Expose
        @SerializedName("transactionSubType")
        private String transactionSubType;

        @Expose
        @SerializedName("transactionType")
        private String transactionType;

        /**
         * Also plain text; no date format is enforced here, so whatever string the caller sets is
         * sent unchanged.
         */
        @Expose
        @SerializedName("transactionValueDate")
        private String transactionValueDate;

        /**
         * Attached by reference, so changes made to the PayerDetails object after setPayerDetails
         * still appear in later serialization.
         */
        @Expose
        @SerializedName("payerDetails")
        private PayerDetails payerDetails;

        @Expose
        @SerializedName("payeeDetails")
        private PayeeDetails payeeDetails;

        @Expose
        @SerializedName("productDetails")
        private ProductDetails productDetails;

        /**
         * Fully qualified because the nested MetaData class below shares the simple name; inside
         * Request an unqualified MetaData would resolve to the nested class, not to this type.
         */
        @Expose
        @SerializedName("metaData")
        private in.dravivo.network.common.MetaData[] metaData;

        public Address getAddress() {
            return address;
        }

        public String getChannel() {
            return channel;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        public String getDeviceid() {
            return deviceid;
        }

        /**
         * Returns the stored array itself, not a copy, so changing its elements changes the next
         * serialized payload.
         */
        public in.dravivo.network.common.MetaData[] getMetaData() {
            return metaData;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public PayeeDetails getPayeeDetails() {
            return payeeDetails;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public ProductDetails getProductDetails() {
            return productDetails;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getRunmode() {
            return runmode;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public String getSimnumber() {
            return simnumber;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransactionSubType() {
            return transactionSubType;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public String getTransactionValueDate() {
            return transactionValueDate;
        }
        public void setAddress(Address address) {
            this.address = address;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        /**
         * Keeps the caller's array by reference; a null array removes the "metaData" key, while an
         * empty array serializes as [].
         */
        public void setMetaData(in.dravivo.network.common.MetaData[] metaData) {
            this.metaData = metaData;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPayeeDetails(PayeeDetails payeeDetails) {
            this.payeeDetails = payeeDetails;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setProductDetails(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setRunmode(String runmode) {
            this.runmode = runmode;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setSimnumber(String simnumber) {
            this.simnumber = simnumber;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setTransactionSubType(String transactionSubType) {
            this.transactionSubType = transactionSubType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public void setTransactionValueDate(String transactionValueDate) {
            this.transactionValueDate = transactionValueDate;
        }

        /**
         * One shape for both address blocks. All nine fields are strings, including pincode, so a
         * value such as "560001" is sent quoted; any field left unset is omitted from the JSON.
         */
        public static class Address {

            @Expose
            @SerializedName("city")
            private String city;

            @Expose
            @SerializedName("district")
            private String district;

            @Expose
            @SerializedName("line1")
            private String line1;

            @Expose
            @SerializedName("line2")
            private String line2;

            @Expose
            @SerializedName("line3")
            private String line3;

            @Expose
            @SerializedName("pincode")
            private String pincode;

            @Expose
            @SerializedName("state")
            private String state;

            @Expose
            @SerializedName("subDistrict")
            private String subDistrict;

            /**
             * Sent under the plain key "type"; nothing here restricts which values it may take.
             */
            @Expose
            @SerializedName("type")
            private String type;

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getLine1() {
                return line1;
            }

            public String getLine2() {
                return line2;
            }

            public String getLine3() {
                return line3;
            }

            public String getPincode() {
                return pincode;
            }

            public String getState() {
                return state;
            }

            public String getSubDistrict() {
                return subDistrict;
            }

            public String getType() {
                return type;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setLine1(String line1) {
                this.line1 = line1;
            }

            public void setLine2(String line2) {
                this.line2 = line2;
            }

            public void setLine3(String line3) {
                this.line3 = line3;
            }

            public void setPincode(String pincode) {
                this.pincode = pincode;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setSubDistrict(String subDistrict) {
                this.subDistrict = subDistrict;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Unlike PayerDetails, this type has accountType and accountValue and no address; its
         * other six keys match those of PayerDetails.
         */
        public static class PayeeDetails {

            @Expose
            @SerializedName("accountType")
            private String accountType;

            @Expose
            @SerializedName("accountValue")
            private String accountValue;

            @Expose
            @SerializedName("actorName")
            private String actorName;

            @Expose
            @SerializedName("actorType")
            private String actorType;

            /**
             * authType and authValue are a pair of free strings, and this class does not check
             * that one is set when the other is.
             */
            @Expose
            @SerializedName("authType")
            private String authType;

            @Expose
            @SerializedName("authValue")
            private String authValue;

            @Expose
            @SerializedName("handleType")
            private String handleType;

            @Expose
            @SerializedName("handleValue")
            private String handleValue;

            public String getAccountType() {
                return accountType;
            }

            public String getAccountValue() {
                return accountValue;
            }

            public String getActorName() {
                return actorName;
            }

            public String getActorType() {
                return actorType;
            }

            public String getAuthType() {
                return authType;
            }

            public String getAuthValue() {
                return authValue;
            }

            public String getHandleType() {
                return handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public void setAccountValue(String accountValue) {
                this.accountValue = accountValue;
            }

            public void setActorName(String actorName) {
                this.actorName = actorName;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public void setAuthType(String authType) {
                this.authType = authType;
            }

            public void setAuthValue(String authValue) {
                this.authValue = authValue;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }

        public static class PayerDetails {

            @Expose
            @SerializedName("actorName")
            private String actorName;

            @Expose
            @SerializedName("actorType")
            private String actorType;

            /**
             * Reuses Request.Address, so the payer's address serializes with the same nine keys as
             * the request-level address.
             */
            @Expose
            @SerializedName("address")
            private Address address;

            @Expose
            @SerializedName("authType")
            private String authType;

            @Expose
            @SerializedName("authValue")
            private String authValue;

            @Expose
            @SerializedName("handleType")
            private String handleType;

            @Expose
            @SerializedName("handleValue")
            private String handleValue;

            public String getActorName() {
                return actorName;
            }

            public String getActorType() {
                return actorType;
            }

            public Address getAddress() {
                return address;
            }

            public String getAuthType() {
                return authType;
            }

            public String getAuthValue() {
                return authValue;
            }

            public String getHandleType() {
                return handleType;
            }

            public String getHandleValue() {
                return handleValue;
            }

            public void setActorName(String actorName) {
                this.actorName = actorName;
            }

            public void setActorType(String actorType) {
                this.actorType = actorType;
            }

            public void setAddress(Address address) {
                this.address = address;
            }

            public void setAuthType(String authType) {
                this.authType = authType;
            }

            public void setAuthValue(String authValue) {
                this.authValue = authValue;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
            }

            public void setHandleValue(String handleValue) {
                this.handleValue = handleValue;
            }
        }

        /**
         * quantity is a String like the other fields, so a quantity of 2 is sent as "2" with
         * quotes; sku and description are sent exactly as set.
         */
        public static class ProductDetails {

            @Expose
            @SerializedName("description")
            private String description;

            @Expose
            @SerializedName("quantity")
            private String quantity;

            @Expose
            @SerializedName("sku")
            private String sku;

            public String getDescription() {
                return description;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getSku() {
                return sku;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }
        }

        /**
         * This is separate from in.dravivo.network.common.MetaData, which is the type the metaData
         * field actually holds. Editing this class does not change that field's JSON.
         */
        public static class MetaData {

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
    }
}
