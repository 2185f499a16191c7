/*
 * Builds receipt-PDF requests for transactions and passes them to APIManager's
 * fetchAepsReceiptPdf. It also reads the "Aadhaar/VID" value out of print data and checks whether
 * a partner path ends in a known partner. initiateAepsPdfDownload turns one transaction's print
 * label/value pairs into a single metadata row. It picks header and footer codes from the current
 * transaction code stored in AppPreferences. initiateTxnPdfDownload turns each history transaction
 * into its own row. The static aadhaar_number field is shared: initiateAepsPdfDownload and
 * getAadhaarNumber both overwrite it, and getAadhaarNumber falls back to its last value.
 */
package in.dravivo.sob.utils;

import android.content.Context;

import com.google.gson.Gson;

import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.R;
import in.dravivo.network.request.CmsGetPdfRequest;
import in.dravivo.network.request.GenericGetPdfRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.PrintData;
import in.dravivo.network.response.TxnHistoryResponse;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class AEPSHelper {
    /**
     * Holds the single instance handed out by getInstance; it is created on the first call and
     * never cleared.
     */
    private static AEPSHelper aepsHelper;
    /**
     * Header and footer codes are sent in the PDF request to select the receipt's top and bottom
     * sections; each partner has its own set.
     */
    private static final String NSDL_HEADER_CODE_BALANCE = "NSDL_AEPS_BALANCE_ENQUIRY", NSDL_HEADER_CODE_WITHDRAWAL = "NSDL_AEPS_WITHDRAWAL", NSDL_FOOTER_CODE = "NSDL_AEPS_FOOTER";
    public static String RBL_HEADER_CODE_BALANCE = "RBL_AEPS_BALANCE_ENQUIRY", RBL_HEADER_CODE_WITHDRAWAL = "RBL_AEPS_WITHDRAWAL", RBL_FOOTER_CODE = "RBL_AEPS_FOOTER",RBL_AEPS_DEPOSIT="RBL_AEPS_DEPOSIT";
    public static String YBL_HEADER_CODE_BALANCE = "YBL_AEPS_BALANCE_ENQUIRY", YBL_HEADER_CODE_WITHDRAWAL = "YBL_AEPS_WITHDRAWAL", YBL_FOOTER_CODE = "YBL_AEPS_FOOTER",YBL_AEPS_DEPOSIT="YBL_AEPS_DEPOSIT";
    public static String FINGPAY_HEADER_CODE_BALANCE = "FINGPAY_AEPS_BALANCE_ENQUIRY", FINGPAY_HEADER_CODE_WITHDRAWAL = "FINGPAY_AEPS_WITHDRAWAL", FINGPAY_FOOTER_CODE = "FINGPAY_AEPS_FOOTER";
    public static String INDUSIND_HEADER_CODE_BALANCE = "INDUSIND_AEPS_BALANCE_ENQUIRY", INDUSIND_HEADER_CODE_WITHDRAWAL = "INDUSIND_AEPS_WITHDRAWAL", INDUSIND_FOOTER_CODE = "INDUSIND_AEPS_FOOTER";
    private static final String TXN_HISTORY = "TRANSACTIONHISTORY";
    public static String GENERIC = "GENERIC";
    public static String MINISTATEMENT = "MINISTATEMENT";
    /**
     * Starts as the literal text "aadhaar_number" and is overwritten whenever print data carries
     * the "Aadhaar/VID" label, so it keeps the last value seen by either method that reads print
     * data.
     */
    public static String aadhaar_number = "aadhaar_number";
    public static String print_data = "print_data";
    public String footerCode;
    public String headerCode;
    public static String YBL_AADHAAR_PAY_PDF_TRANSACTION_CODE = "YBL_AADHAAR_PAY";
    public static String YBL_AADHAAR_PAY_PDF_FOOTER_CODE = "YBL_AADHAAR_PAY_FOOTER";

    /**
     * Set by isAEPSCashWithdrawalPartner to the last segment of the partner path it checked most
     * recently.
     */
    private static String partnerString;

    private AEPSHelper() {

    }

    /**
     * Creates the instance lazily on first use; every later call returns that same object.
     */
    public static AEPSHelper getInstance() {
        if (aepsHelper == null) {
            aepsHelper = new AEPSHelper();
        }
        return aepsHelper;
    }

    /**
     * Sends one receipt request per call: a single metadata row, header and footer codes chosen
     * from the stored current transaction code, and a report type of MINISTATEMENT or GENERIC.
     */
    public static void initiateAepsPdfDownload(GenericResponse response, TransactionResultActivity activity) {
        boolean isFullMiniPrint = false;
        GenericGetPdfRequest pdfRequest = new GenericGetPdfRequest();
        GenericGetPdfRequest.Request request = new GenericGetPdfRequest.Request();
        // With no print data the method returns before anything is sent, and no message is shown.
        if (response.getPrintData() == null) return;

        ArrayList<CmsGetPdfRequest.MetaData> transactionMetaData = new ArrayList<>();
        for (PrintData printData : response.getPrintData()) {
            // The label match is case-sensitive; if several entries carry it, the last one wins.
            if (printData.getPrintLabel().equals("Aadhaar/VID")) {
                aadhaar_number = printData.getPrintValue();
            }
            CmsGetPdfRequest.MetaData metaData = new CmsGetPdfRequest.MetaData(printData.getPrintLabel(), printData.getPrintValue());
            transactionMetaData.add(metaData);

        }
        // The request takes a list of rows, so the single transaction is wrapped as a one-row
        // list; initiateTxnPdfDownload fills one row per transaction instead.
        ArrayList<ArrayList<CmsGetPdfRequest.MetaData>> metaDataList = new ArrayList<>();
        metaDataList.add(transactionMetaData);
        request.setMetaData(metaDataList);
        String currentTask = AppPreferences.getInstance(activity).getCurrentTxn(activity);
        // Any of these five mini-statement codes makes the report type MINISTATEMENT and sets
        // blank mini-statement print data below.
        if (currentTask.equalsIgnoreCase("RBL_BANKING_MINISTATEMENT") ||
                currentTask.equalsIgnoreCase("YBL_BANKING_MINISTATEMENT") ||
                currentTask.equalsIgnoreCase("INDUSIND_BANKING_MINISTATEMENT") ||
                currentTask.equalsIgnoreCase("FINGPAY_BANKING_MINISTATEMENT")||
                currentTask.equalsIgnoreCase("NSDL_BANKING_MINISTATEMENT")) {
            isFullMiniPrint = true;
        }
        // First match wins. For example, "RBL_BANKING_DEPOSIT" gets header RBL_AEPS_DEPOSIT and
        // footer RBL_AEPS_FOOTER, and its transaction code later becomes RBL_REMITTANCE_C2A.
        if (currentTask.equalsIgnoreCase("RBL_BANKING_WITHDRAWAL")) {
            request.setHeaderCode(RBL_HEADER_CODE_WITHDRAWAL);
            request.setFooterCode(RBL_FOOTER_CODE);
        } else if (currentTask.equalsIgnoreCase("RBL_BANKING_DEPOSIT")) {
            request.setHeaderCode(RBL_AEPS_DEPOSIT);
            request.setFooterCode(RBL_FOOTER_CODE);
        } else if (currentTask.equalsIgnoreCase("RBL_BANKING_BALANCE")) {
            request.setHeaderCode(RBL_HEADER_CODE_BALANCE);
            request.setFooterCode(RBL_FOOTER_CODE);
        }
        else if (currentTask.equalsIgnoreCase("NSDL_BANKING_BALANCE")) {
            request.setHeaderCode(NSDL_HEADER_CODE_BALANCE);
            request.setFooterCode(NSDL_FOOTER_CODE);
        } else if (currentTask.equalsIgnoreCase("NSDL_BANKING_WITHDRAWAL")) {
            request.setHeaderCode(NSDL_HEADER_CODE_WITHDRAWAL);
            request.setFooterCode(NSDL_FOOTER_CODE);
        } else if (currentTask.equalsIgnoreCase("YBL_BANKING_WITHDRAWAL")) {
            request.setHeaderCode(YBL_HEADER_CODE_WITHDRAWAL);
            request.setFooterCode(YBL_FOOTER_CODE);
        } else if (currentTask.equalsIgnoreCase("YBL_BANKING_BALANCE")) {
            request.setHeaderCode(YBL_HEADER_CODE_BALANCE);
            request.setFooterCode(YBL_FOOTER_CODE);
        } else if (currentTask.equalsIgnoreCase("YBL_BANKING_DEPOSIT")) {
            request.setHeaderCode(YBL_AEPS_DEPOSIT);
            request.setFooterCode(YBL_FOOTER_CODE);
        }
        else if (currentTask.equalsIgnoreCase("FINGPAY_BANKING_WITHDRAWAL")) {
            request.setHeaderCode(FINGPAY_HEADER_CODE_WITHDRAWAL);
            request.setFooterCode(FINGPAY_FOOTER_CODE);
        } else if (currentTask.equalsIgnoreCase("FINGPAY_BANKING_BALANCE")) {
            request.setHeaderCode(FINGPAY_HEADER_CODE_BALANCE);
            request.setFooterCode(FINGPAY_FOOTER_CODE);
        } else if (currentTask.equalsIgnoreCase("INDUSIND_BANKING_WITHDRAWAL")) {
            request.setHeaderCode(INDUSIND_HEADER_CODE_WITHDRAWAL);
            request.setFooterCode(INDUSIND_FOOTER_CODE);
        } else if (currentTask.equalsIgnoreCase("INDUSIND_BANKING_BALANCE")) {
            request.setHeaderCode(INDUSIND_HEADER_CODE_BALANCE);
            request.setFooterCode(INDUSIND_FOOTER_CODE);
        } else if (currentTask.equalsIgnoreCase("YBL_AADHAAR_PAY")) {
            request.setFooterCode(YBL_AADHAAR_PAY_PDF_FOOTER_CODE);
        } else if (isFullMiniPrint) {
            request.setMiniStatementPrintData("");
        }

        // Only this code is renamed. Every other transaction code, including the mini-statement
        // ones, is sent unchanged.
        if (currentTask.equalsIgnoreCase("RBL_BANKING_DEPOSIT")) {
            request.setTransactionCode("RBL_REMITTANCE_C2A");
        } else {
            request.setTransactionCode(currentTask);
        }
        pdfRequest.setRequest(request);
        try {
            String reportType = isFullMiniPrint ? MINISTATEMENT : GENERIC;
            // Without a connection a no-connectivity message is shown and nothing is sent. An
            // IOException is printed and swallowed, so the caller gets no failure signal.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                APIManager.getInstance(activity, AppPreferences.getInstance(activity).getMobile(activity)).fetchAepsReceiptPdf("REAL", AppPreferences.getInstance(activity).getMobile(activity),reportType, pdfRequest);
            } else {
                UXUtils.showMessage(activity, activity.getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one request covering a whole transaction history. Each transaction becomes its own
     * metadata row, and the request is sent with report type TXN_HISTORY.
     */
    public static void initiateTxnPdfDownload(TxnHistoryResponse response, Context context, String transactionType, String apiType) {

        GenericGetPdfRequest pdfRequest = new GenericGetPdfRequest();
        GenericGetPdfRequest.Request request = new GenericGetPdfRequest.Request();
        // The header code is transactionType + "_AEPS_" + apiType. For example, "RBL" with
        // "WITHDRAWAL" gives "RBL_AEPS_WITHDRAWAL".
        if (transactionType.equalsIgnoreCase("FINGPAY")) {
            request.setHeaderCode(transactionType + "_AEPS_" + apiType);
        } else {
            request.setHeaderCode(transactionType + "_AEPS_" + apiType);
        }
        // A "MINI_STATEMENT" apiType replaces the header code built above, whatever
        // transactionType is.
        if(apiType.equalsIgnoreCase("MINI_STATEMENT")) {
            request.setHeaderCode("NSDL_AEPS_MINISTATEMENT");
        }

        // The footer code is the same for every transactionType. The transaction code follows the
        // pattern transactionType + "_REMITTANCE_C2A", e.g. "RBL_REMITTANCE_C2A".
        request.setFooterCode("RBL_AEPS_FOOTER");
        request.setTransactionCode(transactionType + "_REMITTANCE_C2A");
        ArrayList<ArrayList<CmsGetPdfRequest.MetaData>> metaDataList = new ArrayList<>();
        // Each row holds five label/value pairs in a fixed order. An empty transaction list still
        // sends a request, with no rows.
        for (int i = 0; i < response.getTransactions().size(); i++) {
            ArrayList<CmsGetPdfRequest.MetaData> metaDataArrayList = new ArrayList<>();
            metaDataArrayList.add(new CmsGetPdfRequest.MetaData("Product", response.getTransactions().get(i).getTransactionType()));

            metaDataArrayList.add(new CmsGetPdfRequest.MetaData("Amount (in Rs.)", response.getTransactions().get(i).getAmount()));

            metaDataArrayList.add(new CmsGetPdfRequest.MetaData("Txn Date & Time", response.getTransactions().get(i).getTxnEndTime()));

            metaDataArrayList.add(new CmsGetPdfRequest.MetaData("Txn ID", response.getTransactions().get(i).getTxnId()));

            metaDataArrayList.add(new CmsGetPdfRequest.MetaData("Status", response.getTransactions().get(i).getStatus()));

            metaDataList.add(metaDataArrayList);
        }
        request.setMetaData(metaDataList);
        pdfRequest.setRequest(request);
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                APIManager.getInstance(context, AppPreferences.getInstance(context).getMobile(context)).fetchAepsReceiptPdf("REAL", AppPreferences.getInstance(context).getMobile(context),TXN_HISTORY, pdfRequest);
            } else {
                UXUtils.showMessage(context, context.getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a JSON print response and returns the last "Aadhaar/VID" value found, storing it in
     * the shared field. Gson gives null for a null or empty string, and in that case, or when
     * there is no print data, the previously stored value is returned unchanged.
     */
    public String getAadhaarNumber(String printResponse) {
        Gson gson = new Gson();
        GenericResponse response = gson.fromJson(printResponse, GenericResponse.class);
        if (response == null || response.getPrintData() == null) return aadhaar_number;
        for (PrintData data : response.getPrintData()) {
            if (data.getPrintLabel().equals("Aadhaar/VID")) {
                aadhaar_number = data.getPrintValue();
            }
        }
        return aadhaar_number;
    }

    /**
     * Checks whether the last segment of the event's partner path is one of the AEPS partners.
     */
    public boolean isAEPSCashWithdrawalPartner(ApiResponseEvent apiResponseEvent) {
        if (apiResponseEvent != null && !StringUtils.isEmpty(apiResponseEvent.getPartnerPath())) {
            // For example, "aeps/partners/x" splits into three segments, and "x" is then looked
            // up.
            String[] splittedPath = apiResponseEvent.getPartnerPath().split("/");
            // A path made only of slashes, such as "/", splits into an empty array, so the guard
            // returns false instead of indexing -1.
            if (splittedPath == null || splittedPath.length == 0) return false;
            partnerString = splittedPath[splittedPath.length - 1];
            return in.dravivo.uicontrollibrary.utils.AppConstants.AEPS_PARTNERS_LIST.contains(partnerString);
        }
        return false;
    }
}
