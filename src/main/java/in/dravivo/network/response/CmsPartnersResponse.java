/*
 * Models a partner list that Gson fills from JSON through the @SerializedName keys, and lets every
 * class in it travel through an Android Parcel. The top-level list holds Partner entries. Each
 * Partner carries a list of InputParams, an InputParams may carry a list of Children, and a
 * Children may carry one PostKeys. Parcelling runs down the same chain, with each level writing
 * its nested objects and rebuilding them through that type's CREATOR. So every writeToParcel and
 * its matching Parcel constructor must keep the same field order. Most classes also render
 * themselves back to JSON in toString.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The partner list sits under the JSON key "response". The class has no no-argument constructor,
 * so Gson allocates instances without running a constructor, and Android rebuilds them only
 * through CREATOR.
 */
public class CmsPartnersResponse extends GenericResponse implements Parcelable {
    /**
     * Public as well as exposed through the getter, so callers may read or replace it directly. It
     * is null when the JSON has no "response" key.
     */
    @SerializedName("response")
    public List<Partner> partnerList;

    /**
     * Reads the one value writeToParcel writes. A list that was written as null is marked with a
     * negative count and comes back null here, so callers must still handle a null list.
     */
    public CmsPartnersResponse(Parcel in) {
        partnerList = in.createTypedArrayList(Partner.CREATOR);
    }

    public List<Partner> getPartnerList() {
        return partnerList;
    }

    public void setPartnerList(List<Partner> partnerList) {
        this.partnerList = partnerList;
    }


