/*
 * Builds a wallet creation request in one constructor call from plain arguments and serialises it
 * to JSON with Gson. The constructor fills a Request with the operation mode, the partner id, a
 * YES/NO first cash-in flag, the first cash-in amount and reference when the flag is set, the
 * shared BasicDetails, and actor and assistor detail objects, then stores it on the wrapper.
 * Request and FirstCashInDetails are non-static inner classes, so they are created through this
 * wrapper instance.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import in.dravivo.network.common.BasicDetails;

public class CreateWalletRequest {

    private Request request;

    public CreateWalletRequest(String key, String firstName, String lastName, String agentUUID, String ime, String firstLoadAmount,
                               String partnerId, boolean isFirstCashin, String operationMode, String clientRefNumber, String areaType) {
        Request request = new Request();
        request.operationMode = operationMode;
        request.partnerId = partnerId;
        // The boolean is sent as the string YES or NO; for NO, firstCashInDetails stays null and
        // Gson's default settings leave its key out, and firstLoadAmount and clientRefNumber go
        // nowhere in that branch.
        if (isFirstCashin) {
            request.isFirstCashIn = "YES";
            request.firstCashInDetails = new FirstCashInDetails(firstLoadAmount, clientRefNumber);
        } else {
            request.isFirstCashIn = "NO";
        }
        request.basicDetails = new BasicDetails(key, firstName, lastName, ime, areaType);
        // Actor details carry the fixed actor type AGENT; the assistor details object is created
        // with its no-argument constructor and nothing else is set on it here.
        request.setActorDetails(new BasicActorAssistorDetails().setActorType("AGENT"));
        request.setAssistorDetails(new BasicActorAssistorDetails());
        this.request = request;
    }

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

    public class FirstCashInDetails {
        private String clientRefNumber;
        private String firstLoadAmount;

        /**
         * Arguments come amount first, then reference, the reverse of the field order; the call in
         * the outer constructor passes them in this amount-first order.
         */
        public FirstCashInDetails(String firstLoadAmount, String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
            this.firstLoadAmount = firstLoadAmount;
        }

        public String getClientRefNumber() {
            return clientRefNumber;
        }

        /**
         * Gson builds JSON from fields, so the key is firstLoadAmount whatever these accessor
         * names say.
         */
        public String getFirstLoadmount() {
            return firstLoadAmount;
        }

        public void setClientRefNumber(String clientRefNumber) {
            this.clientRefNumber = clientRefNumber;
        }

        public void setFirstLoadmount(String firstLoadmount) {
            this.firstLoadAmount = firstLoadmount;
        }
    }

    public class Request {
        private BasicActorAssistorDetails actorDetails;
        private BasicActorAssistorDetails assistorDetails;
        private BasicDetails basicDetails;
        private FirstCashInDetails firstCashInDetails;
        private String isFirstCashIn;
        private String operationMode;
        private String partnerId;

        public BasicActorAssistorDetails getActorDetails() {
            return actorDetails;
        }

        public BasicActorAssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public BasicDetails getBasicDetails() {
            return basicDetails;
        }

        public FirstCashInDetails getFirstCashInDetails() {
            return firstCashInDetails;
        }

        public String getIsFirstCashIn() {
            return isFirstCashIn;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setActorDetails(BasicActorAssistorDetails actorDetails) {
            this.actorDetails = actorDetails;
        }

        public void setAssistorDetails(BasicActorAssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setBasicDetails(BasicDetails basicDetails) {
            this.basicDetails = basicDetails;
        }

        public void setFirstCashInDetails(FirstCashInDetails firstCashInDetails) {
            this.firstCashInDetails = firstCashInDetails;
        }

        public void setIsFirstCashIn(String isFirstCashIn) {
            this.isFirstCashIn = isFirstCashIn;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        @Override
        public String toString() {
            // Lets the inner Request print as JSON on its own, without the outer request key that
            // the wrapper's toString adds.
            return new Gson().toJson(this);
        }
    }
}
