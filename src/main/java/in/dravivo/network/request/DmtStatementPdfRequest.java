/*
 * Holds the request body for a DMT statement PDF and turns it into JSON with Gson through
 * toString. A caller fills a Request, attaches it with setRequest, and the outer object then
 * serializes as {"request":{...}}. Each toString builds a fresh Gson, so calls share no serializer
 * state.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DmtStatementPdfRequest {

    /**
     * Stays null until setRequest runs, and a default Gson then leaves the "request" key out of
     * the JSON.
     */
    private Request request;
     public Request getRequest() {
        return request;
    }
    public void setRequest(Request request) {
        this.request = request;
    }
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class MetaData implements Serializable {

        /**
         * The accessors say name and value, but Gson reads fields rather than getters, so the JSON
         * keys are printValue and printLabel.
         */
        private String printValue;
        private String printLabel;

        public MetaData() {
        }

        public String getName() {
            return this.printLabel;
        }

        public String getValue() {
            return this.printValue;
        }

        public void setName(String printLabel) {
            this.printLabel = printLabel;
        }

        public void setValue(String printValue) {
            this.printValue = printValue;
        }

        public String toString() {
            return new Gson().toJson(this);
        }

        /**
         * The value comes first and the label second, so new MetaData("100", "Amount") stores
         * printLabel "Amount" and getName returns "Amount".
         */
        public MetaData(String printValue, String printLabel) {
            this.printValue = printValue;
            this.printLabel = printLabel;
        }
    }

    public static class Request {

        private String batchId;
        private String dmtPrintData;
        private String footerCode;
        private String headerCode;
        /**
         * Each inner ArrayList becomes one JSON array, so two rows of two entries serialize as
         * [[{...},{...}],[{...},{...}]].
         */
        private List<ArrayList<MetaData>> metaData;
        private String transactionCode;

        public String getBatchId() {
            return this.batchId;
        }

        public String getDmtPrintData() {
            return this.dmtPrintData;
        }

        public String getFooterCode() {
            return this.footerCode;
        }

        public String getHeaderCode() {
            return this.headerCode;
        }

        public List<ArrayList<MetaData>> getMetaData() {
            return this.metaData;
        }

        public String getTransactionCode() {
            return this.transactionCode;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public void setDmtPrintData(String dmtPrintData) {
            this.dmtPrintData = dmtPrintData;
        }

        public void setFooterCode(String footerCode) {
            this.footerCode = footerCode;
        }

        public void setHeaderCode(String headerCode) {
            this.headerCode = headerCode;
        }

        public void setMetaData(List<ArrayList<MetaData>> metaData) {
            this.metaData = metaData;
        }

        public void setTransactionCode(String transactionCode) {
            this.transactionCode = transactionCode;
        }

        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
