/*
 * Wraps bill details (a customer name, a total amount and a minimum payable amount) in a
 * GenericResponse subclass that Android can pass between components as a Parcelable. The outer
 * class writes its BillDetails as one parcelable, and BillDetails writes its three fields in a
 * fixed order. Each Parcel constructor must read back in exactly the order writeToParcel wrote.
 * Fields inherited from GenericResponse are not written, so they come back unset after a round
 * trip.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ShriramGetCollectionAmountResponse
        extends GenericResponse implements Parcelable {
    private BillDetails billDetails;

    public BillDetails getBillDetails() {
        return billDetails;
    }

    public void setBillDetails(BillDetails billDetails) {
        this.billDetails = billDetails;
    }

    public static class BillDetails implements Parcelable {
        private String customerName;
        /**
         * The amounts use Integer rather than int so a missing amount stays null. writeValue and
         * readValue carry that null through the parcel.
         */
        private Integer totalAmount;
        private Integer minPayableAmount;

        public String getCustomerName() {
            return customerName;
        }

        public Integer getMinPayableAmount() {
            return minPayableAmount;
        }

        public Integer getTotalAmount() {
            return totalAmount;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setMinPayableAmount(Integer minPayableAmount) {
            this.minPayableAmount = minPayableAmount;
        }

        public void setTotalAmount(Integer totalAmount) {
            this.totalAmount = totalAmount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is total, name, minimum, which differs from the field declaration
            // order. The Parcel constructor follows this order, not the declarations; reordering
            // one side alone mixes up the values.
            dest.writeValue(this.totalAmount);
            dest.writeString(this.customerName);
            dest.writeValue(this.minPayableAmount);
        }

        public BillDetails() {
        }

        public BillDetails(Parcel in) {
            // readValue returns Object, so this cast relies on writeValue having put an Integer or
            // null at this position.
            this.totalAmount = (Integer) in.readValue(Integer.class.getClassLoader());
            this.customerName = in.readString();
            this.minPayableAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<BillDetails> CREATOR = new Parcelable.Creator<BillDetails>() {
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

    public ShriramGetCollectionAmountResponse() {
    }

    public ShriramGetCollectionAmountResponse(Parcel in) {
        // Reads the single parcelable that writeToParcel wrote. The BillDetails class loader lets
        // the platform find its CREATOR.
        this.billDetails = in.readParcelable(BillDetails.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this. The platform calls createFromParcel to rebuild a
     * response and newArray when it needs a typed array.
     */
    public static final Creator<ShriramGetCollectionAmountResponse> CREATOR = new Creator<ShriramGetCollectionAmountResponse>() {
        @Override
        public ShriramGetCollectionAmountResponse createFromParcel(Parcel source) {
            return new ShriramGetCollectionAmountResponse(source);
        }

        @Override
        public ShriramGetCollectionAmountResponse[] newArray(int size) {
            return new ShriramGetCollectionAmountResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.billDetails, flags);
    }
}
