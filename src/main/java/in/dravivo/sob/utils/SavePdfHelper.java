/*
 * Turns a transaction's printable label/value pairs into a receipt-PDF request and passes it to
 * APIManager.fetchBbpsReceiptPdf. The request is sent only when NetworkUtils reports the device
 * online; otherwise a no-connectivity message is shown. Instances come from a synchronized lazy
 * singleton, and the header, footer, transaction and partner codes are passed in by the caller.
 */
package in.dravivo.sob.utils;

import android.content.Context;
import android.util.Log;

import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.R;
import in.dravivo.network.request.CmsGetPdfRequest;
import in.dravivo.network.response.PrintData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class SavePdfHelper {

    public HashMap<String, String> pdfHash = new HashMap<>();
    public static String BILLER_NAME = "biller_name";
    public static String REFERENCE_NUMBER = "reference_number";
    public static String BBPS_FOOTER = "BILLPAY_FOOTER";
    public static String BBPS_TXN_CODE = "BILLPAY_LOGO";
    public static String BBPS_HEADER = "BILLPAY_HEADER";
    public static String BBPS_BILLPAYMENT_PARTNERCODE = "BILLAVENUE";
    private static SavePdfHelper instance;


    private SavePdfHelper(){

    }

    public static synchronized SavePdfHelper getInstance() {
        if (instance == null) {
            instance = new SavePdfHelper();
        }
        return instance;
    }


    public void initiatePdfDownload(ArrayList<PrintData> metaData, Context context, String headerCode, String footerCode, String transactionCode, String billpaymentPartnerCode) {
        CmsGetPdfRequest cmsGetPdfRequest = new CmsGetPdfRequest();
        CmsGetPdfRequest.Request request = new CmsGetPdfRequest.Request();
        // A null list returns here without sending a request or showing a message.
        if (metaData == null) return;
        ArrayList<CmsGetPdfRequest.MetaData> metaDataArrayList = new ArrayList<>();
        for (PrintData printData : metaData) {
            // Entries labelled exactly "Charges" are dropped; entries with a null label are kept
            // and sent with a null label.
            if (printData.getPrintLabel() != null && printData.getPrintLabel().equals("Charges"))
                continue;
            metaDataArrayList.add(new CmsGetPdfRequest.MetaData(printData.getPrintLabel(), printData.getPrintValue()));
        }

        // The request takes a list of rows; all kept entries go in as one row, so the outer list
        // always holds exactly one element.
        ArrayList<ArrayList<CmsGetPdfRequest.MetaData>> metaDataList = new ArrayList<>();
        metaDataList.add(metaDataArrayList);
        request.setMetaData(metaDataList);
        request.setHeaderCode(headerCode);
        request.setFooterCode(footerCode);
        request.setTransactionCode(transactionCode);
        request.setBillpaymentPartnerCode(billpaymentPartnerCode);
        cmsGetPdfRequest.setRequest(request);
        try {
            if (NetworkUtils.isOnline(context)) {
                // The stored mobile number is read twice, once to obtain the APIManager and once
                // as a request argument.
                APIManager.getInstance(context, AppPreferences.getInstance(context).getMobile(context)).fetchBbpsReceiptPdf("REAL", AppPreferences.getInstance(context).getMobile(context), cmsGetPdfRequest);
            } else {
                UXUtils.showMessage(context,context.getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            // The failure is logged with its stack trace and shown to the user, using toString
            // when there is no localized message.
            Log.e("SavePdfHelper", "Receipt PDF request failed", e);
            UXUtils.showMessage(context, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
        }
    }

}
