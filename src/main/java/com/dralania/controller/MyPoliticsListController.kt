/*
 * Fetches one page of politics list items for a given user id through getMyPoliticsList, parses it
 * into PoliticListListResult, and reports success or failure to an optional listener. Only userId
 * and pageNumber from the interface arguments reach the request. Parceling writes and reads
 * nothing, so an instance rebuilt from a Parcel is a fresh controller.
 */
package com.dralania.controller

import android.os.Parcel
import android.os.Parcelable
import com.pelrelia.app.user.controller.BaseController
import com.pelrelia.app.user.utils.RxUtils
import com.dralania.model.list.PoliticListListResult
import com.sobey.newsmodule.fragment.baoliao.TransUtils
import com.sobey.reslib.util.DataInvokeUtil
import io.reactivex.functions.Consumer

class MyPoliticsListController() : BaseController(), Parcelable, IPoliticListController {
    @JvmOverloads
    override fun getPoliticList(operationStatus: String, pageNumber: Int, orderField: String, userId: String?, listListener: PoliticsListListener?, navId: String?) {

        // The page size is fixed at 15 and does not come from the caller.
        val pageSize = 15
        val mAPI = DataInvokeUtil.getZiMeiTiApi().getMyPoliticsList(userId, "", pageNumber, pageSize, "")

        // Every failure reports the fixed text "error" rather than the throwable's message.
        var disposable = mAPI.compose(TransUtils.fastJSonTransformByWriteOriginData(PoliticListListResult::class.java))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(Consumer {
                    listListener?.getPoliticListSuccess(it)
                } , Consumer { t: Throwable? ->
                    listListener?.getPoliticListFailed("error")
                })

        // The subscription is kept in the disposableList inherited from BaseController.
        disposableList.add(disposable)
    }


    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyPoliticsListController> {
        override fun createFromParcel(parcel: Parcel): MyPoliticsListController {
            return MyPoliticsListController(parcel)
        }

        override fun newArray(size: Int): Array<MyPoliticsListController?> {
            return arrayOfNulls(size)
        }
    }


}
