package com.dralania.activity

import android.util.Log
import com.dralania.model.filter.AuthorListResult
import io.reactivex.functions.Consumer

internal class AuthorListConsumer(private val activity: PoliticsFilterActivity) : Consumer<AuthorListResult> {
  override fun accept(arg: AuthorListResult) {
    // Logs the result under the tag "FUCK", then hands it to showAuthorList.
    Log.w("FUCK", arg.toString())
    activity.showAuthorList(arg)
  }
}
