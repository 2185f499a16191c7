/*
 * Models the JSON body of a cash collection amount request. The outer wrapper holds one Request,
 * which carries agent, customer, depositor and payer fields and a DenominationDetails of note
 * counts keyed by face value; DenominationDetails in turn holds separate fake and mutilated note
 * counts. Every toString builds the JSON through Gson, so JSON keys are the Java field names
 * unless @SerializedName overrides them, and by Gson's default settings fields left null are
 * dropped. The three denomination classes also implement Parcelable so they can travel between
 * Android components, and each writeToParcel must write fields in exactly the order its Parcel
 * constructor reads them.
 */
package in.dravivo.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class is used for the ICICI bank pay collection
 * amount request
 */

public class ICICIPayCollectionAmountRequest {
    /**
     * The single payload, serialized under the key "request"; until setRequest is called it stays
     * null and toString yields {} because Gson omits null fields.
     */
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        // Builds a new Gson instance on each call and returns the wire form, for example
        // {"request":{"agentId":"...","transactionAmount":500}} with only the non-null fields
        // present.
        return new Gson().toJson(this);
    }

    /**
     * Counts of mutilated notes per face value. The counts are boxed Integer, so a denomination
     * that was never set stays null and is left out of the JSON instead of being sent as 0.
     */
    public static class MutilatedNotes implements Parcelable, Serializable {
        @SerializedName("10")
        private Integer tenDenominations;
        @SerializedName("20")
        private Integer twentyDenominations;
        @SerializedName("50")
        private Integer fiftyDenominations;
        @SerializedName("100")
        private Integer hundredDenominations;
        @SerializedName("200")
        private Integer twoHundredDenominations;
        @SerializedName("500")
        private Integer fiveHundredDenominations;
        @SerializedName("2000")
        private Integer twoThousandDenominations;


        /**
         * Each getter returns null for a count that was never set or was parcelled as null, so a
         * caller that unboxes the result into an int gets a NullPointerException.
         */
        public Integer getFiftyDenominations() {
            return fiftyDenominations;
        }

        public Integer getFiveHundredDenominations() {
            return fiveHundredDenominations;
        }

        public Integer getHundredDenominations() {
            return hundredDenominations;
        }

        public Integer getTenDenominations() {
            return tenDenominations;
        }

        public Integer getTwentyDenominations() {
            return twentyDenominations;
        }

        public Integer getTwoHundredDenominations() {
            return twoHundredDenominations;
        }

        public Integer getTwoThousandDenominations() {
            return twoThousandDenominations;
        }

        /**
         * Setting null removes that denomination's key from the JSON. No range check is made, so
         * zero or negative counts are passed through unchanged.
         */
        public void setFiftyDenominations(Integer fiftyDenominations) {
            this.fiftyDenominations = fiftyDenominations;
        }

        public void setFiveHundredDenominations(Integer fiveHundredDenominations) {
            this.fiveHundredDenominations = fiveHundredDenominations;
        }

        public void setHundredDenominations(Integer hundredDenominations) {
            this.hundredDenominations = hundredDenominations;
        }

        public void setTenDenominations(Integer tenDenominations) {
            this.tenDenominations = tenDenominations;
        }

        public void setTwentyDenominations(Integer twentyDenominations) {
            this.twentyDenominations = twentyDenominations;
        }

        public void setTwoHundredDenominations(Integer twoHundredDenominations) {
            this.twoHundredDenominations = twoHundredDenominations;
        }

        public void setTwoThousandDenominations(Integer twoThousandDenominations) {
            this.twoThousandDenominations = twoThousandDenominations;
        }

        @Override
        public String toString() {
            // Serializes only this object, giving for example {"100":2,"500":4}, which is the same
            // shape it takes when nested inside DenominationDetails.
            return new Gson().toJson(this);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the object holds only numbers and writes no file descriptors into
            // the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue tags each entry with its type, so a null count survives the round trip.
            // The order 10, 20, 50, 100, 200, 500, 2000 must match the Parcel constructor exactly,
            // or the counts are read back into the wrong fields.
            dest.writeValue(this.tenDenominations);
            dest.writeValue(this.twentyDenominations);
            dest.writeValue(this.fiftyDenominations);
            dest.writeValue(this.hundredDenominations);
            dest.writeValue(this.twoHundredDenominations);
            dest.writeValue(this.fiveHundredDenominations);
            dest.writeValue(this.twoThousandDenominations);
        }

        /**
         * Leaves every count null. Gson also uses a no-argument constructor like this one when it
         * deserializes.
         */
        public MutilatedNotes() {
        }

        public MutilatedNotes(Parcel in) {
            // Reads the values back in the same order writeToParcel wrote them. The Integer class
            // loader is passed for resolving the tagged value, and the cast holds because only
            // Integers or nulls were written.
            this.tenDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.twentyDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.fiftyDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.hundredDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.twoHundredDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.fiveHundredDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.twoThousandDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * Android finds this static field by its exact name CREATOR to rebuild instances from a
         * Parcel, so renaming it or making it non-static breaks unparcelling.
         */
        public static final Parcelable.Creator<MutilatedNotes> CREATOR = new Parcelable.Creator<MutilatedNotes>() {
            @Override
            public MutilatedNotes createFromParcel(Parcel source) {
                return new MutilatedNotes(source);
            }

            @Override
            public MutilatedNotes[] newArray(int size) {
                // Returns an array filled with nulls, for use when a Parcel carries an array of
                // these objects.
                return new MutilatedNotes[size];
            }
        };
    }

    /**
     * Counts of notes judged fake per face value, using the same "10" to "2000" keys as the other
     * note classes, plus one free-text remarks field for the whole group.
     */
    public static class FakeNotes implements Parcelable, Serializable {
        @SerializedName("10")
        private Integer tenDenominations;
        @SerializedName("20")
        private Integer twentyDenominations;
        @SerializedName("50")
        private Integer fiftyDenominations;
        @SerializedName("100")
        private Integer hundredDenominations;
        @SerializedName("200")
        private Integer twoHundredDenominations;
        @SerializedName("500")
        private Integer fiveHundredDenominations;
        @SerializedName("2000")
        private Integer twoThousandDenominations;
        /**
         * Serialized under "remarks"; a null value drops the key just as a null count does.
         */
        @SerializedName("remarks")
        private String remarks;

        public Integer getFiftyDenominations() {
            return fiftyDenominations;
        }

        public Integer getFiveHundredDenominations() {
            return fiveHundredDenominations;
        }

        public Integer getHundredDenominations() {
            return hundredDenominations;
        }

        /**
         * May return null both before setRemarks is called and after unparcelling a null value.
         */
        public String getRemarks() {
            return remarks;
        }

        public Integer getTenDenominations() {
            return tenDenominations;
        }

        public Integer getTwentyDenominations() {
            return twentyDenominations;
        }

        public Integer getTwoHundredDenominations() {
            return twoHundredDenominations;
        }

        public Integer getTwoThousandDenominations() {
            return twoThousandDenominations;
        }

        public void setFiftyDenominations(Integer fiftyDenominations) {
            this.fiftyDenominations = fiftyDenominations;
        }

        public void setFiveHundredDenominations(Integer fiveHundredDenominations) {
            this.fiveHundredDenominations = fiveHundredDenominations;
        }

        public void setHundredDenominations(Integer hundredDenominations) {
            this.hundredDenominations = hundredDenominations;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setTenDenominations(Integer tenDenominations) {
            this.tenDenominations = tenDenominations;
        }

        public void setTwentyDenominations(Integer twentyDenominations) {
            this.twentyDenominations = twentyDenominations;
        }

        public void setTwoHundredDenominations(Integer twoHundredDenominations) {
            this.twoHundredDenominations = twoHundredDenominations;
        }

        public void setTwoThousandDenominations(Integer twoThousandDenominations) {
            this.twoThousandDenominations = twoThousandDenominations;
        }

        @Override
        public String toString() {
            // The JSON contains the seven count keys and "remarks", for example
            // {"20":1,"remarks":"..."}.
            return new Gson().toJson(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the seven counts in ascending face value first and remarks last; the Parcel
            // constructor below reads them in the same sequence.
            dest.writeValue(this.tenDenominations);
            dest.writeValue(this.twentyDenominations);
            dest.writeValue(this.fiftyDenominations);
            dest.writeValue(this.hundredDenominations);
            dest.writeValue(this.twoHundredDenominations);
            dest.writeValue(this.fiveHundredDenominations);
            dest.writeValue(this.twoThousandDenominations);
            // writeString accepts null and records it, so a missing remark reads back as null
            // rather than an empty string.
            dest.writeString(this.remarks);
        }

        /**
         * Leaves every count and the remarks null.
         */
        public FakeNotes() {
        }

        public FakeNotes(Parcel in) {
            this.tenDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.twentyDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.fiftyDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.hundredDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.twoHundredDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.fiveHundredDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.twoThousandDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            // Read last because writeToParcel wrote it last; moving either line alone shifts the
            // remark into the wrong position.
            this.remarks = in.readString();
        }

        public static final Parcelable.Creator<FakeNotes> CREATOR = new Parcelable.Creator<FakeNotes>() {
            @Override
            public FakeNotes createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes the eight values in order.
                return new FakeNotes(source);
            }

            @Override
            public FakeNotes[] newArray(int size) {
                return new FakeNotes[size];
            }
        };
    }

    /**
     * Counts of the notes in the collection per face value. fakeNotes and mutilatedNotes nest
     * further FakeNotes and MutilatedNotes breakdowns inside the same object.
     */
    public static class DenominationDetails implements Parcelable, Serializable {
        @SerializedName("10")
        private Integer tenDenominations;
        @SerializedName("20")
        private Integer twentyDenominations;
        @SerializedName("50")
        private Integer fiftyDenominations;
        @SerializedName("100")
        private Integer hundredDenominations;
        @SerializedName("200")
        private Integer twoHundredDenominations;
        @SerializedName("500")
        private Integer fiveHundredDenominations;
        /**
         * Like the other count fields, this is boxed, and its key is the face value string "2000".
         */
        @SerializedName("2000")
        private Integer twoThousandDenominations;

        private FakeNotes fakeNotes;
        private MutilatedNotes mutilatedNotes;

        /**
         * Returns the stored object or null. Unlike the payer and payee getters in
         * InitiateMerchantPaymentRequest, nothing is created here on demand.
         */
        public FakeNotes getFakeNotes() {
            return fakeNotes;
        }

        public Integer getFiftyDenominations() {
            return fiftyDenominations;
        }

        public Integer getFiveHundredDenominations() {
            return fiveHundredDenominations;
        }

        public Integer getHundredDenominations() {
            return hundredDenominations;
        }

        public MutilatedNotes getMutilatedNotes() {
            return mutilatedNotes;
        }

        public Integer getTenDenominations() {
            return tenDenominations;
        }

        public Integer getTwentyDenominations() {
            return twentyDenominations;
        }

        public Integer getTwoHundredDenominations() {
            return twoHundredDenominations;
        }

        public Integer getTwoThousandDenominations() {
            return twoThousandDenominations;
        }

        /**
         * Stores the caller's reference, not a copy, so later changes made through the passed
         * FakeNotes show up in this object and in its JSON.
         */
        public void setFakeNotes(FakeNotes fakeNotes) {
            this.fakeNotes = fakeNotes;
        }

        public void setFiftyDenominations(Integer fiftyDenominations) {
            this.fiftyDenominations = fiftyDenominations;
        }

        public void setFiveHundredDenominations(Integer fiveHundredDenominations) {
            this.fiveHundredDenominations = fiveHundredDenominations;
        }

        public void setHundredDenominations(Integer hundredDenominations) {
            this.hundredDenominations = hundredDenominations;
        }

        public void setMutilatedNotes(MutilatedNotes mutilatedNotes) {
            this.mutilatedNotes = mutilatedNotes;
        }

        public void setTenDenominations(Integer tenDenominations) {
            this.tenDenominations = tenDenominations;
        }

        public void setTwentyDenominations(Integer twentyDenominations) {
            this.twentyDenominations = twentyDenominations;
        }

        public void setTwoHundredDenominations(Integer twoHundredDenominations) {
            this.twoHundredDenominations = twoHundredDenominations;
        }

        public void setTwoThousandDenominations(Integer twoThousandDenominations) {
            this.twoThousandDenominations = twoThousandDenominations;
        }

        @Override
        public String toString() {
            // Gson serializes the nested note objects inline, for example
            // {"100":5,"fakeNotes":{"100":1},"mutilatedNotes":{"50":2}}.
            return new Gson().toJson(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The seven counts come first, in the same order the constructor below reads them.
            dest.writeValue(this.tenDenominations);
            dest.writeValue(this.twentyDenominations);
            dest.writeValue(this.fiftyDenominations);
            dest.writeValue(this.hundredDenominations);
            dest.writeValue(this.twoHundredDenominations);
            dest.writeValue(this.fiveHundredDenominations);
            dest.writeValue(this.twoThousandDenominations);
            // writeParcelable writes the object's class name and then its contents, or a null
            // marker when the field is null, so the nested objects may be absent. fakeNotes must
            // stay before mutilatedNotes to match the read order.
            dest.writeParcelable(this.fakeNotes, flags);
            dest.writeParcelable(this.mutilatedNotes, flags);
        }

        public DenominationDetails() {
        }

        /**
         * Mirrors writeToParcel: seven counts, then fakeNotes, then mutilatedNotes.
         */
        public DenominationDetails(Parcel in) {
            this.tenDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.twentyDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.fiftyDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.hundredDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.twoHundredDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.fiveHundredDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            this.twoThousandDenominations = (Integer) in.readValue(Integer.class.getClassLoader());
            // The class loader lets readParcelable resolve the class name written into the Parcel
            // and find that class's CREATOR to rebuild the nested object.
            this.fakeNotes = in.readParcelable(FakeNotes.class.getClassLoader());
            this.mutilatedNotes = in.readParcelable(MutilatedNotes.class.getClassLoader());
        }

        public static final Parcelable.Creator<DenominationDetails> CREATOR = new Parcelable.Creator<DenominationDetails>() {
            @Override
            public DenominationDetails createFromParcel(Parcel source) {
                // Rebuilds the object together with its nested fake and mutilated breakdowns in a
                // single pass.
                return new DenominationDetails(source);
            }

            @Override
            public DenominationDetails[] newArray(int size) {
                return new DenominationDetails[size];
            }
        };
    }

    /**
     * The body of the collection request. It is not Parcelable, so only its JSON form through
     * toString and its nested types are defined here. Every field is serialized under its Java
     * field name.
     */
    public static class Request {
        private String agentHandleValue;
        private String agentId;
        private String customerCode;
        private String customerEmail;
        private String customerName;
        private DenominationDetails denominationDetails;
        private String depositSlipNumber;
        private DepositorDetails depositorDetails;
        private String hierarchyCode;
        /**
         * A boxed Boolean, so it has three states: null leaves the key out, while true or false
         * are written explicitly.
         */
        private Boolean notesDiscrepancy;
        private PayerDetails payerDetails;
        private String shopName;
        private String stopID;
        private String transactingWalletType;
        /**
         * Held as a whole-number Integer, so the JSON carries a plain number such as 1500 with no
         * decimal part.
         */
        private Integer transactionAmount;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public String getCustomerEmail() {
            return customerEmail;
        }

        public String getCustomerName() {
            return customerName;
        }

        public DenominationDetails getDenominationDetails() {
            return denominationDetails;
        }

        public String getDepositSlipNumber() {
            return depositSlipNumber;
        }

        public DepositorDetails getDepositorDetails() {
            return depositorDetails;
        }

        public String getHierarchyCode() {
            return hierarchyCode;
        }

        /**
         * Returns the boxed value, so it can be null; unboxing it directly into a boolean throws
         * when the value was never set.
         */
        public Boolean getNotesDiscrepancy() {
            return notesDiscrepancy;
        }

        public PayerDetails getPayerDetails() {
            return payerDetails;
        }

        public String getShopName() {
            return shopName;
        }

        public String getStopID() {
            return stopID;
        }

        public String getTransactingWalletType() {
            return transactingWalletType;
        }

        public Integer getTransactionAmount() {
            return transactionAmount;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public void setCustomerEmail(String customerEmail) {
            this.customerEmail = customerEmail;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        /**
         * Stores the reference as given; changes made afterwards to the DenominationDetails still
         * reach the JSON produced later.
         */
        public void setDenominationDetails(DenominationDetails denominationDetails) {
            this.denominationDetails = denominationDetails;
        }

        public void setDepositSlipNumber(String depositSlipNumber) {
            this.depositSlipNumber = depositSlipNumber;
        }

        public void setDepositorDetails(DepositorDetails depositorDetails) {
            this.depositorDetails = depositorDetails;
        }

        public void setHierarchyCode(String hierarchyCode) {
            this.hierarchyCode = hierarchyCode;
        }

        public void setNotesDiscrepancy(Boolean notesDiscrepancy) {
            this.notesDiscrepancy = notesDiscrepancy;
        }

        public void setPayerDetails(PayerDetails payerDetails) {
            this.payerDetails = payerDetails;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setStopID(String stopID) {
            this.stopID = stopID;
        }

        public void setTransactingWalletType(String transactingWalletType) {
            this.transactingWalletType = transactingWalletType;
        }

        public void setTransactionAmount(Integer transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        @Override
        public String toString() {
            // Produces the inner object alone, without the outer "request" wrapper that the outer
            // class's toString adds.
            return new Gson().toJson(this);
        }

        /**
         * The authType and authValue pair for the payer, serialized as a nested object under
         * "payerDetails".
         */
        public static class PayerDetails {
            private String authType;
            private String authValue;

            public String getAuthType() {
                return authType;
            }

            public String getAuthValue() {
                return authValue;
            }

            public void setAuthType(String authType) {
                this.authType = authType;
            }

            public void setAuthValue(String authValue) {
                this.authValue = authValue;
            }

            @Override
            public String toString() {
                return new Gson().toJson(this);
            }
        }

        /**
         * The depositor's ID type, ID value and name, serialized under "depositorDetails". Its
         * fields are public, so they can be assigned directly as well as through the setters, and
         * Gson reads them as fields either way.
         */
        public static class DepositorDetails {
            public String depositorIdType;
            public String depositorIdValue;
            public String depositorName;

            public String getDepositorIdType() {
                return depositorIdType;
            }

            public String getDepositorIdValue() {
                return depositorIdValue;
            }

            public String getDepositorName() {
                return depositorName;
            }

            public void setDepositorIdType(String depositorIdType) {
                this.depositorIdType = depositorIdType;
            }

            public void setDepositorIdValue(String depositorIdValue) {
                this.depositorIdValue = depositorIdValue;
            }

            public void setDepositorName(String depositorName) {
                this.depositorName = depositorName;
            }

            @Override
            public String toString() {
                // Gives for example
                // {"depositorIdType":"...","depositorIdValue":"...","depositorName":"..."} with
                // any null field left out.
                return new Gson().toJson(this);
            }
        }
    }
}
