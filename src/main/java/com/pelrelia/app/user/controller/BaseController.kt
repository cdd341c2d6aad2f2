/*
 * Subclasses add each subscription to disposableList, so one destory call cancels them all and
 * empties the list.
 */
package com.pelrelia.app.user.controller

import io.reactivex.disposables.Disposable

open class BaseController {
    val disposableList = ArrayList<Disposable>()

    /** Cancels every request the controller started. */
    open fun destory() {
        disposableList.forEach { it.dispose() }
        disposableList.clear()
    }
}
