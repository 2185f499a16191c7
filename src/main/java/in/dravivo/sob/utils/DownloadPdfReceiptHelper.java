/*
 * Turns label/value data into PDF receipt requests and passes them to APIManager. When there is no
 * network, or the call throws an IOException, it shows a message instead. getMetaDataArray
 * reshapes a flat MetaData array into the single-row two-dimensional array that
 * initiatePdfReceiptDownload takes. initiateGetReceiptPdfDownload does the same single-row
 * wrapping with nested lists for PrintData. Both download methods return nothing and stop early on
 * null metadata. The agent's mobile number from AppPreferences is passed to
 * APIManager.getInstance.
 */
package in.dravivo.sob.utils;

import android.content.Context;

import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.R;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.CmsGetPdfRequest;
import in.dravivo.network.request.GenericGetPdfRequest;
import in.dravivo.network.request.GetPolicyPDFRequest;
import in.dravivo.network.response.PrintData;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class DownloadPdfReceiptHelper {
    public static final String ZOPPER_TRANSACTION_CODE = "ZOPPER_INSURANCE";
    public static final String CLINIK_TELECONSULTING_TRANSACTION_CODE = "CLINIK_TELECONSULTATION";
    public static final String CLINIK_HOPICASH_TRANSACTION_CODE = "CLINIK_HOSPICASH";
    /**
     * Function code sent with every request from initiatePdfReceiptDownload.
     */
    public static final String FUNCTION_CODE_ACKNOWLEDGMENT = "ACKNOWLEDGEMENT";


    /**
     * Null input gives null, which initiatePdfReceiptDownload treats as nothing to send. Otherwise
     * the result always has exactly one row holding every entry, name first and value second.
     * Three entries give a [1][3] array; an empty input gives [1][0].
     */
    public static GetPolicyPDFRequest.Request.MetaData[][] getMetaDataArray(MetaData[] metaDataArray) {

        if (metaDataArray == null)
            return null;

        int N = metaDataArray.length;
        int length = 1;

        GetPolicyPDFRequest.Request.MetaData[][] metaData =
                new GetPolicyPDFRequest.Request.MetaData[length][N];

        // length is fixed at 1, so the outer loop runs once and only fills row 0.
        for (int j = 0; j < length; j++) {
            for (int i = 0; i < N; i++) {
                metaData[j][i] = new GetPolicyPDFRequest.Request.MetaData(metaDataArray[i].getName(), metaDataArray[i].getValue());
            }
        }

        return metaData;

    }

    public static void initiatePdfReceiptDownload(Context context, GetPolicyPDFRequest.Request.MetaData[][] metaData, String transactionCode) {
        GetPolicyPDFRequest getPolicyPDFRequest = new GetPolicyPDFRequest();
        GetPolicyPDFRequest.Request requestObject = new GetPolicyPDFRequest.Request();
        // Returns before any network check, so a null array sends nothing and shows no message.
        if (metaData == null)
            return;
        requestObject.setMetaData(metaData);
        requestObject.setTransactionCode(transactionCode);
        getPolicyPDFRequest.setRequest(requestObject);

        // An IOException is reported to the user with a message. Nothing is returned to the caller
        // in any case.
        try {
            // When NetworkUtils reports no network, the request is never sent and the
            // no-connectivity string is shown instead.
            if (NetworkUtils.isNetworkAvailable(context)) {

                APIManager.getInstance(context, AppPreferences.getInstance(context).getMobile(context))
                        .fetchPdfReceipt("REAL", FUNCTION_CODE_ACKNOWLEDGMENT, getPolicyPDFRequest);
            } else {
                UXUtils.showMessage(context, context.getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            UXUtils.showMessage(context, e.getMessage() != null ? e.getMessage() : context.getString(R.string.no_internet_connectivity));
        }

    }

    /**
     * Each PrintData becomes a MetaData with label first and value second, and all of them go into
     * one inner list. transactionCode goes into the request body, while transactCode is passed as
     * a separate argument to fetchAepsReceiptPdf.
     */
    public static void initiateGetReceiptPdfDownload(Context context, ArrayList<PrintData> printDataList, String headerCode, String footerCode, String transactionCode, String transactCode) {
        GenericGetPdfRequest genericGetPdfRequest = new GenericGetPdfRequest();
        GenericGetPdfRequest.Request requestData = new GenericGetPdfRequest.Request();

        if (printDataList == null)
            return;
        ArrayList<CmsGetPdfRequest.MetaData> metaDatas = new ArrayList<>();
        for (PrintData printData : printDataList) {
            CmsGetPdfRequest.MetaData metaData = new CmsGetPdfRequest.MetaData(printData.getPrintLabel(), printData.getPrintValue());
            metaDatas.add(metaData);
        }

        ArrayList<ArrayList<CmsGetPdfRequest.MetaData>> finalList = new ArrayList<>();
        finalList.add(metaDatas);
        requestData.setMetaData(finalList);
        requestData.setHeaderCode(headerCode);
        requestData.setFooterCode(footerCode);
        requestData.setTransactionCode(transactionCode);
        genericGetPdfRequest.setRequest(requestData);

        try {
            if (NetworkUtils.isNetworkAvailable(context)) {

                // The mobile number is read twice: once to pick the APIManager instance and once
                // as an explicit argument.
                APIManager.getInstance(context, AppPreferences.getInstance(context).getMobile(context))
                        .fetchAepsReceiptPdf("REAL", AppPreferences.getInstance(context).getMobile(context), transactCode, genericGetPdfRequest);
            } else {
                UXUtils.showMessage(context, context.getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            UXUtils.showMessage(context, e.getMessage() != null ? e.getMessage() : context.getString(R.string.no_internet_connectivity));
        }

    }

}
