/*
 * Maps a recharge-confirmation reply: the inherited GenericResponse fields plus a response object
 * whose transactionDetails list holds per-component amounts. Each level is a non-static inner
 * class, so the entry type's full name is
 * MobileConfirmRechargeAPIResponse.Response.TransactionDetail.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileConfirmRechargeAPIResponse extends GenericResponse {

    public class Response {
        @SerializedName("transactionDetails")
        @Expose
        private List<TransactionDetail> transactionDetails = null;

        public List<TransactionDetail> getTransactionDetails() {
            return transactionDetails;
        }

        public void setTransactionDetails(List<TransactionDetail> transactionDetails) {
            this.transactionDetails = transactionDetails;
        }

        /**
         * Because it is nested inside Response, this is a different type from
         * MobileDoRechargeAPIResponse.TransactionDetail even though the four keys match. Lists
         * from the two replies cannot be passed to each other.
         */
        public class TransactionDetail {

            @SerializedName("accountingType")
            @Expose
            private String accountingType;
            @SerializedName("componentAmount")
            @Expose
            private String componentAmount;
            @SerializedName("componentCode")
            @Expose
            private String componentCode;
            @SerializedName("componentType")
            @Expose
            private String componentType;

            public String getAccountingType() {
                return accountingType;
            }

            public String getComponentAmount() {
                return componentAmount;
            }

            public String getComponentCode() {
                return componentCode;
            }

            public String getComponentType() {
                return componentType;
            }

            public void setAccountingType(String accountingType) {
                this.accountingType = accountingType;
            }

            public void setComponentAmount(String componentAmount) {
                this.componentAmount = componentAmount;
            }

            public void setComponentCode(String componentCode) {
                this.componentCode = componentCode;
            }

            public void setComponentType(String componentType) {
                this.componentType = componentType;
            }
        }

    }


    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
