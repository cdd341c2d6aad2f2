// Stand-in for the maker's PressImageView: an ImageView showing pressImg while pressed and normalImg otherwise.
package com.sobey.assembly.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.ImageView

class PressImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    var normalImg: Drawable? = null
    var pressImg: Drawable? = null

    fun updateEffDrawable() {
        val image = StateListDrawable()
        image.addState(intArrayOf(android.R.attr.state_pressed), pressImg)
        image.addState(intArrayOf(), normalImg)
        setImageDrawable(image)
    }
}
