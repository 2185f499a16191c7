/*
 * Builds the nested metadata of a DMT statement PDF request from the print-data groups of a
 * cash-to-account remittance response. Each inner print list becomes one metadata group, and an
 * empty group list is used when the response has none. One builder takes its header, transaction
 * and footer codes from the given transaction code; the other uses fixed remittance codes and adds
 * a batch id.
 */
package in.dravivo.sob.utils;

import in.dravivo.merchant.response.mappers.CashToAccountRemittanceResponseMapper;
import in.dravivo.network.request.DmtStatementPdfRequest;
import in.dravivo.network.response.PrintData;

import java.util.ArrayList;

public class CustomDmtRequestBuilder {

    public static final String C2A = "C2A";
    public static final String FOOTER = "FOOTER";

    /**
     * Uses transactionCode as both the header and transaction code, and derives the footer code
     * from it. The result is a new request object and the response is only read.
     */
    public static DmtStatementPdfRequest convertMiniStatementResponseToPdfRequest(CashToAccountRemittanceResponseMapper response, String transactionCode) {
        DmtStatementPdfRequest dmtStatementPdfRequest = new DmtStatementPdfRequest();
        ArrayList<ArrayList<DmtStatementPdfRequest.MetaData>> metaDataArray = new ArrayList<>();
        ArrayList<ArrayList<PrintData>> print_data_list = new ArrayList<>();
        if (response.getPrintDataLists()!= null) {
            print_data_list = response.getPrintDataLists();
        }

        // Groups keep their order, and items keep their order inside each group; an empty inner
        // list still adds an empty group.
        for (int p=0;p< print_data_list.size();p++) {
            ArrayList<DmtStatementPdfRequest.MetaData> metaDataArrayItem = new ArrayList<>();
            for (PrintData printData: print_data_list.get(p)) {
                // DMT metadata takes the print value first and the label second.
                DmtStatementPdfRequest.MetaData metaDataItem = new DmtStatementPdfRequest.MetaData(printData.getPrintValue(),
                        printData.getPrintLabel());
                metaDataArrayItem.add(metaDataItem);
            }
            metaDataArray.add(metaDataArrayItem);
        }
        DmtStatementPdfRequest.Request requestObject = new DmtStatementPdfRequest.Request();
        requestObject.setTransactionCode(transactionCode);
        // Drops every "C2A" and appends "FOOTER". For "YBL_REMITTANCE_C2A" the footer is
        // "YBL_REMITTANCE_FOOTER", the same code convertToPdfRequest sets directly.
        requestObject.setFooterCode(transactionCode.replace(C2A,"").concat("FOOTER"));
        requestObject.setHeaderCode(transactionCode);
        requestObject.setMetaData(metaDataArray);
        dmtStatementPdfRequest.setRequest(requestObject);
        return dmtStatementPdfRequest;
    }

    /**
     * Builds the same metadata groups but with fixed remittance header, transaction and footer
     * codes, and adds the given batch id.
     */
    public static DmtStatementPdfRequest convertToPdfRequest(CashToAccountRemittanceResponseMapper response, String batchId) {
        DmtStatementPdfRequest dmtStatementPdfRequest = new DmtStatementPdfRequest();
        ArrayList<ArrayList<DmtStatementPdfRequest.MetaData>> metaDataArray = new ArrayList<>();

        ArrayList<ArrayList<PrintData>> print_data_list = new ArrayList<>();
        if (response.getPrintDataLists()!= null) {
            print_data_list = response.getPrintDataLists();
        }

        for (int p=0;p< print_data_list.size();p++) {
            ArrayList<DmtStatementPdfRequest.MetaData> metaDataArrayItem = new ArrayList<>();
            for (PrintData printData: print_data_list.get(p)) {
                DmtStatementPdfRequest.MetaData metaDataItem = new DmtStatementPdfRequest.MetaData(printData.getPrintValue(),
                        printData.getPrintLabel());
                metaDataArrayItem.add(metaDataItem);
            }
            metaDataArray.add(metaDataArrayItem);
        }
        DmtStatementPdfRequest.Request requestObject = new DmtStatementPdfRequest.Request();
        requestObject.setTransactionCode("YBL_REMITTANCE_C2A");
        requestObject.setFooterCode("YBL_REMITTANCE_FOOTER");
        requestObject.setHeaderCode("REMITTANCE_C2A");
        requestObject.setMetaData(metaDataArray);
        requestObject.setBatchId(batchId);
        dmtStatementPdfRequest.setRequest(requestObject);
        return dmtStatementPdfRequest;
    }
}
