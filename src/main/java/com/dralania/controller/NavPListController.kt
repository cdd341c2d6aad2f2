/*
 * Loads one page of content for a navigation id, parses it as PoliticListListResult, and enriches
 * it before delivery. Missing display switches are filled from GlobalSwitch, and each component
 * gets its own slice of the raw response JSON. This enrichment is composed before
 * RxUtils.schedulersTransformer. Results and error messages then go to the optional listener.
 */
package com.dralania.controller

import android.os.Parcel
import android.os.Parcelable
import com.pelrelia.app.user.controller.BaseController
import com.pelrelia.app.user.utils.RxUtils
import com.dralania.model.list.PoliticListListResult
import com.sobey.model.news.ShowSwitch
import com.sobey.newsmodule.fragment.baoliao.TransUtils
import com.sobey.reslib.enums.GlobalSwitch
import com.sobey.reslib.util.DataInvokeUtil
import io.reactivex.functions.Consumer

class NavPListController() : BaseController(), Parcelable, IPoliticListController {

    @JvmOverloads
    override fun getPoliticList(operationStatus: String, pageNumber: Int, orderField: String
                                , authorId: String?, listListener: PoliticsListListener?, navId: String?) {
        val pageSize = 15
        // The ad platform argument is "android" only while DataInvokeUtil.OpenAfpAdv is set;
        // otherwise an empty string is sent.
        val adPlatform = if (DataInvokeUtil.OpenAfpAdv) "android" else ""
        val mAPI = DataInvokeUtil.getZiMeiTiApi().getContentList(navId, pageNumber, pageSize, adPlatform)

        var disposable = mAPI.compose(TransUtils.fastJSonTransformByWriteOriginData(PoliticListListResult::class.java))
                .map {
                    // Fall back to the global display switches and attach each component's raw JSON
                    if (it.data != null) {
                        // A ShowSwitch is built from the GlobalSwitch flags only when the response
                        // has none; a switch sent by the server is kept unchanged.
                        if (it.data.getShow_switch() === null) {
                            it.data.setShow_switch(ShowSwitch())
                            it.data.getShow_switch().allowShowComment = GlobalSwitch.allowShowComment
                            it.data.getShow_switch().allowShowHitCount = GlobalSwitch.allowShowHitCount
                            it.data.getShow_switch().allowShowInteractionCount = GlobalSwitch.allowShowInteractionCount
                            it.data.getShow_switch().allowShowPublishDate = GlobalSwitch.allowShowPublishDate
                            it.data.getShow_switch().allowShowSource = GlobalSwitch.allowShowSource
                        }
                    }

                    // Each parsed component is paired with the raw element at the same index, so
                    // the component at index 2 gets data.components[2] from originData. This
                    // relies on the parsed list keeping the raw array's order.
                    it.data?.components?.forEachIndexed { index, component ->
                        var dataObj = it.originData.optJSONObject("data")
                        var components = dataObj?.optJSONArray("components")
                        // Every component shares the one ShowSwitch of data, which by now may be
                        // the default built above.
                        component.mShowSwitch = it.data?.show_switch
                        component.orginDataObject = components?.optJSONObject(index)
                        // If the raw array or element is missing, the safe call yields null, and
                        // Kotlin's toString on null gives the text "null".
                        component.orginData = components?.optJSONObject(index).toString()
                    }
                    // The same result object, mutated in place, is passed downstream.
                    it
                }
                .compose(RxUtils.schedulersTransformer())
                .subscribe(Consumer {
                    listListener?.getPoliticListSuccess(it)
                } , Consumer { t: Throwable? ->
                    listListener?.getPoliticListFailed(t?.message)
                })
        // The subscription is kept in the inherited disposableList.
        disposableList.add(disposable)

    }

    /**
     * Only delegates to BaseController.destory.
     */
    override fun destory() {
        super.destory()
    }

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavPListController> {
        override fun createFromParcel(parcel: Parcel): NavPListController {
            return NavPListController(parcel)
        }

        override fun newArray(size: Int): Array<NavPListController?> {
            return arrayOfNulls(size)
        }
    }


}
