/*
 * Response model describing support contacts: a general block and a prime block, each with a name,
 * phone number and email, plus lists of distributor-channel and sales contacts. Both blocks reuse
 * the DravivoSupport type, and both list types carry an order value kept as a string. The list
 * getters return the stored ArrayList itself, so changes a caller makes to it also change this
 * response.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

import java.util.ArrayList;

public class GetContactSupportChannelResponse extends BaseResponse {

    /**
     * Null when dravivo_support is absent; the setter replaces the whole block.
     */
    @SerializedName("dravivo_support")
    private DravivoSupport dravivoSupport;

    /**
     * Same shape as dravivo_support, read from key dravivo_prime_support.
     */
    @SerializedName("dravivo_prime_support")
    private DravivoSupport dravivoSupportPrime;

    /**
     * Null when the key is absent; the list keeps the element order of the JSON array.
     */
    @SerializedName("distributor_channel_support")
    private ArrayList<DistributorChannelSupport> distributorChannelSupport;

    /**
     * Null when sales_support is absent.
     */
    @SerializedName("sales_support")
    private ArrayList<SalesSupport> salesSupport;

    public DravivoSupport getDravivoSupport() {
        return dravivoSupport;
    }
    /**
     * Has no setter, so outside code cannot replace this block directly and it is filled by
     * parsing.
     */
    public DravivoSupport getDravivoSupportPrime() {
        return dravivoSupportPrime;
    }


    public void setDravivoSupport(DravivoSupport dravivoSupport) {
        this.dravivoSupport = dravivoSupport;
    }

    public ArrayList<DistributorChannelSupport> getDistributorChannelSupport() {
        return distributorChannelSupport;
    }

    public void setDistributorChannelSupport(ArrayList<DistributorChannelSupport> distributorChannelSupport) {
        this.distributorChannelSupport = distributorChannelSupport;
    }

    public ArrayList<SalesSupport> getSalesSupport() {
        return salesSupport;
    }

    public void setSalesSupport(ArrayList<SalesSupport> salesSupport) {
        this.salesSupport = salesSupport;
    }
    public static class SalesSupport {

        @SerializedName("sales_support_name")
        private String salesSupportName;

        @SerializedName("sales_support_contact_number")
        private String salesSupportContactNumber;

        /**
         * Kept as a String, so comparing these values as text puts "10" before "2" unless they are
         * converted to numbers first.
         */
        @Expose
        private String order;

        public String getSalesSupportName() {
            return salesSupportName;
        }

        public void setSalesSupportName(String salesSupportName) {
            this.salesSupportName = salesSupportName;
        }

        public String getSalesSupportContactNumber() {
            return salesSupportContactNumber;
        }

        public void setSalesSupportContactNumber(String salesSupportContactNumber) {
            this.salesSupportContactNumber = salesSupportContactNumber;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

    }

    public static class DistributorChannelSupport {

        /**
         * Key distributor_channel_name fills a field named ContactName, and its getter and setter
         * keep that name.
         */
        @SerializedName("distributor_channel_name")
        private String distributorChannelContactName;

        @SerializedName("distributor_channel_contact_number")
        private String distributorChannelContactNumber;

        @SerializedName("distributor_channel_email_id")
        private String distributorChannelEmailId;

        @Expose
        private String order;

        public String getDistributorChannelContactName() {
            return distributorChannelContactName;
        }

        public void setDistributorChannelContactName(String distributorChannelContactName) {
            this.distributorChannelContactName = distributorChannelContactName;
        }

        public String getDistributorChannelContactNumber() {
            return distributorChannelContactNumber;
        }

        public void setDistributorChannelContactNumber(String distributorChannelContactNumber) {
            this.distributorChannelContactNumber = distributorChannelContactNumber;
        }

        public String getDistributorChannelEmailId() {
            return distributorChannelEmailId;
        }

        public void setDistributorChannelEmailId(String distributorChannelEmailId) {
            this.distributorChannelEmailId = distributorChannelEmailId;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

    }

    /**
     * Contact block shared by dravivo_support and dravivo_prime_support.
     */
    public static class DravivoSupport {
        /**
         * The only constructor takes all three values, so code that builds one by hand must pass
         * each, possibly null; Gson does not call it when parsing.
         */
        public DravivoSupport(String name, String contactNumber, String emailId) {
            this.contactNumber = contactNumber;
            this.emailId = emailId;
            this.name = name;
        }
        @SerializedName("contact_number")
        private String contactNumber;

        @SerializedName("email_id")
        private String emailId;

        @Expose
        private String name;

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
