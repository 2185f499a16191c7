/*
 * Holds the details returned for a wallet KYC upgrade: actor and assistor details, basic details,
 * documents, address and nominee arrays, metadata, two yes/no flags, an operation mode, a partner
 * ID and the transaction amount. These sit on top of whatever GenericResponse carries. They are
 * exposed through plain accessors, and toString renders the whole object as JSON.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import in.dravivo.network.common.AddressDetails;
import in.dravivo.network.common.BasicDetails;
import in.dravivo.network.common.DocumentDetails;
import in.dravivo.network.common.NomineeDetails;
import in.dravivo.network.request.BasicActorAssistorDetails;

import java.io.Serializable;

/**
 * Implementing Serializable only lets Java serialization finish if every object reachable from the
 * fields is serializable too. Any reachable object whose class is not makes writeObject throw
 * NotSerializableException.
 */
public class WalletUpgradeKycResponse extends GenericResponse implements Serializable {
    private BasicActorAssistorDetails actorDetails;
    private AddressDetails[] addressDetails;
    private BasicActorAssistorDetails assistorDetails;
    private BasicDetails basicDetails;
    private DocumentDetails documentDetails;
    /**
     * These flags are strings, not booleans, so callers compare text values and must handle null
     * when a flag was never set.
     */
    private String isAddProofSameAsIdProof;
    private String isCommAddressSameAsAddProof;
    private in.dravivo.network.common.MetaData[] metaData;
    private NomineeDetails[] nomineeDetails;
    private String operationMode;
    private String partnerId;
    /**
     * Starts as "0", so a freshly built instance reports zero instead of null until
     * setTransactionAmount replaces it. Passing null to the setter removes that default.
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

    public in.dravivo.network.common.MetaData[] getMetaData() {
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

    public void setMetaData(in.dravivo.network.common.MetaData[] metaData) {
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

    @Override
    public String toString() {
        // Gson serializes the fields of this class and of GenericResponse by reflection, and a new
        // Gson is built on every call. With Gson's default settings, fields holding null are left
        // out of the output.
        return new Gson().toJson(this);
    }
}
