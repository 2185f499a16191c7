/*
 * Models a pay request with agent, partner, session and wallet-type strings, a pay URL, an Integer
 * amount, lists of customer attributes and post keys, payer and depositor details, and a partner
 * category. The post keys use the PostKeys type from the sibling collection-amount request, so a
 * list built for the fetch step can be set here unchanged. Only PartnerCategory is Parcelable, so
 * it can travel in an Android Parcel on its own.
 */
package in.dravivo.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AirtelCmsPayCollectionAmountRequest {

    public Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Parcelable lets a category be put into a Bundle or Intent, but only text and code travel
     * through the Parcel.
     */
    public static class PartnerCategory implements Parcelable {

        private String code;
        private String paramName;
        private String text;

        public PartnerCategory() {
        }

        public String getCode() {
            return code;
        }

        public String getParamName() {
            return paramName;
        }

        public String getText() {
            return text;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Returning 0 declares that no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes text, then code. The Parcel constructor must read in the same order. paramName is
         * not written, so a copy rebuilt from a Parcel has paramName null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(code);
        }

        /**
         * Reads in write order; swapping these two lines would swap text and code in every rebuilt
         * copy.
         */
        public PartnerCategory(Parcel in) {
            text = in.readString();
            code = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name when unparceling; newArray returns an
         * array whose slots are all null.
         */
        public static final Creator<PartnerCategory> CREATOR = new
                Creator<PartnerCategory>() {
                    public PartnerCategory createFromParcel(Parcel in) {
                        return new PartnerCategory(in);
                    }

                    public PartnerCategory[] newArray(int size) {
                        return new PartnerCategory[size];
                    }
                };
    }

    /**
     * One name/value pair; the list in Request accepts duplicate names without merging them.
     */
    public static class CustomerAttributes {

        public String attributeName;
        public String attributeValue;

        public String getAttributeName() {
            return attributeName;
        }

        public String getAttributeValue() {
            return attributeValue;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public void setAttributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
        }
    }

    public static class PayerDetails {

        public String authType;
        public String authValue;

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }
    }

    public static class DepositorDetails {

        public String depositorIdType;
        public String depositorIdValue;

        public String getDepositorIdType() {
            return depositorIdType;
        }

        public String getDepositorIdValue() {
            return depositorIdValue;
        }

        public void setDepositorIdType(String depositorIdType) {
            this.depositorIdType = depositorIdType;
        }

        public void setDepositorIdValue(String depositorIdValue) {
            this.depositorIdValue = depositorIdValue;
        }
    }

    /**
     * Fields are a mix of public and private. Gson serializes private fields as well, so
     * partnerCategory still appears in the JSON.
     */
    public static class Request {

        public String partnerId;
        public String agentHandleValue;
        public String agentId;
        public ArrayList<AirtelCmsPayCollectionAmountRequest.CustomerAttributes> customerAttributes;
        public AirtelCmsPayCollectionAmountRequest.DepositorDetails depositorDetails;
        public AirtelCmsPayCollectionAmountRequest.PayerDetails payerDetails;
        public ArrayList<AirtelCmsGetCollectionAmountRequest.PostKeys> postKeys;
        public String payUrl;
        public String sessionId;
        public String transactingWalletType;
        /**
         * Boxed Integer, so it holds whole numbers only and may be null, in which case a default
         * Gson omits it. setTransactionAmount(250) gives "transactionAmount":250.
         */
        public Integer transactionAmount;
        private PartnerCategory partnerCategory;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public ArrayList<CustomerAttributes> getCustomerAttributes() {
            return customerAttributes;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public PartnerCategory getPartnerCategory() {
            return partnerCategory;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public ArrayList<AirtelCmsGetCollectionAmountRequest.PostKeys> getPostKeys() {
            return postKeys;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public Integer getTransactionAmount() {
            return transactionAmount;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setCustomerAttributes(ArrayList<CustomerAttributes> customerAttributes) {
            this.customerAttributes = customerAttributes;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setPartnerCategory(PartnerCategory partnerCategory) {
            this.partnerCategory = partnerCategory;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setPostKeys(ArrayList<AirtelCmsGetCollectionAmountRequest.PostKeys> postKeys) {
            this.postKeys = postKeys;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(Integer transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }
}
