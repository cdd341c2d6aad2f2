// Stand-in for the maker's font helper: the app's own font is not shipped, so the default stays.
package com.sobey.reslib.util

import android.graphics.Typeface
import android.widget.TextView

fun setTextViewFont(textView: TextView) {
    textView.typeface = Typeface.DEFAULT
}
