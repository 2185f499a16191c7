/*
 * Holds the amount due one level down. transactionAmount sits in response, and the executive's
 * status, deposit amount, document number and first name sit in metaInformation. Every number is
 * an Integer, so each reads null when the server leaves it out.
 */
package in.dravivo.network.response;

/**
 * Amount due from a Swiggy delivery executive. The meta information goes back unchanged in
 * the pay request; a meta status of 250 marks an unknown executive.
 */
public class SwiggyAmountResponse extends GenericResponse {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Null when the reply has no response block; check it before reading the amount.
     */
    public static class Response {

        /**
         * transactionAmount and metaInformation.amountToDeposit come from separate keys; nothing
         * here ties one to the other.
         */
        private Integer transactionAmount;
        private MetaInformation metaInformation;

        public Integer getTransactionAmount() {
            return transactionAmount;
        }

        public MetaInformation getMetaInformation() {
            return metaInformation;
        }

        public void setTransactionAmount(Integer transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setMetaInformation(MetaInformation metaInformation) {
            this.metaInformation = metaInformation;
        }

        public static class MetaInformation {

            /**
             * Compare with Integer.valueOf(250).equals(status) or null-check first: status == 250
             * unboxes and throws a NullPointerException when status is null.
             */
            private Integer status;
            private Integer amountToDeposit;
            private String documentNumber;
            private String firstName;

            public Integer getStatus() {
                return status;
            }

            public Integer getAmountToDeposit() {
                return amountToDeposit;
            }

            public String getDocumentNumber() {
                return documentNumber;
            }

            public String getFirstName() {
                return firstName;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setAmountToDeposit(Integer amountToDeposit) {
                this.amountToDeposit = amountToDeposit;
            }

            public void setDocumentNumber(String documentNumber) {
                this.documentNumber = documentNumber;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }
        }
    }
}
