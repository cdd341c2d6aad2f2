/*
 * Callback contract for one detail request.
 */
package com.dralania.controller

import com.dralania.model.detail.PoliticsDetailResult

/** The controller reports under the Success/Failed names; the detail screen implements Result/Error. */
interface PoliticsDetailListener {
    fun getPoliticDetailResult(result: PoliticsDetailResult)

    fun getPoliticDetailError(msg: String)

    fun getPoliticDetailSuccess(result: PoliticsDetailResult) = getPoliticDetailResult(result)

    /**
     * A null message reaches getPoliticDetailError as an empty string, so implementers never see
     * null.
     */
    fun getPoliticDetailFailed(msg: String?) = getPoliticDetailError(msg ?: "")
}
