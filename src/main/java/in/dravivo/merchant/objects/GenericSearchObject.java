/*
 * Parcelable key/value pair of strings. writeToParcel writes the key and then the value, the
 * Parcel constructor reads them in the same order, and CREATOR links the two when a Parcel is
 * unpacked.
 */
package in.dravivo.merchant.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class GenericSearchObject implements Parcelable {
    public String searchKey;
    public String searchValue;

    public String getSearchKey() {
        return searchKey;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchKey);
        dest.writeString(searchValue);
    }

    /**
     * Reads must follow the write order of key, then value. Swapping them would exchange the two
     * fields after a round trip. A null string comes back as null.
     */
    public GenericSearchObject(Parcel in) {
        searchKey = in.readString();
        searchValue = in.readString();
    }

    public GenericSearchObject() {
    }

    public static final Parcelable.Creator<GenericSearchObject> CREATOR = new Parcelable.Creator<GenericSearchObject>() {
        public GenericSearchObject createFromParcel(Parcel in) {
            return new GenericSearchObject(in);
        }

        public GenericSearchObject[] newArray(int size) {
            return new GenericSearchObject[size];
        }
    };
}
