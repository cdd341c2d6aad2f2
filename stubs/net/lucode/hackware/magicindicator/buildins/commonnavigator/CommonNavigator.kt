// Stand-in for MagicIndicator's CommonNavigator (library not on Maven Central): a row of the adapter's titles with its indicator drawn over it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context?) : FrameLayout(context) {
    var isAdjustMode = false
    var adapter: CommonNavigatorAdapter? = null
    private val titles = LinearLayout(context)
    private var indicator: IPagerIndicator? = null

    // Called by MagicIndicator when this becomes its navigator; title 0 starts selected.
    internal fun build() {
        removeAllViews()
        titles.removeAllViews()
        // Titles wider than the bar are cut off here; the library's CommonNavigator scrolls them
        // when not in adjust mode.
        addView(titles, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val adapter = adapter!!
        for (i in 0 until adapter.getCount()) {
            val lp = if (isAdjustMode) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            titles.addView(adapter.getTitleView(context, i) as View, lp)
        }
        indicator = adapter.getIndicator(context)
        addView(indicator as View, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        onPageSelected(0)
    }

    fun onPageSelected(index: Int) {
        for (i in 0 until titles.childCount) {
            val title = titles.getChildAt(i) as IPagerTitleView
            if (i == index) title.onSelected() else title.onDeselected()
        }
        indicator?.onPageSelected(titles.getChildAt(index))
    }
}
