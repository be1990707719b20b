/*
 * Holds a statistics category number as an Android Parcelable value that compares by that number.
 * writeToParcel writes the single int, and the parcel constructor, reached through CREATOR, reads
 * it back, so both sides must keep the same field order.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The statistics category ID.
 */
class CategoryID : Parcelable {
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

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as CategoryID
        return value == that.value
    }

    override fun hashCode(): Int {
        // Returning the raw value gives equal IDs equal hashes, as equals requires.
        return value
    }

    companion object CREATOR : Parcelable.Creator<CategoryID> {
        override fun createFromParcel(parcel: Parcel): CategoryID {
            return CategoryID(parcel)
        }

        override fun newArray(size: Int): Array<CategoryID?> {
            return arrayOfNulls(size)
        }
    }
}
