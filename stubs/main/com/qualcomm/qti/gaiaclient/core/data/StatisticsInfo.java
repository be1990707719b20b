// Stand-in for a type of Qualcomm's GAIA client core, which no registry serves (see GaiaClientService).
package com.qualcomm.qti.gaiaclient.core.data;

/**
 * What the statistics plugin asks the buds for; its ordinal is the code sent.
 */
public enum StatisticsInfo {
    /** The categories the buds keep; no parameter. */
    CATEGORIES,
    /** The statistics of a category; the parameter is its CategoryID. */
    STATISTICS,
    /** The value of a statistic; the parameter is its StatisticDescriptor. */
    VALUE
}
