// Stand-in for the maker's BadgeView: a frame (icon as background) with a count badge at its top end.
package com.sobey.assembly.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

open class BadgeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val badgeTextView = TextView(context)

    init {
        badgeTextView.setTextColor(Color.RED)
        addView(badgeTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    fun setBadgeText(text: String) {
        badgeTextView.text = text
    }

    fun showBadgeText(show: Boolean) {
        badgeTextView.visibility = if (show) VISIBLE else GONE
    }
}
