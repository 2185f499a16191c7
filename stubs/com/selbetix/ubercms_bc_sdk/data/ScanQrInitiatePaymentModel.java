// Stand-in for the Ubercms BC SDK model com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel:
// the initiated payment the OTP screen confirms.
package com.selbetix.ubercms_bc_sdk.data;

public class ScanQrInitiatePaymentModel {
    private String bcLoginId;
    private Double dropAmount;
    private String mobileNumber;
    private String fingpayTxnId;
    private int corporateSuperMerchantId;
    private String otp;

    public ScanQrInitiatePaymentModel() {
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public Double getDropAmount() {
        return dropAmount;
    }

    public void setDropAmount(Double dropAmount) {
        this.dropAmount = dropAmount;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getFingpayTxnId() {
        return fingpayTxnId;
    }

    public void setFingpayTxnId(String fingpayTxnId) {
        this.fingpayTxnId = fingpayTxnId;
    }

    public int getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public void setCorporateSuperMerchantId(int corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
