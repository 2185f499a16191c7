/*
 * Models the biller list reply. Each Biller carries an id, a name, a quick-pay flag and the input
 * parameters a customer fills in. Each InputParam gives its display name, data type, length and
 * value bounds, regex, editability, whether it is required and a preset value. defaultBiller makes
 * a placeholder entry that is not in any server list, and its NO_ID id is how code can tell it
 * from a real biller.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FetchBillerResponse extends GenericResponse implements Serializable  {

    /**
     * Name and id given to the placeholder made by defaultBiller.
     */
    public static final String SELECT_BILLER = "Select Biller";
    public static final String NO_ID = "-1";


    public static class Biller implements Serializable {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * A primitive, so a missing key leaves false.
         */
        @SerializedName("quickPay")
        @Expose
        private boolean quickPay;
        /**
         * Null, not empty, when the key is missing.
         */
        @SerializedName("inputParams")
        @Expose
        private List<InputParam> inputParams = null;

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

    /**
     * Gson builds this through its implicit no-arg constructor, so field initializers run before
     * the JSON values are applied.
     */
    public static class InputParam implements Serializable {

        @Expose
        @SerializedName("dataType")
        private String dataType;
        @Expose
        @SerializedName("displayName")
        private String displayName;
        /**
         * Because the initializer runs first, a parameter whose JSON lacks isEditable stays
         * editable. Only an explicit false turns it off.
         */
        @Expose
        @SerializedName("isEditable")
        private boolean isEditable = true;
        /**
         * Defaults to false when the key is missing.
         */
        @Expose
        @SerializedName("isRequired")
        private boolean isRequired;
        /**
         * Missing length keys give 0, the same as an explicit 0, so the two cases can't be told
         * apart here.
         */
        @Expose
        @SerializedName("maxLength")
        private int maxLength;
        /**
         * Unlike the lengths, value bounds are strings and must be parsed before any numeric
         * comparison.
         */
        @Expose
        @SerializedName("maxValue")
        private String maxValue;

        @SerializedName("minLength")
        @Expose
        private int minLength;
        @SerializedName("minValue")
        @Expose
        private String minValue;
        @SerializedName("paramName")
        @Expose
        private String paramName;
        /**
         * Kept as text; compiling and applying the pattern is left to the caller.
         */
        @SerializedName("regex")
        @Expose
        private String regex;
        @SerializedName("value")
        @Expose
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

    @SerializedName("billers")
    @Expose
    private List<Biller> billers;

    /**
     * Returns a new instance on each call, so a caller may change it without affecting others.
     * quickPay is false and inputParams is null.
     */
    public static Biller defaultBiller() {
        Biller biller = new Biller();
        biller.setId(NO_ID);
        biller.setName(SELECT_BILLER);
        return biller;
    }

    public List<Biller> getBillers() {
        return billers;
    }

    public void setBillers(List<Biller> billers) {
        this.billers = billers;
    }

}
