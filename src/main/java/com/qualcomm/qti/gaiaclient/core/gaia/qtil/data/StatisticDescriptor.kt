package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data

import com.qualcomm.qti.gaiaclient.core.utils.BytesUtils

import java.util.Objects

/**
 * The statistic descriptor containing a category and a statistic ID.
 */
class StatisticDescriptor
/**
 * Create a StatisticDescriptor.
 * @param category The statistic category.
 * @param statistic The statistic ID.
 */(
        /**
         * Get the statistic category.
         */
        val category: CategoryID,
        /**
         * Get the statistic ID.
         */
        val statistic: StatisticID) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as StatisticDescriptor
        // Two descriptors are equal only when both category and statistic match.
        return category == that.category && statistic == that.statistic
    }

    override fun hashCode(): Int {
        return Objects.hash(category, statistic)
    }

    /**
     * @return The StatisticDescriptor as byte array in order to send it to the device with
     * the registration message for example.
     */
    fun toByteArray(): ByteArray {
        // The array is always 3 bytes: the category fills bytes 0 to 1 as UINT16 and the statistic
        // fills byte 2 as UINT8.
        val bytes = ByteArray(3)
        BytesUtils.setUINT16(category.value, bytes, 0)
        BytesUtils.setUINT8(statistic.value, bytes, 2)
        return bytes
    }
}
