/*
 * Because observeOn is applied last, any parsing composed before this transformer runs on the io
 * thread. Only the subscriber runs on the main thread.
 */
package com.pelrelia.app.user.utils

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxUtils {
    /** Runs the request on the io scheduler and delivers its result on the main thread. */
    @JvmStatic
    fun <T> schedulersTransformer(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
