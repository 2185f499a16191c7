/*
 * A three-level payload: the outer wrapper, built only by passing a Request, holds a Request with
 * the agent's handle value, a partner id and a PartnerDetails, and PartnerDetails holds five
 * generic string slots. Callers fill the slots, attach them with setPartnerDetails, then hand the
 * Request to the constructor. Nothing here checks which slots are filled.
 */
package in.dravivo.network.request;

/**
 * Looks up a customer at a Fino collection partner; the partner defines what field1 to
 * field5 hold.
 */
public class FinoCmsFetchPartnerRequest {

    private Request request;

    public FinoCmsFetchPartnerRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * partnerDetails is a separate object, so it stays null until setPartnerDetails runs, even
     * when the id and handle are set.
     */
    public static class Request {

        private String agentHandleValue;
        private String partnerId;
        private PartnerDetails partnerDetails;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public PartnerDetails getPartnerDetails() {
            return partnerDetails;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPartnerDetails(PartnerDetails partnerDetails) {
            this.partnerDetails = partnerDetails;
        }

        /**
         * The five slots have no fixed meaning in this code. A slot left unset stays null, and the
         * same slot may mean different things for different partnerId values.
         */
        public static class PartnerDetails {

            private String field1;
            private String field2;
            private String field3;
            private String field4;
            private String field5;

            public String getField1() {
                return field1;
            }

            public String getField2() {
                return field2;
            }

            public String getField3() {
                return field3;
            }

            public String getField4() {
                return field4;
            }

            public String getField5() {
                return field5;
            }

            public void setField1(String field1) {
                this.field1 = field1;
            }

            public void setField2(String field2) {
                this.field2 = field2;
            }

            public void setField3(String field3) {
                this.field3 = field3;
            }

            public void setField4(String field4) {
                this.field4 = field4;
            }

            public void setField5(String field5) {
                this.field5 = field5;
            }
        }
    }
}
