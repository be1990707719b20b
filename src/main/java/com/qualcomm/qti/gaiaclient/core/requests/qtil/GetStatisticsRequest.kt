/*
 * Asks the statistics plugin to fetch the given info, passing the parameters only when present,
 * and reports the outcome through the base request callbacks.
 */
package com.qualcomm.qti.gaiaclient.core.requests.qtil

import android.content.Context

import com.qualcomm.qti.gaiaclient.core.GaiaClientService
import com.qualcomm.qti.gaiaclient.core.data.StatisticsInfo
import com.qualcomm.qti.gaiaclient.core.requests.core.Request

class GetStatisticsRequest @JvmOverloads constructor(
        private val info: StatisticsInfo,
        private val parameters: Any? = null
): Request<Void, Void, Void>(null) {

    override fun run(context: Context?) {
        val plugin = GaiaClientService.getQtilManager().statisticsPlugin
        if (plugin != null) {
            if (parameters == null) {
                plugin.fetchInfo(info)
            } else {
                plugin.fetchInfo(info, parameters)
            }
            // Completion is signalled as soon as the fetch call returns, without waiting for any
            // reply.
            onComplete(null)
        } else {
            // Without a statistics plugin the request fails.
            onError(null)
        }
    }

    override fun onEnd() {}
}
