// Stand-in for the maker's like view contract: the outcome of a like or unlike request.
package com.sobey.newsmodule.addnewslike.v

import com.sobey.newsmodule.addnewslike.m.AddLikeDataInvoke

interface ILikesNumUpdate {
    fun updateLikesNum(value: Int)
    fun updateLikesSuccess(data: AddLikeDataInvoke.AddLikeDataReciver)
    fun updateLikesFault(data: Any?)
}
