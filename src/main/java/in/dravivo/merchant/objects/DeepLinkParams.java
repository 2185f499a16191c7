/*
 * Parcelable wrapper around a list of strings. writeToParcel writes the list, the Parcel
 * constructor reads it back, and CREATOR connects the two for Android unparceling.
 */
package in.dravivo.merchant.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DeepLinkParams implements Parcelable {
    public ArrayList<String> values = new ArrayList<>();

    public ArrayList<String> getValues() {
        return values;
    }

    public void setValues(ArrayList<String> values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(values);
    }

    public DeepLinkParams(Parcel in) {
        // If a null list was written, createStringArrayList returns null, so values can be null
        // here even though the field starts as an empty list.
        values = in.createStringArrayList();
    }

    public DeepLinkParams() {
    }

    public static final Parcelable.Creator<DeepLinkParams> CREATOR = new Parcelable.Creator<DeepLinkParams>() {
        public DeepLinkParams createFromParcel(Parcel in) {
            return new DeepLinkParams(in);
        }

        public DeepLinkParams[] newArray(int size) {
            return new DeepLinkParams[size];
        }
    };
}
