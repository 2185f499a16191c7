/*
 * Turns a partner cash-collection (CMS) API response into display rows, a collected amount, a
 * status message and receipt data, and can request a receipt PDF built from that receipt data.
 * isCmsPartner must run first: it reads the partner from the response URL into a static field, and
 * buildPairsForCmsPartner switches on that field to choose the JSON type for the body. The rows
 * from the parsed body and the caller's amount map are merged and then reordered. The helpers that
 * build the rows change the caller's list and map in place.
 */
package in.dravivo.sob.utils;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.Gson;

import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.R;
import in.dravivo.network.request.CmsGetPdfRequest;
import in.dravivo.network.response.AirtelCmsPayCollectionAmountResponse;
import in.dravivo.network.response.BajajAutoPayCollectionAmountResponse;
import in.dravivo.network.response.CapitalFirstAmountPayResponse;
import in.dravivo.network.response.CmsGenericResponse;
import in.dravivo.network.response.FinoCMSTransactionResponse;
import in.dravivo.network.response.FlipkartPayCollectionAmountResponse;
import in.dravivo.network.response.FullertonPayCollectionAmountResponse;
import in.dravivo.network.response.ICICIPayCollectionAmountResponse;
import in.dravivo.network.response.PidgePayCollectionAmountResponse;
import in.dravivo.network.response.PrintData;
import in.dravivo.network.response.SETUPayCollectionAmountResponse;
import in.dravivo.network.response.ShriramPayCollectionAmountResponse;
import in.dravivo.network.response.SwiggyAmountPayResponse;
import in.dravivo.network.response.TvsPayCollectionResponse;
import in.dravivo.uicontrollibrary.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

/**
 * A single instance is shared through getInstance, but the partner chosen by isCmsPartner is kept
 * in a static field, so it is shared by every caller and the value from the latest check wins.
 */
public class CMSHelper {

    /**
     * Keys of the map returned by buildPairsForCmsPartner. reference_number, print_data and
     * cms_partner_name are used inside the nested map stored under cms_pdf_data.
     */
    public static String cash_to_be_collected_key = "cash_to_be_collected";
    public static String response_object_key = "response_object";
    public static String response_message = "response_message";
    public static String pairs_key = "pairs";
    public static String print_data = "print_data";
    public static String reference_number = "reference_number";

    /**
     * Fixed header, footer and transaction codes put into every request that
     * initiateCmsPdfDownload builds.
     */
    public static String CMS_PDF_HEADER_CODE = "CMS_HEADER";
    public static String CMS_PDF_FOOTER_CODE = "CMS_FOOTER";
    public static String CMS_PDF_TRANSACTION_CODE = "DRAVIVO";

    /**
     * Print label whose value becomes the partner name in the PDF data; the match is exact and
     * case-sensitive.
     */
    public static String KEY_BILLER_NAME = "Biller Name";
    public static String cms_pdf_data = "cms_pdf_data";

    public static String cms_partner_name = "cms_partner_name";

    private static CMSHelper cmsHelper;
    private CMSHelper() {}
    /**
     * Written only by isCmsPartner and read by the switch in buildPairsForCmsPartner; it stays
     * null until the first URL with a non-empty path has been checked.
     */
    private static String partnerString;
    /**
     * Creates the instance on the first call and returns that same object after that.
     */
    public static CMSHelper getInstance() {
        if(cmsHelper==null) {
            cmsHelper = new CMSHelper();
        }
        return cmsHelper;
    }

    /**
     * Finds the partner from the URL path and records it for buildPairsForCmsPartner, then checks
     * it against the configured partner list. For "a/b/tvse/collect", split gives
     * ["a","b","tvse","collect"] and the partner is "tvse". A null response or an empty URL gives
     * false, and the field is left as it was.
     */
    public boolean isCmsPartner(ApiResponseEvent response) {
        if(response!=null && !StringUtils.isEmpty(response.getUrl())) {
            String[] link_array = response.getUrl().split("/");
            if(link_array!=null && link_array.length !=0)  {
                // The partner segment is the second-to-last one. String.split drops trailing empty
                // strings, so a trailing slash does not move it.
                partnerString = link_array[link_array.length - 2];
                return in.dravivo.uicontrollibrary.utils.AppConstants.CMS_PARTNERS_LIST.contains(partnerString);
            }
        }
        return false;
    }

