/*
 * Builds the body for a wallet KYC upgrade, mostly by copying fields out of a
 * WalletUpgradeKycResponse. readFrom creates the Request when needed and then copies each non-null
 * response field across, so calling it again with a later response only overwrites what that
 * response supplies. readFrom never touches actor and assistor details, which are set only through
 * Request's setters. The class extends GenericResponse, so Gson's JSON from toString also carries
 * any fields inherited from it, alongside the request block.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import in.dravivo.network.common.AddressDetails;
import in.dravivo.network.common.BasicDetails;
import in.dravivo.network.common.DocumentDetails;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.common.NomineeDetails;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.WalletUpgradeKycResponse;

import java.io.Serializable;

public class WalletUpgradeKycRequest extends GenericResponse implements Serializable {

    /**
     * Null until readFrom or setRequest runs, so getRequest can return null before then.
     */
    private Request request;

    public Request getRequest() {
        return request;
    }

    /**
     * Each null check keeps the earlier value. For example, a response with null nominee details
     * leaves the nominee array already held, and transactionAmount stays at its default "0" unless
     * the response gives an amount. A null response throws NullPointerException at the first
     * getter call, after the Request has already been created.
     */
    public void readFrom(WalletUpgradeKycResponse response) {
        if (request == null) {
            request = new Request();
        }

        if (response.getNomineeDetails() != null)
            request.nomineeDetails = response.getNomineeDetails();

        if (response.getTransactionAmount() != null)
            request.transactionAmount = response.getTransactionAmount();

        if (response.getAddressDetails() != null)
            request.addressDetails = response.getAddressDetails();

        if (response.getIsAddProofSameAsIdProof() != null)
            request.isAddProofSameAsIdProof = response.getIsAddProofSameAsIdProof();

        if (response.getIsCommAddressSameAsAddProof() != null)
            request.isCommAddressSameAsAddProof = response.getIsCommAddressSameAsAddProof();

        if (response.getDocumentDetails() != null)
            request.documentDetails = response.getDocumentDetails();

        if (response.getBasicDetails() != null)
            request.basicDetails = response.getBasicDetails();

        // The partner id is upper-cased before it is stored, so "abc" becomes "ABC"; toUpperCase
        // without arguments uses the default locale.
        if (response.getPartnerId() != null)
            request.partnerId = response.getPartnerId().toUpperCase();

        if (response.getMetaData() != null)
            request.metaData = response.getMetaData();

        if (response.getOperationMode() != null)
            request.operationMode = response.getOperationMode();

    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Static nested and Serializable, so it can be built or stored apart from the outer object;
     * readFrom writes its private fields directly, which the enclosing class is allowed to do.
     */
    public static class Request implements Serializable {
        private BasicActorAssistorDetails actorDetails, assistorDetails;
        private AddressDetails[] addressDetails;
        private BasicDetails basicDetails;
        private DocumentDetails documentDetails;
        private String isAddProofSameAsIdProof, isCommAddressSameAsAddProof;
        private MetaData[] metaData;
        private NomineeDetails[] nomineeDetails;
        private String operationMode, partnerId;
        /**
         * Defaults to the string "0", so the JSON carries an amount even when neither a response
         * nor a setter supplies one.
         */
        private String transactionAmount = "0";

        public BasicActorAssistorDetails getActorDetails() {
            return this.actorDetails;
        }

        public AddressDetails[] getAddressDetails() {
            return this.addressDetails;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return this.assistorDetails;
        }

        public BasicDetails getBasicDetails() {
            return this.basicDetails;
        }

        public DocumentDetails getDocumentDetails() {
            return this.documentDetails;
        }

        public String getIsAddProofSameAsIdProof() {
            return this.isAddProofSameAsIdProof;
        }

        public String getIsCommAddressSameAsAddProof() {
            return this.isCommAddressSameAsAddProof;
        }

        public MetaData[] getMetaData() {
            return this.metaData;
        }

        public NomineeDetails[] getNomineeDetails() {
            return this.nomineeDetails;
        }

        public String getOperationMode() {
            return this.operationMode;
        }

        public String getPartnerId() {
            return this.partnerId;
        }

        public String getTransactionAmount() {
            return this.transactionAmount;
        }

        public void setActorDetails(BasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAddressDetails(AddressDetails[] addressDetails) {
            this.addressDetails = addressDetails;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setBasicDetails(BasicDetails basicDetails) {
            this.basicDetails = basicDetails;
        }

        public void setDocumentDetails(DocumentDetails documentDetails) {
            this.documentDetails = documentDetails;
        }

        public void setIsAddProofSameAsIdProof(String isAddProofSameAsIdProof) {
            this.isAddProofSameAsIdProof = isAddProofSameAsIdProof;
        }

        public void setIsCommAddressSameAsAddProof(String isCommAddressSameAsAddProof) {
            this.isCommAddressSameAsAddProof = isCommAddressSameAsAddProof;
        }

        public void setMetaData(MetaData[] metaData) {
            this.metaData = metaData;
        }

        public void setNomineeDetails(NomineeDetails[] nomineeDetails) {
            this.nomineeDetails = nomineeDetails;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        /**
         * Gives only this Request's JSON, without the request key and the inherited fields that
         * the outer toString includes.
         */
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }
}
