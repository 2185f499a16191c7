/*
 * Models a status-enquiry reply. Under "response", one Response carries a name, a reference
 * number, two separate status strings, a total amount and the transaction time. Response is an
 * inner class, so creating one in code needs an enclosing instance.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinoCMSStatusEnquiryModelResponse extends GenericResponse implements Serializable {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public class Response implements Serializable {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("dravivoReferenceNumber")
        @Expose
        private String dravivoReferenceNumber;
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Kept apart from status; each is read on its own and neither is derived from the other.
         */
        @SerializedName("statusEnquiryStatus")
        @Expose
        private String statusEnquiryStatus;
        /**
         * A primitive float, so a missing key gives 0.0, the same as a real zero. A float keeps
         * about seven significant digits: 1234.56 comes through, but above 131072 neighbouring
         * cent values can collapse into one.
         */
        @SerializedName("totalAmount")
        @Expose
        private float totalAmount;
        /**
         * Kept as the raw string sent; no date parsing happens here.
         */
        @SerializedName("txnDateTime")
        @Expose
        private String txnDateTime;

        public String getName() {
            return name;
        }

        public String getDravivoReferenceNumber() {
            return dravivoReferenceNumber;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusEnquiryStatus() {
            return statusEnquiryStatus;
        }

        public float getTotalAmount() {
            return totalAmount;
        }

        public String getTxnDateTime() {
            return txnDateTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDravivoReferenceNumber(String dravivoReferenceNumber) {
            this.dravivoReferenceNumber = dravivoReferenceNumber;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusEnquiryStatus(String statusEnquiryStatus) {
            this.statusEnquiryStatus = statusEnquiryStatus;
        }

        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTxnDateTime(String txnDateTime) {
            this.txnDateTime = txnDateTime;
        }
    }
}
