/*
 * Shows a square top-bar image: the logged-in user's icon, or otherwise the configured top-bar
 * logo. On attach it loads topBarItem.logo through GlideUtils and keeps the result, or the app's
 * default image on failure, in placeDrawable. It then sizes the view to the top-bar height, and
 * doUserIconShowHandle picks loadUserIcon or showDefaultUserIcon from UserInfo. topBarItem must be
 * set before the view is attached, since loadConfigLogo does nothing while it is null.
 */
package com.pelrelia.nav2

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pelrelia.app.user.model.UserInfo
import com.pelrelia.view.ToolBarBgImage
import com.sobey.assembly.util.GlideUtils
import com.sobey.model.R
import com.sobey.model.utils.ViewUtils
import com.sobey.reslib.enums.AppFactoryGlobalConfig
import com.sobey.reslib.model.TopBarItem

class XUserView : ToolBarBgImage

{


    // isCircle and transform are passed to GlideUtils.loadUrl when showDefaultUserIcon loads the
    // logo.
    var isCircle = true

    var transform: CenterCrop? = null

    constructor(context: Context) : super(context)
    var topBarItem: TopBarItem? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts a new logo load, so a view that is detached and attached again
        // reloads and checks the login state again.
        loadConfigLogo()
    }

    var placeDrawable: Drawable? = null

    fun loadConfigLogo() {
        topBarItem?.apply {
            GlideUtils.loadUrl(logo, context, null, true, object : GlideUtils.GlideLoadListener {
                override fun success() {

                }

                override fun success(drawable: Drawable?) {
                    placeDrawable = drawable
                    resizeAndShowUserIcon(drawable)
                }

                override fun failed() {
                    placeDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable()
                    resizeAndShowUserIcon(null)
                }

                // Resizes right away when laid out, otherwise waits for the first pre-draw pass
                fun resizeAndShowUserIcon(drawable: Drawable?) {
                    layoutParams?.let {

                        restWidth(it, drawable)
                        doUserIconShowHandle()
                    } ?: run {

                        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                // The listener removes itself first, so the resize and icon choice
                                // run on one pre-draw pass only, not on every frame.
                                viewTreeObserver.removeOnPreDrawListener(this)
                                restWidth(layoutParams, drawable)
                                doUserIconShowHandle()
                                return true
                            }
                        })
                    }


                }
            })
        }

    }

    // Width and height are both set to top_action_bar_height, so the view is square; a null lp
    // leaves the size unchanged but still requests a layout.
    fun restWidth(lp: ViewGroup.LayoutParams?, drawable: Drawable?) {
        val topBarHeight = context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
        lp?.width = topBarHeight
        if (lp != null) {
            lp.height = lp.width
        }
        requestLayout()
    }

    fun doUserIconShowHandle() {
        val scanForTintContextHostActivity: Activity? = ViewUtils.searchTintContextHostActivity(context)
        // Stops when no host Activity is found or it is already destroyed, so no image load starts
        // for a destroyed Activity.
        if (scanForTintContextHostActivity == null || scanForTintContextHostActivity.isDestroyed) {
            return
        }

        val userInfo = UserInfo.getUserInfo(context)
        if (userInfo.isLogin) {
            loadUserIcon(this, userInfo)
        } else {
            showDefaultUserIcon()
        }
    }

    fun showDefaultUserIcon() {

        topBarItem?.let { topBarItem ->
            setTag(R.id.glide_itemview_id, "aaa")
            GlideUtils.loadUrl(topBarItem.logo, this, object : GlideUtils.GlideLoadListener {
                override fun success(drawable: Drawable?) {
                    Log.d("XUserView", "showDefaultUserIcon success ")
                    layoutParams?.apply {

                        // On success only the size is reset to the square top-bar dimension, while
                        // failure and the no-argument success just log.
                        restWidth(this, drawable)

                    }

                }

                override fun failed() {
                    Log.d("XUserView", "showDefaultUserIcon failed")
                }

                override fun success() {
                    Log.d("XUserView", "showDefaultUserIcon success")
                }

            }, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), false, isCircle, transform)
        }
    }

}
