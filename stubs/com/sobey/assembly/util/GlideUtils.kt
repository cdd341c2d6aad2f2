// Stand-in for the maker's GlideUtils: loads an image URI with Glide 4.9.0 and reports the outcome.
package com.sobey.assembly.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

object GlideUtils {

    interface GlideLoadListener {
        fun success()
        fun success(drawable: Drawable?)
        fun failed()
    }

    // Loads the url as a Drawable, into the view when one is given.
    @JvmStatic
    fun loadUrl(url: String?, context: Context, view: ImageView?, skipMemoryCache: Boolean, listener: GlideLoadListener?) {
        val request = Glide.with(context).load(url).skipMemoryCache(skipMemoryCache).report(listener)
        if (view != null) {
            request.into(view)
        } else {
            request.into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {}
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    // Loads the url into the view, round when isCircle, through transform when given.
    @JvmStatic
    fun loadUrl(url: String?, view: ImageView, listener: GlideLoadListener?, placeholder: Drawable?,
                skipMemoryCache: Boolean, isCircle: Boolean, transform: BitmapTransformation?) {
        var request = Glide.with(view).load(url).placeholder(placeholder).skipMemoryCache(skipMemoryCache)
        val transforms = listOfNotNull(transform, if (isCircle) CircleCrop() else null)
        if (transforms.isNotEmpty()) request = request.transform(*transforms.toTypedArray())
        request.report(listener).into(view)
    }

    private fun RequestBuilder<Drawable>.report(listener: GlideLoadListener?) = listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            listener?.failed()
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                     dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            listener?.success(resource)
            return false
        }
    })
}
