// Stand-in for MagicIndicator's CommonNavigatorAdapter (library not on Maven Central): supplies the titles and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context

/**
 * Lacks the library adapter's notifyDataSetChanged, so titles are built only when the navigator is
 * set on a MagicIndicator.
 */
abstract class CommonNavigatorAdapter {
    abstract fun getCount(): Int
    abstract fun getTitleView(context: Context, position: Int): IPagerTitleView
    abstract fun getIndicator(context: Context): IPagerIndicator
}
