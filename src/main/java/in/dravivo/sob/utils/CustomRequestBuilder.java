/*
 * Builds network request objects from app data, and copies biller records between API response
 * types and stored entity types. Five of the six request builders read the agent's mobile number
 * from AppPreferences and put it in the request; the settlement builders label it as an "MSISDN"
 * handle. getPostKeysForGetCollectionAmountRequest walks form input parameters and produces two
 * things: the post keys to send, and an insertion-ordered map of visible values for display. Any
 * "amount" field in it is normalised through prepareAmountToPay. All methods are static and keep
 * no state between calls.
 */
package in.dravivo.sob.utils;

import android.content.Context;
import android.util.Base64;

import androidx.core.util.Pair;

import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.network.request.AirtelCmsGetCollectionAmountRequest;
import in.dravivo.network.request.CmsTransactionEnquiryRequest;
import in.dravivo.network.request.CreateOrModifySettlementInfoRequest;
import in.dravivo.network.request.GetSettlementInfoRequest;
import in.dravivo.network.request.MiniStatementPdfRequest;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.network.response.CMSGetBillersListResponse;
import in.dravivo.network.response.GetBillersCategoryListResponse;
import in.dravivo.network.response.MiniStatementResponse;
import in.dravivo.network.response.PrintData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.commons.lang.StringUtils;

import unnamed.AppPreferences;

public class CustomRequestBuilder {

    /**
     * Nests the search type and value in SearchParams inside a Request that also carries the
     * agent's mobile number and the fetch flag. No argument is checked here, so null values are
     * handed straight to the setters.
     */
    public static CmsTransactionEnquiryRequest buildCmsTxnEnquiryRequest(Context context, Boolean fetch, String searchType, String searchValue) {

        CmsTransactionEnquiryRequest.SearchParams searchParams = new CmsTransactionEnquiryRequest.SearchParams();
        searchParams.setType(searchType);
        searchParams.setValue(searchValue);

        CmsTransactionEnquiryRequest.Request request = new CmsTransactionEnquiryRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(context).getMobile(context));
        request.setFetch(fetch);
        request.setSearchParams(searchParams);

        CmsTransactionEnquiryRequest cmsTransactionEnquiryRequest = new CmsTransactionEnquiryRequest();
        cmsTransactionEnquiryRequest.setRequest(request);

