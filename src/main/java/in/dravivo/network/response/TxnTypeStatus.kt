/*
 * Carries four nullable transaction strings and makes them Parcelable by hand. writeToParcel
 * writes the fields in declaration order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so any field change must update both sides.
 */
package `in`.dravivo.network.response

import android.os.Parcel
import android.os.Parcelable

data class TxnTypeStatus(
    val status: String?,
    val txn_code: String?,
    val txn_partner: String?,
    val txn_type: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(txn_code)
        parcel.writeString(txn_partner)
        parcel.writeString(txn_type)
    }

    /**
     * Zero, because no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TxnTypeStatus> {
        override fun createFromParcel(parcel: Parcel): TxnTypeStatus {
            return TxnTypeStatus(parcel)
        }

        override fun newArray(size: Int): Array<TxnTypeStatus?> {
            return arrayOfNulls(size)
        }
    }
}
