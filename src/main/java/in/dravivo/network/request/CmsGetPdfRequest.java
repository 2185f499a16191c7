/*
 * Holds the fields of a PDF request under a single request wrapper and turns the whole object into
 * JSON with Gson in toString. The caller fills a Request with partner, header, footer and
 * transaction codes plus a grid of label/value MetaData pairs, then sets it on the wrapper before
 * the text is taken.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class CmsGetPdfRequest   {
    public Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Gson reads fields, not getters, so the JSON has one key, request, holding the Request
     * fields; with Gson's default settings a null request or null field is left out.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class MetaData implements Serializable {
        private String printLabel;
        private String printValue;

        /**
         * The empty constructor lets code create an entry first and fill both values later through
         * the setters.
         */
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

        public MetaData(String printLabel, String printValue) {
            this.printLabel = printLabel;
            this.printValue = printValue;
        }
    }

    public static class Request{
        public String billpaymentPartnerCode;
        public String footerCode;
        public String headerCode;
        /**
         * Two levels of lists: Gson writes this as an array of arrays of objects with printLabel
         * and printValue keys, so each inner list becomes its own JSON array.
         */
        private ArrayList<ArrayList<MetaData>> metaData;
        public String transactionCode;

        public String getBillpaymentPartnerCode() {
            return billpaymentPartnerCode;
        }

        public String getFooterCode() {
            return footerCode;
        }

        public String getHeaderCode() {
            return headerCode;
        }

        public ArrayList<ArrayList<MetaData>> getMetaData() {
            return metaData;
        }

        public String getTransactionCode() {
            return transactionCode;
        }

        public void setBillpaymentPartnerCode(String billpaymentPartnerCode) {
            this.billpaymentPartnerCode = billpaymentPartnerCode;
        }

        public void setFooterCode(String footerCode) {
            this.footerCode = footerCode;
        }

        public void setHeaderCode(String headerCode) {
            this.headerCode = headerCode;
        }

        public void setMetaData(ArrayList<ArrayList<MetaData>> metaData) {
            this.metaData = metaData;
        }

        public void setTransactionCode(String transactionCode) {
            this.transactionCode = transactionCode;
        }
    }

}
