/*
 * Builds a request body that carries an AadhaarAuthDataFingpay payload together with reference
 * numbers, device identifiers and a partner id. The constructor creates the nested Request once
 * and the field is final, so getRequest always returns that same instance and setDataInRequest
 * fills eight of its fields in place. The remaining fields, txn_type, transaction_value_date,
 * aadhaar_type and assistor_details, are set only through getRequest() and their setters.
 * AssistorDetailsFingpay is a separate holder, built by its static factory and attached with
 * setAssistorDetails.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

public class AepsEkycFingpayRequest extends BaseRequest {

    /**
     * Final and assigned in the constructor, so it is never null and cannot be replaced; every
     * setter call in this class changes this one object.
     */
    private final Request request;

    public AepsEkycFingpayRequest(Context context) {
        super(context);
        request = new Request();
    }

    public AepsEkycFingpayRequest.Request getRequest() {
        return request;
    }

    /**
     * Arguments are stored in this order: operationMode, dravivo_ref_number, primary_key_id,
     * device_imei, encode_fp_txn_id, clientRefNumber, the auth data, partnerId. Seven of them are
     * Strings, so swapping two still compiles. A second call overwrites all eight fields, and a
     * null argument replaces the earlier value with null.
     */
    public void setDataInRequest(String operationMode, String dravivo_ref_number, String primary_key_id, String device_imei,
                                 String encode_fp_txn_id, String clientRefNumber, AadhaarAuthDataFingpay aadhaarAuthDataFingpay, String partnerId) {

        request.setOperation_mode(operationMode);
        request.setDravivo_ref_number(dravivo_ref_number);
        request.setPrimary_key_id(primary_key_id);
        request.setDevice_imei(device_imei);
        request.setEncode_fp_txn_id(encode_fp_txn_id);
        request.setClient_ref_number(clientRefNumber);
        // Only the reference is stored, so later changes to the passed AadhaarAuthDataFingpay show
        // up when this request is serialized.
        request.setAadhaar_auth_data(aadhaarAuthDataFingpay);
        request.setPartner_id(partnerId);
    }

    public static class Request{
        @Expose
        @SerializedName("operation_mode")
        private String operation_mode;
        @Expose
        @SerializedName("transaction_value_date")
        private String transaction_value_date;
        @Expose
        @SerializedName("partner_id")
        private String partner_id;
        @Expose
        @SerializedName("txn_type")
        private String txn_type;
        @Expose
        @SerializedName("dravivo_ref_number")
        private String dravivo_ref_number;
        @SerializedName("device_imei")
        private String device_imei;
        @SerializedName("primary_key_id")
        private String primary_key_id;
        @SerializedName("encode_fp_txn_id")
        private String encode_fp_txn_id;
        /**
         * Separate from the aadhaar_type inside AadhaarAuthDataFingpay; setting one does not set
         * the other.
         */
        @SerializedName("aadhaar_type")
        private String aadhaar_type;
        @Expose
        @SerializedName("client_ref_number")
        private String client_ref_number;
        private AssistorDetailsFingpay assistor_details;

        private AadhaarAuthDataFingpay aadhaar_auth_data;

        public String getOperation_mode() {
            return operation_mode;
        }

        public void setOperation_mode(String operation_mode) {
            this.operation_mode = operation_mode;
        }

        public String getTransaction_value_date() {
            return transaction_value_date;
        }

        public void setTransaction_value_date(String transaction_value_date) {
            this.transaction_value_date = transaction_value_date;
        }

        public String getPartner_id() {
            return partner_id;
        }

        public void setPartner_id(String partner_id) {
            this.partner_id = partner_id;
        }

        public String getTxn_type() {
            return txn_type;
        }

        public void setTxn_type(String txn_type) {
            this.txn_type = txn_type;
        }

        public String getDravivo_ref_number() {
            return dravivo_ref_number;
        }

        public void setDravivo_ref_number(String dravivo_ref_number) {
            this.dravivo_ref_number = dravivo_ref_number;
        }

        public String getDevice_imei() {
            return device_imei;
        }

        public void setDevice_imei(String device_imei) {
            this.device_imei = device_imei;
        }

        public String getPrimary_key_id() {
            return primary_key_id;
        }

        public void setPrimary_key_id(String primary_key_id) {
            this.primary_key_id = primary_key_id;
        }

        public String getEncode_fp_txn_id() {
            return encode_fp_txn_id;
        }

        public void setEncode_fp_txn_id(String encode_fp_txn_id) {
            this.encode_fp_txn_id = encode_fp_txn_id;
        }

        public String getAadhaar_type() {
            return aadhaar_type;
        }

        public void setAadhaar_type(String aadhaar_type) {
            this.aadhaar_type = aadhaar_type;
        }

        public String getClient_ref_number() {
            return client_ref_number;
        }

        public void setClient_ref_number(String client_ref_number) {
            this.client_ref_number = client_ref_number;
        }

        public AadhaarAuthDataFingpay getAadhaar_auth_data() {
            return aadhaar_auth_data;
        }

        public void setAadhaar_auth_data(AadhaarAuthDataFingpay aadhaar_auth_data) {
            this.aadhaar_auth_data = aadhaar_auth_data;
        }

        /**
         * Accessor names are camelCase, but the field and its JSON key stay assistor_details.
         */
        public AssistorDetailsFingpay getAssistorDetails() { return assistor_details; }

        public void setAssistorDetails(AssistorDetailsFingpay assistor_details) {
            this.assistor_details = assistor_details;
        }
    }

    /**
     * Plain holder of three strings sent as handle_type, handle_value and actor_type.
     */
    public static class AssistorDetailsFingpay{
        @SerializedName("handle_type")
        private String handle_type;
        @SerializedName("handle_value")
        private String handle_value;
        @SerializedName("actor_type")
        private String actor_type;

        /**
         * Creates assistor details
         *
         * @param handle_type Handle type
         * @param actorType   Actor type
         * @param handleValue Handle value
         */
        public static AssistorDetailsFingpay createWithoutActorAssitorType(String handle_type, String actorType, String handleValue) {

            // Parameters are mapped by name rather than in field-declaration order: the second
            // argument becomes actor_type and the third handle_value. Example: ("A", "B", "C")
            // gives handle_type A, actor_type B, handle_value C.
            AssistorDetailsFingpay assistorDetails = new AssistorDetailsFingpay();
            assistorDetails.setHandle_type(handle_type);
            assistorDetails.setActor_type(actorType);
            assistorDetails.setHandle_value(handleValue);
            return assistorDetails;
        }

        public String getHandle_type() {
            return handle_type;
        }

        public void setHandle_type(String handle_type) {
            this.handle_type = handle_type;
        }

        public String getHandle_value() {
            return handle_value;
        }

        public void setHandle_value(String handle_value) {
            this.handle_value = handle_value;
        }

        public String getActor_type() {
            return actor_type;
        }

        public void setActor_type(String actor_type) {
            this.actor_type = actor_type;
        }
    }
}
