// Stand-in for MagicIndicator's IPagerIndicator (library not on Maven Central): told which title view is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.view.View

interface IPagerIndicator {
    /**
     * The library's IPagerIndicator gets an int position and title position data instead of a
     * view.
     */
    fun onPageSelected(title: View?)
}
