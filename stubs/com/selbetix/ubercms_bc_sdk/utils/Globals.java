// Stand-in for the Ubercms BC SDK state holder com.selbetix.ubercms_bc_sdk.utils.Globals: the values
// the SDK's screens hand to each other.
package com.selbetix.ubercms_bc_sdk.utils;

import com.selbetix.ubercms_bc_sdk.cmsdata.InitialPaymentGeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.LAndTMicroFinanceDemandData;
import com.selbetix.ubercms_bc_sdk.data.PayworldCorporates;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;

public class Globals {
    /** The last error to show; "" when none. */
    public static String lastErrMsg = "";
    public static String imei;
    public static PayworldCorporates selectedCorporateModel;
    public static PayworldCorporates lntMicroFinancePayworldCorporateData;
    public static LAndTMicroFinanceDemandData lAndTMicroFinanceDemandData;
    public static String corporateIdentifierOfLAndTMicroFinance;
    public static InitialPaymentGeneralResponse initiatePaymentResponseModel;
    public static ScanQrInitiatePaymentModel paymentModelLNTMicroFinance;
    public static String fingpayTransactionId;
}
