/*
 * Builds a policy PDF request from a partner id, a proposal number, a transaction code and a
 * two-level grid of label/value MetaData pairs, all inside a Request created up front. Every class
 * in the tree implements Serializable, so the whole object can go through Java serialization.
 */
package in.dravivo.network.request;

import java.io.Serializable;

public class GetPolicyPDFRequest implements Serializable {

    /**
     * Created eagerly, so getRequest is non-null after construction unless setRequest is passed
     * null.
     */
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request implements Serializable {

        /**
         * Gson writes a grid of two inner arrays with one entry each as
         * [[{"printLabel":"A","printValue":"1"}],[{"printLabel":"B","printValue":"2"}]] under the
         * key metaData.
         */
        private MetaData[][] metaData;
        private String partnerId;
        private String proposalNumber;
        private String transactionCode;

        public MetaData[][] getMetaData() {
            return metaData;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getProposalNumber() {
            return proposalNumber;
        }

        public void setMetaData(MetaData[][] metaData) {
            this.metaData = metaData;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setProposalNumber(String proposalNumber) {
            this.proposalNumber = proposalNumber;
        }

        public void setTransactionCode(String transactionCode) {
            this.transactionCode = transactionCode;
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
    }
}
