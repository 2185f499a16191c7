/*
 * Request wrapper for a card transaction: a BaseRequest holding a nested Request with partner,
 * operation mode, transaction type and sub-type, card number, amount and a nested actor block. The
 * nested Request has setters only, and its ActorDetails has just two getters, so a caller builds
 * the request through setters and most values are read back only by serializing it.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

public class CardActivationTransactionRequest extends BaseRequest {

    /**
     * Stays null until setRequest is called, since the constructor only passes the context on to
     * BaseRequest.
     */
    @Expose
    private Request request;

    public CardActivationTransactionRequest(Context context) {
        super(context);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
    @SerializedName("partner")
    private String partner;
    @SerializedName("operation_mode")
    private String operationMode;
    @SerializedName("transaction_type")
    private String transactionType;
    @SerializedName("transaction_sub_type")
    private String transactionSubType;
    @SerializedName("card_number")
    private String cardNumber;
    /**
     * transactionAmount is a String, so the amount goes out as JSON text exactly as set, with no
     * format or range check here.
     */
    @SerializedName("transaction_amount")
    private String transactionAmount;
    /**
     * Here ActorDetails resolves to the nested Request.ActorDetails, which shadows
     * in.dravivo.networklib.request.ActorDetails in this package. Passing the package-level class
     * does not compile.
     */
    @SerializedName("actor_details")
    private ActorDetails actorDetails;

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionSubType(String transactionSubType) {
        this.transactionSubType = transactionSubType;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setActorDetails(ActorDetails actorDetails) {
        this.actorDetails = actorDetails;
    }

    /**
     * Its JSON keys differ from the package-level ActorDetails: the handle goes out as
     * actor_handle_type and actor_handle_value rather than handle_type and handle_value, and
     * actor_type and actor_account_type have no counterpart there.
     */
    public static class ActorDetails {
        @SerializedName("actor_type")
        private String actorType;
        @SerializedName("actor_account_type")
        private String actorAccountType;
        @SerializedName("actor_handle_type")
        private String handleType;
        @SerializedName("actor_handle_value")
        private String handleValue;
        @SerializedName("auth_type")
        private String authType;
        @SerializedName("auth_value")
        private String authValue;

        public void setActorAccountType(String actorAccountType) {
            this.actorAccountType = actorAccountType;
        }

        public void setActorType(String actorType) {
            this.actorType = actorType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        /**
         * Only the handle fields can be read back; actor type, account type and the auth values
         * are write-only in this class.
         */
        public String getHandleType() {
            return handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        public String getHandleValue() {
            return handleValue;
        }
    }
}
}
