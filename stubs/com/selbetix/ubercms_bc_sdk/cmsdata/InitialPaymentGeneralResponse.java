// Stand-in for the Ubercms BC SDK response com.selbetix.ubercms_bc_sdk.cmsdata.InitialPaymentGeneralResponse:
// the CMS server's reply to a payment initiation (status, status code, message, and the initiated
// payment: transaction id, amount, mobile number).
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class InitialPaymentGeneralResponse {
    private boolean status;
    private long statusCode;
    private String message;
    private PaymentData data;

    public boolean isStatus() {
        return status;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public PaymentData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "InitialPaymentGeneralResponse{status=" + status + ", statusCode=" + statusCode + ", message='"
                + message + "', data=" + data + "}";
    }

    public static class PaymentData {
        private String fingpayTxnId;
        private Double dropAmount;
        private String mobileNumber;

        public String getFingpayTxnId() {
            return fingpayTxnId;
        }

        public Double getDropAmount() {
            return dropAmount;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        @Override
        public String toString() {
            return "{fingpayTxnId='" + fingpayTxnId + "', dropAmount=" + dropAmount + ", mobileNumber='" + mobileNumber + "'}";
        }
    }
}
