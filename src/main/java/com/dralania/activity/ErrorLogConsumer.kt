package com.dralania.activity

import android.util.Log
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
  /**
   * Failures are only logged, so showAuthorList never runs and no author items appear.
   */
  override fun accept(error: Throwable) {
    Log.w("FUCK", error.toString())
  }
}
