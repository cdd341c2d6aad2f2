/*
 * Reads the user from the user_info preferences on every call, with no caching.
 */
package com.pelrelia.app.user.model

import android.content.Context

/**
 * The signed-in user as the login screen (outside this module) stored it; a guest has no userid.
 */
class UserInfo(val userid: String, val username: String, val avatar: String) {
    val isLogin: Boolean
        get() = userid.isNotEmpty()

    companion object {
        @JvmStatic
        fun getUserInfo(context: Context): UserInfo {
            val prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
            // Each missing key reads as an empty string, so an empty store yields a guest whose
            // isLogin is false.
            return UserInfo(prefs.getString("userid", "")!!, prefs.getString("username", "")!!, prefs.getString("avatar", "")!!)
        }
    }
}
