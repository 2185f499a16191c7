/*
 * Wraps a single BillerDetails object, which holds a fetch URL and a list of
 * CMSGenericBiller.InputParams, so it can be passed as a Parcel. The outer class writes
 * BillerDetails with writeParcelable, which stores its class name first, and reads it back with
 * readParcelable using that class's loader. BillerDetails itself writes the URL and then the typed
 * list of input parameters.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AirtelGetBillerDetailsResponse extends GenericResponse implements Parcelable {

    /**
     * Parcel layout is fetchUrl, then inputParams as a typed list rebuilt through
     * CMSGenericBiller.InputParams.CREATOR. Either value may be null.
     */
    public static class BillerDetails implements Parcelable {
        public String fetchUrl;
        public ArrayList<CMSGenericBiller.InputParams> inputParams;

        public BillerDetails() {
        }

        public String getFetchUrl() {
            return fetchUrl;
        }

        public ArrayList<CMSGenericBiller.InputParams> getInputParams() {
            return inputParams;
        }

        public void setFetchUrl(String fetchUrl) {
            this.fetchUrl = fetchUrl;
        }

        public void setInputParams(ArrayList<CMSGenericBiller.InputParams> inputParams) {
            this.inputParams = inputParams;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fetchUrl);
            dest.writeTypedList(this.inputParams);
        }

        public BillerDetails(Parcel in) {
            this.fetchUrl = in.readString();
            this.inputParams = in.createTypedArrayList(CMSGenericBiller.InputParams.CREATOR);
        }

        public static final Creator<BillerDetails> CREATOR = new Creator<BillerDetails>() {
            @Override
            public BillerDetails createFromParcel(Parcel source) {
                return new BillerDetails(source);
            }

            @Override
            public BillerDetails[] newArray(int size) {
                return new BillerDetails[size];
            }
        };
    }

    public BillerDetails billerDetails;

    public BillerDetails getBillerDetails() {
        return billerDetails;
    }

    public void setBillerDetails(BillerDetails billerDetails) {
        this.billerDetails = billerDetails;
    }

    public AirtelGetBillerDetailsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's fields. A null billerDetails
        // is written as a null name, and readParcelable returns null for it.
        dest.writeParcelable(this.billerDetails, flags);
    }

    public AirtelGetBillerDetailsResponse(Parcel in) {
        // The class loader passed here resolves the stored class name. The framework then finds
        // BillerDetails.CREATOR to rebuild the object.
        this.billerDetails = in.readParcelable(BillerDetails.class.getClassLoader());
    }

    public static final Parcelable.Creator<AirtelGetBillerDetailsResponse> CREATOR = new Parcelable.Creator<AirtelGetBillerDetailsResponse>() {
        @Override
        public AirtelGetBillerDetailsResponse createFromParcel(Parcel source) {
            return new AirtelGetBillerDetailsResponse(source);
        }

        @Override
        public AirtelGetBillerDetailsResponse[] newArray(int size) {
            return new AirtelGetBillerDetailsResponse[size];
        }
    };
}
