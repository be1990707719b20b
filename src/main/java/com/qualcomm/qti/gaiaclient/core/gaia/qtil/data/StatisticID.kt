/*
 * Holds a statistic number as an Android Parcelable value that compares by that number.
 * writeToParcel stores exactly one int, which the parcel constructor, called from CREATOR, reads
 * back in the same order.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The statistics ID.
 */
class StatisticID : Parcelable {
    val value: Int

    /**
     * Create an ID with its value.
     */
    constructor(value: Int) {
        this.value = value
    }

    constructor(parcel: Parcel) {
        value = parcel.readInt()
    }

    /**
     * Zero says the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as StatisticID
        return value == that.value
    }

    /**
     * Hashing to the raw value keeps hashing consistent with equals.
     */
    override fun hashCode(): Int {
        return value
    }

    companion object CREATOR : Parcelable.Creator<StatisticID> {
        override fun createFromParcel(parcel: Parcel): StatisticID {
            return StatisticID(parcel)
        }

        override fun newArray(size: Int): Array<StatisticID?> {
            return arrayOfNulls(size)
        }
    }
}
