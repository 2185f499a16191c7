/*
 * Builds a PDF request from header, footer and transaction codes, a mini statement field and a
 * grid of label/value metadata, and toString renders it through Gson. The grid is a list of lists
 * of CmsGetPdfRequest.MetaData, so each inner list becomes one nested JSON array. The MetaData
 * class declared here has printLabel and printValue fields but is a separate type from the one the
 * grid holds.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericGetPdfRequest {


    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }


    @Override
    public String toString() {
        // A fresh default Gson is used on each call, so null fields such as an unset grid are left
        // out of the string.
        return new Gson().toJson(this);
    }

    public static class MetaData implements Serializable {

        private String printLabel;
        private String printValue;

        public MetaData() {
        }

        public String getPrintLabel() {
            return printLabel;
        }

        public String getPrintValue() {
            return printValue;
        }

        public void setPrintLabel(String printLabel) {
            this.printLabel = printLabel;
        }

        public void setPrintValue(String printValue) {
            this.printValue = printValue;
        }

        /**
         * Fills both fields in one step; the no-argument constructor above allows an empty
         * instance to be created first.
         */
        public MetaData(String printLabel, String printValue) {
            this.printLabel = printLabel;
            this.printValue = printValue;
        }

    }

    public static class Request {

        /**
         * Example: two inner lists of one entry each serialize under metaData as a JSON array
         * holding two arrays, each with one object whose keys come from CmsGetPdfRequest.MetaData.
         */
        private ArrayList<ArrayList<CmsGetPdfRequest.MetaData>> metaData;
        /**
         * These four fields are public and Gson writes them too; miniStatementPrintData has only a
         * setter but is still included whenever it is non-null.
         */
        public String headerCode;
        public String footerCode;
        public String transactionCode;
        public String miniStatementPrintData;


        public String getFooterCode() {
            return footerCode;
        }

        public String getHeaderCode() {
            return headerCode;
        }

        public ArrayList<ArrayList<CmsGetPdfRequest.MetaData>> getMetaData() {
            return metaData;
        }

        public String getTransactionCode() {
            return transactionCode;
        }

        public void setFooterCode(String footerCode) {
            this.footerCode = footerCode;
        }

        public void setHeaderCode(String headerCode) {
            this.headerCode = headerCode;
        }

        public void setMetaData(ArrayList<ArrayList<CmsGetPdfRequest.MetaData>> metaData) {
            this.metaData = metaData;
        }

        public void setMiniStatementPrintData(String miniStatementPrintData) {
            this.miniStatementPrintData = miniStatementPrintData;
        }

        public void setTransactionCode(String transactionCode) {
            this.transactionCode = transactionCode;
        }
    }


}
