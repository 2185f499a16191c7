/*
 * Holds the amount due three levels down, at response.metaInformation.data, where the engineer's
 * name, BPID, mobile number and payable amount sit. Each level is a plain holder that stays null
 * when never set, so readers null-check response, metaInformation and data in turn.
 */
package in.dravivo.network.response;

/**
 * Amount due from a TVS engineer, with the engineer's details.
 */
public class TvsCollectionAmountResponse extends GenericResponse {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public static class Response {

        private MetaInformation metaInformation;

        public MetaInformation getMetaInformation() {
            return metaInformation;
        }

        public void setMetaInformation(MetaInformation metaInformation) {
            this.metaInformation = metaInformation;
        }

        /**
         * Wraps data only, adding a level between response and the engineer's details.
         */
        public static class MetaInformation {

            private Data data;

            public Data getData() {
                return data;
            }

            public void setData(Data data) {
                this.data = data;
            }

            public static class Data {

                /**
                 * Name, BPID and mobile number are plain strings, with no format checks here.
                 */
                private String engineerName;
                private String engineerBPID;
                private String engineerMobile;
                /**
                 * A primitive double, so a missing amount reads as 0.0 and cannot be told from a
                 * real zero; binary doubles also round, e.g. 0.1 + 0.2 gives 0.30000000000000004,
                 * so format the value before showing it.
                 */
                private double engineerPayableAmount;

                public String getEngineerName() {
                    return engineerName;
                }

                public String getEngineerBPID() {
                    return engineerBPID;
                }

                public String getEngineerMobile() {
                    return engineerMobile;
                }

                public double getEngineerPayableAmount() {
                    return engineerPayableAmount;
                }

                public void setEngineerName(String engineerName) {
                    this.engineerName = engineerName;
                }

                public void setEngineerBPID(String engineerBPID) {
                    this.engineerBPID = engineerBPID;
                }

                public void setEngineerMobile(String engineerMobile) {
                    this.engineerMobile = engineerMobile;
                }

                public void setEngineerPayableAmount(double engineerPayableAmount) {
                    this.engineerPayableAmount = engineerPayableAmount;
                }
            }
        }
    }
}
