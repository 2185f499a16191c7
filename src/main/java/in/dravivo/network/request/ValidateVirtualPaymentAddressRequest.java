/*
 * Builds the body for validating a virtual payment address. It holds a Request with operation
 * mode, partner id and payee and payer blocks, where each block is a UserDetails made of actor
 * type, handle type and handle value. Request and UserDetails are inner classes, so each instance
 * keeps a reference to its enclosing ValidateVirtualPaymentAddressRequest. The payee and payer
 * getters create their blocks on the first call, letting callers fill them in place through
 * getRequest().getPayeeDetails().
 */
package in.dravivo.network.request;

import java.io.Serializable;

/**
 * The outer class is Serializable too, which Java serialization requires because inner-class
 * instances keep a reference to their enclosing object.
 */
public class ValidateVirtualPaymentAddressRequest implements Serializable {
    private ValidateVirtualPaymentAddressRequest.Request request = new ValidateVirtualPaymentAddressRequest.Request();

    public ValidateVirtualPaymentAddressRequest.Request getRequest() {
        return request;
    }

    public void setRequest(ValidateVirtualPaymentAddressRequest.Request request) {
        this.request = request;
    }

    public class Request implements Serializable {
        private String operationMode;
        private String partnerId;
        private UserDetails payeeDetails;
        private UserDetails payerDetails;

        public String getOperationMode() {
            return this.operationMode;
        }

        public String getPartnerId() {
            return this.partnerId;
        }

        /**
         * Never returns null: a null field, whether never set or cleared by setPayeeDetails(null),
         * is replaced with a fresh empty UserDetails before it is returned.
         */
        public ValidateVirtualPaymentAddressRequest.UserDetails getPayeeDetails() {
            if (this.payeeDetails == null) {
                this.payeeDetails = new ValidateVirtualPaymentAddressRequest.UserDetails();
            }
            return this.payeeDetails;
        }

        /**
         * Same lazy creation as getPayeeDetails, applied to the payer block.
         */
        public ValidateVirtualPaymentAddressRequest.UserDetails getPayerDetails() {
            if (this.payerDetails == null) {
                this.payerDetails = new ValidateVirtualPaymentAddressRequest.UserDetails();
            }
            return this.payerDetails;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPayeeDetails(ValidateVirtualPaymentAddressRequest.UserDetails payeeDetails) {
            this.payeeDetails = payeeDetails;
        }

        public void setPayerDetails(ValidateVirtualPaymentAddressRequest.UserDetails payerDetails) {
            this.payerDetails = payerDetails;
        }
    }

    public class UserDetails implements Serializable {
        private String actorType;

        private String handleType;

        private String handleValue;



        public UserDetails() {
        }

        public String getActorType() {
            return this.actorType;
        }

        public String getHandleType() {
            return this.handleType;
        }

        public String getHandleValue() {
            return this.handleValue;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }
}
