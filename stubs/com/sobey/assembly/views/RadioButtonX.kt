// Stand-in for the maker's RadioButtonX: a RadioButton whose text colour and background follow its checked state.
package com.sobey.assembly.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.RadioButton

class RadioButtonX @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioButton(context, attrs) {
    var checkedTextColor = currentTextColor
    var uncheckedTextColor = currentTextColor
    var checkedBgDrawable: Drawable? = background
    var uncheckedBgDrawable: Drawable? = background
    var drawableType = 0 // kept for callers; the drawables are always used as the background

    fun updateEffDrawable() {
        val checked = intArrayOf(android.R.attr.state_checked)
        setTextColor(ColorStateList(arrayOf(checked, intArrayOf()), intArrayOf(checkedTextColor, uncheckedTextColor)))
        val bg = StateListDrawable()
        bg.addState(checked, checkedBgDrawable)
        bg.addState(intArrayOf(), uncheckedBgDrawable)
        background = bg
    }
}
