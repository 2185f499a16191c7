/*
 * Models a collection-amount response whose payload is one BillDetails, which holds collector
 * fields, a total amount and a list of Collection entries, and lets it travel through Android
 * Parcels. Each type writes its fields in writeToParcel and reads them back, in the same order, in
 * a Parcel constructor that its CREATOR calls. The outer object delegates to BillDetails, and
 * BillDetails delegates its list to Collection.CREATOR. Adding or moving a field means changing
 * the writer and the reader together, or every later field is read from the wrong position.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FlipkartGetCollectionAmountResponse extends GenericResponse implements Parcelable {

    private BillDetails billDetails;

    public BillDetails getBillDetails() {
        return billDetails;
    }

    public void setBillDetails(BillDetails billDetails) {
        this.billDetails = billDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only billDetails goes into the parcel. The fields inherited from GenericResponse are not
     * written, so an instance rebuilt from a parcel has them null. A null billDetails is written
     * as a null marker and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.billDetails, flags);
    }

    public FlipkartGetCollectionAmountResponse() {
    }

    /**
     * Passing BillDetails' class loader lets the parcel find and build the nested class by name.
     */
    public FlipkartGetCollectionAmountResponse(Parcel in) {
        this.billDetails = in.readParcelable(BillDetails.class.getClassLoader());
    }

    public static final Parcelable.Creator<FlipkartGetCollectionAmountResponse> CREATOR = new Parcelable.Creator<FlipkartGetCollectionAmountResponse>() {
        @Override
        public FlipkartGetCollectionAmountResponse createFromParcel(Parcel source) {
            return new FlipkartGetCollectionAmountResponse(source);
        }

        @Override
        public FlipkartGetCollectionAmountResponse[] newArray(int size) {
            return new FlipkartGetCollectionAmountResponse[size];
        }
    };

    /**
     * Amounts are kept as strings exactly as received, so no arithmetic or rounding happens in
     * this class.
     */
    public static class BillDetails implements Parcelable {
        private String collectorId;
        private String collectorName;
        private String totalAmount;

        private ArrayList<Collection> collectionList;

        public ArrayList<Collection> getCollectionList() {
            return collectionList;
        }

        public String getCollectorId() {
            return collectorId;
        }

        public String getCollectorName() {
            return collectorName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setCollectionList(ArrayList<Collection> collectionList) {
            this.collectionList = collectionList;
        }

        public void setCollectorId(String collectorId) {
            this.collectorId = collectorId;
        }

        public void setCollectorName(String collectorName) {
            this.collectorName = collectorName;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public BillDetails() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is collectorId, collectorName, totalAmount, then the list, and the Parcel
         * constructor below must read in the same order. writeTypedList records the size before
         * the items and writes -1 for a null list, which createTypedArrayList turns back into
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.collectorId);
            dest.writeString(this.collectorName);
            dest.writeString(this.totalAmount);
            dest.writeTypedList(this.collectionList);
        }

        public BillDetails(Parcel in) {
            this.collectorId = in.readString();
            this.collectorName = in.readString();
            this.totalAmount = in.readString();
            // Each element is built through Collection.CREATOR, so the list comes back as new
            // Collection objects rather than the instances that were written.
            this.collectionList = in.createTypedArrayList(Collection.CREATOR);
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

    public static class Collection implements Parcelable {
        private String id;
        private String amount;
        /**
         * Boxed, so a missing value stays null instead of becoming 0.
         */
        private Long datetime;

        public String getAmount() {
            return amount;
        }

        public Long getDatetime() {
            return datetime;
        }

        public String getId() {
            return id;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDatetime(Long datetime) {
            this.datetime = datetime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Collection() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeValue tags the value with its type, which lets a null datetime survive the round
         * trip; a primitive writeLong would need a non-null value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.amount);
            dest.writeValue(this.datetime);
        }

        public Collection(Parcel in) {
            this.id = in.readString();
            this.amount = in.readString();
            // readValue returns the tagged object, or null when null was written, and the cast
            // restores the Long.
            this.datetime = (Long) in.readValue(Long.class.getClassLoader());
        }

        public static final Creator<Collection> CREATOR = new Creator<Collection>() {
            @Override
            public Collection createFromParcel(Parcel source) {
                return new Collection(source);
            }

            @Override
            public Collection[] newArray(int size) {
                return new Collection[size];
            }
        };
    }


}
