/*
 * Carries a payment record of fifteen nullable string fields and lets Android pass it between
 * components as a Parcelable. writeToParcel writes every field in declaration order, and
 * Creator.createFromParcel reads them back in that same order through the primary constructor. The
 * framework finds the static CREATOR field to rebuild instances.
 */
package com.soltevik.bkgc.entity

import android.os.Parcel
import android.os.Parcelable

data class GooglePayBean(
    var id: String? = null,
    var accountId: String? = null,
    var thirdOrderId: String? = null,
    var source: String? = null,
    var productCode: String? = null,
    var payTime: String? = null,
    var status: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null,
    var coins: String? = null,
    var productName: String? = null,
    var totalAmount: String? = null,
    var payAmount: String? = null,
    var currency: String? = null,
    var method: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel data carries no field names, so adding, removing or reordering a write here needs the
     * identical change in createFromParcel, or values land in the wrong properties. writeString
     * accepts null, so null fields survive the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(accountId)
        out.writeString(thirdOrderId)
        out.writeString(source)
        out.writeString(productCode)
        out.writeString(payTime)
        out.writeString(status)
        out.writeString(createTime)
        out.writeString(updateTime)
        out.writeString(coins)
        out.writeString(productName)
        out.writeString(totalAmount)
        out.writeString(payAmount)
        out.writeString(currency)
        out.writeString(method)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GooglePayBean> = Creator()
    }

    class Creator : Parcelable.Creator<GooglePayBean> {
        override fun createFromParcel(parcel: Parcel): GooglePayBean {
            return GooglePayBean(
                id = parcel.readString(),
                accountId = parcel.readString(),
                thirdOrderId = parcel.readString(),
                source = parcel.readString(),
                productCode = parcel.readString(),
                payTime = parcel.readString(),
                status = parcel.readString(),
                createTime = parcel.readString(),
                updateTime = parcel.readString(),
                coins = parcel.readString(),
                productName = parcel.readString(),
                totalAmount = parcel.readString(),
                payAmount = parcel.readString(),
                currency = parcel.readString(),
                method = parcel.readString(),
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<GooglePayBean?> {
            return arrayOfNulls(size)
        }
    }
}
