/*
 * Hands the avatar URL to GlideUtils along with the app's default load drawable.
 */
package com.pelrelia.nav2

import android.widget.ImageView
import com.pelrelia.app.user.model.UserInfo
import com.sobey.assembly.util.GlideUtils
import com.sobey.reslib.enums.AppFactoryGlobalConfig

/**
 * Shows the logged-in user's avatar in the view, cropped round.
 */
fun loadUserIcon(view: ImageView, userInfo: UserInfo) {
    GlideUtils.loadUrl(userInfo.avatar, view, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),
        false, true, null)
}
