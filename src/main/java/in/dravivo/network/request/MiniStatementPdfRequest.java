/*
 * Carries the data for a mini statement document: print text, a transaction code and a table of
 * label/value rows. A toString at each level produces Gson JSON.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiniStatementPdfRequest {
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class Request {
        private String miniStatementPrintData;
        private String transactionCode;
        /**
         * A list of rows, each an ArrayList of MetaData, so the JSON is an array of arrays of
         * printValue/printLabel objects.
         */
        private List<ArrayList<MetaData>> metaData;

        public List<ArrayList<MetaData>> getMetaData() {
            return metaData;
        }

        public String getMiniStatementPrintData() {
            return miniStatementPrintData;
        }

        public String getTransactionCode() {
            return transactionCode;
        }

        public void setMetaData(
                List<ArrayList<MetaData>> metaData) {
            this.metaData = metaData;
        }

        public void setMiniStatementPrintData(String miniStatementPrintData) {
            this.miniStatementPrintData = miniStatementPrintData;
        }

        public void setTransactionCode(String transactionCode) {
            this.transactionCode = transactionCode;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Serializable, unlike Request, so single rows can also go through Java serialization.
     */
    public static class MetaData implements Serializable {
        private String printValue;
        private String printLabel;

        public MetaData() {
        }

        /**
         * The value argument comes first, then the name; passing them the other way round swaps
         * label and value in the output.
         */
        public MetaData(String value, String name) {
            this.printValue = value;
            this.printLabel = name;
        }

        /**
         * The name and value accessors map to printLabel and printValue, so the JSON keys differ
         * from the accessor names.
         */
        public String getName() {
            return printLabel;
        }

        public String getValue() {
            return printValue;
        }

        public void setName(String name) {
            this.printLabel = name;
        }

        public void setValue(String value) {
            this.printValue = value;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
