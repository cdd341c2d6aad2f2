/*
 * Callback contract for one list request.
 */
package com.dralania.controller

import com.dralania.model.list.PoliticListListResult

/** The controllers report under the Success/Failed names; the screens implement Result/Error. */
interface PoliticsListListener {
    fun getPoliticListResult(result: PoliticListListResult)

    fun getPoliticListError(msg: String)

    fun getPoliticListSuccess(result: PoliticListListResult) = getPoliticListResult(result)

    /**
     * A null message reaches getPoliticListError as an empty string, so implementers never see
     * null.
     */
    fun getPoliticListFailed(msg: String?) = getPoliticListError(msg ?: "")
}
