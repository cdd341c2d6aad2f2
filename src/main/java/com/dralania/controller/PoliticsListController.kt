/*
 * Fetches politics lists filtered by author, operation status and order field, and single politics
 * details by id. Each request goes through the ZiMeiTi API and is parsed by a TransUtils
 * transformer. Results are reported to optional listeners, and every subscription is added to the
 * disposableList inherited from BaseController. The navId argument of the list request is not
 * used.
 */
package com.dralania.controller

import android.os.Parcel
import android.os.Parcelable
import com.pelrelia.app.user.controller.BaseController
import com.pelrelia.app.user.utils.RxUtils
import com.dralania.model.detail.PoliticsDetailResult
import com.dralania.model.list.PoliticListListResult
import com.sobey.newsmodule.fragment.baoliao.TransUtils
import com.sobey.reslib.util.DataInvokeUtil
import io.reactivex.functions.Consumer

class PoliticsListController() : BaseController(), Parcelable, IPoliticListController {
    @JvmOverloads
    override fun getPoliticList(operationStatus: String, pageNumber: Int, orderField: String
                                , authorId: String?, listListener: PoliticsListListener?, navId: String?) {
        val pageSize = 15

        // Unlike the other list controllers, this one forwards operationStatus and orderField to
        // the request. Page size is fixed at 15.
        var disposable = DataInvokeUtil.getZiMeiTiApi().getPoliticsList(authorId, operationStatus, pageNumber, pageSize, orderField)
                .compose(TransUtils.fastJSonTransformByWriteOriginData(PoliticListListResult::class.java))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(Consumer {
                    listListener?.getPoliticListSuccess(it)
                } , Consumer { t: Throwable? ->
                    listListener?.getPoliticListFailed(t?.message)
                })
        disposableList.add(disposable)

    }

    @JvmOverloads
    fun getDetail(id: Long, detailListener: PoliticsDetailListener? = null, userId: String? = "") {
        // Details use fastJSonTransform, not the originData variant used for lists. The userId
        // defaults to an empty string, and an explicit null is passed on unchanged.
        var disposable = DataInvokeUtil.getZiMeiTiApi().getPoliticsDetail(id, 4, userId)
                .compose(TransUtils.fastJSonTransform(PoliticsDetailResult::class.java))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(Consumer {
                    detailListener?.getPoliticDetailSuccess(it)
                } , Consumer { t: Throwable? ->
                    detailListener?.getPoliticDetailFailed(t?.message)
                })
        // The subscription is tracked alongside the list requests in the same disposableList.
        disposableList.add(disposable)
    }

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

    companion object CREATOR : Parcelable.Creator<PoliticsListController> {
        override fun createFromParcel(parcel: Parcel): PoliticsListController {
            return PoliticsListController(parcel)
        }

        override fun newArray(size: Int): Array<PoliticsListController?> {
            return arrayOfNulls(size)
        }
    }


}
