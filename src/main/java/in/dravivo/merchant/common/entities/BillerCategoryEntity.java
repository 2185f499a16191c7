/*
 * Describes a biller category, made of a logo URL, a name and a code, that is both a Realm row and
 * a Parcelable. The same object can therefore be stored and also passed between Android
 * components. writeToParcel and the Parcel constructor move the three strings in one fixed order,
 * and equals and hashCode compare all three by value.
 */
package in.dravivo.merchant.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface;

import java.util.Objects;

public class BillerCategoryEntity extends RealmObject implements Parcelable,
        in_dravivo_merchant_common_entities_BillerCategoryEntityRealmProxyInterface {
    /**
     * These spell the class name and its field names exactly, so they stay correct only while
     * those names match.
     */
    public static final String CLASS_BILLER_ENTITY = "BillerCategoryEntity";
    public static final String FIELD_LOGO_URL = "logoUrl";
    public static final String FIELD_CATEGORY_NAME = "categoryName";
    public static final String FIELD_CATEGORY_CODE = "categoryCode";


    private String logoUrl;
    private String categoryName;
    private String categoryCode;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public BillerCategoryEntity() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them. Reordering either side alone shifts
     * values, for example putting the name into logoUrl.
     */
    public BillerCategoryEntity(Parcel in) {
        logoUrl = in.readString();
        categoryName = in.readString();
        categoryCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logoUrl);
        dest.writeString(categoryName);
        dest.writeString(categoryCode);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<BillerCategoryEntity> CREATOR = new Creator<BillerCategoryEntity>() {
        @Override
        public BillerCategoryEntity createFromParcel(Parcel in) {
            return new BillerCategoryEntity(in);
        }

        @Override
        public BillerCategoryEntity[] newArray(int size) {
            return new BillerCategoryEntity[size];
        }
    };

    /**
     * Value equality over all three fields, tolerant of nulls through Objects.equals. The
     * exact-class check makes any subclass instance unequal, even with the same values.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        BillerCategoryEntity that = (BillerCategoryEntity) obj;
        return Objects.equals(logoUrl, that.logoUrl)
                && Objects.equals(categoryName, that.categoryName)
                && Objects.equals(categoryCode, that.categoryCode);
    }

    /**
     * Hashes the same three fields that equals compares, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(logoUrl, categoryName, categoryCode);
    }

    /**
     * Field accessors of the Realm proxy interface, which the generated proxy overrides to reach
     * its row; on a plain object they read and write the fields.
     */
    public String realmGet$logoUrl() {
        return logoUrl;
    }

    public void realmSet$logoUrl(String value) {
        this.logoUrl = value;
    }

    public String realmGet$categoryName() {
        return categoryName;
    }

    public void realmSet$categoryName(String value) {
        this.categoryName = value;
    }

    public String realmGet$categoryCode() {
        return categoryCode;
    }

    public void realmSet$categoryCode(String value) {
        this.categoryCode = value;
    }
}
