/*
 * Snapshot of a transaction group's display data, filled once through the constructor in its
 * parameter order.
 */
package in.dravivo.merchant.common.entities;

/**
 * Plain-object copy of TransactionGroupEntity's fields. It is not a RealmObject, so it can be read
 * without an open Realm.
 */
public class TransactionGroupEntityPojo {
    /**
     * Fields are public and mutable; bannerUrl, whereToShow and id have no getter, so code reads
     * them directly.
     */
    public String name;
    public String code;
    public String logoUrl;
    public String bannerUrl;
    public String bannerColorCode;
    public String whereToShow;
    public int id;

    /**
     * Arguments are stored as given, nulls included; swapping two string arguments compiles but
     * mixes the fields up.
     */
    public TransactionGroupEntityPojo(String name, String code, String logoUrl, String bannerUrl, String bannerColorCode, String whereToShow, int id) {
        this.name = name;
        this.code = code;
        this.logoUrl = logoUrl;
        this.bannerUrl = bannerUrl;
        this.bannerColorCode = bannerColorCode;
        this.whereToShow = whereToShow;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getBannerColorCode() {
        return bannerColorCode;
    }
}
