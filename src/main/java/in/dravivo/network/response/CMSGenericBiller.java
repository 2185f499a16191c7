/*
 * Describes a biller for Android parceling. An outer holder carries one BillerInfo, which holds a
 * list of InputParams; each InputParams may hold Children entries, and each of those may hold one
 * PostKeys. Every type writes its fields to a Parcel in a fixed order and reads them back in
 * exactly that order through its Parcel constructor, which its CREATOR calls. Nested types go
 * through their own writeToParcel, so the whole tree travels as one parcel. Beside its JSON-keyed
 * fields, InputParams holds state set through setters, such as an entered value, error text and
 * nesting data.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CMSGenericBiller extends GenericResponse implements Parcelable {

    private BillerInfo billerInfo;

    public BillerInfo getBillerInfo() {
        return billerInfo;
    }

    public void setBillerInfo(BillerInfo billerInfo) {
        this.billerInfo = billerInfo;
    }

    /**
     * CREATOR must be a public static field with exactly this name, because the Android framework
     * looks it up by reflection to rebuild the object; createFromParcel hands off to the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<CMSGenericBiller> CREATOR = new Parcelable.Creator<CMSGenericBiller>() {
        @Override
        public CMSGenericBiller createFromParcel(Parcel source) {
            return new CMSGenericBiller(source);
        }

        @Override
        public CMSGenericBiller[] newArray(int size) {
            return new CMSGenericBiller[size];
        }
    };

    /**
     * Zero means no file descriptors are placed in the parcel; each nested type below also returns
     * zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name of billerInfo before its fields, or a null marker
        // when it is null, so the reader can recreate the right type or get null back.
        dest.writeParcelable(this.billerInfo, flags);
    }

    public CMSGenericBiller() {
    }

    /**
     * Must read exactly what writeToParcel wrote; BillerInfo's class loader is passed so the
     * nested class named in the parcel can be found.
     */
    public CMSGenericBiller(Parcel in) {
        this.billerInfo = in.readParcelable(BillerInfo.class.getClassLoader());
    }

    /**
     * Apart from inputParams, whose elements are InputParams, every field is a String or a
     * nullable Boolean.
     */
    public static class BillerInfo implements Parcelable {

        private String status;

        private String _id;

        private String clientId;

        private String category;

        private String fetchUrl;

        /**
         * Stays null when unset; writeTypedList then writes a -1 count and createTypedArrayList
         * returns null, so readers must handle a null list and not only an empty one.
         */
        private ArrayList<InputParams> inputParams;

        /**
         * The payment limits are strings, so callers must parse them before comparing amounts;
         * nothing here checks that a value such as "1500.00" is numeric.
         */
        private String maxPaymentAllowed;

        private String minPaymentAllowed;

        private String name;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getFetchUrl() {
            return fetchUrl;
        }

        public void setFetchUrl(String fetchUrl) {
            this.fetchUrl = fetchUrl;
        }

        public ArrayList<InputParams> getInputParams() {
            return inputParams;
        }

        public void setInputParams(ArrayList<InputParams> inputParams) {
            this.inputParams = inputParams;
        }

        public String getMaxPaymentAllowed() {
            return maxPaymentAllowed;
        }

        public void setMaxPaymentAllowed(String maxPaymentAllowed) {
            this.maxPaymentAllowed = maxPaymentAllowed;
        }

        public String getMinPaymentAllowed() {
            return minPaymentAllowed;
        }

        public void setMinPaymentAllowed(String minPaymentAllowed) {
            this.minPaymentAllowed = minPaymentAllowed;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVendor() {
            return vendor;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }

        public Boolean getOTPRequired() {
            return OTPRequired;
        }

        public void setOTPRequired(Boolean OTPRequired) {
            this.OTPRequired = OTPRequired;
        }

        /**
         * Declared below the accessors but behaves like any other field; with Gson the JSON key is
         * the field name as written, so OTPRequired matches only that exact casing.
         */
        private String vendor;

        private String updatedOn;

        /**
         * Boxed so a missing value stays null; unboxing getOTPRequired() straight into a boolean
         * throws NullPointerException in that case.
         */
        private Boolean OTPRequired;

        public static final Creator<BillerInfo> CREATOR = new Creator<BillerInfo>() {
            @Override
            public BillerInfo createFromParcel(Parcel source) {
                return new BillerInfo(source);
            }

            @Override
            public BillerInfo[] newArray(int size) {
                return new BillerInfo[size];
            }
        };

        public BillerInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This write order is the wire format: the Parcel constructor must read the same twelve
         * items in the same order, because a Parcel holds no field names and a shifted read would
         * hand every later field the bytes of its neighbour.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.status);
            dest.writeString(this._id);
            dest.writeString(this.clientId);
            dest.writeString(this.category);
            dest.writeString(this.fetchUrl);
            dest.writeTypedList(this.inputParams);
            dest.writeString(this.maxPaymentAllowed);
            dest.writeString(this.minPaymentAllowed);
            dest.writeString(this.name);
            dest.writeString(this.vendor);
            dest.writeString(this.updatedOn);
            // writeValue writes a type tag before the value, so a null Boolean survives the round
            // trip as null instead of becoming false.
            dest.writeValue(this.OTPRequired);
        }

        public BillerInfo(Parcel in) {
            this.status = in.readString();
            this._id = in.readString();
            this.clientId = in.readString();
            this.category = in.readString();
            this.fetchUrl = in.readString();
            // With two elements written, the count 2 is read first and InputParams.CREATOR is
            // called twice, giving a new ArrayList of two items.
            this.inputParams = in.createTypedArrayList(InputParams.CREATOR);
            this.maxPaymentAllowed = in.readString();
            this.minPaymentAllowed = in.readString();
            this.name = in.readString();
            this.vendor = in.readString();
            this.updatedOn = in.readString();
            // readValue returns Object built from the tag that writeValue stored, so this cast
            // holds only while the write side keeps using writeValue for this field.
            this.OTPRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }
    }

    public static class InputParams implements Parcelable {

        /**
         * The Boolean flags are boxed and stay null when their key is absent, so getEditable(),
         * getVisible(), getVerification() and getOptional() can return null.
         */
        @SerializedName("isEditable")
        private Boolean isEditable;

        @SerializedName("isVisible")
        private Boolean isVisible;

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

        /**
         * paramIndex is a string, so ordering by it needs parsing; as text "10" sorts before "2".
         */
        @SerializedName("paramIndex")
        private String paramIndex;

        /**
         * The length and value bounds are nullable Integers, and they are parcelled with
         * writeValue so that a null bound comes back as null.
         */
        @SerializedName("minLength")
        private Integer minLength;

        @SerializedName("maxLength")
        private Integer maxLength;

        @SerializedName("minValue")
        private Integer minValue;

        @SerializedName("maxValue")
        private Integer maxValue;

        /**
         * Held as raw text; nothing here compiles or checks the pattern.
         */
        @SerializedName("regExp")
        private String regExp;

        @SerializedName("fieldType")
        private String fieldType;

        @SerializedName("fetchUrl")
        private String fetchUrl;

        public ArrayList<Children> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<Children> children) {
            this.children = children;
        }

        /**
         * Holds the Children entries and is null when absent; it is parcelled with writeTypedList
         * in the same way as BillerInfo's inputParams.
         */
        @SerializedName("children")
        private ArrayList<Children> children;

        public Boolean getAmountValidated() {
            return amountValidated;
        }

        public void setAmountValidated(Boolean amountValidated) {
            this.amountValidated = amountValidated;
        }

        /**
         * Field initializers run before any constructor body, so a new InputParams starts with
         * amountValidated and showError false, nestingLevel and parentId zero and an empty
         * childIds list; an instance Gson builds through the no-arg constructor keeps these
         * defaults for keys the JSON lacks.
         */
        private Boolean amountValidated = false;

        private String value;

        private String errorMessage;

        private Boolean showError = false;

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public Boolean getShowError() {
            return showError;
        }

        public void setShowError(Boolean showError) {
            this.showError = showError;
        }

        private Integer nestingLevel = 0;

        /**
         * getChildIds hands out this same list and setChildIds replaces the reference, so a
         * caller's edits are seen by everyone holding this object.
         */
        private ArrayList<Integer> childIds = new ArrayList<>();

        private Integer parentId = 0;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Integer getNestingLevel() {
            return nestingLevel;
        }

        public void setNestingLevel(Integer nestingLevel) {
            this.nestingLevel = nestingLevel;
        }

        public ArrayList<Integer> getChildIds() {
            return childIds;
        }

        public void setChildIds(ArrayList<Integer> childIds) {
            this.childIds = childIds;
        }

        public Integer getParentId() {
            return parentId;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        public Boolean getEditable() {
            return isEditable;
        }

        public void setEditable(Boolean editable) {
            isEditable = editable;
        }

        public Boolean getVisible() {
            return isVisible;
        }

        public void setVisible(Boolean visible) {
            isVisible = visible;
        }

        public Boolean getVerification() {
            return isVerification;
        }

        public void setVerification(Boolean verification) {
            isVerification = verification;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public Boolean getOptional() {
            return isOptional;
        }

        public void setOptional(Boolean optional) {
            isOptional = optional;
        }

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public String getParamIndex() {
            return paramIndex;
        }

        public void setParamIndex(String paramIndex) {
            this.paramIndex = paramIndex;
        }

        public Integer getMinLength() {
            return minLength;
        }

        public void setMinLength(Integer minLength) {
            this.minLength = minLength;
        }

        public Integer getMaxLength() {
            return maxLength;
        }

        public void setMaxLength(Integer maxLength) {
            this.maxLength = maxLength;
        }

        public Integer getMinValue() {
            return minValue;
        }

        public void setMinValue(Integer minValue) {
            this.minValue = minValue;
        }

        public Integer getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(Integer maxValue) {
            this.maxValue = maxValue;
        }

        public String getRegExp() {
            return regExp;
        }

        public void setRegExp(String regExp) {
            this.regExp = regExp;
        }

        public String getFieldType() {
            return fieldType;
        }

        public void setFieldType(String fieldType) {
            this.fieldType = fieldType;
        }

        public String getFetchUrl() {
            return fetchUrl;
        }

        public void setFetchUrl(String fetchUrl) {
            this.fetchUrl = fetchUrl;
        }

        public static final Creator<InputParams> CREATOR = new Creator<InputParams>() {
            @Override
            public InputParams createFromParcel(Parcel source) {
                return new InputParams(source);
            }

            @Override
            public InputParams[] newArray(int size) {
                return new InputParams[size];
            }
        };

        public InputParams() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes twenty-one items; adding a field means adding a write here and a read at the same
         * position in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.isEditable);
            dest.writeValue(this.isVisible);
            dest.writeValue(this.isVerification);
            dest.writeString(this.dataType);
            dest.writeString(this.displayName);
            dest.writeValue(this.isOptional);
            dest.writeString(this.paramName);
            dest.writeString(this.paramIndex);
            dest.writeValue(this.minLength);
            dest.writeValue(this.maxLength);
            dest.writeValue(this.minValue);
            dest.writeValue(this.maxValue);
            dest.writeString(this.regExp);
            dest.writeString(this.fieldType);
            dest.writeString(this.fetchUrl);
            dest.writeTypedList(this.children);
            dest.writeString(this.value);
            dest.writeString(this.errorMessage);
            dest.writeValue(this.showError);
            dest.writeValue(this.nestingLevel);
            dest.writeValue(this.amountValidated);
        }

        /**
         * Field initializers run first, so each value read here replaces the default; a null
         * written for showError comes back null, not false.
         */
        public InputParams(Parcel in) {
            this.isEditable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.isVisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.isVerification = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.dataType = in.readString();
            this.displayName = in.readString();
            this.isOptional = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.paramName = in.readString();
            this.paramIndex = in.readString();
            this.minLength = (Integer) in.readValue(Integer.class.getClassLoader());
            this.maxLength = (Integer) in.readValue(Integer.class.getClassLoader());
            this.minValue = (Integer) in.readValue(Integer.class.getClassLoader());
            this.maxValue = (Integer) in.readValue(Integer.class.getClassLoader());
            this.regExp = in.readString();
            this.fieldType = in.readString();
            this.fetchUrl = in.readString();
            // Children.CREATOR rebuilds each entry, and each entry reads its own PostKeys inside
            // its Parcel constructor.
            this.children = in.createTypedArrayList(Children.CREATOR);
            this.value = in.readString();
            this.errorMessage = in.readString();
            this.showError = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.nestingLevel = (Integer) in.readValue(Integer.class.getClassLoader());
            this.amountValidated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * Each entry may carry its own fetch settings and one PostKeys object.
     */
    public static class Children implements Parcelable{

        @SerializedName("text")
        private String text;

        @SerializedName("code")
        private String code;

        @SerializedName("fetchCode")
        private String fetchCode;

        @SerializedName("fetchUrl")
        private String fetchUrl;

        @SerializedName("blocked")
        private Boolean blocked;

        /**
         * Written with writeParcelable, so it may be null and its class name is stored with it.
         */
        @SerializedName("postKeys")
        private PostKeys postKeys;

        @SerializedName("label1")
        private String label1;

        @SerializedName("label2")
        private String label2;

        public Children() {
        }

        public Boolean getBlocked() {
            return blocked;
        }

        public String getCode() {
            return code;
        }

        public String getFetchCode() {
            return fetchCode;
        }

        public String getFetchUrl() {
            return fetchUrl;
        }

        public String getLabel1() {
            return label1;
        }

        public String getLabel2() {
            return label2;
        }

        public PostKeys getPostKeys() {
            return postKeys;
        }

        public String getText() {
            return text;
        }

        public void setBlocked(Boolean blocked) {
            this.blocked = blocked;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setFetchCode(String fetchCode) {
            this.fetchCode = fetchCode;
        }

        public void setFetchUrl(String fetchUrl) {
            this.fetchUrl = fetchUrl;
        }

        public void setLabel1(String label1) {
            this.label1 = label1;
        }

        public void setLabel2(String label2) {
            this.label2 = label2;
        }

        public void setPostKeys(PostKeys postKeys) {
            this.postKeys = postKeys;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Eight items in a fixed order, which the Parcel constructor must mirror.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.code);
            dest.writeString(this.fetchCode);
            dest.writeString(this.fetchUrl);
            dest.writeValue(this.blocked);
            dest.writeParcelable(this.postKeys, flags);
            dest.writeString(this.label1);
            dest.writeString(this.label2);
        }

        public Children(Parcel in) {
            this.text = in.readString();
            this.code = in.readString();
            this.fetchCode = in.readString();
            this.fetchUrl = in.readString();
            this.blocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
            // PostKeys' class loader lets readParcelable find the nested class by the name written
            // before its fields.
            this.postKeys = in.readParcelable(PostKeys.class.getClassLoader());
            this.label1 = in.readString();
            this.label2 = in.readString();
        }

        public final static Creator<Children> CREATOR = new Creator<Children>() {
            @Override
            public Children createFromParcel(Parcel source) {
                return new Children(source);
            }

            @Override
            public Children[] newArray(int size) {
                return new Children[size];
            }
        };

        /**
         * Same Gson rendering as in InputParams; a non-null postKeys shows up as a nested JSON
         * object.
         */
        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * amount is kept as a string, so no numeric check happens here.
     */
    public static class PostKeys implements Parcelable{

        public static final Creator<PostKeys> CREATOR = new Creator<PostKeys>() {
            @Override
            public PostKeys createFromParcel(Parcel source) {
                return new PostKeys(source);
            }

            @Override
            public PostKeys[] newArray(int size) {
                return new PostKeys[size];
            }
        };

        public String abc;

        public String amount;

        public PostKeys() {
        }

        public String getAbc() {
            return abc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAbc(String abc) {
            this.abc = abc;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * abc is written before amount, and the Parcel constructor reads them in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.abc);
            dest.writeString(this.amount);
        }

        public PostKeys(Parcel in) {
            this.abc = in.readString();
            this.amount = in.readString();
        }
    }
}
