/*
 * Maps the partner list under the JSON key response onto Partner objects, each carrying payment
 * limits, OTP settings, a logo link and a list of InputParams with data type, length and pattern
 * rules per input. Both nested types implement Parcelable so they can pass between Android
 * components; each writes its fields to a Parcel in a fixed order and reads them back in the same
 * order through the constructor that its CREATOR calls. Partner writes its InputParams list inside
 * its own parcel, so rebuilding a Partner also rebuilds all its inputs.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PartnersForSetuResponse extends GenericResponse {

    /**
     * Read from the JSON key response and null when that key is absent; Gson builds each element
     * through Partner's no-argument constructor.
     */
    @SerializedName("response")
    public List<Partner> partnerList;

    public List<Partner> getPartnerList() {
        return partnerList;
    }

    public void setPartnerList(List<Partner> partnerList) {
        this.partnerList = partnerList;
    }

    /**
     * Static nested, so Gson and the CREATOR can build it without an outer instance. value,
     * errorMessage and showError carry no annotation, so Gson maps them by their field names, and
     * they are written to the parcel too, so whatever a caller sets on them survives a parcel
     * round trip.
     */
    public static class InputParams implements Parcelable {
        @SerializedName("isEditable")
        private Boolean isEditable;
        @SerializedName("isVerification")
        private Boolean isVerification;
        @SerializedName("dataType")
        private String dataType;
        @SerializedName("displayName")
        private String displayName;
        @SerializedName("isOptional")
        private Boolean isOptional;
        @SerializedName("paramName")
        private String paramName;
        @SerializedName("paramIndex")
        private String paramIndex;
        /**
         * Boxed so a missing key stays null rather than 0; a fractional JSON value such as 5.5
         * makes Gson fail the whole parse.
         */
        @SerializedName("minLength")
        private Integer minLength;
        @SerializedName("maxLength")
        private Integer maxLength;
        @SerializedName("regExp")
        private String regExp;
        private String value;
        private String errorMessage;
        /**
         * Starts false; since Gson calls the public no-argument constructor, the false survives
         * when the JSON has no showError key.
         */
        private Boolean showError = false;

        /**
         * No args constructor for use in serialization
         */
        public InputParams() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; a Parcel holds no field
         * names, so adding, removing or reordering a field in one method but not the other shifts
         * every later read. readValue restores boxed values including null.
         */
        public InputParams(Parcel in) {
            isEditable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            isVerification = (Boolean) in.readValue(Boolean.class.getClassLoader());
            dataType = in.readString();
            displayName = in.readString();
            isOptional = (Boolean) in.readValue(Boolean.class.getClassLoader());
            paramName = in.readString();
            paramIndex = in.readString();
            minLength = (Integer) in.readValue(Integer.class.getClassLoader());
            maxLength = (Integer) in.readValue(Integer.class.getClassLoader());
            regExp = in.readString();
            value = in.readString();
            errorMessage = in.readString();
            showError = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        /**
         * Android looks up this public static field by name to rebuild InputParams, including the
         * items of Partner's typed list; newArray returns an array of nulls of the requested size.
         */
        public static final Creator<InputParams> CREATOR = new Creator<InputParams>() {
            @Override
            public InputParams createFromParcel(Parcel in) {
                return new InputParams(in);
            }

            @Override
            public InputParams[] newArray(int size) {
                return new InputParams[size];
            }
        };

        public String getDataType() {
            return dataType;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * Returns a Boolean that is null when the key was absent, so using it directly as an if
         * condition throws NullPointerException; the other Boolean getters behave the same.
         */
        public Boolean getEditable() {
            return isEditable;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public Integer getMaxLength() {
            return maxLength;
        }

        public Integer getMinLength() {
            return minLength;
        }

        public Boolean getOptional() {
            return isOptional;
        }

        public String getParamIndex() {
            return paramIndex;
        }

        public String getParamName() {
            return paramName;
        }

        public String getRegExp() {
            return regExp;
        }

        public Boolean getShowError() {
            return showError;
        }

        public String getValue() {
            return value;
        }

        public Boolean getVerification() {
            return isVerification;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setEditable(Boolean editable) {
            isEditable = editable;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setMaxLength(Integer maxLength) {
            this.maxLength = maxLength;
        }

        public void setMinLength(Integer minLength) {
            this.minLength = minLength;
        }

        public void setOptional(Boolean optional) {
            isOptional = optional;
        }

        public void setParamIndex(String paramIndex) {
            this.paramIndex = paramIndex;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public void setRegExp(String regExp) {
            this.regExp = regExp;
        }

        public void setShowError(Boolean showError) {
            this.showError = showError;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setVerification(Boolean verification) {
            isVerification = verification;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeValue tags each boxed value with its type so a null Boolean or Integer comes back
         * as null; writeString also accepts null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(isEditable);
            dest.writeValue(isVerification);
            dest.writeString(dataType);
            dest.writeString(displayName);
            dest.writeValue(isOptional);
            dest.writeString(paramName);
            dest.writeString(paramIndex);
            dest.writeValue(minLength);
            dest.writeValue(maxLength);
            dest.writeString(regExp);
            dest.writeString(value);
            dest.writeString(errorMessage);
            dest.writeValue(showError);
        }
    }

    /**
     * Fields are public and also have getters and setters, so both paths read and write the same
     * value; each of the sixteen fields is written to and read from the parcel.
     */
    public static class Partner implements Parcelable {

        @SerializedName("aliasCode")
        public String aliasCode;
        @SerializedName("status")
        public Boolean status;
        /**
         * Kept as a String; Gson also accepts a JSON boolean or number here and stores its text,
         * so a JSON true arrives as "true".
         */
        @SerializedName("isMFI")
        public String isMFI;
        @SerializedName("_id")
        public String _id;
        @SerializedName("name")
        public String name;
        @SerializedName("category")
        public String category;
        /**
         * Boxed whole numbers, null when absent, with the same fractional-value parse failure as
         * InputParams.minLength.
         */
        @SerializedName("minPaymentAllowed")
        public Integer minPaymentAllowed;
        @SerializedName("maxPaymentAllowed")
        public Integer maxPaymentAllowed;
        /**
         * The JSON keys OTPRequired and OTPParams are upper case while the fields are camel case,
         * so the annotation, not the field name, has to match the reply.
         */
        @SerializedName("OTPRequired")
        public Boolean otpRequired;
        @SerializedName("clientId")
        public String clientId;
        @SerializedName("vendor")
        public String vendor;
        @SerializedName("OTPParams")
        public String otpParams;
        @SerializedName("updatedOn")
        public String updatedOn;
        @SerializedName("partnerId")
        public String partnerId;
        @SerializedName("logoURL")
        public String logoURL;
        @SerializedName("inputParams")
        public ArrayList<InputParams> inputParams;


        /**
         * The read order differs from the declaration order, since aliasCode is declared first but
         * read after inputParams; only the match with writeToParcel counts, so both change
         * together. createTypedArrayList returns null when a null list was written.
         */
        public Partner(Parcel in) {
            status = (Boolean) in.readValue(Boolean.class.getClassLoader());
            isMFI = in.readString();
            _id = in.readString();
            name = in.readString();
            category = in.readString();
            minPaymentAllowed = (Integer) in.readValue(Integer.class.getClassLoader());
            maxPaymentAllowed = (Integer) in.readValue(Integer.class.getClassLoader());
            otpRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
            clientId = in.readString();
            vendor = in.readString();
            otpParams = in.readString();
            updatedOn = in.readString();
            inputParams = in.createTypedArrayList(InputParams.CREATOR);
            aliasCode = in.readString();
            partnerId = in.readString();
            logoURL = in.readString();
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit default one; Gson
         * uses it to create Partner items.
         */
        public Partner() {
        }

        /**
         * Same role as InputParams.CREATOR, for Partner objects.
         */
        public static final Creator<Partner> CREATOR = new Creator<Partner>() {
            @Override
            public Partner createFromParcel(Parcel in) {
                return new Partner(in);
            }

            @Override
            public Partner[] newArray(int size) {
                return new Partner[size];
            }
        };

        public String getAliasCode() {
            return aliasCode;
        }

        public String getCategory() {
            return category;
        }

        public String getClientId() {
            return clientId;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it or to its items, such as
         * setting value, show up in this Partner and in any later parcel.
         */
        public ArrayList<InputParams> getInputParams() {
            return inputParams;
        }

        public String getIsMFI() {
            return isMFI;
        }

        public String getLogoURL() {
            return logoURL;
        }

        public Integer getMaxPaymentAllowed() {
            return maxPaymentAllowed;
        }

        public Integer getMinPaymentAllowed() {
            return minPaymentAllowed;
        }

        public String getName() {
            return name;
        }

        public String getOtpParams() {
            return otpParams;
        }

        public Boolean getOtpRequired() {
            return otpRequired;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public Boolean getStatus() {
            return status;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public String getVendor() {
            return vendor;
        }

        public String get_id() {
            return _id;
        }

        public void setAliasCode(String aliasCode) {
            this.aliasCode = aliasCode;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setInputParams(ArrayList<InputParams> inputParams) {
            this.inputParams = inputParams;
        }

        public void setIsMFI(String isMFI) {
            this.isMFI = isMFI;
        }

        public void setLogoURL(String logoURL) {
            this.logoURL = logoURL;
        }

        public void setMaxPaymentAllowed(Integer maxPaymentAllowed) {
            this.maxPaymentAllowed = maxPaymentAllowed;
        }

        public void setMinPaymentAllowed(Integer minPaymentAllowed) {
            this.minPaymentAllowed = minPaymentAllowed;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOtpParams(String otpParams) {
            this.otpParams = otpParams;
        }

        public void setOtpRequired(Boolean otpRequired) {
            this.otpRequired = otpRequired;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeTypedList writes each InputParams through its own writeToParcel, so the InputParams
         * field order is part of this parcel's layout too.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(status);
            dest.writeString(isMFI);
            dest.writeString(_id);
            dest.writeString(name);
            dest.writeString(category);
            dest.writeValue(minPaymentAllowed);
            dest.writeValue(maxPaymentAllowed);
            dest.writeValue(otpRequired);
            dest.writeString(clientId);
            dest.writeString(vendor);
            dest.writeString(otpParams);
            dest.writeString(updatedOn);
            dest.writeTypedList(inputParams);
            dest.writeString(aliasCode);
            dest.writeString(partnerId);
            dest.writeString(logoURL);
        }
    }


}
