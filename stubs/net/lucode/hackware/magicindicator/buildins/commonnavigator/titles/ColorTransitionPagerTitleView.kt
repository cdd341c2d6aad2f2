// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (library not on Maven Central): a tab title in selectedColor or normalColor.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ColorTransitionPagerTitleView(context: Context) : TextView(context), IPagerTitleView {
    var selectedColor = 0
    var normalColor = 0

    init {
        gravity = Gravity.CENTER
    }

    /**
     * Switches at once; the library blends the colors as the page scrolls.
     */
    override fun onSelected() = setTextColor(selectedColor)

    override fun onDeselected() = setTextColor(normalColor)
}
