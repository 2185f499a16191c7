/*
 * Carries a rider's outstanding bill between screens as a Parcelable. writeToParcel puts only
 * billDetails into the Parcel, and CREATOR rebuilds the object through the Parcel constructor,
 * which reads it back. Fields inherited from GenericResponse are not written to the Parcel.
 * BillDetails follows the same pattern for its three fields.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;

/**
 * Amount a Pidge rider owes, carried in a Parcel to the payment screens through the Parcelable
 * methods below.
 */
public class PidgeGetCollectionAmountResponse extends GenericResponse implements Parcelable {

    /**
     * May be null: writeParcelable then writes a null marker and readParcelable returns null.
     */
    private BillDetails billDetails;

    public BillDetails getBillDetails() {
        return billDetails;
    }

    public void setBillDetails(BillDetails billDetails) {
        this.billDetails = billDetails;
    }

    @Override
    public int describeContents() {
        // 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before calling BillDetails.writeToParcel, which
        // lets readParcelable find BillDetails.CREATOR.
        dest.writeParcelable(this.billDetails, flags);
    }

    public PidgeGetCollectionAmountResponse() {
    }

    public PidgeGetCollectionAmountResponse(Parcel in) {
        this.billDetails = in.readParcelable(BillDetails.class.getClassLoader());
    }

    /**
     * Android looks this field up by the name CREATOR, so it must stay public, static and named as
     * it is.
     */
    public static final Parcelable.Creator<PidgeGetCollectionAmountResponse> CREATOR = new Parcelable.Creator<PidgeGetCollectionAmountResponse>() {
        @Override
        public PidgeGetCollectionAmountResponse createFromParcel(Parcel source) {
            return new PidgeGetCollectionAmountResponse(source);
        }

        @Override
        public PidgeGetCollectionAmountResponse[] newArray(int size) {
            return new PidgeGetCollectionAmountResponse[size];
        }
    };

    /**
     * The rider and the outstanding amount in whole rupees.
     */
    public static class BillDetails implements Parcelable {
        /**
         * Integer rather than int, so an absent id stays null through the Parcel.
         */
        private Integer riderId;
        private String riderName;
        private BigInteger outstandingAmount;

        public Integer getRiderId() {
            return riderId;
        }

        public String getRiderName() {
            return riderName;
        }

        public BigInteger getOutstandingAmount() {
            return outstandingAmount;
        }

        public void setRiderId(Integer riderId) {
            this.riderId = riderId;
        }

        public void setRiderName(String riderName) {
            this.riderName = riderName;
        }

        public void setOutstandingAmount(BigInteger outstandingAmount) {
            this.outstandingAmount = outstandingAmount;
        }

        public BillDetails() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeValue keeps a null rider id or amount null; the constructor below reads in the
         * same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.riderId);
            dest.writeString(this.riderName);
            // BigInteger is not one of Parcel's built-in types, so writeValue stores it through
            // Java serialization.
            dest.writeValue(this.outstandingAmount);
        }

        public BillDetails(Parcel in) {
            // The casts hold because readValue returns the type writeValue stored, or null for a
            // null write.
            this.riderId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.riderName = in.readString();
            this.outstandingAmount = (BigInteger) in.readValue(BigInteger.class.getClassLoader());
        }

        public static final Creator<BillDetails> CREATOR = new Creator<BillDetails>() {
            @Override
            public BillDetails createFromParcel(Parcel source) {
                return new BillDetails(source);
            }

            @Override
            public BillDetails[] newArray(int size) {
                return new BillDetails[size];
            }
        };
    }
}
