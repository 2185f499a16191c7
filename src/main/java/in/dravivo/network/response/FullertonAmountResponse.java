/*
 * Nests the amount and the officer's details two levels down, under response and then
 * metaInformation. Each level is null when its key is missing, so callers check both before
 * reading the officer fields.
 */
package in.dravivo.network.response;

/**
 * Amount due from a Fullerton collection officer, with the officer's details.
 */
public class FullertonAmountResponse extends GenericResponse {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public static class Response {

        /**
         * Boxed Double, so a missing amount stays null. For example, with no "transactionAmount"
         * key getTransactionAmount() returns null, and unboxing that to double throws a
         * NullPointerException; callers check it first.
         */
        private Double transactionAmount;
        private MetaInformation metaInformation;

        public Double getTransactionAmount() {
            return transactionAmount;
        }

        public MetaInformation getMetaInformation() {
            return metaInformation;
        }

        public void setTransactionAmount(Double transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setMetaInformation(MetaInformation metaInformation) {
            this.metaInformation = metaInformation;
        }

        public static class MetaInformation {

            private String collectionOfficerName;
            /**
             * The mobile number is kept as text, exactly as sent.
             */
            private String collectionOfficerMobileNumber;

            public String getCollectionOfficerName() {
                return collectionOfficerName;
            }

            public String getCollectionOfficerMobileNumber() {
                return collectionOfficerMobileNumber;
            }

            public void setCollectionOfficerName(String collectionOfficerName) {
                this.collectionOfficerName = collectionOfficerName;
            }

            public void setCollectionOfficerMobileNumber(String collectionOfficerMobileNumber) {
                this.collectionOfficerMobileNumber = collectionOfficerMobileNumber;
            }
        }
    }
}