    @Override
    public String toString() {
        // A new Gson serializes the whole tree, including nested partners and inherited fields.
        // Because the annotations also apply when writing, the output uses the server's key names.
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single typed-list write must stay in step with the single createTypedArrayList read
        // in the Parcel constructor. It writes a count and then each Partner through
        // Partner.writeToParcel.
        dest.writeTypedList(partnerList);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written anywhere in these classes, so the content flags are 0.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<CmsPartnersResponse> CREATOR = new Creator<CmsPartnersResponse>() {
        @Override
        public CmsPartnersResponse createFromParcel(Parcel in) {
            return new CmsPartnersResponse(in);
        }

        @Override
        public CmsPartnersResponse[] newArray(int size) {
            return new CmsPartnersResponse[size];
        }
    };

    /**
     * One entry of an InputParams children list, bound from JSON keys of the same names. blocked
     * is a Boolean object, so a missing key leaves it null rather than false, and callers must
     * check for null before unboxing.
     */
    public static class Children implements Parcelable {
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
        @SerializedName("postKeys")
        private PostKeys postKeys;
        @SerializedName("label1")
        private String label1;
        @SerializedName("label2")
        private String label2;

        /**
         * Gson uses this no-argument constructor, so every field starts null until the JSON sets
         * it.
         */
        public Children() {}

        /**
         * The eight reads must follow writeToParcel exactly. Reading one value out of order shifts
         * every later field, for example putting fetchUrl into fetchCode.
         */
        public Children(Parcel in) {
            text = in.readString();
            code = in.readString();
            fetchCode = in.readString();
            fetchUrl = in.readString();
            // readValue returns the tagged object writeValue stored, so null, true and false all
            // come back unchanged.
            blocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
            // writeParcelable stores the class name before the contents. The PostKeys class loader
            // lets that name be resolved here, and a null postKeys is read back as null.
            postKeys = in.readParcelable(PostKeys.class.getClassLoader());
            label1 = in.readString();
            label2 = in.readString();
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

        public static final Creator<Children> CREATOR = new Creator<Children>() {
            @Override
            public Children createFromParcel(Parcel in) {
                return new Children(in);
            }

            @Override
            public Children[] newArray(int size) {
                return new Children[size];
            }
        };

        @Override
        public String toString() {
            // The JSON includes the nested PostKeys, because Gson walks it reflectively even
            // though PostKeys has no toString of its own.
            return new Gson().toJson(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order: text, code, fetchCode, fetchUrl, blocked, postKeys, label1, label2. Adding or
            // moving a field needs the same change in the Parcel constructor, or every later read
            // is misaligned.
            dest.writeString(text);
            dest.writeString(code);
            dest.writeString(fetchCode);
            dest.writeString(fetchUrl);
            // writeValue records a type tag with the value, so a null Boolean survives the round
            // trip. writeInt or writeByte would have to turn it into a concrete value.
            dest.writeValue(blocked);
            dest.writeParcelable(postKeys, flags);
            dest.writeString(label1);
            dest.writeString(label2);
        }

    }

    /**
     * Describes one input of a Partner. Some fields are bound from annotated JSON keys: flags,
     * data and field types, length and value limits, a pattern and a fetch URL. The others hold
     * local state: showError, nestingLevel, childIds, parentId, amountValidated, value and
     * errorMessage. Gson still maps the unannotated fields by their field names.
     */
    public static class InputParams implements Parcelable {
        /**
         * These initializers apply because Gson uses the public no-argument constructor when one
         * exists. So keys absent from the JSON leave false, 0 and an empty list in place rather
         * than null.
         */
        private Boolean showError = false;
        private Integer nestingLevel = 0;
        /**
         * Starts as an empty list rather than null, so callers can add to it at once. It is not
         * part of the parcel, so a rebuilt instance starts with an empty list again.
         */
        private ArrayList<Integer> childIds = new ArrayList<>();
        /**
         * Like childIds, this is neither written nor read by the parcel methods, so a rebuilt
         * instance has 0 here.
         */
        private Integer parentId = 0;
        private Boolean amountValidated = false;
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
        @SerializedName("paramIndex")
        private String paramIndex;
        /**
         * The four limits are Integer objects, so a limit absent from the JSON stays null.
         * Unboxing such a null into an int throws NullPointerException.
         */
        @SerializedName("minLength")
        private Integer minLength;
        @SerializedName("maxLength")
        private Integer maxLength;
        @SerializedName("minValue")
        private Integer minValue;
        @SerializedName("maxValue")
        private Integer maxValue;
        @SerializedName("regExp")
        private String regExp;
        @SerializedName("fieldType")
        private String fieldType;
        @SerializedName("fetchUrl")
        private String fetchUrl;
        /**
         * Null when the JSON has no "children" key. A null list written to a parcel also comes
         * back null.
         */
        @SerializedName("children")
        private ArrayList<Children> children;

        /**
         * value and errorMessage have no annotation but are still bound by field name. Both are
         * carried through the parcel after children.
         */
        private String value;
        private String errorMessage;

        public InputParams() {}

        /**
         * Reads in the order writeToParcel writes: the fifteen fields from isEditable to fetchUrl,
         * then children, value, errorMessage, showError, nestingLevel and amountValidated.
         */
        public InputParams(Parcel in) {
            isEditable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            isVisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
            isVerification = (Boolean) in.readValue(Boolean.class.getClassLoader());
            dataType = in.readString();
            displayName = in.readString();
            isOptional = (Boolean) in.readValue(Boolean.class.getClassLoader());
            paramName = in.readString();
            paramIndex = in.readString();
            minLength = (Integer) in.readValue(Integer.class.getClassLoader());
            maxLength = (Integer) in.readValue(Integer.class.getClassLoader());
            minValue = (Integer) in.readValue(Integer.class.getClassLoader());
            maxValue = (Integer) in.readValue(Integer.class.getClassLoader());
            regExp = in.readString();
            fieldType = in.readString();
            fetchUrl = in.readString();
            // Children.CREATOR rebuilds each element, including its nested PostKeys.
            children = in.createTypedArrayList(CmsPartnersResponse.Children.CREATOR);
            value = in.readString();
            errorMessage = in.readString();
            // These three are read with readValue. A null that was written for any of them
            // replaces the field initializer with null, so getShowError and the others can return
            // null after a round trip.
            showError = (Boolean) in.readValue(Boolean.class.getClassLoader());
            nestingLevel = (Integer) in.readValue(Integer.class.getClassLoader());
            amountValidated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        public Boolean getAmountValidated() {
            return amountValidated;
        }

        /**
         * Returns the field itself, not a copy, so changes made by the caller are seen by this
         * object.
         */
        public ArrayList<Integer> getChildIds() {
            return childIds;
        }

        /**
         * Returns the stored list itself, which may be null.
         */
        public ArrayList<Children> getChildren() {
            return children;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDisplayName() {
            return displayName;
        }

        public Boolean getEditable() {
            return isEditable;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getFetchUrl() {
            return fetchUrl;
        }

        public String getFieldType() {
            return fieldType;
        }

        public Integer getMaxLength() {
            return maxLength;
        }

        public Integer getMaxValue() {
            return maxValue;
        }

        public Integer getMinLength() {
            return minLength;
        }

        public Integer getMinValue() {
            return minValue;
        }

        public Integer getNestingLevel() {
            return nestingLevel;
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

        public Integer getParentId() {
            return parentId;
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

        public Boolean getVisible() {
            return isVisible;
        }

        public void setAmountValidated(Boolean amountValidated) {
            this.amountValidated = amountValidated;
        }

        public void setChildIds(ArrayList<Integer> childIds) {
            this.childIds = childIds;
        }

        public void setChildren(ArrayList<Children> children) {
            this.children = children;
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

        public void setFetchUrl(String fetchUrl) {
            this.fetchUrl = fetchUrl;
        }

        public void setFieldType(String fieldType) {
            this.fieldType = fieldType;
        }

        public void setMaxLength(Integer maxLength) {
            this.maxLength = maxLength;
        }

        public void setMaxValue(Integer maxValue) {
            this.maxValue = maxValue;
        }

        public void setMinLength(Integer minLength) {
            this.minLength = minLength;
        }

        public void setMinValue(Integer minValue) {
            this.minValue = minValue;
        }

        public void setNestingLevel(Integer nestingLevel) {
            this.nestingLevel = nestingLevel;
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

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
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

        public void setVisible(Boolean visible) {
            isVisible = visible;
        }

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

        @Override
        public String toString() {
            // Serializes every field, including the local state fields, using a fresh Gson on each
            // call.
            return new Gson().toJson(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes twenty-one values in the order the Parcel constructor reads them. The
            // nullable Boolean and Integer fields go through writeValue so null is kept.
            dest.writeValue(isEditable);
            dest.writeValue(isVisible);
            dest.writeValue(isVerification);
            dest.writeString(dataType);
            dest.writeString(displayName);
            dest.writeValue(isOptional);
            dest.writeString(paramName);
            dest.writeString(paramIndex);
            dest.writeValue(minLength);
            dest.writeValue(maxLength);
            dest.writeValue(minValue);
            dest.writeValue(maxValue);
            dest.writeString(regExp);
            dest.writeString(fieldType);
            dest.writeString(fetchUrl);
            // writeTypedList writes a count and then each Children through its own writeToParcel,
            // skipping class names. That is why the reader must name Children.CREATOR explicitly.
            dest.writeTypedList(children);
            dest.writeString(value);
            dest.writeString(errorMessage);
            dest.writeValue(showError);
            dest.writeValue(nestingLevel);
            dest.writeValue(amountValidated);
        }
    }

    public static class PostKeys implements Parcelable {
        public String abc;
        public String amount;

        public PostKeys() {}

        /**
         * Reads abc and then amount, matching the two writes in writeToParcel.
         */
        public PostKeys(Parcel in) {
            abc = in.readString();
            amount = in.readString();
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

        public static final Creator<PostKeys> CREATOR = new Creator<PostKeys>() {
            @Override
            public PostKeys createFromParcel(Parcel in) {
                return new PostKeys(in);
            }

            @Override
            public PostKeys[] newArray(int size) {
                return new PostKeys[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(abc);
            dest.writeString(amount);
        }

    }

    /**
     * One element of partnerList. _id is bound to the "_id" key, and the explicit null on
     * inputParams means a response without "inputParams" leaves it null.
     */
    public static class Partner implements Parcelable {

        @SerializedName("status")
        public Boolean status;
        @SerializedName("_id")
        public String _id;
        @SerializedName("clientId")
        public String clientId;
        @SerializedName("category")
        public String category;
        @SerializedName("fetchUrl")
        public String fetchUrl;
        @SerializedName("inputParams")
        public ArrayList<InputParams> inputParams = null;
        /**
         * Both payment limits are Integer objects and stay null when the JSON lacks them.
         */
        @SerializedName("maxPaymentAllowed")
        public Integer maxPaymentAllowed;
        @SerializedName("minPaymentAllowed")
        public Integer minPaymentAllowed;
        @SerializedName("name")
        public String name;
        @SerializedName("vendor")
        public String vendor;
        @SerializedName("updatedOn")
        public String updatedOn;

        public Partner() {}

        /**
         * Eleven values are read in writeToParcel order. inputParams is rebuilt element by element
         * with InputParams.CREATOR, which in turn rebuilds each Children and its PostKeys, so the
         * whole nested tree is restored.
         */
        public Partner(Parcel in) {
            status = (Boolean) in.readValue(Boolean.class.getClassLoader());
            _id = in.readString();
            clientId = in.readString();
            category = in.readString();
            fetchUrl = in.readString();
            inputParams = in.createTypedArrayList(InputParams.CREATOR);
            maxPaymentAllowed = (Integer) in.readValue(Integer.class.getClassLoader());
            minPaymentAllowed = (Integer) in.readValue(Integer.class.getClassLoader());
            name = in.readString();
            vendor = in.readString();
            updatedOn = in.readString();
        }

        public String getCategory() {
            return category;
        }

        public String getClientId() {
            return clientId;
        }

        public String getFetchUrl() {
            return fetchUrl;
        }

        public ArrayList<InputParams> getInputParams() {
            return inputParams;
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

        public void setCategory(String category) {
            this.category = category;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setFetchUrl(String fetchUrl) {
            this.fetchUrl = fetchUrl;
        }

        public void setInputParams(ArrayList<InputParams> inputParams) {
            this.inputParams = inputParams;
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

        @Override
        public String toString() {
            // Gives the partner's JSON form using the annotated key names, with its full
            // inputParams tree.
            return new Gson().toJson(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order: status, _id, clientId, category, fetchUrl, inputParams, the two payment
            // limits, name, vendor, updatedOn. Any change here needs the same change in the Parcel
            // constructor.
            dest.writeValue(status);
            dest.writeString(_id);
            dest.writeString(clientId);
            dest.writeString(category);
            dest.writeString(fetchUrl);
            // A null inputParams is written as a negative count and read back as null, not as an
            // empty list.
            dest.writeTypedList(inputParams);
            dest.writeValue(maxPaymentAllowed);
            dest.writeValue(minPaymentAllowed);
            dest.writeString(name);
            dest.writeString(vendor);
            dest.writeString(updatedOn);
        }
    }
}
