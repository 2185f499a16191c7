/*
 * Maps a biller customer lookup reply. The JSON data object becomes CustomerDetails, which holds
 * the customer's mobile number, name and a list of PreviousBill entries. Each PreviousBill carries
 * a header, a sub-header and a BillerData naming the biller, its quickPay flag and its InputParam
 * list. Each InputParam describes one input field: its data type, label, length and value bounds,
 * regex, editable and required flags, and current value. All nested types are static, so Gson can
 * build them without an enclosing instance.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillerCustomerDetailsResponse extends GenericResponse {


    /**
     * Bound to the JSON key data, not customerDetails; it is null if that key is missing or null.
     */
    @Expose
    @SerializedName("data")
    private CustomerDetails customerDetails;

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    public static class CustomerDetails {

        @Expose
        @SerializedName("mobile")
        private String mobile;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("previousBills")
        private List<PreviousBill> previousBills;

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public List<PreviousBill> getPreviousBills() {
            return previousBills;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreviousBills(List<PreviousBill> previousBills) {
            this.previousBills = previousBills;
        }
    }


    public static class PreviousBill {

        @Expose
        @SerializedName("billerData")
        private BillerData billerData;

        @Expose
        @SerializedName("header")
        private String header;

        @Expose
        @SerializedName("subHeader")
        private String subHeader;

        public BillerData getBillerData() {
            return billerData;
        }

        public String getHeader() {
            return header;
        }

        public String getSubHeader() {
            return subHeader;
        }

        public void setBillerData(BillerData billerData) {
            this.billerData = billerData;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setSubHeader(String subHeader) {
            this.subHeader = subHeader;
        }
    }


    public static class BillerData {

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("inputParams")
        private List<InputParam> inputParams;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("quickPay")
        private boolean quickPay;

        public String getId() {
            return id;
        }

        public List<InputParam> getInputParams() {
            return inputParams;
        }

        public String getName() {
            return name;
        }

        public boolean isQuickPay() {
            return quickPay;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInputParams(List<InputParam> inputParams) {
            this.inputParams = inputParams;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuickPay(boolean quickPay) {
            this.quickPay = quickPay;
        }
    }

    public static class InputParam {

        @Expose
        @SerializedName("dataType")
        private String dataType;

        @Expose
        @SerializedName("displayName")
        private String displayName;

        @Expose
        @SerializedName("isEditable")
        private boolean isEditable = true;

        @Expose
        @SerializedName("isRequired")
        private boolean isRequired;

        @Expose
        @SerializedName("maxLength")
        private int maxLength;

        @Expose
        @SerializedName("maxValue")
        private String maxValue;

        @Expose
        @SerializedName("minLength")
        private int minLength;

        @Expose
        @SerializedName("minValue")
        private String minValue;

        @Expose
        @SerializedName("paramName")
        private String paramName;

        @Expose
        @SerializedName("regex")
        private String regex;

        @Expose
        @SerializedName("value")
        private String value;

        public String getDataType() {
            return dataType;
        }

        public String getDisplayName() {
            return displayName;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public int getMinLength() {
            return minLength;
        }

        public String getMinValue() {
            return minValue;
        }

        public String getParamName() {
            return paramName;
        }

        public String getRegex() {
            return regex;
        }

        public String getValue() {
            return value;
        }

        public boolean isIsEditable() {
            return isEditable;
        }

        public boolean isIsRequired() {
            return isRequired;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setIsEditable(boolean isEditable) {
            this.isEditable = isEditable;
        }

        public void setIsRequired(boolean isRequired) {
            this.isRequired = isRequired;
        }

        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        public void setMinLength(int minLength) {
            this.minLength = minLength;
        }

        public void setMinValue(String minValue) {
            this.minValue = minValue;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public void setRegex(String regex) {
            this.regex = regex;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