    /**
     * Parses the response body with the type for the recorded partner and takes the amount and
     * message from it. It appends the reference, receipt, date and optional biller rows to the
     * caller's list, then the rows from cashMapAmountPair, and reorders them. The result map holds
     * the rows, the amount, the message and a nested map of receipt-print data. The list passed in
     * is changed and also returned.
     */
    public HashMap<String, Object> buildPairsForCmsPartner(Context context, List<Pair<String, String>> pairs, ApiResponseEvent response, LinkedHashMap<String, String> cashMapAmountPair) {
        String transactionAmount;
        String message;
        // Relies on isCmsPartner having set partnerString for this same response; the case labels
        // must match the URL segment exactly, including case, as in "capitalFirst".
        switch (partnerString) {
            case "tvse": {
                TvsPayCollectionResponse tvsPayCollectionAmountResponse = new Gson().fromJson(response.getResponseBody(), TvsPayCollectionResponse.class);
                transactionAmount = tvsPayCollectionAmountResponse.getTransactionAmount();
                message = tvsPayCollectionAmountResponse.getResponseStatus().getMessage();
                // Only tvse, airtel, swiggy and pidge pass a partner name, so only these can get a
                // biller-name row. The other cases pass null, and that row is skipped.
                pairs = buildGenericPairsForCms(context,pairs, tvsPayCollectionAmountResponse.getPartnerName(), tvsPayCollectionAmountResponse.getPartnerReferenceNumber(), tvsPayCollectionAmountResponse.getDravivoReferenceNumber(), tvsPayCollectionAmountResponse.getTransactionDateTime());
                break;
            }

            case "setu": {
                SETUPayCollectionAmountResponse airtelPayCollectionAmountResponse = new Gson().fromJson(response.getResponseBody(), SETUPayCollectionAmountResponse.class);
                transactionAmount = airtelPayCollectionAmountResponse.getTransactionAmount();
                message = airtelPayCollectionAmountResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context, pairs, null, airtelPayCollectionAmountResponse.getPartnerReferenceNumber(), airtelPayCollectionAmountResponse.getDravivoReferenceNumber(), airtelPayCollectionAmountResponse.getTransactionDateTime());
                break;
            }

            case "airtel": {
                AirtelCmsPayCollectionAmountResponse airtelPayCollectionAmountResponse = new Gson().fromJson(response.getResponseBody(), AirtelCmsPayCollectionAmountResponse.class);
                transactionAmount = airtelPayCollectionAmountResponse.getTransactionAmount();
                message = airtelPayCollectionAmountResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context,pairs, airtelPayCollectionAmountResponse.getPartnerName(), airtelPayCollectionAmountResponse.getPartnerReferenceNumber(), airtelPayCollectionAmountResponse.getDravivoReferenceNumber(), airtelPayCollectionAmountResponse.getTransactionDateTime());
                break;
            }

