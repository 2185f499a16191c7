/*
 * Wraps one nested Response that carries a bank reference, beneficiary name, response code and
 * partner reference. Either level can print itself as JSON through Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;

import java.io.Serializable;

public class MTTxnResponse implements Serializable {


    /**
     * Read from the JSON key response; with no setter, only reflection such as Gson can fill it,
     * and it stays null when the key is missing.
     */
    private Response response;


    public Response getResponse() {
        return response;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static class Response extends GenericResponse{


        private String bankRefNumber;
        /**
         * Has a getter but no setter, so only reflection fills it.
         */
        private String beneficiaryName;
        private String npciResponseCode;
        private String partnerRefNumber;

        public String getBankRefNumber() {
            return bankRefNumber;
        }

        public String getBeneficiaryName() {
            return beneficiaryName;
        }

        public String getNpciResponseCode() {
            return npciResponseCode;
        }

        public String getPartnerRefNumber() {
            return partnerRefNumber;
        }

        public void setBankRefNumber(String bankRefNumber) {
            this.bankRefNumber = bankRefNumber;
        }

        public void setNpciResponseCode(String npciResponseCode) {
            this.npciResponseCode = npciResponseCode;
        }

        public void setPartnerRefNumber(String partnerRefNumber) {
            this.partnerRefNumber = partnerRefNumber;
        }

        /**
         * Serializing this inner object alone leaves out the outer response key that the wrapper's
         * toString adds.
         */
        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

}
