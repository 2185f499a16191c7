// Stand-in for the Ubercms BC SDK request com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel:
// the body (as JSON) of a collection payment initiation.
package com.selbetix.ubercms_bc_sdk.data;

public class InitiatePaymentRequestModel {
    private String source;
    private Double dropAmount;
    private String mobileNumber;
    private int corporateSuperMerchantId;
    private double bcLatitude;
    private double bcLongitude;
    private int isCustomer;
    private String bcLoginId;
    private String billerName;
    private String partnerCode;
    private String corporateIdentifier;
    private int cmsPartnerFlag;
    private LAndTMicroFinanceDemandData lAndtTMicroFinance;

    public InitiatePaymentRequestModel() {
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDropAmount(Double dropAmount) {
        this.dropAmount = dropAmount;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setCorporateSuperMerchantId(int corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setBcLatitude(double bcLatitude) {
        this.bcLatitude = bcLatitude;
    }

    public void setBcLongitude(double bcLongitude) {
        this.bcLongitude = bcLongitude;
    }

    public void setIsCustomer(int isCustomer) {
        this.isCustomer = isCustomer;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setCorporateIdentifier(String corporateIdentifier) {
        this.corporateIdentifier = corporateIdentifier;
    }

    public void setCmsPartnerFlag(int cmsPartnerFlag) {
        this.cmsPartnerFlag = cmsPartnerFlag;
    }

    public void setlAndtTMicroFinance(LAndTMicroFinanceDemandData lAndtTMicroFinance) {
        this.lAndtTMicroFinance = lAndtTMicroFinance;
    }
}