            case "icici": {
                ICICIPayCollectionAmountResponse iciciPayCollectionAmountResponse = new Gson().fromJson(response.getResponseBody(), ICICIPayCollectionAmountResponse.class);
                transactionAmount = iciciPayCollectionAmountResponse.getTransactionAmount();
                message = iciciPayCollectionAmountResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context, pairs, null, iciciPayCollectionAmountResponse.getPartnerReferenceNumber(), iciciPayCollectionAmountResponse.getDravivoReferenceNumber(), iciciPayCollectionAmountResponse.getTransactionDateTime());
                break;
            }

            case "fullerton": {
                FullertonPayCollectionAmountResponse fullertonPayCollectionAmountResponse = new Gson().fromJson(response.getResponseBody(), FullertonPayCollectionAmountResponse.class);
                transactionAmount = fullertonPayCollectionAmountResponse.getTransactionAmount();
                message = fullertonPayCollectionAmountResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context, pairs, null, fullertonPayCollectionAmountResponse.getPartnerReferenceNumber(), fullertonPayCollectionAmountResponse.getDravivoReferenceNumber(), fullertonPayCollectionAmountResponse.getTransactionDateTime());
                break;
            }

            case "fino": {
                FinoCMSTransactionResponse finoProPayCollectionResponse = new Gson().fromJson(response.getResponseBody(), FinoCMSTransactionResponse.class);
                transactionAmount = finoProPayCollectionResponse.getTransactionAmount();
                message = finoProPayCollectionResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context, pairs, null, finoProPayCollectionResponse.getPartnerReferenceNumber(), finoProPayCollectionResponse.getDravivoReferenceNumber(), finoProPayCollectionResponse.getTransactionDateTime());
                break;
            }

            case "swiggy": {
                SwiggyAmountPayResponse swiggyPayCollectionAmountResponse = new Gson().fromJson(response.getResponseBody(), SwiggyAmountPayResponse.class);
                transactionAmount = swiggyPayCollectionAmountResponse.getTransactionAmount();
                message = swiggyPayCollectionAmountResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context, pairs, swiggyPayCollectionAmountResponse.getPartnerName(), swiggyPayCollectionAmountResponse.getPartnerReferenceNumber(), swiggyPayCollectionAmountResponse.getDravivoReferenceNumber(), swiggyPayCollectionAmountResponse.getTransactionDateTime());
                break;
            }

            case "shriramlife": {
                ShriramPayCollectionAmountResponse shriramPayCollectionAmountResponse = new Gson().fromJson(response.getResponseBody(), ShriramPayCollectionAmountResponse.class);
                transactionAmount = shriramPayCollectionAmountResponse.getTransactionAmount();
                message = shriramPayCollectionAmountResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context,pairs, null, shriramPayCollectionAmountResponse.getPartnerReferenceNumber(), shriramPayCollectionAmountResponse.getDravivoReferenceNumber(), shriramPayCollectionAmountResponse.getTransactionDateTime());
                break;
            }

            case "pidge": {
                PidgePayCollectionAmountResponse pidgePayPayCollectionAmountResponse = new Gson().fromJson(response.getResponseBody(), PidgePayCollectionAmountResponse.class);
                transactionAmount = pidgePayPayCollectionAmountResponse.getTransactionAmount();
                message = pidgePayPayCollectionAmountResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context, pairs, pidgePayPayCollectionAmountResponse.getPartnerName(), pidgePayPayCollectionAmountResponse.getPartnerReferenceNumber(), pidgePayPayCollectionAmountResponse.getDravivoReferenceNumber(), pidgePayPayCollectionAmountResponse.getTransactionDateTime());
                // Pidge also gets a rider-id row when the body has one. It is added after the
                // generic rows, and the later reorder leaves it after the four moved keys.
                if (pidgePayPayCollectionAmountResponse.getRiderId()!=null) {
                    pairs.add(new Pair<>(context.getString(R.string.pidge_rider_id), pidgePayPayCollectionAmountResponse.getRiderId().toString()));
                }
                break;
            }

            case "flipkart": {
                FlipkartPayCollectionAmountResponse flipkartPayCollectionAmountResponse = new Gson().fromJson(response.getResponseBody(), FlipkartPayCollectionAmountResponse.class);
                transactionAmount = flipkartPayCollectionAmountResponse.getTransactionAmount();
                message = flipkartPayCollectionAmountResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context, pairs, null, flipkartPayCollectionAmountResponse.getPartnerReferenceNumber(), flipkartPayCollectionAmountResponse.getDravivoReferenceNumber(), flipkartPayCollectionAmountResponse.getTransactionDateTime());

                break;
            }

            case "bajajauto": {
                BajajAutoPayCollectionAmountResponse bajajAutoPayReceiveResponse = new Gson().fromJson(response.getResponseBody(), BajajAutoPayCollectionAmountResponse.class);
                transactionAmount = bajajAutoPayReceiveResponse.getTransactionAmount();

                message = bajajAutoPayReceiveResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context, pairs, null, bajajAutoPayReceiveResponse.getPartnerReferenceNumber(), bajajAutoPayReceiveResponse.getDravivoReferenceNumber(), bajajAutoPayReceiveResponse.getTransactionDateTime());

                break;
            }

            // The three capitalFirst variants parse the same response type and build identical
            // rows; only the URL segment differs.
            case "capitalFirst": {
                CapitalFirstAmountPayResponse capitalFirstReceiveResponse = new Gson().fromJson(response.getResponseBody(), CapitalFirstAmountPayResponse.class);
                transactionAmount = capitalFirstReceiveResponse.getTransactionAmount();
                message = capitalFirstReceiveResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context, pairs, null, capitalFirstReceiveResponse.getPartnerReferenceNumber(), capitalFirstReceiveResponse.getDravivoReferenceNumber(), capitalFirstReceiveResponse.getTransactionDateTime());

                break;
            }

            case "capitalFirstJLGAgent": {
                CapitalFirstAmountPayResponse capitalFirstReceiveResponse = new Gson().fromJson(response.getResponseBody(), CapitalFirstAmountPayResponse.class);
                transactionAmount = capitalFirstReceiveResponse.getTransactionAmount();
                message = capitalFirstReceiveResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context, pairs, null, capitalFirstReceiveResponse.getPartnerReferenceNumber(), capitalFirstReceiveResponse.getDravivoReferenceNumber(), capitalFirstReceiveResponse.getTransactionDateTime());

                break;
            }

            case "capitalFirstCustomer": {
                CapitalFirstAmountPayResponse capitalFirstReceiveResponse = new Gson().fromJson(response.getResponseBody(), CapitalFirstAmountPayResponse.class);
                transactionAmount = capitalFirstReceiveResponse.getTransactionAmount();
                message = capitalFirstReceiveResponse.getResponseStatus().getMessage();
                pairs = buildGenericPairsForCms(context, pairs, null, capitalFirstReceiveResponse.getPartnerReferenceNumber(), capitalFirstReceiveResponse.getDravivoReferenceNumber(), capitalFirstReceiveResponse.getTransactionDateTime());

                break;
            }

            // Partners that are in the list but have no case here give an empty amount and message
            // and no generic rows. The caller's amount map rows are still added below.
            default:
                transactionAmount = "";
                message = "";
                break;
        }

        // Convert Hashmap to Pairs and add them to the main List
        pairs.addAll(convertHashMapToPairs(cashMapAmountPair));
        // Describe the final order here
        pairs = changeOrderOfPairs(pairs, context);
        // Built after the reorder, so the stored list is already in display order. The response
        // object slot is always null here.
        HashMap<String, Object> dataPackage = new HashMap<>();
        dataPackage.put(pairs_key, pairs);
        dataPackage.put(response_object_key, null);
        dataPackage.put(cash_to_be_collected_key, transactionAmount);
        dataPackage.put(response_message, message);

        // The same body is parsed a second time as a generic response, so that the reference
        // number and print data are read the same way for every partner, including partners that
        // fall into default.
        CmsGenericResponse cmsResponse = new Gson().fromJson(response.getResponseBody(), CmsGenericResponse.class);
        HashMap<String, Object> cms_pdf_data_extract = new HashMap<>();
        cms_pdf_data_extract.put(reference_number, cmsResponse.getDravivoReferenceNumber());
        cms_pdf_data_extract.put(print_data, cmsResponse.getPrintData());
        String biller_name = "";
        // Takes the value of the first print item labelled exactly "Biller Name". With no print
        // data or no such label, the partner name stays an empty string.
        if(cmsResponse.getPrintData()!=null) {
            for (PrintData printDataItem : cmsResponse.getPrintData()) {
                if (printDataItem.getPrintLabel().equals(KEY_BILLER_NAME)) {
                    biller_name = printDataItem.getPrintValue();
                    break;
                }
            }
        }

        cms_pdf_data_extract.put(cms_partner_name, biller_name);
        dataPackage.put(cms_pdf_data, cms_pdf_data_extract);

        return dataPackage;
    }

    /**
     * Moves, in order, the reference id, biller name, biller receipt and transaction date rows to
     * the front of the list. The target index grows only when a row was really moved, so missing
     * rows leave no gaps. Example: for [amount, receipt, refId, date] with no biller name, you get
     * [refId, receipt, date, amount].
     */
    private List<Pair<String, String>> changeOrderOfPairs(List<Pair<String, String>> pairs, Context context) {
        int i=0;
        Pair<List<Pair<String, String>>, Boolean> valuePair;
        valuePair = cherryPickPair(context.getString(R.string.cms_generic_reference_id),pairs,i);
        pairs = valuePair.first;
        if(valuePair.second) i++;
        valuePair = cherryPickPair(context.getString(R.string.cms_generic_biller_name),pairs,i);
        pairs = valuePair.first;
        if(valuePair.second) i++;
        valuePair = cherryPickPair(context.getString(R.string.cms_generic_biller_receipt),pairs,i);
        pairs = valuePair.first;
        if(valuePair.second) i++;
        // The date row is the last one moved, so the index is not advanced after it.
        valuePair = cherryPickPair(context.getString(R.string.cms_generic_txn_date_time),pairs,i);
        pairs = valuePair.first;
        return pairs;
    }

    /**
     * Moves the first row whose label equals key and whose value is not empty to index pos, and
     * reports whether it moved one. pos never goes past the count of rows already moved, so the
     * insert stays in range. The list is changed in place and returned inside the pair.
     */
    private Pair<List<Pair<String, String>>, Boolean> cherryPickPair(String key, List<Pair<String, String>> pairs, Integer pos) {

        Boolean success = false;
        for(Pair<String, String> pair : pairs) {
            if(pair.first.equals(key) && !StringUtils.isEmpty(pair.second)) {
                // The loop breaks right after changing the list, so the for-each iterator is never
                // advanced over a modified list. remove(pair) drops the first equal row, which is
                // the one the loop just found.
                pairs.remove(pair);
                pairs.add(pos,pair);
                success = true;
                break;
            }
        }
        return new Pair<>(pairs,success);
    }

    /**
     * Appends up to four labelled rows in the fixed order biller name, biller receipt, reference
     * id, date. A null or empty value, or a null time, skips its row. The caller's list is changed
     * and then returned.
     */
    private List<Pair<String, String>> buildGenericPairsForCms(Context context, List<Pair<String, String>> pairs, String billerName, String billerReceipt, String referenceId, Long txnDateTime) {
        if (!StringUtils.isEmpty(billerName)) {
            pairs.add(new Pair<>(context.getString(R.string.cms_generic_biller_name), billerName));
        }
        if (!StringUtils.isEmpty(billerReceipt)) {
            pairs.add(new Pair<>(context.getString(R.string.cms_generic_biller_receipt), billerReceipt));
        }
        if (!StringUtils.isEmpty(referenceId)) {
            pairs.add(new Pair<>(context.getString(R.string.cms_generic_reference_id), referenceId));
        }
        if (txnDateTime != null) {
            // The epoch time is shown as local time in the pattern "dd-MM-yyyy  hh:mm a", with two
            // spaces before the hour.
            pairs.add(new Pair<>(context.getString(R.string.cms_generic_txn_date_time), DateUtils.convertEpochToLocalTime(txnDateTime, "dd-MM-yyyy  hh:mm a")));
        }
        return pairs;
    }

    /**
     * Turns each map entry, in insertion order, into a label/value row; labels go through
     * toCamelCase. When the marker key is present, keys starting with "remove_" are treated as
     * payment lines: the first gets the label "Payments:" and the rest get "" so they appear under
     * it. Example: {marker, "cash amount"→"100", "remove_a"→"50", "remove_b"→"20"} gives ("Cash
     * Amount:","100"), ("Payments:","50"), ("","20").
     */
    public static List<Pair<String, String>> convertHashMapToPairs(LinkedHashMap<String, String> sourceMap) {

        List<Pair<String, String>> pairsList = new ArrayList<>();
        Boolean checkForRemoveCondition = false;

        // the marker key only switches on the "remove_" handling and is not shown itself
        if (sourceMap.containsKey("should_check_for_remove_condition")) {
            // Removes the marker from the caller's map, so a second call on the same map no longer
            // does the "remove_" handling.
            sourceMap.remove("should_check_for_remove_condition");
            checkForRemoveCondition = true;
        }

        int count = 0;

        for(Map.Entry<String, String> e : sourceMap.entrySet()) {
            if (checkForRemoveCondition) {
                if(e.getKey().startsWith("remove_")) {
                    // count counts only "remove_" entries, so the "Payments:" label goes to the
                    // first of them even when other keys come before it.
                    String key = (count == 0)? "Payments:": "";
                    pairsList.add(new Pair<String, String>(key, e.getValue()));
                    count++;
                } else {
                    pairsList.add(new Pair<String, String>(toCamelCase(e.getKey()), e.getValue()));
                }
            } else {
                pairsList.add(new Pair<String, String>(toCamelCase(e.getKey()), e.getValue()));
            }
        }
        return pairsList;
    }

    /**
     * Capitalises the first letter of each space-separated word, lowercases the rest and makes
     * sure the result ends with ":". Example: "cash AMOUNT" gives "Cash Amount:", and a key
     * already ending in ":" gets no second colon. Null returns null, and an empty string returns
     * ":".
     */
    public static String toCamelCase(final String init) {
        if (init == null)
            return null;

        final StringBuilder ret = new StringBuilder(init.length());

        for (final String word : init.split(" ")) {
            if (!word.isEmpty()) {
                ret.append(Character.toUpperCase(word.charAt(0)));
                ret.append(word.substring(1).toLowerCase());
            }
            // A space is added after each piece until the builder is as long as the input. This
            // keeps runs of spaces ("a  b" stays "A  B") and adds none after the last word.
            if (!(ret.length() == init.length()))
                ret.append(" ");
        }
        String string = ret.toString();
        if (string.endsWith(":")) {
            return string;
        } else {
            return string.concat(":");
        }
    }

    /**
     * Sends every print item as one label/value group, with the fixed CMS header, footer and
     * transaction codes, to the receipt-PDF call for the stored mobile number. With no network it
     * only shows a message. A null list returns before anything is sent.
     */
    public static void initiateCmsPdfDownload(ArrayList<PrintData> cms_pdf_data_list, android.content.Context context) {
        CmsGetPdfRequest request = new CmsGetPdfRequest();
        CmsGetPdfRequest.Request requestObject = new CmsGetPdfRequest.Request();
        if (cms_pdf_data_list ==null) {
            return;
        }
        ArrayList<CmsGetPdfRequest.MetaData> metaDataArray = new ArrayList<>();
        for (PrintData printData : cms_pdf_data_list) {
            // CMS metadata is built label first, then value; CustomDmtRequestBuilder passes value
            // first to its own metadata type.
            CmsGetPdfRequest.MetaData metaDataItem = new CmsGetPdfRequest.MetaData(printData.getPrintLabel(),
                    printData.getPrintValue());
            metaDataArray.add(metaDataItem);
        }
        ArrayList<ArrayList<CmsGetPdfRequest.MetaData>> metaDataCollection = new ArrayList<>();
        // All items go into a single inner list, so the request always carries one group.
        metaDataCollection.add(metaDataArray);
        requestObject.setMetaData(metaDataCollection);
        requestObject.setHeaderCode(CMS_PDF_HEADER_CODE);
        requestObject.setFooterCode(CMS_PDF_FOOTER_CODE);
        requestObject.setTransactionCode(CMS_PDF_TRANSACTION_CODE);

        request.setRequest(requestObject);
        try {
            if(NetworkUtils.isNetworkAvailable(context)) {
                APIManager.getInstance(context, AppPreferences.getInstance(context).getMobile(context)).fetchCmsReceiptPdf("REAL", AppPreferences.getInstance(context).getMobile(context), request);
            } else {
                UXUtils.showMessage(context, context.getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            UXUtils.showMessage(context, e.getMessage() != null ? e.getMessage() : context.getString(R.string.no_internet_connectivity));
        }
    }
}
