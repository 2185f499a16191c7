/*
 * Holds a list of DataList entries plus a fetchUrl and makes both parcelable. Each DataList
 * carries display text, its own fetch URL and code, and a blocked flag. The outer writeToParcel
 * writes the list first via writeTypedList and then the URL, and the Parcel constructor reads them
 * back in that order, delegating each element to DataList.CREATOR. Fields are public and are also
 * exposed through getters and setters, so callers can reach them either way.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AirtelEntityDataResponse extends GenericResponse implements Parcelable {

    /**
     * Parcel layout is text, fetchUrl and fetchCode as strings, then blocked as a tagged value.
     * The Parcel constructor reads them in exactly that order.
     */
    public static class DataList implements Parcelable {
        public String text,fetchUrl;
        public String fetchCode;
        /**
         * Boxed Boolean, so there are three states: true, false, and null when unset. writeValue
         * keeps the null intact through the parcel.
         */
        public Boolean blocked;

        public DataList() {
        }

        public Boolean getBlocked() {
            return blocked;
        }

        public String getFetchCode() {
            return fetchCode;
        }

        public String getFetchUrl() {
            return fetchUrl;
        }

        public String getText() {
            return text;
        }

        public void setBlocked(Boolean blocked) {
            this.blocked = blocked;
        }

        public void setFetchCode(String fetchCode) {
            this.fetchCode = fetchCode;
        }

        public void setFetchUrl(String fetchUrl) {
            this.fetchUrl = fetchUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.fetchUrl);
            dest.writeString(this.fetchCode);
            dest.writeValue(this.blocked);
        }

        public DataList(Parcel in) {
            this.text = in.readString();
            this.fetchUrl = in.readString();
            this.fetchCode = in.readString();
            this.blocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        public static final Creator<DataList> CREATOR = new Creator<DataList>() {
            @Override
            public DataList createFromParcel(Parcel source) {
                return new DataList(source);
            }

            @Override
            public DataList[] newArray(int size) {
                return new DataList[size];
            }
        };
    }

    public ArrayList<DataList> dataList;
    public String fetchUrl;

    public ArrayList<DataList> getDataList() {
        return dataList;
    }

    public String getFetchUrl() {
        return fetchUrl;
    }

    public void setDataList(ArrayList<DataList> dataList) {
        this.dataList = dataList;
    }

    public void setFetchUrl(String fetchUrl) {
        this.fetchUrl = fetchUrl;
    }

    public AirtelEntityDataResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list must precede fetchUrl because the constructor reads it first. Reading in
        // another order would interpret the list's count and element bytes as the string.
        dest.writeTypedList(this.dataList);
        dest.writeString(this.fetchUrl);
    }

    public AirtelEntityDataResponse(Parcel in) {
        // createTypedArrayList returns null when a null list was written, so getDataList can
        // return null after unparcelling.
        this.dataList = in.createTypedArrayList(DataList.CREATOR);
        this.fetchUrl = in.readString();
    }

    public static final Parcelable.Creator<AirtelEntityDataResponse> CREATOR = new Parcelable.Creator<AirtelEntityDataResponse>() {
        @Override
        public AirtelEntityDataResponse createFromParcel(Parcel source) {
            return new AirtelEntityDataResponse(source);
        }

        @Override
        public AirtelEntityDataResponse[] newArray(int size) {
            return new AirtelEntityDataResponse[size];
        }
    };

}
