/*
 * Holds a list of Transaction records and lets the whole list travel through an Android Parcel.
 * The outer class parcels only transactionList. It hands each element to Transaction's
 * writeToParcel and rebuilds it with Transaction.CREATOR. Transaction in turn parcels ten scalar
 * fields and then its printData list. Reads and writes in each class must stay in the same order.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CmsTransactionEnquiryResponse extends GenericResponse implements Parcelable {
    /**
     * Null until it is set or parcelled in. The getter returns this list itself, not a copy.
     */
    private ArrayList<Transaction> transactionList;

    /**
     * Creates an empty response whose list stays null until setTransactionList is called.
     */
    public CmsTransactionEnquiryResponse() {}

    public ArrayList<Transaction> getTransactionList() {
        return transactionList;
    }

    public void setTransactionList(ArrayList<Transaction> transactionList) {
        this.transactionList = transactionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written, matching the single createTypedArrayList read in the Parcel
        // constructor.
        dest.writeTypedList(transactionList);
    }

    public static final Creator<CmsTransactionEnquiryResponse> CREATOR = new Creator<CmsTransactionEnquiryResponse>() {
        @Override
        public CmsTransactionEnquiryResponse createFromParcel(Parcel in) {
            return new CmsTransactionEnquiryResponse(in);
        }

        @Override
        public CmsTransactionEnquiryResponse[] newArray(int size) {
            return new CmsTransactionEnquiryResponse[size];
        }
    };

    /**
     * One transaction entry. txnDateTime and lastUpdatedOn are Long objects, so a missing value
     * stays null rather than 0. totalAmount is held as a String, not a number.
     */
    public static class Transaction implements Parcelable {
        private String transactionType;
        private String partnerName;
        private String dravivoReferenceNumber;
        private String transactionStatus;
        private Long txnDateTime;
        private Long lastUpdatedOn;
        private String partner;
        private String totalAmount;
        private String mobile;
        private String partnerReferenceNumber;
        private ArrayList<PrintData> printData;

        public Transaction() {}

        public Long getLastUpdatedOn() {
            return lastUpdatedOn;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDravivoReferenceNumber() {
            return dravivoReferenceNumber;
        }

        public String getPartner() {
            return partner;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public String getPartnerReferenceNumber() {
            return partnerReferenceNumber;
        }

        public ArrayList<PrintData> getPrintData() {
            return printData;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public Long getTxnDateTime() {
            return txnDateTime;
        }

        public void setLastUpdatedOn(Long lastUpdatedOn) {
            this.lastUpdatedOn = lastUpdatedOn;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setDravivoReferenceNumber(String dravivoReferenceNumber) {
            this.dravivoReferenceNumber = dravivoReferenceNumber;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public void setPartnerName(String partnerName) {
            this.partnerName = partnerName;
        }

        public void setPartnerReferenceNumber(String partnerReferenceNumber) {
            this.partnerReferenceNumber = partnerReferenceNumber;
        }

        public void setPrintData(ArrayList<PrintData> printData) {
            this.printData = printData;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTransactionStatus(String transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public void setTxnDateTime(Long txnDateTime) {
            this.txnDateTime = txnDateTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the ten scalar fields and then printData, in the order the Parcel constructor
            // reads them.
            dest.writeString(transactionType);
            dest.writeString(partnerName);
            dest.writeString(dravivoReferenceNumber);
            dest.writeString(transactionStatus);
            // writeValue keeps a null Long distinct from 0, which writeLong could not do.
            dest.writeValue(txnDateTime);
            dest.writeValue(lastUpdatedOn);
            dest.writeString(partner);
            dest.writeString(totalAmount);
            dest.writeString(mobile);
            dest.writeString(partnerReferenceNumber);
            // writeList writes a count and then each element through writeValue, tagging its type.
            // So PrintData elements must be a type Parcel can write, such as a Parcelable.
            dest.writeList(printData);
        }

        /**
         * Android uses this to rebuild Transaction objects, including inside the outer class's
         * createTypedArrayList call.
         */
        public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
            @Override
            public Transaction createFromParcel(Parcel in) {
                return new Transaction(in);
            }

            @Override
            public Transaction[] newArray(int size) {
                return new Transaction[size];
            }
        };

        /**
         * Mirrors writeToParcel field by field. A read out of order would put later values into
         * the wrong fields, and could fail the Long casts.
         */
        public Transaction(Parcel in) {
            transactionType = in.readString();
            partnerName = in.readString();
            dravivoReferenceNumber = in.readString();
            transactionStatus = in.readString();
            txnDateTime = (Long) in.readValue(Long.class.getClassLoader());
            lastUpdatedOn = (Long) in.readValue(Long.class.getClassLoader());
            partner = in.readString();
            totalAmount = in.readString();
            mobile = in.readString();
            partnerReferenceNumber = in.readString();
            // readList appends into an existing list, so a fresh one is created first. The
            // PrintData class loader lets Parcelable elements be resolved by the class names
            // writeList stored.
            printData = new ArrayList<>();
            in.readList(printData, PrintData.class.getClassLoader());
        }
    }


    /**
     * Rebuilds the list with Transaction.CREATOR. A list that was written as null comes back null.
     */
    public CmsTransactionEnquiryResponse(Parcel in) {
        transactionList = in.createTypedArrayList(Transaction.CREATOR);
    }


}
