/*
 * Carries bill details for a collection-amount reply, namely a pay URL, a session id and a list of
 * input parameters. Both the reply and its nested BillDetails are Parcelable so they can pass
 * between Android components. Each class writes its fields in writeToParcel and reads them back in
 * the same order in its Parcel constructor, which CREATOR calls.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AirtelCmsGetCollectionAmountResponse extends GenericResponse implements Parcelable {
    public static final Parcelable.Creator<AirtelCmsGetCollectionAmountResponse> CREATOR = new Parcelable.Creator<AirtelCmsGetCollectionAmountResponse>() {
        @Override
        public AirtelCmsGetCollectionAmountResponse createFromParcel(Parcel source) {
            return new AirtelCmsGetCollectionAmountResponse(source);
        }

        @Override
        public AirtelCmsGetCollectionAmountResponse[] newArray(int size) {
            return new AirtelCmsGetCollectionAmountResponse[size];
        }
    };
    public BillDetails billDetails;

    public AirtelCmsGetCollectionAmountResponse() {
    }

    /**
     * Reads only billDetails, matching writeToParcel; fields inherited from GenericResponse are
     * not parcelled, so they come back at their defaults.
     */
    public AirtelCmsGetCollectionAmountResponse(Parcel in) {
        // readParcelable uses BillDetails' class loader to find its CREATOR, and a null written by
        // writeParcelable reads back as null.
        this.billDetails = in.readParcelable(BillDetails.class.getClassLoader());
    }

    public BillDetails getBillDetails() {
        return billDetails;
    }

    public void setBillDetails(BillDetails billDetails) {
        this.billDetails = billDetails;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.billDetails, flags);
    }

    public static class BillDetails implements Parcelable {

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
        public String payUrl;
        public String sessionId;
        public ArrayList<CMSGenericBiller.InputParams> inputParams;

        public BillDetails() {
        }

        /**
         * Reads must follow writeToParcel's order of payUrl, sessionId, inputParams; reordering
         * either side shifts the values into the wrong fields.
         */
        public BillDetails(Parcel in) {
            this.payUrl = in.readString();
            this.sessionId = in.readString();
            // Needs InputParams.CREATOR; a null list written by writeTypedList comes back as null,
            // not empty.
            this.inputParams = in.createTypedArrayList(CMSGenericBiller.InputParams.CREATOR);
        }

        public ArrayList<CMSGenericBiller.InputParams> getInputParams() {
            return inputParams;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setInputParams(ArrayList<CMSGenericBiller.InputParams> inputParams) {
            this.inputParams = inputParams;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.payUrl);
            dest.writeString(this.sessionId);
            dest.writeTypedList(this.inputParams);
        }
    }
}
