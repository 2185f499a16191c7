/*
 * Response holding a list of Biller summaries, each with a name, codes, a logo URL, an order value
 * and an id. Only Biller is Parcelable, so single entries can go into a Parcel while this list
 * holder cannot.
 */
package in.dravivo.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CMSGetBillersListResponse extends GenericResponse {

    /**
     * Null until set; getBillerList returns the held list itself, so callers that change it change
     * this response.
     */
    private ArrayList<Biller> billerList;

    public ArrayList<Biller> getBillerList() {
        return billerList;
    }

    public void setBillerList(ArrayList<Biller> billerList) {
        this.billerList = billerList;
    }

    public static class Biller implements Parcelable{

        @SerializedName("logoUrl")
        private String logoUrl;

        private String partnerCode;

        private String billerName;

        private String billerCode;

        /**
         * Boxed so an absent order stays null; code that sorts by getOrder() must handle null
         * before unboxing.
         */
        private Integer order;

        private String _id;

        public String getBillerCode() {
            return billerCode;
        }

        public String getBillerName() {
            return billerName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public Integer getOrder() {
            return order;
        }

        public String getPartnerCode() {
            return partnerCode;
        }

        public String get_id() {
            return _id;
        }

        public void setBillerCode(String billerCode) {
            this.billerCode = billerCode;
        }

        public void setBillerName(String billerName) {
            this.billerName = billerName;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public void setPartnerCode(String partnerCode) {
            this.partnerCode = partnerCode;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Biller> CREATOR = new Creator<Biller>() {
            @Override
            public Biller createFromParcel(Parcel source) {
                return new Biller(source);
            }

            @Override
            public Biller[] newArray(int size) {
                return new Biller[size];
            }
        };

        public Biller() {
        }

        /**
         * Six items in the order the Parcel constructor reads them; writeValue keeps a null order
         * as null, which readValue returns and the cast passes through.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.logoUrl);
            dest.writeString(this.partnerCode);
            dest.writeString(this.billerName);
            dest.writeString(this.billerCode);
            dest.writeValue(this.order);
            dest.writeString(this._id);
        }

        public Biller(Parcel in) {
            this.logoUrl = in.readString();
            this.partnerCode = in.readString();
            this.billerName = in.readString();
            this.billerCode = in.readString();
            this.order = (Integer) in.readValue(Integer.class.getClassLoader());
            this._id = in.readString();
        }
    }
}
