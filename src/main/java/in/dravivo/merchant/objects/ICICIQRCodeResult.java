/*
 * Holds one deposit record: customer and division codes, bank, deposit slip number, stop and
 * hierarchy codes, one Integer per denomination, and a total. The record can be sent between
 * components as a Parcelable or shown as JSON through toString. Getters and setters read and write
 * the fields directly with no checks. TotalAmount is stored exactly as set, and nothing here
 * derives it from the denomination fields.
 */
package in.dravivo.merchant.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

public class ICICIQRCodeResult implements Parcelable {
    @Expose
    private String CustCode;
    @Expose
    private String DepositSlipNumber;
    @Expose
    private String SubCustCode;
    @Expose
    private String Bank;
    @Expose
    private String DivisionCode;
    @Expose
    private String StopID;
    @Expose
    private String HierarchyCode;
    /**
     * Denomination values are boxed Integers so a missing value stays null rather than becoming 0.
     * writeValue and readValue keep that null across a parcel.
     */
    @Expose
    private Integer Denominations_10;
    @Expose
    private Integer Denominations_100;
    @Expose
    private Integer Denominations_20;
    @Expose
    private Integer Denominations_200;
    @Expose
    private Integer Denominations_2000;
    @Expose
    private Integer Denominations_50;
    @Expose
    private Integer Denominations_500;
    @Expose
    private Integer Denominations_coins;
    @Expose
    private Integer TotalAmount;

    public String getBank() {
        return Bank;
    }

    public String getCustCode() {
        return CustCode;
    }

    public Integer getDenominations10() {
        return Denominations_10;
    }

    public Integer getDenominations100() {
        return Denominations_100;
    }

    public Integer getDenominations20() {
        return Denominations_20;
    }

    public Integer getDenominations200() {
        return Denominations_200;
    }

    public Integer getDenominations2000() {
        return Denominations_2000;
    }

    public Integer getDenominations50() {
        return Denominations_50;
    }

    public Integer getDenominations500() {
        return Denominations_500;
    }

    public Integer getDenominationsCoins() {
        return Denominations_coins;
    }

    public String getDepositSlipNumber() {
        return DepositSlipNumber;
    }

    public String getDivisionCode() {
        return DivisionCode;
    }

    public String getHierarchyCode() {
        return HierarchyCode;
    }

    public String getStopID() {
        return StopID;
    }

    public String getSubCustCode() {
        return SubCustCode;
    }

    public Integer getTotalAmount() {
        return TotalAmount;
    }

    public void setBank(String bank) {
        Bank = bank;
    }

    public void setCustCode(String custCode) {
        CustCode = custCode;
    }

    public void setDenominations10(Integer denominations_10) {
        Denominations_10 = denominations_10;
    }

    public void setDenominations100(Integer denominations_100) {
        Denominations_100 = denominations_100;
    }

    /**
     * Builds a new Gson on each call and returns JSON keyed by the exact field names, with null
     * fields left out by default. For example, only Bank "X" and TotalAmount 500 set gives
     * {"Bank":"X","TotalAmount":500}.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public void setDenominations20(Integer denominations_20) {
        Denominations_20 = denominations_20;
    }

    public void setDenominations200(Integer denominations_200) {
        Denominations_200 = denominations_200;
    }

    public void setDenominations2000(Integer denominations_2000) {
        Denominations_2000 = denominations_2000;
    }

    public void setDenominations50(Integer denominations_50) {
        Denominations_50 = denominations_50;
    }

    public void setDenominations500(Integer denominations_500) {
        Denominations_500 = denominations_500;
    }

    public void setDenominationsCoins(Integer denominations_coins) {
        Denominations_coins = denominations_coins;
    }

    public void setDepositSlipNumber(String depositSlipNumber) {
        DepositSlipNumber = depositSlipNumber;
    }

    public void setDivisionCode(String divisionCode) {
        DivisionCode = divisionCode;
    }

    public void setHierarchyCode(String hierarchyCode) {
        HierarchyCode = hierarchyCode;
    }

    public void setStopID(String stopID) {
        StopID = stopID;
    }

    public void setSubCustCode(String subCustCode) {
        SubCustCode = subCustCode;
    }

    public void setTotalAmount(Integer totalAmount) {
        TotalAmount = totalAmount;
    }

    public ICICIQRCodeResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel layout: Bank, the eight denominations from coins up to 2000,
     * DivisionCode, StopID, TotalAmount, SubCustCode, DepositSlipNumber, CustCode, HierarchyCode.
     * A new field must go into the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Bank);
        // Integers use writeValue, which writes a type tag and allows null, while strings use
        // writeString. The reading side must use the matching call for each slot.
        dest.writeValue(Denominations_coins);
        dest.writeValue(Denominations_10);
        dest.writeValue(Denominations_20);
        dest.writeValue(Denominations_50);
        dest.writeValue(Denominations_100);
        dest.writeValue(Denominations_200);
        dest.writeValue(Denominations_500);
        dest.writeValue(Denominations_2000);
        dest.writeString(DivisionCode);
        dest.writeString(StopID);
        dest.writeValue(TotalAmount);
        dest.writeString(SubCustCode);
        dest.writeString(DepositSlipNumber);
        dest.writeString(CustCode);
        dest.writeString(HierarchyCode);
    }

    /**
     * Mirrors writeToParcel slot for slot. If the order drifts, a string slot is read as a value
     * or the other way round, and the Integer casts below can throw ClassCastException.
     */
    public ICICIQRCodeResult(Parcel in) {
        Bank = in.readString();
        Denominations_coins = (Integer) in.readValue(Integer.class.getClassLoader());
        Denominations_10 = (Integer) in.readValue(Integer.class.getClassLoader());
        Denominations_20 = (Integer) in.readValue(Integer.class.getClassLoader());
        Denominations_50 = (Integer) in.readValue(Integer.class.getClassLoader());
        Denominations_100 = (Integer) in.readValue(Integer.class.getClassLoader());
        Denominations_200 = (Integer) in.readValue(Integer.class.getClassLoader());
        Denominations_500 = (Integer) in.readValue(Integer.class.getClassLoader());
        Denominations_2000 = (Integer) in.readValue(Integer.class.getClassLoader());
        DivisionCode = in.readString();
        StopID = in.readString();
        TotalAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        SubCustCode = in.readString();
        DepositSlipNumber = in.readString();
        CustCode = in.readString();
        HierarchyCode = in.readString();
    }

    /**
     * newArray returns an array filled with nulls, which the Parcelable machinery then fills.
     */
    public static final Parcelable.Creator<ICICIQRCodeResult> CREATOR = new Parcelable.Creator<ICICIQRCodeResult>() {
        public ICICIQRCodeResult createFromParcel(Parcel in) {
            return new ICICIQRCodeResult(in);
        }

        public ICICIQRCodeResult[] newArray(int size) {
            return new ICICIQRCodeResult[size];
        }
    };
}
