/*
 * Parses a list of queued bank entries, each holding bank name, id, partner, start remarks and
 * start time as strings. The fields carry @Expose but no @SerializedName, so each JSON key must
 * equal its Java field name.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GetQueuedBanksResponse extends GenericResponse {

    @Expose
    private List<QueuedBank> queuedBanks;

    /* Getters */
    public List<QueuedBank> getQueuedBanks() {
        return queuedBanks;
    }
    /* Getters */

    /* Setters */
    public void setQueuedBanks(List<QueuedBank> queuedBanks) {
        this.queuedBanks = queuedBanks;
    }
    /* Setters */

    /* Class */
    public static class QueuedBank {

        /**
         * QueuedBank is a static nested class, so new QueuedBank() works without an enclosing
         * response instance.
         */
        @Expose
        private String bankName;

        @Expose
        private String id;

        @Expose
        private String partner;

        @Expose
        private String startRemarks;

        /**
         * startTime is plain text. No date parsing or sorting by time happens here, so entries
         * keep the JSON array order.
         */
        @Expose
        private String startTime;

        /* Getters */
        public String getBankName() {
            return bankName;
        }

        public String getId() {
            return id;
        }

        public String getPartner() {
            return partner;
        }

        public String getStartRemarks() {
            return startRemarks;
        }

        public String getStartTime() {
            return startTime;
        }
        /* Getters */

        /* Setters */
        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public void setStartRemarks(String startRemarks) {
            this.startRemarks = startRemarks;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
        /* Setters */
    }
    /* Class */
}
