package com.pelrelia.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * The image view of the top bar.
 */
open class ToolBarBgImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs)
