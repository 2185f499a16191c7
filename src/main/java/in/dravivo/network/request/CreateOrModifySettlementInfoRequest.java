/*
 * Carries settlement details (bank account fields, an assistor's handle and auth values, a
 * settlement info id and a mode) inside a wrapper that can be passed between Android components as
 * a Parcelable and also turned into JSON through Gson in toString. Each of the four classes writes
 * its fields to a Parcel in a fixed order and reads them back in that same order through its
 * Parcel constructor, which its static CREATOR calls. The wrapper parcels its Request, and the
 * Request parcels its AccountDetails and AssistorDetails as nested Parcelables, so unparcelling
 * walks the same tree top down.
 */
package in.dravivo.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CreateOrModifySettlementInfoRequest implements Parcelable {

    /**
     * Keeps the JSON key request fixed even if the field is renamed; as written it matches the
     * field name.
     */
    @SerializedName("request")
    public Request request;


    public CreateOrModifySettlementInfoRequest() {
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        // Gson skips static fields by default, so the CREATOR constants stay out of the JSON and
        // only request and its nested fields appear.
        return new Gson().toJson(this);
    }

    public static class Request implements Parcelable {
        private AccountDetails accountDetails;
        private AssistorDetails assistorDetails;
        private Integer settlementInfoId;
        private String settlementMode;

        public Request() {
        }

        public AccountDetails getAccountDetails() {
            return accountDetails;
        }

        public AssistorDetails getAssistorDetails() {
            return assistorDetails;
        }

        public Integer getSettlementInfoId() {
            return settlementInfoId;
        }

        public String getSettlementMode() {
            return settlementMode;
        }

        public void setAccountDetails(AccountDetails accountDetails) {
            this.accountDetails = accountDetails;
        }

        public void setAssistorDetails(AssistorDetails assistorDetails) {
            this.assistorDetails = assistorDetails;
        }

        public void setSettlementInfoId(Integer settlementInfoId) {
            this.settlementInfoId = settlementInfoId;
        }

        public void setSettlementMode(String settlementMode) {
            this.settlementMode = settlementMode;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes assistorDetails before accountDetails, the reverse of the field order; the
            // Parcel constructor reads in this same order, and any change here must be mirrored
            // there or values land in the wrong fields.
            dest.writeParcelable(this.assistorDetails, flags);
            dest.writeParcelable(this.accountDetails, flags);
            // The id is a boxed Integer that may be null, so it goes through writeValue, which can
            // carry null where writeInt could not.
            dest.writeValue(this.settlementInfoId);
            dest.writeString(this.settlementMode);
        }

        /**
         * Reads in exactly the write order; each nested readParcelable gets the class loader of
         * the expected type so Android can find that type's CREATOR.
         */
        public Request(Parcel in) {
            this.assistorDetails = in.readParcelable(AssistorDetails.class.getClassLoader());
            this.accountDetails = in.readParcelable(AccountDetails.class.getClassLoader());
            // readValue returns an Object, hence the cast; it gives back null when null was
            // written, so an unset id survives a round trip.
            this.settlementInfoId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.settlementMode = in.readString();
        }

        /**
         * Android uses this CREATOR to rebuild a Request from a Parcel and to make typed arrays;
         * the field must be public, static and named CREATOR for the framework to find it.
         */
        public static final Creator<Request> CREATOR = new Creator<Request>() {
            @Override
            public Request createFromParcel(Parcel source) {
                return new Request(source);
            }

            @Override
            public Request[] newArray(int size) {
                return new Request[size];
            }
        };
    }

    public static class AccountDetails implements Parcelable {
        private String accountHolderName;
        private String accountNumber;
        private String ifscCode;
        private String proofUrn;

        public AccountDetails() {
        }

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public String getProofUrn() {
            return proofUrn;
        }

        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setIfscCode(String ifscCode) {
            this.ifscCode = ifscCode;
        }

        public void setProofUrn(String proofUrn) {
            this.proofUrn = proofUrn;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four strings written in declaration order; writeString accepts null and readString
            // returns it, so unset fields stay unset.
            dest.writeString(this.accountHolderName);
            dest.writeString(this.accountNumber);
            dest.writeString(this.ifscCode);
            dest.writeString(this.proofUrn);
        }

        public AccountDetails(Parcel in) {
            this.accountHolderName = in.readString();
            this.accountNumber = in.readString();
            this.ifscCode = in.readString();
            this.proofUrn = in.readString();
        }

        public static final Creator<AccountDetails> CREATOR = new Creator<AccountDetails>() {
            @Override
            public AccountDetails createFromParcel(Parcel source) {
                return new AccountDetails(source);
            }

            @Override
            public AccountDetails[] newArray(int size) {
                return new AccountDetails[size];
            }
        };
    }

    public static class AssistorDetails implements Parcelable {
        private String authType;
        private String authValue;
        private String handleType;
        private String handleValue;

        public AssistorDetails() {
        }

        public String getAuthType() {
            return authType;
        }

        public String getAuthValue() {
            return authValue;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getHandleValue() {
            return handleValue;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setAuthValue(String authValue) {
            this.authValue = authValue;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the handle pair before the auth pair, not in declaration order; the Parcel
            // constructor below follows the same sequence.
            dest.writeString(this.handleType);
            dest.writeString(this.handleValue);
            dest.writeString(this.authType);
            dest.writeString(this.authValue);

        }

        public AssistorDetails(Parcel in) {
            this.handleType = in.readString();
            this.handleValue = in.readString();
            this.authType = in.readString();
            this.authValue = in.readString();
        }

        public static final Creator<AssistorDetails> CREATOR = new Creator<AssistorDetails>() {
            @Override
            public AssistorDetails createFromParcel(Parcel source) {
                return new AssistorDetails(source);
            }

            @Override
            public AssistorDetails[] newArray(int size) {
                return new AssistorDetails[size];
            }
        };
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Request's class name before its fields, which lets
        // readParcelable locate Request.CREATOR on the way back.
        dest.writeParcelable(this.request, flags);
    }

    public CreateOrModifySettlementInfoRequest(Parcel in) {
        // A wrapper written with a null request comes back with a null request.
        this.request = in.readParcelable(Request.class.getClassLoader());
    }

    public static final Creator<CreateOrModifySettlementInfoRequest> CREATOR = new Creator<CreateOrModifySettlementInfoRequest>() {
        @Override
        public CreateOrModifySettlementInfoRequest createFromParcel(Parcel source) {
            return new CreateOrModifySettlementInfoRequest(source);
        }

        @Override
        public CreateOrModifySettlementInfoRequest[] newArray(int size) {
            return new CreateOrModifySettlementInfoRequest[size];
        }
    };
}
