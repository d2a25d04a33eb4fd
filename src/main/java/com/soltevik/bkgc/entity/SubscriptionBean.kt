/*
 * Holds one subscription offer's display and pricing data and passes it between Android components
 * through a Parcel. getSumbol and getSumbolPrice split formattedPrice into a symbol and a number,
 * and each one fills both mySymbol and myPrice. Whichever getter runs first therefore serves the
 * other from cache. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order.
 */
package com.soltevik.bkgc.entity

import android.os.Parcel
import android.os.Parcelable
import app.util.AppUtils.indexOfFirstDigit
import app.util.AppUtils.stripDecimalAndCommas

data class SubscriptionBean(
    var id: String? = null,
    var tag: String? = "",
    var type: String = "",
    var desc: ArrayList<String>? = null,
    var isSelect: Boolean = false,
    var isClick: Boolean = true,
    var billingPeriod: String? = "",
    var priceAmountMicros: Float = 0f,
    var priceCurrencyCode: String? = "",
    var formattedPrice: String? = "",
    var total: Int? = 1,
    var tagImage: String? = "",//标签
    var mySymbol: String? = "",
    var myPrice: String? = "",
    var startAnimation: Boolean? = false
) : Parcelable {
    /**
     * Returns the text before the first digit of formattedPrice. An empty formattedPrice, or one
     * with no digit, returns "" and caches nothing. If the price starts with a digit, the symbol
     * is "", so the parse repeats on every call.
     */
    fun getSumbol(): String? {// €
        if (formattedPrice.isNullOrEmpty()) return ""
        if (mySymbol.isNullOrEmpty()) {
            val i: Int = indexOfFirstDigit(formattedPrice!!)
            if (i == -1) return ""
            mySymbol = formattedPrice?.substring(0, i)
            myPrice = stripDecimalAndCommas(formattedPrice!!.substring(i, formattedPrice!!.length))
        }

        return mySymbol
    }

    /**
     * Does the same split as getSumbol but checks myPrice for the cache. It returns a cached
     * myPrice even when formattedPrice is empty.
     */
    fun getSumbolPrice(): String? {// 6
        if (myPrice.isNullOrEmpty()) {
            if (formattedPrice.isNullOrEmpty()) return ""
            val i: Int = indexOfFirstDigit(formattedPrice!!)
            if (i == -1) return ""
            mySymbol = formattedPrice?.substring(0, i)
            myPrice = stripDecimalAndCommas(formattedPrice!!.substring(i, formattedPrice!!.length))
        }

        return myPrice
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(tag)
        parcel.writeString(type)
        parcel.writeStringList(desc)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(if (isClick) 1 else 0)
        parcel.writeString(billingPeriod)
        parcel.writeFloat(priceAmountMicros)
        parcel.writeString(priceCurrencyCode)
        parcel.writeString(formattedPrice)
        // A nullable scalar is written as a 1/0 presence flag, followed by its value only when
        // present; startAnimation below uses the same pattern.
        if (total != null) {
            parcel.writeInt(1)
            parcel.writeInt(total!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(tagImage)
        parcel.writeString(mySymbol)
        parcel.writeString(myPrice)
        if (startAnimation != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (startAnimation!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubscriptionBean> {
        /**
         * Arguments are read in exactly the order writeToParcel writes them. type is asserted
         * non-null because it is written from a non-null String.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionBean {
            return SubscriptionBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SubscriptionBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionBean> = Creator()
    }


}
