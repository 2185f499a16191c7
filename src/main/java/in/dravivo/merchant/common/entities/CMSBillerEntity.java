/*
 * Biller record that Realm can persist and Android can pass between components as a Parcelable.
 * The Parcel constructor and writeToParcel must handle the fields in exactly the same order, or
 * values land in the wrong fields on the receiving side.
 */
package in.dravivo.merchant.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class CMSBillerEntity extends RealmObject implements Parcelable{
    /**
     * Gson maps the JSON key logoUrl here; the other fields rely on Gson's default mapping by
     * field name.
     */
    @SerializedName("logoUrl")
    private String logoUrl;
    private String partnerCode;
    private String billerName;
    private Integer order;
    private String billerCode;
    private String _id;

    /**
     * Read order is logoUrl, partnerCode, billerName, billerCode, order, _id. Order comes after
     * billerCode even though it is declared earlier, so any new field must be added at the same
     * position in both methods.
     */
    public CMSBillerEntity(Parcel in) {
        logoUrl = in.readString();
        partnerCode = in.readString();
        billerName = in.readString();
        billerCode = in.readString();
        // readValue paired with writeValue restores a null order as null rather than failing,
        // which is why order is an Integer and not an int.
        order = (Integer) in.readValue(Integer.class.getClassLoader());
        _id = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CMSBillerEntity> CREATOR = new Creator<CMSBillerEntity>() {
        @Override
        public CMSBillerEntity createFromParcel(Parcel in) {
            return new CMSBillerEntity(in);
        }

        @Override
        public CMSBillerEntity[] newArray(int size) {
            return new CMSBillerEntity[size];
        }
    };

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

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logoUrl);
        dest.writeString(partnerCode);
        dest.writeString(billerName);
        dest.writeString(billerCode);
        dest.writeValue(order);
        dest.writeString(_id);
    }

    /**
     * Realm requires a public no-argument constructor to create managed instances.
     */
    public CMSBillerEntity(){

    }
}