        return cmsTransactionEnquiryRequest;

    }

    /**
     * Copies only three fields: logo URL, category name and category code.
     */
    public static BillerCategoryEntity convertApiBillerToRealmBiller(GetBillersCategoryListResponse.Biller biller) {
        BillerCategoryEntity billerCategoryEntity = new BillerCategoryEntity();

        billerCategoryEntity.setLogoUrl(biller.getLogoUrl());
        billerCategoryEntity.setCategoryName(biller.getCategoryName());
        billerCategoryEntity.setCategoryCode(biller.getCategoryCode());

        return billerCategoryEntity;


    }

    /**
     * Copies six fields: order, code, name, logo URL, partner code and _id.
     * convertRealmCmsBillerToApiCmsBiller copies the same six fields back, so a round trip keeps
     * exactly these; a field added to one method must be added to the other to survive.
     */
    public static CMSBillerEntity convertApiCmsBillerToRealmCmsBiller(CMSGetBillersListResponse.Biller biller) {
        CMSBillerEntity cmsBillerEntity = new CMSBillerEntity();

        cmsBillerEntity.setOrder(biller.getOrder());
        cmsBillerEntity.setBillerCode(biller.getBillerCode());
        cmsBillerEntity.setBillerName(biller.getBillerName());
        cmsBillerEntity.setLogoUrl(biller.getLogoUrl());
        cmsBillerEntity.setPartnerCode(biller.getPartnerCode());
        cmsBillerEntity.set_id(biller.get_id());

        return cmsBillerEntity;


    }

    /**
     * Inverse of convertApiCmsBillerToRealmCmsBiller over the same six fields.
     */
    public static CMSGetBillersListResponse.Biller convertRealmCmsBillerToApiCmsBiller(CMSBillerEntity cmsBillerEntity) {
        CMSGetBillersListResponse.Biller biller = new CMSGetBillersListResponse.Biller();

        biller.setOrder(cmsBillerEntity.getOrder());
        biller.setBillerCode(cmsBillerEntity.getBillerCode());
        biller.setBillerName(cmsBillerEntity.getBillerName());
        biller.setLogoUrl(cmsBillerEntity.getLogoUrl());
        biller.setPartnerCode(cmsBillerEntity.getPartnerCode());
        biller.set_id(cmsBillerEntity.get_id());

        return biller;

    }


    /**
     * A null print-data list is treated as empty rather than throwing. The request then still
     * holds one inner list, which is empty, because the outer list always gets exactly one entry.
     * For example, two print items give metaData [[(v1,l1),(v2,l2)]]. miniStatementPrintData is
     * copied straight from the response.
     */
    public static MiniStatementPdfRequest convertMiniStatementResponseToPdfRequest(MiniStatementResponse miniStatementResponse, String transactionCode) {

        MiniStatementPdfRequest miniStatementPdfRequest = new MiniStatementPdfRequest();
        ArrayList<PrintData> printData = new ArrayList<>();
        if (miniStatementResponse.getPrintData() != null) {
            printData = miniStatementResponse.getPrintData();
        }
        ArrayList<ArrayList<MiniStatementPdfRequest.MetaData>> metaDatas = new ArrayList<>();
        ArrayList<MiniStatementPdfRequest.MetaData> data = new ArrayList<>();
        for (PrintData printItem : printData) {
            // The MetaData constructor receives the print value first and the label second.
            MiniStatementPdfRequest.MetaData metaData = new MiniStatementPdfRequest.MetaData(printItem.getPrintValue(), printItem.getPrintLabel());
            data.add(metaData);
        }
        metaDatas.add(data);
        MiniStatementPdfRequest.Request requestData = new MiniStatementPdfRequest.Request();
        requestData.setTransactionCode(transactionCode);
        requestData.setMetaData(metaDatas);
        requestData.setMiniStatementPrintData(miniStatementResponse.getMiniStatementPrintData());
        miniStatementPdfRequest.setRequest(requestData);
        return miniStatementPdfRequest;
    }

    /**
     * Sets the mobile number as an "MSISDN" handle and the MPIN as the auth value, along with the
     * new settlement mode; no settlement info id is set.
     */
    public static CreateOrModifySettlementInfoRequest generateCreateOrModifySettlementInfoRequestForForUpdatingSettlementMode(Context context, String settlementMode, byte[] mpin) {

        CreateOrModifySettlementInfoRequest createOrModifySettlementInfoRequest = new CreateOrModifySettlementInfoRequest();

        CreateOrModifySettlementInfoRequest.AssistorDetails assistorDetails = new CreateOrModifySettlementInfoRequest.AssistorDetails();
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(context).getMobile(context));
        assistorDetails.setAuthType("MPIN");
        // Base64.DEFAULT adds line breaks, so the encoded MPIN ends with a newline. For example,
        // the bytes 1,2,3,4 become "AQIDBA==" followed by "\n", and that whole string is what is
        // sent.
        assistorDetails.setAuthValue(Base64.encodeToString(mpin, Base64.DEFAULT));

        CreateOrModifySettlementInfoRequest.Request request = new CreateOrModifySettlementInfoRequest.Request();
        request.setAssistorDetails(assistorDetails);
        request.setSettlementMode(settlementMode);
        createOrModifySettlementInfoRequest.setRequest(request);

        return createOrModifySettlementInfoRequest;
    }

    /**
     * Carries only the MSISDN handle and the settlement info id. No auth type, auth value or
     * settlement mode is set.
     */
    public static CreateOrModifySettlementInfoRequest generateCreateOrModifySettlementInfoRequestForPrimaryAccount(Integer settlementInfoId, Context context) {

        CreateOrModifySettlementInfoRequest createOrModifySettlementInfoRequest = new CreateOrModifySettlementInfoRequest();

        CreateOrModifySettlementInfoRequest.AssistorDetails assistorDetails = new CreateOrModifySettlementInfoRequest.AssistorDetails();
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(context).getMobile(context));

        CreateOrModifySettlementInfoRequest.Request request = new CreateOrModifySettlementInfoRequest.Request();
        request.setAssistorDetails(assistorDetails);
        request.setSettlementInfoId(settlementInfoId);
        createOrModifySettlementInfoRequest.setRequest(request);

        return createOrModifySettlementInfoRequest;
    }

    /**
     * Produces a request with the same content as
     * generateCreateOrModifySettlementInfoRequestForPrimaryAccount; nothing inside the request
     * tells the two apart.
     */
    public static CreateOrModifySettlementInfoRequest generateCreateOrModifySettlementInfoRequestForAccountDeletion(Integer settlementInfoId, Context context) {

        CreateOrModifySettlementInfoRequest createOrModifySettlementInfoRequest = new CreateOrModifySettlementInfoRequest();

        CreateOrModifySettlementInfoRequest.AssistorDetails assistorDetails = new CreateOrModifySettlementInfoRequest.AssistorDetails();
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(context).getMobile(context));

        CreateOrModifySettlementInfoRequest.Request request = new CreateOrModifySettlementInfoRequest.Request();
        request.setAssistorDetails(assistorDetails);
        request.setSettlementInfoId(settlementInfoId);
        createOrModifySettlementInfoRequest.setRequest(request);

        return createOrModifySettlementInfoRequest;


    }

    /**
     * Status, offset and page size are passed through as given, with no defaults, so the caller
     * controls paging entirely.
     */
    public static GetSettlementInfoRequest generateGetSettlementInfoRequestForAccountInfoScreen(String status, Integer offset, Integer pageSize, Context context) {

        GetSettlementInfoRequest getSettlementInfoRequest = new GetSettlementInfoRequest();
        GetSettlementInfoRequest.Request request = new GetSettlementInfoRequest.Request();
        GetSettlementInfoRequest.AssistorDetails assistorDetails = new GetSettlementInfoRequest.AssistorDetails();
        assistorDetails.setHandleType("MSISDN");
        assistorDetails.setHandleValue(AppPreferences.getInstance(context).getMobile(context));

        request.setAssistorDetails(assistorDetails);
        request.setStatus(status);
        request.setOffset(offset);
        request.setPageSize(pageSize);

        getSettlementInfoRequest.setRequest(request);

        return getSettlementInfoRequest;


    }

    /**
     * Returns a Pair. First comes the list of post keys, one per input parameter in input order,
     * plus an optional trailing extra key. Second comes a map from display name to value, holding
     * only visible parameters whose value is non-empty. A null inputParams list throws on the for
     * loop.
     */
    public static Pair<ArrayList<AirtelCmsGetCollectionAmountRequest.PostKeys>, LinkedHashMap<String, String>> getPostKeysForGetCollectionAmountRequest(ArrayList<CMSGenericBiller.InputParams> inputParams, CMSGenericBiller.PostKeys postKeyRequest) {

        ArrayList<AirtelCmsGetCollectionAmountRequest.PostKeys> postKeys = new ArrayList<>();
        LinkedHashMap<String, String> displayValues = new LinkedHashMap<>();
        // Declared outside the loop, but every switch branch assigns it. No value carries over
        // from the previous parameter.
        String value = null;

        for (CMSGenericBiller.InputParams inputParam : inputParams) {
            AirtelCmsGetCollectionAmountRequest.PostKeys postKeysIn = new AirtelCmsGetCollectionAmountRequest.PostKeys();
            String key = inputParam.getParamName();

            // A switch on a String throws NullPointerException when the field type is null.
            // Unknown types fall to default and send the raw value.
            switch (inputParam.getFieldType()) {
                case "TEXT":
                    value = inputParam.getValue();
                    break;
                case "PASSWORD":
                    value = inputParam.getValue();
                    break;
                // The stored value is the index of the chosen child, and the child's text is sent.
                // With value "1" and children [A, B], "B" is sent. Empty or null values are sent
                // as they are. A non-numeric or out-of-range index throws, because nothing here
                // catches it.
                case "DROPDOWN":
                    value = inputParam.getValue();
                    if (!(StringUtils.isEmpty(inputParam.getValue()))) {
                        Integer pos = Integer.parseInt(inputParam.getValue());
                        value = inputParam.getChildren().get(pos).getText();
                    }
                    break;
                // For RADIOGROUP too the stored value is the index of the chosen child; that child's
                // amount (label2) is sent.
                case "RADIOGROUP":
                    value = StringUtils.isEmpty(inputParam.getValue()) ? inputParam.getValue()
                            : inputParam.getChildren().get(Integer.parseInt(inputParam.getValue())).getLabel2();
                    break;
                case "DATE":
                    value = inputParam.getValue();
                    break;
                default:
                    value = inputParam.getValue();
                    break;
            }
            // key.equals is called on the param name, so a null name throws. For "amount", a value
            // of "1,250.00" becomes "1250" before it is set below.
            postKeysIn.setPostKey(key);
            if (key.equals("amount")) {
                value = prepareAmountToPay(value);
            }
            postKeysIn.setEditable(inputParam.getEditable());
            postKeysIn.setVisible(inputParam.getVisible());
            postKeysIn.setDisplayName(inputParam.getDisplayName());
            postKeysIn.setValue(value);

            postKeys.add(postKeysIn);

            // getVisible is unboxed here. Display names are map keys, so a repeated display name
            // overwrites the earlier value but keeps its first position in the LinkedHashMap.
            if (inputParam.getVisible() && !StringUtils.isEmpty(value)) {
                displayValues.put(inputParam.getDisplayName(), value);
            }
        }

        // The extra key uses getAbc as its name and getAmount as its value and is appended last.
        // It skips prepareAmountToPay and never enters the display map.
        if (postKeyRequest != null) {
            AirtelCmsGetCollectionAmountRequest.PostKeys postKeysIn = new AirtelCmsGetCollectionAmountRequest.PostKeys();
            postKeysIn.setPostKey(postKeyRequest.getAbc());
            postKeysIn.setValue(postKeyRequest.getAmount());
            postKeys.add(postKeysIn);
        }

        return new Pair<>(postKeys, displayValues);
    }

    /**
     * Removes every ".00" and then every character but digits and the decimal point, e.g.
     * "Rs 1,250.00" becomes "1250" and "1,250.50" becomes "1250.50". A null value throws inside
     * the try, and the method returns "0".
     */
    private static String prepareAmountToPay(String value) {
        try {
            value = value.replace(".00", "");
            return value.replaceAll("[^\\d.]", "");

        } catch (Exception e) {
            return "0";
        }
    }
}
