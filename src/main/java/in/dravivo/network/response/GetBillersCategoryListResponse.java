/*
 * Carries biller categories read from the JSON key categories, each holding a display name, a code
 * and a logo URL. Biller implements Parcelable so entries can be passed between Android
 * components, and the Parcel constructor must read the three strings in the same order that
 * writeToParcel writes them.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetBillersCategoryListResponse extends GenericResponse {

    /**
     * The Java name billerList differs from the JSON key. Only the annotation value controls
     * parsing, so renaming the field is harmless but editing "categories" is not.
     */
    @SerializedName("categories")
    @Expose
    private ArrayList<Biller> billerList;

    /* Getters */
    public ArrayList<Biller> getBillerList() {
        return billerList;
    }
    /* Getters */

    /* Setters */
    public void setBillerList(ArrayList<Biller> billerList) {
        this.billerList = billerList;
    }
    /* Setters */

    /* Class */
    public static class Biller implements Parcelable {

        @SerializedName("logoUrl")
        @Expose
        private String logoUrl;

        @SerializedName("name")
        @Expose
        private String categoryName;

        @SerializedName("code")
        @Expose
        private String categoryCode;

        /**
         * Gson uses this no-arg constructor when building Billers from JSON. Declaring only the
         * Parcel constructor would remove the implicit one.
         */
        public Biller() {
        }

        /* Getters */
        public String getCategoryCode() {
            return categoryCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
        /* Getters */

        /* Setters */
        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
        /* Setters */

        public Biller(Parcel in) {
            // Reads in write order: logoUrl, categoryName, then categoryCode. Swapping any two
            // lines here or in writeToParcel silently swaps values between fields instead of
            // failing.
            logoUrl = in.readString();
            categoryName = in.readString();
            categoryCode = in.readString();
        }

        /**
         * Android looks up a public static field named exactly CREATOR on Parcelable types. It
         * rebuilds each Biller through the Parcel constructor and sizes arrays for typed lists.
         */
        public static final Creator<Biller> CREATOR = new Creator<Biller>() {
            @Override
            public Biller createFromParcel(Parcel in) {
                return new Biller(in);
            }

            @Override
            public Biller[] newArray(int size) {
                return new Biller[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero states that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(logoUrl);
            parcel.writeString(categoryName);
            parcel.writeString(categoryCode);
        }
    }
    /* Class */
}
