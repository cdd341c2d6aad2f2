/*
 * Declares a parcelable contract for requesting one page of politics list items, reported through
 * an optional listener.
 */
package com.dralania.controller

import android.os.Parcelable

interface IPoliticListController:Parcelable {
    fun getPoliticList(operationStatus: String, pageNumber: Int, orderField: String = "pushTime",
                       authorId: String? = null, listListener: PoliticsListListener? = null,navId: String? = null)

    fun destory()
}
