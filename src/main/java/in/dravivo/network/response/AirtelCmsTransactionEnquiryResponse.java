/*
 * Models a transaction-enquiry reply as a list of Transaction entries and lets the whole tree
 * travel as an Android Parcel. Each level's writeToParcel writes its fields in a fixed order, and
 * the matching Parcel constructor reads them back in that same order. The CREATOR objects are the
 * entry points Android uses to rebuild instances. The outer object writes its list with
 * writeTypedList, so each Transaction is flattened by its own writeToParcel, and each Transaction
 * writes its print lines last with writeList. No-argument constructors and setters let calling
 * code fill the same fields directly.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AirtelCmsTransactionEnquiryResponse extends GenericResponse implements Parcelable {

    /**
     * One label, value and type triple, parcelled as three strings. Null strings round-trip as
     * null because writeString and readString carry nulls.
     */
    public static class printData implements Parcelable {
        /**
         * Android looks up this static CREATOR field by name when unparcelling printData objects,
         * and unparcelling fails without it. createFromParcel delegates to the Parcel constructor,
         * and newArray only allocates an empty array.
         */
        public static final Creator<printData> CREATOR = new Creator<printData>() {
            @Override
            public printData createFromParcel(Parcel in) {
                return new printData(in);
            }

            @Override
            public printData[] newArray(int size) {
                return new printData[size];
            }
        };
        private String label;
        private String value;
        private String type;

        public printData() {
        }

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here must match the Parcel constructor below: label, value, type. Since all
         * three are plain strings, swapping two lines would silently put each string into the
         * wrong field instead of failing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.label);
            dest.writeString(this.value);
            dest.writeString(this.type);
        }

        public printData(Parcel in) {
            this.label = in.readString();
            this.value = in.readString();
            this.type = in.readString();
        }
    }

    /**
     * One enquiry result row. Its eight scalar fields go into the parcel first, in declaration
     * order, and the print list goes last.
     */
    public static class Transaction implements Parcelable {
        public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
            @Override
            public Transaction createFromParcel(Parcel in) {
                return new Transaction(in);
            }

            @Override
            public Transaction[] newArray(int size) {
                return new Transaction[size];
            }
        };
        private String transactionType;
        private String partnerName;
        private String dravivoReferenceNumber;
        private String transactionStatus;
        /**
         * Boxed Long, so a missing timestamp can stay null. That is why writeValue and readValue
         * are used for it rather than writeLong, which needs a primitive.
         */
        private Long txnDateTime;
        private String amount;
        private String mobile;
        private String partnerReferenceNumber;
        /**
         * Elements are of type PrintData and are written with writeList. Each element is stored
         * together with its class information and read back using PrintData's class loader.
         */
        private ArrayList<PrintData> printData;

        public Transaction() {
        }

        public String getAmount() {
            return amount;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDravivoReferenceNumber() {
            return dravivoReferenceNumber;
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

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public Long getTxnDateTime() {
            return txnDateTime;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setDravivoReferenceNumber(String dravivoReferenceNumber) {
            this.dravivoReferenceNumber = dravivoReferenceNumber;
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
            dest.writeString(this.transactionType);
            dest.writeString(this.partnerName);
            dest.writeString(this.dravivoReferenceNumber);
            dest.writeString(this.transactionStatus);
            // writeValue tags the entry with its type. A null timestamp is written as a null
            // marker and read back as null rather than failing on unboxing.
            dest.writeValue(this.txnDateTime);
            dest.writeString(this.amount);
            dest.writeString(this.mobile);
            dest.writeString(this.partnerReferenceNumber);
            // This is the last field written, so it must also stay the last field read in the
            // Parcel constructor.
            dest.writeList(this.printData);
        }

        public Transaction(Parcel in) {
            this.transactionType = in.readString();
            this.partnerName = in.readString();
            this.dravivoReferenceNumber = in.readString();
            this.transactionStatus = in.readString();
            this.txnDateTime = (Long) in.readValue(Long.class.getClassLoader());
            this.amount = in.readString();
            this.mobile = in.readString();
            this.partnerReferenceNumber = in.readString();
            // readList appends into an existing list, so an empty one is created first. If a null
            // list was written, nothing is appended and the field comes back as an empty list
            // rather than null.
            this.printData = new ArrayList<>();
            in.readList(this.printData, PrintData.class.getClassLoader());
        }
    }

    /**
     * This is the only field this class writes to a parcel. writeToParcel does not write anything
     * inherited from GenericResponse.
     */
    private ArrayList<Transaction> transactionList;

    public AirtelCmsTransactionEnquiryResponse() {
    }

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
        // writeTypedList writes a count and then each Transaction's own fields, without class
        // names. That is why the reader must name Transaction.CREATOR. A null list is written as a
        // count of -1 and reads back as null.
        dest.writeTypedList(this.transactionList);
    }

    public AirtelCmsTransactionEnquiryResponse(Parcel in) {
        this.transactionList = in.createTypedArrayList(Transaction.CREATOR);
    }

    /**
     * Android uses this to rebuild the response when unparcelling. createFromParcel simply
     * delegates to the Parcel constructor, so the read order lives there.
     */
    public static final Creator<AirtelCmsTransactionEnquiryResponse> CREATOR = new Creator<AirtelCmsTransactionEnquiryResponse>() {
        @Override
        public AirtelCmsTransactionEnquiryResponse createFromParcel(Parcel source) {
            return new AirtelCmsTransactionEnquiryResponse(source);
        }

        @Override
        public AirtelCmsTransactionEnquiryResponse[] newArray(int size) {
            return new AirtelCmsTransactionEnquiryResponse[size];
        }
    };
}
